/*
 * Receives rewarded-ad results started from the watermark dialog and turns them into the same
 * unlock flags that ActionCallback and handleAction set. A granted reward requests another
 * rewarded ad and sets the flag for the action; a failure falls back to BaseActivity.handleAction.
 */
package com.example.cricutstudio

import android.app.Activity
import android.content.Context
import app.ads.RewardedAdController

class RewardAdCallback(
    private val activity: Activity,
    private val context: Context,
    private val action: String,
    private val baseActivity: BaseActivity
) :RewardedAdController.RewardedControllerListener {

    /**
     * After the action's own flag, the general video flag is set as well, so every granted reward
     * unlocks it. For example, ".png" ends with both the PNG save flag and the general flag true.
     */
    override fun onRewardGranted() {

        RewardedAdController
            .requestRewardedAd(activity, context, false, false)

        when (action) {
            "loadingGif" -> {
                baseActivity.loadingView?.setLoading(true)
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
            baseActivity.logEvent(baseActivity,"ShowVideoAdAndEarnRewardFromWaterMark")
            App.purchaseManager.setVideoAdWatched(true)
        }


    /**
     * handleAction may show an interstitial or unlock at once. It does nothing for purchasers or
     * when ENABLE_DISABLE_KEY is off.
     */
    override fun onRewardFailed() {
        super.onRewardFailed()
        baseActivity.handleAction(action)
     baseActivity.logEvent(baseActivity,"RewardAdOnWardMarkIsFailed")

    }

    override fun onRewardLoaded() {
        super.onRewardLoaded()
    }

    override fun shouldLoadWhenNotReady(): Boolean {
        return super.shouldLoadWhenNotReady()
    }

    override fun shouldReloadOnDismiss(): Boolean {
        return super.shouldReloadOnDismiss()
    }
}
