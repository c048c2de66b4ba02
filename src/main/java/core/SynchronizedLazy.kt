/*
 * Lazily computes a value with double-checked locking. A volatile field holds the Uninitialized
 * sentinel until the initializer runs under the lock, and after that every read returns the cached
 * result. The lock object can be supplied, otherwise the instance is used. isInitialized and
 * toString inspect the field without running the initializer.
 */
package core

import java.io.Serializable

@Suppress("MemberVisibilityCanPrivate")
internal class SynchronizedLazy<T> constructor(
    initializer: () -> T,
    lock: Any? = null
) : Lazy<T>, Serializable {

    /**
     * The sentinel, not null, marks the empty state, so an initializer that returns null still
     * counts as cached.
     */
    @Volatile
    private var cached: Any? = Uninitialized

    /**
     * Nullable only so that it can be cleared after its single successful run.
     */
    private var initializer: (() -> T)? = initializer

    private val lock: Any

    init {
        // Without an explicit lock, the instance itself is the monitor.
        this.lock = lock ?: this
    }

    override val value: T
        get() {
            // Fast path: one volatile read, no locking once a value is cached.
            val current = cached
            if (current !== Uninitialized) {
                return current as T
            }

            var result: Any?

            synchronized(lock) {
                // Re-check under the lock, because another thread may have initialized while this
                // one waited.
                result = cached

                if (result === Uninitialized) {
                    // If this throws, cached stays Uninitialized and the initializer is kept, so
                    // the next read runs it again.
                    result = initializer!!()
                    cached = result
                    // Clearing the initializer drops its captured references after the single run.
                    initializer = null
                }
            }

            return result as T
        }

    val isInitialized: Boolean
        get() = cached !== Uninitialized

    override fun toString(): String {
        // Does not force initialization.
        return if (isInitialized) value.toString() else "Lazy value not initialized yet."
    }
}
