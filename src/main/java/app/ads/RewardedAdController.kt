/*
 * Holds one rewarded ad for the whole process and drives its load, show and reload cycle,
 * reporting results to the single RewardedControllerListener set through setListener.
 * requestRewardedAd resets retryCount and calls fetchRewardedAd, which starts RewardedAd.load only
 * when no ad is held. RewardedControllerLoadCallback stores the loaded ad, attaches
 * RewardedControllerShowCallback and can show it at once, or clears state and retries once on
 * failure. The show callback drops the ad on dismissal and requests another unless the listener
 * declines, while the loading flag keeps prepareRewardedAd from starting a second request during a
 * pending one.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.prefs.AdUnitIds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object RewardedAdController {

    private var rewardedAd: RewardedAd? = null
    /**
     * 0 means the single retry is still available; the load-failure callback sets it to 1.
     */
    private var retryCount = 0
    private var showing = false
    /**
     * True from the start of RewardedAd.load until either load callback runs.
     */
    private var loading = false

    private var listener: RewardedControllerListener? = null

    val instance: RewardedAdController get() = this

    private fun fetchRewardedAd(activity: Activity, context: Context, adId: String,
                        showNow: Boolean, autoShow: Boolean) {
        // Loads only when no ad is held; with an ad held, showNow shows it instead.
        if (rewardedAd == null) {
            loading = true
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                context,
                adId,
                adRequest,
                RewardedControllerLoadCallback(activity, context, showNow, autoShow)
            )
        } else if (showNow) {
            // With an ad already held, showNow shows it directly and autoShow is not consulted;
            // without showNow nothing happens.
            showRewardedAd(activity)
        }
    }

    private fun showRewardedAd(activity: Activity): Boolean {
        return if (rewardedAd != null) {
            Log.d("RewardedVideoAd", "Ad Showed")
            showing = true
            rewardedAd?.show(activity) { rewardItem ->
                onUserEarnedReward(rewardItem)
            }
            true
        } else {
            Log.d("RewardedVideoAd", "The rewarded Video wasn't loaded yet.")
            listener?.shouldLoadWhenNotReady()
            false
        }
    }

    private fun onUserEarnedReward(rewardItem: RewardItem) {
        listener?.onRewardGranted()
        Log.d("RewardedVideoAd", "User earned the reward.")
    }

    /**
     * Example: with no load pending, no ad and shouldLoad true, a request starts and false is
     * returned because loading is asynchronous; a later call after onAdLoaded returns true without
     * a new request.
     */
    fun prepareRewardedAd(activity: Activity, context: Context, shouldLoad: Boolean): Boolean {
        if (!loading && rewardedAd == null && shouldLoad) requestRewardedAd(activity, context)
        return rewardedAd != null
    }

    fun requestRewardedAd(
        activity: Activity, context: Context,
        showNow: Boolean = false, autoShow: Boolean = false
    ) {
        retryCount = 0
        // The first attempt uses rewardedAdId; a failure tries it once more.
        fetchRewardedAd(activity, context, AdUnitIds.rewardedAdId, showNow, autoShow)
        Log.d("RewardedVideoAd", "The rewarded Video is loaded.")
    }

    private class RewardedControllerLoadCallback(
        private val activity: Activity,
        private val context: Context,
        private val showNow: Boolean,
        private val autoShow: Boolean
    ) : RewardedAdLoadCallback() {
        /**
         * onRewardFailed fires for every failed attempt, so when the retry also fails the listener
         * hears it twice.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            getListener()?.onRewardFailed()
            setRewardedAd(null)
            setLoading(false)

            // One retry with the rewarded ad unit
            if (getRetryCount() == 0) {
                setRetryCount(getRetryCount() + 1)
                // rewardedAd was just set to null, so fetchRewardedAd issues a new load with the
                // original showNow and autoShow.
                fetchRewardedAd(activity, context, AdUnitIds.rewardedAdId, showNow, autoShow)
            }
        }

        override fun onAdLoaded(ad: RewardedAd) {
            super.onAdLoaded(ad)
            setLoading(false)
            Log.d("showBottomSheet", "Ad was loaded.")
            setRewardedAd(ad)
            attachShowCallback(activity, context)
            getListener()?.onRewardLoaded()
            // Showing on load needs both showNow and autoShow; showNow alone only loads.
            if (showNow) {
                if (autoShow) {
                    setShowing(true)
                    getRewardedAd()?.show(activity) {
                        onRewardEarned(it)
                    }
                }
            }
        }

        private fun onRewardEarned(rewardItem: RewardItem) {
            getListener()?.onRewardGranted()
            Log.d("RewardedVideoAd", "User earned the reward.")
        }
    }

    fun attachShowCallback(activity: Activity, context: Context) {
        getRewardedAd()?.fullScreenContentCallback = RewardedControllerShowCallback(activity, context)
    }

    private class RewardedControllerShowCallback(
        private val activity: Activity,
        private val context: Context
    ) : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            setShowing(false)
            // Cleared so the next request loads a new ad, because fetchRewardedAd does not load
            // while one is held.
            setRewardedAd(null)

            getListener()?.let {
                // With no listener set there is no reload; a listener reloads unless it overrides
                // shouldReloadOnDismiss, which defaults to true.
                if (it.shouldReloadOnDismiss()) requestRewardedAd(activity, context)
            }

            Log.d("dismissed", "Ad was dismissed.")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            // The ad is kept after a failed show, so a later request with showNow tries to show
            // that same ad instead of loading.
            setShowing(false)
            getListener()?.onRewardFailed()
            Log.d("RewardedVideoAd", "Ad failed to show= $adError")
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            setShowing(true)
            Log.d("RewardedVideoAd", "Ad showed fullscreen content.")
        }

    }

    private fun getRewardedAd(): RewardedAd? = rewardedAd

    private fun setRewardedAd(ad: RewardedAd?) {
        rewardedAd = ad
    }

    /**
     * These accessors let the nested callback classes read and write the object's shared state.
     */
    fun getRetryCount(): Int = retryCount

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun getListener(): RewardedControllerListener? = listener

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setListener(listener: RewardedControllerListener?) {
        this.listener = listener
    }

    /**
     * Only onRewardGranted must be implemented; the other members have default bodies.
     */
    interface RewardedControllerListener {
        fun onRewardGranted()
        fun onRewardFailed() {}
        fun onRewardLoaded() {}

        fun shouldLoadWhenNotReady(): Boolean = false   // defaults
        fun shouldReloadOnDismiss(): Boolean = true     // defaults
    }
}
