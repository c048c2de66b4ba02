/*
 * A single-method listener that receives whole degrees as an Int.
 */
package rulers

/**
 * Hears a CircularRulerView: the angle under it, in degrees, each time it turns.
 */
interface OnCircularValueListener {
    fun onAngleChanged(angle: Int)
}
