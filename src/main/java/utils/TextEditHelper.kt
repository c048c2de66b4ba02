/*
 * Both actions work straight on the given view: opacity sets the EditText's alpha, and deletion
 * removes it from the binding's customLayout.
 */
package utils

import android.content.Context
import android.widget.EditText
import app.binding.ActivityEditorBinding

/**
 * Text layer actions of the editor: opacity (0.0 to 1.0) and removal from the canvas.
 */
class TextEditHelper(private val context: Context) {

    fun setTextOpacity(opacity: Float, editText: EditText) {
        editText.alpha = opacity
    }

    fun deleteText(binding: ActivityEditorBinding, editText: EditText) {
        binding.customLayout.removeView(editText)
    }
}
