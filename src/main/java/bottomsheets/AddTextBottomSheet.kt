/*
 * A text-entry sheet shown with a mode and a starting text; the mode decides which callback
 * receives the typed text.
 */
package bottomsheets

import android.app.Activity
import android.content.Context
import app.binding.AddTextBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sheet where the user types a text: a new one (add mode, empty) or the selected one (edit
 * mode, filled in). Done hands the text on by mode; closing the sheet any other way reports
 * onDismissed.
 */
class AddTextBottomSheet(context: Context, activity: Activity) : BottomSheetDialog(context) {

    enum class Modes { addMode, editMode }

    interface Callback {
        fun onDismissed()
        fun onTextAdded(text: String)
        fun onTextChanged(updatedText: String)
    }

    private val binding = AddTextBottomSheetBinding.inflate(layoutInflater)
    /**
     * Optional; with none set, the sheet still closes but reports nothing.
     */
    private var callBack: Callback? = null
    private var mode = Modes.addMode

    init {
        setOwnerActivity(activity)
        setContentView(binding.root)
        // cancel fires the cancel listener, so the cross reports onDismissed.
        binding.cross.setOnClickListener { cancel() }
        binding.done.setOnClickListener { onDone() }
        setOnCancelListener { callBack?.onDismissed() }
    }

    fun setCallBack(callBack: Callback) {
        this.callBack = callBack
    }

    override fun show() {
        // A plain show means a fresh add with an empty field.
        show(Modes.addMode, "")
    }

    fun show(mode: Modes, text: String) {
        this.mode = mode
        binding.textInput.setText(text)
        super.show()
    }

    private fun onDone() {
        // The text is read before dismissing. dismiss does not fire the cancel listener, so Done
        // never also reports onDismissed.
        val text = binding.textInput.text.toString()
        dismiss()
        if (mode == Modes.editMode) callBack?.onTextChanged(text) else callBack?.onTextAdded(text)
    }
}
