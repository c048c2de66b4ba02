/*
 * A read-only holder exposing one value, covariant in T.
 */
package core

interface Lazy<out T> {
    val value: T
}
