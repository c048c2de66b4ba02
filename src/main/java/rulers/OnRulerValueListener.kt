/*
 * A single-method listener that receives the ruler's value as an Int.
 */
package rulers

/**
 * Hears a RulerView: the value under it each time it scrolls.
 */
interface OnRulerValueListener {
    fun onValueChanged(value: Int)
}
