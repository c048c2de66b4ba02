package app.loader;

/**
 * Model loader that hands back the model itself as its data.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * One shared instance serves every type, because the loader keeps no typed state.
     */
    private static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) INSTANCE;
    }

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, y1.Options options) {
        // The fetcher hands back the model itself, with no conversion and no I/O.
        return new LoadData<>(new t2.ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model.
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
        public ModelLoader<Model, Model> build(ModelLoaderRegistry multiFactory) {
            // The registry argument is ignored and the shared instance is returned.
            return IdentityModelLoader.getInstance();
        }
    }

    private static class IdentityDataFetcher<Model> implements com.bumptech.glide.load.data.d_2<Model> {
        private final Model model;

        IdentityDataFetcher(Model model) {
            this.model = model;
        }

        // Hands the model straight to the callback.
        @Override
        public void f(com.bumptech.glide.g_2 priority,
                      com.bumptech.glide.load.data.d_2.a_2<? super Model> callback) {
            callback.d(model);
        }

        @Override
        public void b() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        // Class of the data this fetcher returns.
        @Override
        @SuppressWarnings("unchecked")
        public Class<Model> a() {
            // This is the runtime class, which can be a subclass of Model. A null model throws
            // NullPointerException here.
            return (Class<Model>) model.getClass();
        }

        @Override
        public y1.DataSource e() {
            return y1.DataSource.LOCAL;
        }
    }
}
