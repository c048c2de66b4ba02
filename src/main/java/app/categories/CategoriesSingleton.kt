/*
 * Holds six category lists that Gson fills from a JSON object, each bound to its own key, and
 * exposes them only through a tag string. Both methods recognize the same six tags: one maps a tag
 * to a display name, the other to a copy of the matching list.
 */
package app.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoriesSingleton(
    @Expose
    @SerializedName("CutFileCategories")
    private val cutFiles: List<Category>? = null,
    @Expose
    @SerializedName("MonogramCategories")
    private val monograms: List<Category>? = null,
    @Expose
    @SerializedName("WatercolorCategories")
    private val waterColors: List<Category>? = null,
    @Expose
    @SerializedName("StickerCategories")
    private val stickers: List<Category>? = null,
    @Expose
    @SerializedName("ShapeCategories")
    private val shapes: List<Category>? = null,
    @Expose
    @SerializedName("SublimationCategories")
    private val sublimation:List<Category>?=null,
) {
    /**
     * Matching is exact and case-sensitive: "ShapeAppConst" gives "Shapes", while "shapeappconst"
     * or any unknown tag gives an empty string.
     */
    fun getCategoryNameForTag(headTag: String): String {
        return if (headTag == "MonogramAppConst") {
            "Monograms"
        } else if (headTag == "WatercolorAppConst") {
            "Watercolor"
        } else if (headTag == "StickersAppConst") {
            "Stickers"
        } else if (headTag == "ShapeAppConst") {
            "Shapes"
        } else if (headTag == "CutFileAppConst") {
            "CutFiles"
        } else if (headTag == "SublimationAppConst") {
            "Sublimation"
        } else ""
    }

    /**
     * Returns a new ArrayList, so callers can change it without touching the stored list; an
     * unknown tag gives an empty list.
     */
    fun getCategoriesForTag(headTag: String): ArrayList<Category> {

        return if (headTag == "MonogramAppConst") {
            // The !! in each branch requires that list to have been present in the JSON, otherwise
            // a NullPointerException is thrown.
            ArrayList(monograms!!)
        } else if (headTag == "WatercolorAppConst") {
            ArrayList(waterColors!!)
        } else if (headTag == "StickersAppConst") {
            ArrayList(stickers!!)
        } else if (headTag == "ShapeAppConst") {
            ArrayList(shapes!!)
        } else if (headTag == "CutFileAppConst") {

            ArrayList(cutFiles!!)
        } else if (headTag == "SublimationAppConst") {

            ArrayList(sublimation!!)
        } else ArrayList()
    }

    companion object
}
