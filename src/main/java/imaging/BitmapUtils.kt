/*
 * Rotates the full bitmap through a Matrix with filtering on, and 90 or 270 degrees swap width and
 * height.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
