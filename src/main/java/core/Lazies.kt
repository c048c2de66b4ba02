/*
 * In this package, lazy delegates are built as SynchronizedLazy from the given initializer.
 */
package core

fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazy(initializer)
