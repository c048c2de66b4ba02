package app.categories

/**
 * visible is reached through getVisible/setVisible or shadowEnabled. The other fields are public
 * and mutable.
 */
class TextProperties(
    val id: Int, private var visible: Boolean, var shadowDx: Float,
    var shadowDy: Float, var shadowRadius: Int, var shadowColor: Int, var opacity: Float
) {

    // The name the editor's shadow controls use for on/off.
    var shadowEnabled: Boolean by this::visible

    fun getVisible(): Boolean {
        return visible
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

}
