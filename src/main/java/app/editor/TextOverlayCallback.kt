package app.editor

/**
 * Listener for overlay control events; each change arrives as an Int.
 */
interface TextOverlayCallback {
    fun onCancel()
    fun onStop()
    fun onHide()
    fun onAlphaChanged(i: Int)
    fun onPause()
    fun onRotationChanged(i: Int)
    fun onScaleChanged(i: Int)
    fun onProgressChanged2(i: Int)
}
