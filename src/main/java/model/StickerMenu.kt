/*
 * A plain mutable record. View ids accumulate in insertion order with duplicates kept, while
 * setPath replaces the path, which starts empty.
 */
package model

import android.content.Context

/**
 * What the editor notes about the sticker it loaded last: its view ids, its image and whether it
 * is on the canvas.
 */
class StickerMenu(private val context: Context) {
    private val viewIds = ArrayList<Int>()
    private var path = ""
    var onCanvas = false

    fun addViewId(viewId: Int) {
        viewIds.add(viewId)
    }

    fun setPath(path: String) {
        this.path = path
    }
}
