/*
 * The path form forwards to the position form by default, so overriding either one is enough.
 */
package app.listeners

/**
 * A tap on a template or thumbnail: the position, and for online templates the path it
 * downloads from. Users override the form they need.
 */
interface ItemClickListener {
    fun onItemClick(position: Int) {}
    fun onItemClick(position: Int, path: String) = onItemClick(position)
}
