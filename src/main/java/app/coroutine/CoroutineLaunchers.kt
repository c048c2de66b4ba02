@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Resumes this continuation with [e] as a failure and rethrows [e].
 */
private fun Continuation<*>.resumeWithError(e: Throwable) {
    // Rethrowing after the resume means both the completion and the caller see the same failure.
    resumeWith(Result.failure(e))
    throw e
}

/**
 * Dispatches this continuation with [Unit]; if that fails, [completion] is resumed with the error.
 */
internal fun Continuation<Unit>.startCoroutineUnit(completion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        // A failure while dispatching still reaches [completion] before it propagates to the
        // caller.
        completion.resumeWithError(e)
    }
}

/**
 * Starts a coroutine with the given receiver in a cancellable way, passing [onCancellation]
 * on to the dispatch of its first step.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // Creating unintercepted and then intercepting makes the first step go through the
        // context's interceptor rather than run inline.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithError(e)
    }
}
