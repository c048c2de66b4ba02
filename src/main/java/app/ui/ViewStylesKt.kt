/*
 * Styling helpers for plan, tab and search-type pickers, plus price math for discount labels. Each
 * selection call paints the receiver as the chosen item and resets every sibling passed in to the
 * unselected look, resolving colors through ContextCompat with the given context. Nothing stores
 * the previous selection, so callers must pass all the other items on every call. Index-based
 * helpers pick a tint or an image from a fixed list and ignore indexes they do not cover.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.graphic.design.space.print.sticker.R
import kotlin.math.roundToInt

/**
 * The same color is used twice: as a tint list on the layout's background, so its drawable shape
 * is kept, and as a flat background color on actualPrice, which replaces that view's background
 * drawable.
 */
fun RelativeLayout.tintPlanBackground(context: Context, colorRes: Int, actualPrice: TextView) {
    backgroundTintList = ColorStateList.valueOf(
        ContextCompat.getColor(context, colorRes)
    )
    actualPrice.setBackgroundColor(
        ContextCompat.getColor(context, colorRes)
    )
}

fun ImageView.setImageFromArray(index: Int, vararg drawables: Int) {
    // An index out of range leaves the current image in place. For example, index 2 with two
    // drawables does nothing, and an empty vararg never changes the image.
    if (index in drawables.indices) {
        setImageResource(drawables[index])
    }
}

/**
 * The receiver and text form the selected tab, with a white icon through an SRC_IN color filter
 * and bold white text. Each of the five unselected pairs gets a dark green icon and black text of
 * normal weight, so an earlier selection is cleared only if its tab is among those passed.
 */
fun ImageView.applyTabSelection(
    text: TextView,
    unselectedIconTab1: ImageView,
    unselectedText1: TextView,
    unselectedIconTab2: ImageView,
    unselectedText2: TextView,
    unselectedIconTab3: ImageView,
    unselectedText3: TextView,
    unselectedIconTab4: ImageView,
    unselectedText4: TextView,
    unselectedIconTab5: ImageView,
    unselectedText5: TextView,
    context: Context
) {
    setColorFilter(
        ContextCompat.getColor(context, R.color.white),
        PorterDuff.Mode.SRC_IN
    )
    text.setTextColor(
        ContextCompat.getColor(context, R.color.white)
    )
    text.setTypeface(null, Typeface.BOLD)

    unselectedIconTab1.setColorFilter(
        ContextCompat.getColor(context, R.color.dark_green),
        PorterDuff.Mode.SRC_IN
    )
    unselectedText1.setTextColor(
        ContextCompat.getColor(context, R.color.black)
    )
    unselectedText1.setTypeface(null, Typeface.NORMAL)

    unselectedIconTab2.setColorFilter(
        ContextCompat.getColor(context, R.color.dark_green),
        PorterDuff.Mode.SRC_IN
    )
    unselectedText2.setTextColor(
        ContextCompat.getColor(context, R.color.black)
    )
    unselectedText2.setTypeface(null, Typeface.NORMAL)

    unselectedIconTab3.setColorFilter(
        ContextCompat.getColor(context, R.color.dark_green),
        PorterDuff.Mode.SRC_IN
    )
    unselectedText3.setTextColor(
        ContextCompat.getColor(context, R.color.black)
    )
    unselectedText3.setTypeface(null, Typeface.NORMAL)

    unselectedIconTab4.setColorFilter(
        ContextCompat.getColor(context, R.color.dark_green),
        PorterDuff.Mode.SRC_IN
    )
    unselectedText4.setTextColor(
        ContextCompat.getColor(context, R.color.black)
    )
    unselectedText4.setTypeface(null, Typeface.NORMAL)

    unselectedIconTab5.setColorFilter(
        ContextCompat.getColor(context, R.color.dark_green),
        PorterDuff.Mode.SRC_IN
    )
    unselectedText5.setTextColor(
        ContextCompat.getColor(context, R.color.black)
    )
    unselectedText5.setTypeface(null, Typeface.NORMAL)
}

fun View.setTintByIndex(context: Context, index: Int) {

    // Maps palette positions 0 to 9 to color resources. Any other index matches no branch, and the
    // tint stays as it was.
    when (index) {
        0 -> setTint(context, R.color.white_300)
        1 -> setTint(context, R.color.yellow)
        2 -> setTint(context, R.color.red)
        3 -> setTint(context, R.color.pale)
        4 -> setTint(context, R.color.orange_100)
        5 -> setTint(context, R.color.green)
        6 -> setTint(context, R.color.brown_100)
        7 -> setTint(context, R.color.brown_300)
        8 -> setTint(context, R.color.blue)
        9 -> setTint(context, R.color.black_500)
    }
}

