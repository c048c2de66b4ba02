package core

interface Deferred<out T> {
    val value: T
}
