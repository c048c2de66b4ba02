/*
 * Shows a non-cancelable, full-width exit dialog with a transparent window background, built from
 * an ExitDialogBinding in onCreate. Its buttons route to an optional RatingCallback: rate calls
 * onStoreClick and then dismisses, yes calls onCloseClick without dismissing, and no only
 * dismisses. showNativeAd fills or hides the binding's native template view, so it depends on
 * showSafely having created the dialog first.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.ads.NativeAdLoader
import app.binding.ExitDialogBinding
import app.callback.RatingCallback
import billing.PriceUtils
import com.example.cricutstudio.App

class ExitDialog(private val activity: Activity) : Dialog(activity) {

    private lateinit var exitDialogBinding: ExitDialogBinding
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

    fun showNativeAd() {
        // The ad loads only while the dialog is showing, the user is not premium and the
        // ENABLE_DISABLE_KEY flag read from App.purchaseManager is true. Otherwise the template
        // view is hidden, but only if the binding already exists.
        if (this.isShowing && !PriceUtils.isPremium() && App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
            try {
                // Both Exception and Error thrown while building the loader are printed rather
                // than rethrown.
                NativeAdLoader(context, exitDialogBinding.nativeTemplateView)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        } else if (::exitDialogBinding.isInitialized) {
            exitDialogBinding.nativeTemplateView.visibility = View.GONE
        }
    }
    fun showSafely() {
        try {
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
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialogBinding = ExitDialogBinding.inflate(layoutInflater)
        setContentView(exitDialogBinding.root)


        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)

        this.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        exitDialogBinding.rateUsText.setOnClickListener {
            callback?.onStoreClick()
            dismissIfShowing()

        }
        exitDialogBinding.noText.setOnClickListener {
            dismissIfShowing() // Dismiss the dialog when "No" is clicked
        }
        exitDialogBinding.yesText.setOnClickListener {
            callback?.onCloseClick() // Notify the callback when "Yes" is clicked
        }
    }
}
