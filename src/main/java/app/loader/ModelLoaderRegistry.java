package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A class that contains all registered {@link ModelLoaderFactory}s that are used to
 * build {@link ModelLoader}s for a given model.
 */
public class ModelLoaderRegistry extends MultiModelLoaderFactory {
    /**
     * Returned when every matching entry is already being built, which breaks cyclic requests.
     */
    private static final ModelLoader<Object, Object> emptyModelLoader = new EmptyModelLoader();
    private static final MultiLoaderFactory defaultFactory = new MultiLoaderFactory();
    /**
     * Entries are kept in registration order, and build and getLoaders walk them front to back.
     * Earlier entries therefore come first in every returned loader list.
     */
    private final List<LoaderEntry<?, ?>> entries = new ArrayList<>();
    /**
     * Holds the entries whose factory is running right now. A factory that calls back into build
     * or getLoaders skips its own entry, so it cannot recurse into itself. This set is only
     * touched under the instance lock.
     */
    private final Set<LoaderEntry<?, ?>> activeEntries = new HashSet<>();
    private final androidx.core.util.Pools.Pool<List<Throwable>> listPool;
    private final MultiLoaderFactory multiFactory;

    public ModelLoaderRegistry(androidx.core.util.Pools.Pool<List<Throwable>> throwableListPool) {
        this(throwableListPool, defaultFactory);
    }

    /**
     * Package-private so a different MultiLoaderFactory can be supplied; the public constructor
     * uses the shared default.
     */
    ModelLoaderRegistry(androidx.core.util.Pools.Pool<List<Throwable>> throwableListPool,
                        MultiLoaderFactory factory) {
        super(throwableListPool);
        this.listPool = throwableListPool;
        this.multiFactory = factory;
    }

    @SuppressWarnings("unchecked")
    private static <Model, Data> ModelLoader<Model, Data> emptyLoader() {
        return (ModelLoader<Model, Data>) emptyModelLoader;
    }

    private <Model, Data> void addEntry(
            Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory, boolean append) {
        LoaderEntry<Model, Data> entry = new LoaderEntry<>(modelClass, dataClass, factory);

        // An index of size() appends to the end; an index of 0 puts the entry ahead of everything
        // already registered.
        entries.add(append ? entries.size() : 0, entry);
    }

    /**
     * Appends the given factory to the end of the registered factories.
     *
     * @param modelClass The model class.
     * @param dataClass  The data class.
     * @param factory    The factory to use to build loaders of the given data type.
     * @param <Model>    The type of the model.
     * @param <Data>     The type of the data.
     */
    synchronized <Model, Data> void append(Class<Model> modelClass, Class<Data> dataClass,
                                           ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        addEntry(modelClass, dataClass, factory, /*append=*/ true);
    }

    public synchronized <Model, Data> ModelLoader<Model, Data> build(
            Class<Model> modelClass, Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            boolean ignoredAnyEntries = false;
            for (LoaderEntry<?, ?> entry : entries) {
                // An entry that is mid-build is skipped but remembered. If nothing else matches,
                // an empty loader is returned instead of throwing.
                if (activeEntries.contains(entry)) {
                    ignoredAnyEntries = true;
                    continue;
                }
                if (entry.handles(modelClass, dataClass)) {
                    // The entry is marked before its factory runs and unmarked after, so nested
                    // lookups made by that factory see it as busy.
                    activeEntries.add(entry);
                    loaders.add(this.<Model, Data>buildModelLoader(entry));
                    activeEntries.remove(entry);
                }
            }

            // Several matches are combined into one loader; a single match is returned as it is.
            if (loaders.size() > 1) {
                return multiFactory.build(loaders, listPool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            } else if (ignoredAnyEntries) {
                return emptyLoader();
            } else {
                // Thrown only when no entry matched and none was skipped.
                throw new com.bumptech.glide.Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable t) {
            // A failure can leave entries marked at any nesting depth. Clearing the whole set
            // keeps them from being skipped in later requests, and the error is then rethrown.
            activeEntries.clear();
            throw t;
        }
    }

    /**
     * Returns all {@link ModelLoader}s capable of handling the given model class.
     * <p>
     * This method will never return null, if no {@link ModelLoader}s are registered for a given
     * model, it will return an empty list.
     * </p>
     *
     * @param modelClass The model class.
     * @param <Model>    The type of the model.
     * @see #build(Class, Class) for some additional details.
     */
    synchronized <Model> List<ModelLoader<Model, ?>> getLoaders(Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> result = new ArrayList<>();
            for (LoaderEntry<?, ?> entry : entries) {
                if (activeEntries.contains(entry)) {
                    continue;
                }
                // Only the model class is matched, so the result can mix data types. When every
                // match is busy, this returns an empty list, unlike build.
                if (entry.handles(modelClass)) {
                    activeEntries.add(entry);
                    result.add(this.<Model, Object>buildModelLoader(entry));
                    activeEntries.remove(entry);
                }
            }

            return result;
        } catch (Throwable t) {
            activeEntries.clear();
            throw t;
        }
    }

    synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();

        for (LoaderEntry<?, ?> entry : entries) {
            // Matches are deduplicated by class equality and kept in first-registration order. No
            // factory runs here, so activeEntries is left alone.
            if (!result.contains(entry.dataClass) && entry.handles(modelClass)) {
                result.add(entry.dataClass);
            }
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    private <Model, Data> ModelLoader<Model, Data> buildModelLoader(LoaderEntry<?, ?> entry) {
        return (ModelLoader<Model, Data>) com.bumptech.glide.util.Preconditions.checkNotNull(entry.factory.build(this));
    }

    private static class EmptyModelLoader implements ModelLoader<Object, Object> {
        EmptyModelLoader() {
        }

        @Override
        public boolean handles(Object model) {
            // Handles no model, so it never contributes load data.
            return false;
        }

        @Override
        public LoadData<Object> buildLoadData(
                Object model, int width, int height, com.bumptech.glide.load.Options options) {
            return null;
        }
    }

    static class MultiLoaderFactory {
        public <Model, Data> MultiModelLoader<Model, Data> build(List<ModelLoader<Model, Data>> loaders,
                                                                 androidx.core.util.Pools.Pool<List<Throwable>> listPool) {
            return new MultiModelLoader<>(loaders, listPool);
        }
    }

    private static class LoaderEntry<Model, Data> {
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;
        final Class<Data> dataClass;
        private final Class<Model> modelClass;

        public LoaderEntry(
                Class<Model> modelClass,
                Class<Data> dataClass,
                ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(Class<?> model) {
            // A supertype entry matches subclasses: an entry registered for Object handles String.
            return modelClass.isAssignableFrom(model);
        }

        public boolean handles(Class<?> model, Class<?> data) {
            return handles(model) && dataClass.isAssignableFrom(data);
        }
    }
}
