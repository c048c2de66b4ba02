/*
 * Describes one category as read by Gson, with a name, display name and item count, and expands
 * that count into a CustomCategory of numbered entries.
 */
package app.categories

import android.util.Log

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(
    @Expose
    @SerializedName("name")
    val key: String = "",
    @Expose
    @SerializedName("displayName")
    val displayName: String = "",
    @Expose
    @SerializedName("count")
    val count: Int = 0,
    @Expose
    @SerializedName("categoryType")
    val categoryType: String? = "",
    @Expose
    @SerializedName("toBeReplaced")
    private val toBeReplaced: ArrayList<Int>? = null,
    @Expose
    @SerializedName("replacedWith")
    private val replacedWith: ArrayList<Int>? = null,
    @Expose
    @SerializedName("total_item")
    private val totalItem: String? = null,
    @Expose
    @SerializedName("value")
    private val value: String? = null
) : Serializable {
    /**
     * Adds one string per index below count to the new CustomCategory: count 3 gives "0", "1",
     * "2", and a count of 0 or less gives an empty list.
     */
    fun createCustomCategory(parentKey: String): CustomCategory {
        val customCategory = CustomCategory(key, parentKey, ArrayList())
        Log.d("parentKeyCheck", "$parentKey ${customCategory.parentKey}")
        for (categoryNumber in 0 until count) {
            customCategory.listOfNumberTemplates.add(categoryNumber.toString())
            Log.d("getCustomCategorySeeAll", "getCustomCategorySeeAll: $categoryNumber")
        }
        return customCategory
    }
}
