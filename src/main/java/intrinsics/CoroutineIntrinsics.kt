/*
 * Starts a suspend function with a receiver as a coroutine without going through a dispatcher, and
 * unwraps a continuation to its intercepted form. The suppressions allow referencing the standard
 * library's internal continuation classes. A compiled suspend lambda builds its own start
 * continuation; any other function gets a two-step state machine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

fun <R, T> (suspend (R) -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // The debug-probe hook may return a different continuation, and that one is used as the
    // completion from here on.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // With an empty context the wrapper is a restricted continuation carrying no context;
        // otherwise it keeps the completion's context so interception works.
        if (context === EmptyCoroutineContext)
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    // State 0 starts the function on the first resume, rethrowing a failure passed
                    // in; state 1 returns the function's result after it had suspended; any
                    // further resume throws.
                    when (this.label) {
                        0 -> {
                            this.label = 1
                            result.getOrThrow()
                            return (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            this.label = 2
                            return result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
                }
            } else
            object : kotlin.coroutines.jvm.internal.ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    when (this.label) {
                        0 -> {
                            this.label = 1
                            result.getOrThrow()
                            return (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            this.label = 2
                            return result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
                }
            }
    }
}

/**
 * Only ContinuationImpl instances are wrapped by the context's interceptor; any other continuation
 * is returned unchanged.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? kotlin.coroutines.jvm.internal.ContinuationImpl)?.intercepted() ?: this
