/*
 * One method per control; the four that take an Int carry the new slider value or, for arrows, a
 * direction code.
 */
package app.editor

/**
 * Listener for the logo (sticker) control panel's events; each change arrives as an Int.
 */
interface LogoControlsCallback {
    fun onDelete()
    fun onFlipVertical()
    fun onFlipHorizontal()
    fun onAlphaChanged(alphaValue: Int)
    fun onDuplicate()
    fun onArrowMoved(direction: Int)
    fun onScaleChanged(scaleValue: Int)
    fun onAngleChanged(angleValue: Int)
}
