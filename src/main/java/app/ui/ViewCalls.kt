/*
 * Plain-argument wrappers over receiver-style helpers. Each one passes its first argument as the
 * receiver and forwards the rest unchanged, adding no logic of its own.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

// The view helpers in the form some callers use: the view (or value) first, as a plain argument.

fun show(view: View) = view.show()

fun hide(view: View) = view.hide()

fun forceShow(view: View) = view.forceShow()

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun withAlpha(color: Int, alpha: Int): Int = color.withAlpha(alpha)

fun setImage(imageView: ImageView, resId: Int) = imageView.setImage(resId)

fun setImageFromArray(imageView: ImageView, index: Int, vararg drawables: Int) =
    imageView.setImageFromArray(index, *drawables)

fun tintPlanBackground(layout: RelativeLayout, context: Context, colorRes: Int, actualPrice: TextView) =
    layout.tintPlanBackground(context, colorRes, actualPrice)

/**
 * Rounds to two decimals unless told otherwise.
 */
fun roundTo(value: Float, decimals: Int = 2): Float = value.roundTo(decimals)

/**
 * Works the other way round: it passes the receiver as the first argument of the two-argument
 * percentOff.
 */
fun Float.percentOff(original: Float): Int = percentOff(this, original)

/**
 * The first icon and text are the selected tab. The five pairs after them are the unselected tabs,
 * passed on in the same order.
 */
fun applyTabSelection(
    selectedIcon: ImageView,
    selectedText: TextView,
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
) = selectedIcon.applyTabSelection(
    selectedText, unselectedIconTab1, unselectedText1, unselectedIconTab2, unselectedText2,
    unselectedIconTab3, unselectedText3, unselectedIconTab4, unselectedText4,
    unselectedIconTab5, unselectedText5, context
)
