package app.editor

/**
 * Listener for overlay control events; each change arrives as an Int.
 */
interface TextOverlayCallback {
    fun onCancel()
    fun onFlipVertical()
    fun onFlipHorizontal()
    fun onAlphaChanged(i: Int)
    fun onDuplicate()
    fun onRotationChanged(i: Int)
    fun onScaleChanged(i: Int)
    fun onProgressChanged2(i: Int)
}
