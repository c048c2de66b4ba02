/*
 * Returns a new bitmap of the whole receiver, scaled by sx and sy around the pivot px, py, with
 * filtering on.
 */
@file:JvmName("BitmapKt")

package app.ui

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.scaleBitmap(sx: Float, sy: Float, px: Float, py: Float): Bitmap {

    val matrix = Matrix()
    matrix.postScale(sx, sy, px, py)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
