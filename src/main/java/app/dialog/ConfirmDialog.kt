/*
 * Shows a non-cancelable, full-width dialog built from an UpdateDialogBinding. Its update button
 * forwards to an optional RatingCallback's onStoreClick without closing the dialog. Its cancel
 * button, hidden when hideCancel is true, only dismisses. setCallback must run before a click for
 * that click to be forwarded, and showSafely shows the dialog only when it is not already showing
 * and the activity is not finishing.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.UpdateDialogBinding
import app.callback.RatingCallback

class ConfirmDialog(private val hideCancel: Boolean, private val activity: Activity) : Dialog(activity) {
    lateinit var updateBinding: UpdateDialogBinding
    private var callback: RatingCallback? = null

    private fun dismissIfShowing() {
        try {
            if (this.isShowing) {
                this.dismiss()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    fun showSafely() {
        try {
            // The finishing check keeps show from running for an activity that is closing, and any
            // exception thrown by show is caught and dropped.
            if (!this.isShowing && !activity.isFinishing) {
                this.show()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    fun setCallback(callback: RatingCallback?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateBinding = UpdateDialogBinding.inflate(layoutInflater)
        setContentView(updateBinding.root)
        setCancelable(false)

        this.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        updateBinding.cancelText.visibility = if (hideCancel) View.GONE else View.VISIBLE

        updateBinding.updateText.setOnClickListener {
            callback?.onStoreClick()
        }

        updateBinding.cancelText.setOnClickListener {
            dismissIfShowing() // Dismiss the dialog
        }
    }
}
