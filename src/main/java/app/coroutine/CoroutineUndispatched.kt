package app.coroutine

import ba.p1_2
import ba.s_2
import da.a0_2
import da.g0_2
import l9.g_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Starts this coroutine with [receiver] directly in the current call-stack and resumes
 * [completion] with the outcome unless the coroutine suspended.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    g_2.a(completion).let { actualCompletion ->
        val result = try {
            val context = completion.context
            // The value returned here is handed back in the finally block, so the swap is undone
            // even if the coroutine throws.
            val oldValue = g0_2.c(context, null)
            try {
                startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                g0_2.a(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous throw goes to the completion instead of escaping; the return skips the
            // resume below so it is resumed only once.
            actualCompletion.resumeWithException(e)
            return
        }
        // On COROUTINE_SUSPENDED the coroutine resumes the completion itself later.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resume(result as T)
        }
    }
}

/**
 * Starts [block] with the given value as an argument
 * directly in the current call-stack and handles the result.
 */
internal fun <T, R> a0_2<T>.runSuspendInline(
    receiver: R,
    block: suspend (R) -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // The exception is wrapped in s_2 so it is passed to R like any other result.
        s_2(e)
    }
    return if (result === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        val state = this.R(result)
        return when {
            state === p1_2.b -> COROUTINE_SUSPENDED
            // The stored exception is rethrown to the caller.
            state is s_2 -> throw state.a
            else -> p1_2.h(state)
        }
    }
}
