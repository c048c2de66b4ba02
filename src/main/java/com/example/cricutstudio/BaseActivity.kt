/*
 * Base for screens that gate watermark-free output and saving behind ads. A watermark dialog
 * offers either a rewarded ad or the subscription screen, and when no rewarded ad can be prepared
 * the reward path falls back to the interstitial flow in handleAction. Every ad route ends by
 * setting one of the ad-watched flags in App.purchaseManager, chosen by the action string
 * "loadingGif", ".pdf", ".png" or anything else. Firebase Analytics events are logged only while
 * the network is available.
 */
package com.example.cricutstudio

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.ads.InterstitialAdManager
import app.ads.RewardedAdController
import app.binding.WatermarkNonProDialogBinding
import app.prefs.AppUtils
import com.example.cricutstudio.activities.EditorActivity
import com.example.cricutstudio.activities.SaveActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.graphic.design.space.print.sticker.R
import billing.PriceUtils
import listeners.LoadingView

open class BaseActivity : AppCompatActivity() {
    /**
     * Only read here, through null-safe calls, so the loading step for "loadingGif" is skipped
     * while it is null.
     */
    var loadingView: LoadingView? = null
        private set


    public fun showToast(msg: String) {
        AppUtils.showToastSafely(this, msg)
    }


    /**
     * Does nothing for purchasers, or when the remote ENABLE_DISABLE_KEY flag is false; in those
     * cases no flag is set. Otherwise a loaded interstitial is shown and ActionCallback sets the
     * flag when it closes or fails. With no loaded ad the flag is set right away, so from = ".pdf"
     * sets the PDF save flag at once.
     */
    internal fun handleAction(from: String) {
        if (PriceUtils.isPurchased()) return

        if (App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
            if (InterstitialAdManager.isAdLoaded) {
                InterstitialAdManager.showAd(this, ActionCallback(from, this))
            } else {
                // If ad isn't loaded, directly set ad watched
                when (from) {
                    "loadingGif" -> {
                        loadingView?.setLoading(true)
                        App.purchaseManager.setWaterMarkVideoAdWatched(true)
                    }

                    ".pdf" -> {
                        App.purchaseManager.setPdfSaveVideoAdWatched(true)
                    }

                    ".png" -> {
                        App.purchaseManager.setPngSaveVideoAdWatched(true)
                    }

                    else -> App.purchaseManager.setVideoAdWatched(true)
                }
            }
        }
    }
    /**
     * A null context skips logging, and events carry an empty parameter Bundle. Exceptions from
     * the Analytics call are printed and swallowed, so they do not reach the caller.
     */
    fun logEvent(context: Context?, eventName: String) {
        context?.let {
            try {
                if (AppUtils.isNetworkAvailable(context)) {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val params = Bundle()
                        firebaseAnalytics.logEvent(eventName, params)
                        Log.d(
                            "logGeneralEvent",
                            "logGeneralEventFromBaseClass:params $params eventName $eventName"
                        )
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: IllegalStateException) {
                e.message
            }

        }
    }
    fun logGeneralEvent(context: Context?, eventName: String) = logEvent(context, eventName)

    /**
     * The dialog cannot be closed by back presses or outside touches, so one of its three buttons
     * must close it. checkDialogFrom is passed through to the reward flow, where it picks which
     * flag gets unlocked.
     */
    fun showWatermarkDialog(activity: Activity, context: Context, checkDialogFrom: String) {
        val dialog = Dialog(context)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val dialogBinding = WatermarkNonProDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)

        // Full screen width, with the height fitted to the content.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog.setCancelable(false)
        dialog.show()

        dialogBinding.cancelText.setOnClickListener { view -> onDismissClick(dialog, view) }

        dialogBinding.rewardAdText.setOnClickListener { view ->
            onRewardAdClick(
                context,
                this,
                activity,
                checkDialogFrom,
                dialog,
                view
            )
        }
        dialogBinding.buyProText.setOnClickListener { view
            ->
            onNonProClick(
                activity,
                dialog,
                this,
                view
            )
        }

    }

    /**
     * Without a connection it only shows a toast. Otherwise it starts the ad flow and logs the
     * event. The final dismiss runs on every path, including when an exception was swallowed, and
     * dismissing an already closed dialog has no effect.
     */
    private fun onRewardAdClick(
        context: Context,
        baseActivity: BaseActivity,
        activity: Activity,
        checkDialogFrom: String,
        dialog: Dialog,
        view: View,
    ) {

        try {
            if (!AppUtils.isNetworkAvailable(context)) {
                AppUtils.showToastSafely(
                    baseActivity,
                    context.resources.getString(R.string.internet_not_conected)
                )
                dialog.dismiss()
            } else {
                try {
                    baseActivity.showAdOrFallback(activity, context, checkDialogFrom)
                    baseActivity.logEvent(baseActivity, "OpenRewardedAdFromWaterMark")
                    dialog.dismiss()
                } catch (e: RuntimeException) {
                    e.message
                }
            }
        } catch (e: IllegalStateException) {
            e.message
        }
        dialog.dismiss()
    }

    /**
     * Only EditorActivity and SaveActivity open a subscription screen, each through its own
     * method. For any other activity the dialog just closes, and the event is still logged.
     */
    private fun onNonProClick(
        activity: Activity,
        dialog: Dialog,
        baseActivity: BaseActivity,
        view: View
    ) {
        try {
            if (activity is EditorActivity) {
                activity.openSubscriptionScreen()
            } else if (activity is SaveActivity) {
                activity.openSubscription()
            }
        } catch (e: NullPointerException) {
            e.message
        } catch (e: OutOfMemoryError) {
            e.message
        }

        dialog.dismiss()
        baseActivity.logEvent(baseActivity, "OpenNonProScreenFromWaterMark")

    }

    private fun onDismissClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun setRewardAdListener(activity: Activity, context: Context, from: String) {
        RewardedAdController.setListener(RewardAdCallback(activity, context, from, this))
    }

    // Shows a rewarded ad when one is available, otherwise falls back to the interstitial flow
    private fun showAdOrFallback(activity: Activity, context: Context, from: String) {
        // The listener is set before the request, so the RewardAdCallback for this action is in
        // place when the ad reports back. If no rewarded ad can be prepared, handleAction applies
        // its own purchase and remote-flag checks.
        if (RewardedAdController.prepareRewardedAd(activity, context, false)) {
            setRewardAdListener(activity, context, from)
            RewardedAdController.requestRewardedAd(activity, context, true, false)
        } else {
            try {
                handleAction(from)
            } catch (e: RuntimeException) {
                e.message
            }
        }
    }

}
