/*
 * Runs once, after the first global layout of a newly added text view. It gives the view a fresh
 * TextTouchListener reporting to the editor activity, centres its text and gravity, and makes it
 * the activity's editTextTemp and currentView.
 */
package app.editor

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import app.prefs.TextTouchListener
import com.example.cricutstudio.activities.EditorActivity

class TextLayoutListener(
    private val editText: EditText,
    private val context: Context,
    private val editorActivity: EditorActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onGlobalLayout() {
        // Removing first makes the body run only once; setting layoutParams below requests another
        // layout that would otherwise call this again.
        editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val textTouchListener = TextTouchListener(
            context, editText, editorActivity
        )
        editText.setOnTouchListener(textTouchListener)
        // currentView is first taken from editTextTemp, then set to this view at the end, so it
        // finishes on this view either way.
        editorActivity.currentView = editorActivity.editTextTemp


        textTouchListener.listener = editorActivity

        editText.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION or EditorInfo.IME_ACTION_DONE
        editText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The new params keep the centring rules set when the view was added.
        val textParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        textParams.addRule(RelativeLayout.CENTER_VERTICAL)
        editText.layoutParams = textParams
        editText.gravity = Gravity.CENTER
        editorActivity.editTextTemp = editText
        editorActivity.currentView = editText
    }
}
