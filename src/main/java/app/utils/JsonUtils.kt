/*
 * Copies a string array into a new ArrayList that can be changed on its own.
 */
package app.utils

object JsonUtils {
    fun toList(items: Array<String>): ArrayList<String> = ArrayList(items.asList())
}
