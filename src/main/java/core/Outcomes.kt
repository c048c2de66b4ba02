/*
 * createFailure wraps an exception as an Outcome failure value, and throwOnFailure rethrows it.
 */
package core

// initialization

fun createFailure(exception: Throwable): Any {
    return Outcome.Failure(exception)
}

// exceptions

fun Any?.throwOnFailure() {
    if (this is Outcome.Failure) throw exception
}
