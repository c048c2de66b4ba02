/*
 * A fixed sheet that cannot be cancelled, whose one line of text is set just before each showing.
 */
package app.preview

import android.content.Context
import app.binding.BottomSheetLoadingDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sheet shown while a template downloads and unzips: show() on the way to the editor,
 * showSaving() on the way to the save screen. It cannot be cancelled.
 */
class LoadingDialog(context: Context) : BottomSheetDialog(context) {
    private val binding = BottomSheetLoadingDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCancelable(false)
    }

    /**
     * A plain show() gets the default text; showSaving swaps in the saving text.
     */
    override fun show() = show("Preparing your design...")

    fun showSaving() = show("Preparing your design to save...")

    /**
     * The text is set before super.show, so the sheet never appears with the previous message.
     */
    private fun show(description: String) {
        binding.descriptiveText.text = description
        super.show()
    }
}
