/*
 * Two ruler events: the tick position reached, and the release.
 */
package app.views

/**
 * Hears a ruler: each tick it passes and its release.
 */
interface RulerCallback {
    fun onRulerTick(position: Int)
    fun onRulerReleased()
}
