/*
 * Pairs a display name with a key and keeps a visibility flag private.
 */
package app.categories

class ItemEntry(val name: String, val key: String, private val visible: Boolean)
