/*
 * A single callback carrying the picked item's id and its unlock flag.
 */
package app.listeners

/**
 * Hears a clip-art page: the item with this id was picked, and whether it was unlocked for it.
 */
interface CategoryListener {
    fun onCategorySelected(id: Int, unlocked: Boolean)
}