/**
 * The receiver gets the selected background and the other plans the plain border; the selected
 * label is white, and the other labels are black.
 */
fun View.applyPlanSelection(
    context: Context,
    otherPlan1: View,
    otherPlan2: View,
    otherPlan3: View,
    selectedLabel: TextView,
    otherLabel1: TextView,
    otherLabel2: TextView,
    otherLabel3: TextView,
) {
    setBackgroundResource(
        R.drawable.shape_selected_july_plan_bg
    )
    otherPlan1.setBackgroundResource(R.drawable.subscription_fourth_plans_border)
    otherPlan2.setBackgroundResource(R.drawable.subscription_fourth_plans_border)
    otherPlan3.setBackgroundResource(R.drawable.subscription_fourth_plans_border)
    selectedLabel.setTextColor(ContextCompat.getColor(context, R.color.white))
    otherLabel1.setTextColor(ContextCompat.getColor(context, R.color.black))
    otherLabel2.setTextColor(ContextCompat.getColor(context, R.color.black))
    otherLabel3.setTextColor(ContextCompat.getColor(context, R.color.black))
    // Labels change both their text color and their background drawable, so the selected one
    // differs in shape as well as in color.
    selectedLabel.setBackgroundResource(R.drawable.subscription_july_plan_placeholder_selected_background)
    otherLabel1.setBackgroundResource(R.drawable.subscription_july_plan_placeholder_background)
    otherLabel2.setBackgroundResource(R.drawable.subscription_july_plan_placeholder_background)
    otherLabel3.setBackgroundResource(R.drawable.subscription_july_plan_placeholder_background)
}

fun TextView.setPlanTextColors(
    context: Context,
    tv1: TextView,
    tv2: TextView,
    tv3: TextView,
    tv4: TextView,
    tv5: TextView,
) {
    // The receiver turns white and the five others dark green. setSearchTypeColors reuses this.
    setTextColor(ContextCompat.getColor(context, R.color.white))
    tv1.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
    tv2.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
    tv3.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
    tv4.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
    tv5.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
}

/**
 * The search type chips: selected is the chosen type in white, and the five other types are set
 * to dark green, as the plan texts are.
 */
fun setSearchTypeColors(
    selected: TextView,
    context: Context,
    tv1: TextView,
    tv2: TextView,
    tv3: TextView,
    tv4: TextView,
    tv5: TextView,
) = selected.setPlanTextColors(context, tv1, tv2, tv3, tv4, tv5)

fun View.setTint(context: Context, colorRes: Int) {
    // This resolves a ColorStateList, so a selector color resource keeps its per-state colors,
    // unlike the single color that tintPlanBackground applies.
    backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
}

fun ImageView.setImage(resId: Int) {
    setImageResource(resId)
}

/**
 * Calculate percentage off between current price and original price
 * @param current The current/discounted price
 * @param original The original price before discount
 * @return Percentage off as an integer (e.g., 25 for 25% off)
 */
inline fun percentOff(current: Float, original: Float): Int {
    // The price ratio as a percent is subtracted from 100 and rounded: current 74.99 over original
    // 99.99 gives about 74.997, so 25. An original of 0 with a positive current gives an infinite
    // ratio, which roundToInt clamps to Int.MIN_VALUE. Both prices at 0 give NaN, which makes
    // roundToInt throw.
    return (100.0f - ((current / original) * 100.0f)).roundToInt()
}

/**
 * Round a float to specified decimal places using floating-point arithmetic
 * @param decimals Number of decimal places to keep (default: 2)
 * @return Rounded float value
 */
inline fun Float.roundTo(decimals: Int = 2): Float {
    var multiplier = 1.0f
    // This builds 10 to the power of decimals. A zero or negative count runs no loop, so the
    // multiplier stays 1 and the result rounds to a whole number.
    repeat(decimals) { multiplier *= 10 }
    // Scale, round to the nearest Int, then scale back: 3.14159 with 2 decimals gives 314.159,
    // then 314, then 3.14. Products beyond the Int range are clamped by roundToInt.
    return ((this * multiplier).roundToInt().toFloat()) / multiplier
}

fun TextView.setTextOrHide(text: String) {
    // Empty text hides the view without clearing its old text. Non-empty text is set, but a hidden
    // view is not made visible again.
    if (text.isEmpty()) hide() else setText(text)
}
