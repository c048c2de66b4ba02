/*
 * Describes one menu entry by key, shown name and icon resource, and is Serializable. The primary
 * constructor takes all three values directly, with empty strings and 0 as defaults. The key-only
 * constructor instead derives the name and icon from the key. All properties have private setters,
 * so only the constructors assign them.
 */
package app.categories

import com.example.cricutstudio.App
import com.graphic.design.space.print.sticker.R
import java.io.Serializable

class MenuOption(keyValue: String = "", displayName: String = "", iconResId: Int = 0) : Serializable {
    /**
     * Private setters keep these fixed after construction. The key-only constructor relies on
     * being able to overwrite them.
     */
    var keyValue: String = keyValue
        private set
    var displayName: String = displayName
        private set
    var iconResId: Int = iconResId
        private set

    /**
     * Runs the primary constructor with its defaults first, then replaces all three values. Names
     * are read through App.thisApp's application context.
     */
    constructor(keyValue: String) : this() {
        this.keyValue = keyValue
        // Maps the key to localized text. For example, "TextFont" yields the R.string.str_font
        // text. Any unmatched key, including an empty one, falls back to the cut-files string.
        this.displayName = when (keyValue) {
            "Controls" -> App.thisApp.applicationContext.getString(R.string.Control)
            "TextFont" -> App.thisApp.applicationContext.getString(R.string.str_font)
            "TextSize" -> App.thisApp.applicationContext.getString(R.string.str_size)
            "TextColor" -> App.thisApp.applicationContext.getString(R.string.str_color)
            "TextStyle" -> App.thisApp.applicationContext.getString(R.string.str_style)
            "TextShadow" -> App.thisApp.applicationContext.getString(R.string.str_shadow)
            "TextOpacity" -> App.thisApp.applicationContext.getString(R.string.str_opacity)
            "TextRotation" -> App.thisApp.applicationContext.getString(R.string.str_rotation)
            "TextSpacing" -> App.thisApp.applicationContext.getString(R.string.str_spacing)
            "MonogramAppConst" -> App.thisApp.applicationContext.getString(R.string.str_monograms)
            "WatercolorAppConst" -> App.thisApp.applicationContext.getString(R.string.str_water_colors)
            "StickersAppConst" -> App.thisApp.applicationContext.getString(R.string.str_stickers)
            "ShapeAppConst" -> App.thisApp.applicationContext.getString(R.string.str_shapes)
            "CutFileAppConst" -> App.thisApp.applicationContext.getString(R.string.str_cut_files)
            "TextEditor" -> App.thisApp.applicationContext.getString(R.string.str_text_editor)
            "Import" -> App.thisApp.applicationContext.getString(R.string.import_img)
            else -> App.thisApp.applicationContext.getString(R.string.str_cut_files)
        }
        // Uses the same key set and the same cut-files fallback as the name lookup above. A new
        // key must be added to both, or its name and icon will disagree. For example,
        // "TextRotation" gives R.drawable.ic_rotate.
        this.iconResId = when (keyValue) {
            "Controls" -> R.drawable.ic_control_text
            "TextFont" -> R.drawable.text_font_icon
            "TextSize" -> R.drawable.text_size_icon
            "TextColor" -> R.drawable.text_color_icon
            "TextStyle" -> R.drawable.text_style_icon
            "TextShadow" -> R.drawable.text_shadow_icon
            "TextOpacity" -> R.drawable.text_opacity_icon
            "TextRotation" -> R.drawable.ic_rotate
            "TextSpacing" -> R.drawable.text_spacing_icon
            "MonogramAppConst" -> R.drawable.monogram_icon
            "WatercolorAppConst" -> R.drawable.water_color_icon
            "StickersAppConst" -> R.drawable.stickers_icon
            "ShapeAppConst" -> R.drawable.shapes
            "CutFileAppConst" -> R.drawable.cricut_files_icon
            "TextEditor" -> R.drawable.text_editor_icon
            "Import" -> R.drawable.import_img
            else -> R.drawable.cricut_files_icon
        }
    }
}
