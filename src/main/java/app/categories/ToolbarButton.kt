/*
 * Holds a toolbar button's name, image resource and view. The no-argument form leaves the name
 * empty and the image null.
 */
package app.categories

import android.view.View

class ToolbarButton() {
    var name: String = ""
        private set
    var imageRes: Int? = null
        private set
    private var view: View? = null

    constructor(name: String, imageRes: Int, view: View?) : this() {
        this.name = name
        this.imageRes = imageRes
        this.view = view
    }
}
