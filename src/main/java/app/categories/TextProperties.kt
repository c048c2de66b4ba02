package app.categories

/**
 * visible is reached through getVisible/setVisible or shadowEnabled. The other fields are public
 * and mutable.
 */
class TextProperties(
    val index: Int, private var visible: Boolean, var rotation: Float,
    var spacing: Float, var textSize: Int, var textColor: Int, var opacity: Float
) {

    // The names the editor's shadow controls use: offsets, radius, colour and on/off.
    val id: Int get() = index
    var shadowDx: Float by this::rotation
    var shadowDy: Float by this::spacing
    var shadowRadius: Int by this::textSize
    var shadowColor: Int by this::textColor
    var shadowEnabled: Boolean by this::visible

    fun getVisible(): Boolean {
        return visible
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

}
