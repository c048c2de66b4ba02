/*
 * Keeps text style settings for one Context. Size, shadow type and bold can be changed. Opacity
 * stays 255, color stays black, and shadow stays disabled.
 */
package app.categories

import android.content.Context

class TextStyleState(private val ctx: Context) {
    private var size: Int = 0
    private var bold: Boolean = false
    private var opacity: Int = 255
    private var shadowType: String = "none"
    private var color: Int = android.graphics.Color.BLACK
    private var shadowEnabled: Boolean = false

    fun setSize(size: Int) {
        this.size = size
    }

    fun setShadowType(shadowType: String) {
        this.shadowType = shadowType
    }

    fun setBold(bold: Boolean) {
        this.bold = bold
    }

}
