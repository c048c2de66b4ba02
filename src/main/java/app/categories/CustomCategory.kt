/*
 * Serializable result of Category.createCustomCategory: category key, parent key and numbered
 * template strings.
 */
package app.categories

import java.io.Serializable

data class CustomCategory(
    val key: String,
    val parentKey: String,
    val listOfNumberTemplates: ArrayList<String>
) : Serializable
