/*
 * Two separate callbacks: a chosen colour as an Int, and a button press.
 */
package callbacks

/**
 * Hears a CustomPaletteView: a colour picked by the user, and its button.
 */
interface PaletteCallbacks {
    fun onColorSelected(color: Int)
    fun onButtonClicked()
}
