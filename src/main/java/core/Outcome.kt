/*
 * Holds either a success value or a wrapped Failure in one untyped field. Success and failure are
 * told apart only by whether that value is a Failure instance, which createFailure and
 * throwOnFailure rely on.
 */
package core

import java.io.Serializable

inline class Outcome<out T>(
    val value: Any?
) : Serializable {

    // discovery

    val isSuccess: Boolean
        get() = value !is Failure

    val isFailure: Boolean
        get() = value is Failure

    // value & exception retrieval

    val exceptionOrNull: Throwable?
        get() = (value as? Failure)?.exception

    companion object

    // state Helper

    internal class Failure constructor(
        @JvmField val exception: Throwable,
    ) : Serializable {
        /**
         * Failures compare by their exception, so two outcomes wrapping the same exception are
         * equal.
         */
        override fun equals(other: Any?) = other is Failure && exception == other.exception

        override fun hashCode() = exception.hashCode()

        override fun toString() = "Failure($exception)"
    }
}
