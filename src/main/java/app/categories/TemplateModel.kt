/*
 * Serializable value of category, parent and number keys, all empty by default.
 */
package app.categories

import java.io.Serializable

data class TemplateModel (
    val categoryKey: String = "", val parentKey: String = "", val number: String = ""
): Serializable
