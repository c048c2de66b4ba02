/*
 * Visibility and input helpers: show and hide switch only between VISIBLE and GONE, setVisible and
 * forceShow set visibility outright, and withAlpha rebuilds a color's red, green and blue channels
 * with a new alpha.
 */
package app.ui

import android.graphics.Color
import android.view.View
import android.widget.EditText

fun Int.withAlpha(alpha: Int): Int {
    return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
}

inline fun View.show() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.hide() {
    // An INVISIBLE view stays INVISIBLE here, because only VISIBLE is turned into GONE.
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
    }
}

// Returns the trimmed text only when it is blank; otherwise the text as entered.
inline fun EditText.getTrimmedText(): String {
    return (if (text.trim().isEmpty()) text.trim() else text).toString()
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

inline fun View.forceShow() {
    visibility = View.VISIBLE
}
