/*
 * Plugs a pass-through loader into Glide: for any model, the load data's fetcher hands back that
 * same object as its data, keyed by the model itself. The loader and its factory each keep one
 * shared instance, which every type argument reuses through unchecked casts. Neither holds any
 * type-specific fields, so one instance serves every type argument.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Model loader that hands back the model itself as its data.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * Untyped shared instance; getInstance casts it to whatever type argument the caller needs.
     */
    private static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    /**
     * Creates a separate instance; getInstance returns the shared one instead.
     */
    @Deprecated
    public IdentityModelLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) INSTANCE;
    }

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, com.bumptech.glide.load.Options options) {
        // Width, height and options are ignored. The cache key is an ObjectKey over the model, so
        // two loads share a key only when their models are equal by equals and hashCode.
        return new LoadData<>(new com.bumptech.glide.signature.ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model of the type this loader is registered for.
        return true;
    }

    /**
     * Factory for loading {@link IdentityModelLoader IdentityModelLoaders} for a model type.
     */
    public static class IdentityLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        private static final IdentityLoaderFactory<?> INSTANCE = new IdentityLoaderFactory<>();

        @Deprecated
        public IdentityLoaderFactory() {
        }

        @SuppressWarnings("unchecked")
        public static <Model> IdentityLoaderFactory<Model> getInstance() {
            return (IdentityLoaderFactory<Model>) INSTANCE;
        }

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // Ignores multiFactory and returns the shared loader, so every build call yields the
            // same object.
            return IdentityModelLoader.getInstance();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private static class IdentityDataFetcher<Model> implements com.bumptech.glide.load.data.DataFetcher<Model> {
        private final Model model;

        IdentityDataFetcher(Model model) {
            this.model = model;
        }

        // Hands the model straight to the callback.
        @Override
        public void loadData(com.bumptech.glide.Priority priority,
                             com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Model> callback) {
            // Runs synchronously on the calling thread; nothing is opened or started, so cleanup
            // and cancel have nothing to undo.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        // Class of the data this fetcher returns.
        @Override
        @SuppressWarnings("unchecked")
        public Class<Model> getDataClass() {
            // Uses the model's runtime class, so a subclass instance reports the subclass; a null
            // model makes this throw NullPointerException.
            return (Class<Model>) model.getClass();
        }

        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            // Reports LOCAL as the data source for every load.
            return com.bumptech.glide.load.DataSource.LOCAL;
        }
    }
}
