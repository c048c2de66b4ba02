package core

/**
 * The initializer runs at most once, even with concurrent readers.
 */
fun <T> deferred(initializer: () -> T): Deferred<T> = SynchronizedDeferred(initializer)
