/*
 * Turns the end of an interstitial ad into an unlock. The action string passed from
 * BaseActivity.handleAction picks which flag in App.purchaseManager is set to true. Both dismissal
 * and failure set it, so the user gets the unlock whether or not the ad was shown.
 */
package com.example.cricutstudio

import app.ads.InterstitialAdManager
import com.google.android.gms.ads.AdError

class ActionCallback(
    private val action: String,
    private val activity: BaseActivity
) :InterstitialAdManager.InterstitialListener{
    /**
     * "loadingGif" also turns on the activity's loading view, which is skipped when that view is
     * null. ".pdf" and ".png" set their save flags, and any other string sets the general video
     * flag.
     */
    override fun onDismissed() {
        when (action) {
            "loadingGif" -> {
                activity.loadingView?.setLoading(true)
                App.purchaseManager.setWaterMarkVideoAdWatched(true)
            }
            ".pdf" -> {
                App.purchaseManager.setPdfSaveVideoAdWatched(true)
            }
            ".png" -> {
                App.purchaseManager.setPngSaveVideoAdWatched(true)
            }
            else ->
                App.purchaseManager.setVideoAdWatched(true)



        }
    }

    override fun onShown() {

    }

    override fun onFailed(error: AdError) {
        when (action) {
            "loadingGif" -> {
                activity.loadingView?.setLoading(true)
                App.purchaseManager.setWaterMarkVideoAdWatched(true)
            }
            ".pdf" -> {
                App.purchaseManager.setPdfSaveVideoAdWatched(true)
            }
            ".png" -> {
                App.purchaseManager.setPngSaveVideoAdWatched(true)
            }
            else ->
                App.purchaseManager.setVideoAdWatched(true)



        }
    }
}
