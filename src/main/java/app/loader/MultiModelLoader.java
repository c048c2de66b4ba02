/*
 * Wraps several Glide loaders for one model so they act as a single loader. buildLoadData gathers
 * a fetcher from each loader that handles the model, and MultiFetcher runs those fetchers one at a
 * time, moving to the next on failure or null data. Failures are collected in a list borrowed from
 * a shared pool and returned to it in cleanup.
 */
package app.loader;

import androidx.core.util.Pools.Pool;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.ModelLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Combines the loaders of one model and data type: their fetchers are tried in order until one
 * returns data.
 */
class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    private final List<ModelLoader<Model, Data>> modelLoaders;
    private final Pool<List<Throwable>> exceptionListPool;

    MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders, Pool<List<Throwable>> exceptionListPool) {
        this.modelLoaders = modelLoaders;
        this.exceptionListPool = exceptionListPool;
    }

    @Override
    public LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        // Ends up as the key of the last loader that built data; earlier keys are overwritten.
        Key sourceKey = null;
        List<DataFetcher<Data>> fetchers = new ArrayList<>();
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            LoadData<Data> loadData = loader.handles(model) ? loader.buildLoadData(model, width, height, options) : null;
            if (loadData != null) {
                sourceKey = loadData.sourceKey;
                fetchers.add(loadData.fetcher);
            }
        }
        // Null when no loader could build data. Otherwise the list holds at least one fetcher,
        // which getDataClass and getDataSource rely on.
        return fetchers.isEmpty() ? null : new LoadData<>(sourceKey, new MultiFetcher<>(fetchers, exceptionListPool));
    }

    @Override
    public boolean handles(Model model) {
        // True as soon as any wrapped loader accepts the model; an empty loader list handles
        // nothing.
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    private static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        private final List<DataFetcher<Data>> fetchers;
        private final Pool<List<Throwable>> throwableListPool;
        private int currentIndex;
        private Priority priority;
        private DataCallback<? super Data> callback;
        private List<Throwable> exceptions;
        private boolean isCancelled;

        MultiFetcher(List<DataFetcher<Data>> fetchers, Pool<List<Throwable>> throwableListPool) {
            this.fetchers = fetchers;
            this.throwableListPool = throwableListPool;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // The pool may be empty. In that case a fresh list is used, and cleanup later releases
            // it into the pool.
            exceptions = throwableListPool.acquire();
            if (exceptions == null) {
                exceptions = new ArrayList<>();
            }
            // Passes this object as the callback, so every result comes back through onDataReady
            // and onLoadFailed.
            fetchers.get(currentIndex).loadData(priority, this);
            // If cancel ran before or during that start, it runs again, so every fetcher,
            // including the one just started, is told to stop.
            if (isCancelled) {
                cancel();
            }
        }

        @Override
        public void cleanup() {
            // The list is released only once; a second cleanup finds it null and skips the pool.
            if (exceptions != null) {
                exceptions.clear();
                throwableListPool.release(exceptions);
                exceptions = null;
            }
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            isCancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @Override
        public Class<Data> getDataClass() {
            // Taken from the first fetcher, since all wrapped fetchers serve the same Data type.
            return fetchers.get(0).getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void onDataReady(Data data) {
            // Null data counts as a miss, not an error, so nothing is added to the exception list.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                startNextOrFail();
            }
        }

        @Override
        public void onLoadFailed(Exception e) {
            exceptions.add(e);
            startNextOrFail();
        }

        private void startNextOrFail() {
            if (isCancelled) {
                return;
            }
            // With three fetchers, failures at index 0 and 1 start fetchers 1 and 2; a failure at
            // index 2 reports all the collected errors.
            if (currentIndex < fetchers.size() - 1) {
                fetchers.get(++currentIndex).loadData(priority, this);
            } else {
                // The errors are copied because cleanup clears the pooled list and hands it back
                // for reuse.
                callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(exceptions)));
            }
        }
    }
}
