/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.example.cricutstudio

object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {

    }
}
