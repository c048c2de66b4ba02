/*
 * Builds an editable text overlay from the given string, styles it and adds it centred to the
 * editor activity's custom layout. The EditorActivity holds the shared state: editing,
 * editTextTemp, currentView, shadowModel and shadowModelList are all set here. Once the view is
 * added, a TextLayoutListener runs after its first layout to re-apply touch handling and centring.
 * The method then selects the view's font and syncs the size, spacing and rotation controls to the
 * new view.
 */
package app.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.categories.ClipArtView
import app.categories.TextProperties
import app.prefs.AppUtils
import app.prefs.TextTouchListener
import com.example.cricutstudio.activities.EditorActivity
import com.graphic.design.space.print.sticker.R

class EditorTextAdder {

    @SuppressLint("SetTextI18n")
    fun addTextOverlay(text: String, context: Context) {
        // The cast throws ClassCastException when the context is not an EditorActivity, before any
        // view is created.
        val activity = context as EditorActivity


        try {
            // The storage path is resolved but not kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.getExternalFilesDir("thumbnails")!!.absolutePath.toString()
            } else {
                Environment.getExternalStorageDirectory().absolutePath.toString()
            }
            // The analytics event shares the try with the path lookup, so if getExternalFilesDir
            // returns null the !! throws and the event is skipped, but the rest of the method
            // still runs.
            AppUtils.logAnalyticsEvent(context, "addNewTextFromEditTextWorking")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        Log.d("checkShadowDuplicate", "added A")

        val editText: EditText = EditText(context)
        editText.background = null
        editText.visibility = View.VISIBLE

        editText.setTag(R.id.fontName, "Avenir-Book")
        editText.setTag(R.id.country, "English")
        editText.setTag(R.id.font_position, 0)
        editText.setTag(R.id.shadowOpacity, 255)

        activity.editing = true
        val typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
        editText.typeface = typeface
        Log.d("checkShadowDuplicate", "added B")

        // The text is padded with one space on each side, so "Hi" is shown as " Hi ".
        editText.setText(" $text ")
        editText.isCursorVisible = false
        editText.setHintTextColor(Color.BLACK)

        editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // IME_FLAG_NO_ENTER_ACTION keeps Enter inserting a newline in this multi-line field
        // instead of running the Done action.
        editText.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION or EditorInfo.IME_ACTION_DONE
        val textParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        editText.layoutParams = textParams
        // editTextTemp is the activity's handle on the text being edited; the font loop below and
        // TextLayoutListener both read or reset it.
        activity.editTextTemp = editText
        Log.d("checkShadowDuplicate", "added C")

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

        // The rules are added after textParams was assigned, but the same object is passed to
        // addView, so the centring still takes effect.
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        textParams.addRule(RelativeLayout.CENTER_VERTICAL)

        // 30dp is converted to pixels by ClipArtView.dpToPx and set with COMPLEX_UNIT_PX, so it is
        // not scaled a second time.
        editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, ClipArtView.dpToPx(
                30f,
                context
            ).toFloat()
        )
        // Before layout the view's left and top are 0, so x and y of 0 leave its translation at 0
        // and the centring rules decide where it appears.
        editText.x = 0.0f
        editText.y = 0.0f

        Log.d("checkShadowDuplicate", "added D")


        val textTouchListener = TextTouchListener(
            context, editText, activity
        )
        textTouchListener.listener = activity
        editText.setOnTouchListener(textTouchListener)
        Log.d("checkShadowDuplicate", "added E")


        activity.binding.customLayout.addView(editText, textParams)
        editText.viewTreeObserver.addOnGlobalLayoutListener(
            TextLayoutListener(editText, context, activity)
        )

        Log.d("checkShadowDuplicate", "added F")
        // The id must be set before TextProperties is built and before the font loop, since both
        // key on it.
        editText.id = View.generateViewId()
        activity.currentView = editText
        // A new shadow record tied to this view's id is appended to shadowModelList, so each added
        // text gets its own entry.
        activity.shadowModel = TextProperties(
            editText.id,
            false,
            0.0f,
            0.0f,
            1,
            context.getColor(R.color.md_black_1000),
            255f
        )
        Log.d("checkShadowDuplicate", "added G")

        activity.shadowModelList.add(activity.shadowModel!!)
        try {
            // Selects the font whose textId matches this view's id, adding ".ttf" when missing,
            // e.g. "Sans" becomes "Sans.ttf".
            for (i in 0 until activity.fonts.size) {
                // editTextTemp is the view just made, so only fonts recorded for its new id match;
                // with no match the font selection stays unchanged.
                if (activity.fonts[i].textId == activity.editTextTemp!!.id) {
                    if (activity.fonts[i].label
                            .endsWith(".ttf")
                    ) {
                        activity.fontAdapter.selectFont(
                            activity.fonts[i].label,
                            activity.binding.mainActivityTextFontsRecycler
                        )
                    } else {
                        activity.fontAdapter.selectFont(
                            activity.fonts[i].label + ".ttf",
                            activity.binding.mainActivityTextFontsRecycler
                        )
                    }
                }
            }
            activity.currentView = editText
            // Controls take the view's current values truncated by toInt, so a letter spacing of
            // 0.05 shows as 0.
            activity.binding.textRulerView.setProgress(activity.editTextTemp!!.textSize.toInt())
            activity.binding.spaceingSeekbar.progress = activity.editTextTemp!!.letterSpacing.toInt()
            activity.binding.rotationCircle.setProgress(activity.editTextTemp!!.rotation.toInt())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
