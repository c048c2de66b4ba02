package app.categories

/**
 * visible is reached only through getVisible/setVisible. The other fields are public and mutable.
 */
class TextProperties(
    val index: Int, private var visible: Boolean, var rotation: Float,
    var spacing: Float, var textSize: Int, var textColor: Int, var opacity: Float
) {

    fun getVisible(): Boolean {
        return visible
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

}
