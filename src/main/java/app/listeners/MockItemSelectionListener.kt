/*
 * Two callbacks by position; the colour callback also passes the tapped view.
 */
package app.listeners

import android.view.View

/** The product (MockAdapter) and colour (ColorAdapter) picked in the purchase sheet's preview. */
interface MockItemSelectionListener {
    fun onPreviewModeChanged(position: Int)
    fun onColorSelected(position: Int, view: View)
}
