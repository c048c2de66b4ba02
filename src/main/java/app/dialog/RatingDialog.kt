/*
 * Shows a non-cancelable, full-width rating prompt with a transparent window background, built
 * from a GoogleRatingBarBinding in onCreate. The rating button calls onStoreClick and then
 * dismisses, so setCallback must run before it is clicked, since ratingCallback is lateinit. The
 * later button dismisses and logs an analytics event through AppUtils.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.binding.GoogleRatingBarBinding
import app.callback.RatingCallback
import app.prefs.AppUtils

class RatingDialog(private val activity: Activity) : Dialog(activity) {

    private lateinit var ratingBinding: GoogleRatingBarBinding
    lateinit var ratingCallback: RatingCallback

    fun setCallback(callback: RatingCallback) {
        ratingCallback = callback
    }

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
            if (!this.isShowing && !activity.isFinishing) {
                this.show()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before content is set, so this call comes before the
        // binding is inflated and passed to setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        ratingBinding = GoogleRatingBarBinding.inflate(layoutInflater)
        setContentView(ratingBinding.root)

        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)

        this.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        ratingBinding.ratingText.setOnClickListener {
            try {
                // If onStoreClick throws, dismissal is skipped. Only OutOfMemoryError is caught
                // here, so any other failure propagates out of the listener.
                ratingCallback.onStoreClick()
                dismissIfShowing()

            } catch (e: OutOfMemoryError) {
                e.message
            }

        }
        ratingBinding.laterRatingText.setOnClickListener {
            try {
                dismissIfShowing()
            } catch (e: OutOfMemoryError) {
                e.message
            }
            // The event is logged even when dismissal failed, because this call sits outside the
            // try.
            AppUtils.logAnalyticsEvent(activity, "SecondLaunchRateUSLaterMainActivity")
        }

    }
}
