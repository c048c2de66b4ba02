/*
 * Manages a single process-wide rewarded ad: loading it on request, showing it, granting the
 * reward through a RewardedListener and loading a replacement after dismissal. requestRewardedAd
 * clears retryCount and hands off to fetchRewardedAd, which calls RewardedAd.load only while
 * rewardedAd is null. RewardedLoadCallback either keeps the ad, attaches RewardedShowCallback,
 * notifies the listener and optionally shows it, or resets state and makes one more attempt. The
 * loading flag, set for the duration of a load, is what prepareRewardedAd checks to avoid
 * overlapping requests.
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

object RewardedAdManager {

    /**
     * Null until a load succeeds and again after a dismissal or failed load; a failed show leaves
     * it set.
     */
    private var rewardedAd: RewardedAd? = null
    private var retryCount = 0
    private var showing = false
    private var loading = false
    /**
     * One listener at a time; setListener replaces the previous one and accepts null.
     */
    private var listener: RewardedListener? = null

    /**
     * Implementers need only onRewardGranted; the default shouldReloadOnDismiss of true makes a
     * dismissed ad trigger a new request.
     */
    interface RewardedListener {
        fun onRewardGranted()
        fun onRewardFailed() {}
        fun onRewardLoaded() {}

        fun shouldLoadWhenNotReady(): Boolean = false   // defaults
        fun shouldReloadOnDismiss(): Boolean = true     // defaults
    }

    private fun fetchRewardedAd(activity: Activity, context: Context, adId: String,
                        showNow: Boolean, autoShow: Boolean) {
        if (rewardedAd == null) {
            loading = true
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                context,
                adId,
                adRequest,
                RewardedLoadCallback(activity, context, showNow, autoShow)
            )
        } else if (showNow) {
            // An ad already held is shown right away when showNow is set, whatever autoShow says.
            showRewardedAd(activity)
        }
    }

    private fun showRewardedAd(activity: Activity): Boolean {
        return if (rewardedAd != null) {
            Log.d("RewardedVideoAd", "Ad Showed")
            showing = true
            // The reward lambda runs through onUserEarnedReward, which forwards to the listener's
            // onRewardGranted.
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

    fun prepareRewardedAd(activity: Activity, context: Context, shouldLoad: Boolean): Boolean {
        // The loading check stops a second request while one is in flight; the result reflects
        // only what is held now, so the call that triggers a load returns false.
        if (!loading && rewardedAd == null && shouldLoad) requestRewardedAd(activity, context)
        return rewardedAd != null
    }

    fun requestRewardedAd(
        activity: Activity, context: Context,
        showNow: Boolean = false, autoShow: Boolean = false
    ) {
        // Each outside request resets the counter so the retry is available again.
        retryCount = 0
        // The first attempt and the single retry both use rewardedAdId.
        fetchRewardedAd(activity, context, AdUnitIds.rewardedAdId, showNow, autoShow)
        Log.d("RewardedVideoAd", "The rewarded Video is loaded.")
    }

    private class RewardedLoadCallback(
        private val activity: Activity,
        private val context: Context,
        private val showNow: Boolean,
        private val autoShow: Boolean
    ) : RewardedAdLoadCallback() {
        /**
         * The listener's onRewardFailed is called on each failure, including the retry's, before
         * any retry is started.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            getListener()?.onRewardFailed()
            setRewardedAd(null)
            setLoading(false)

            // One retry with the rewarded ad unit
            if (getRetryCount() == 0) {
                setRetryCount(getRetryCount() + 1)
                // Example: a request sets retryCount 0; the first failure makes it 1 and loads
                // again; a second failure sees 1 and stops.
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
            // An ad loaded with showNow but not autoShow stays held until something shows it, for
            // example a later request with showNow.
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

    /**
     * Called after each load so the new ad carries a callback holding the activity and context
     * used for reloading.
     */
    fun attachShowCallback(activity: Activity, context: Context) {
        rewardedAd?.fullScreenContentCallback = RewardedShowCallback(activity, context)
    }

    private class RewardedShowCallback(
        private val activity: Activity,
        private val context: Context
    ) : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            setShowing(false)
            // Must be cleared before the reload below, since fetchRewardedAd skips loading while
            // an ad is held.
            setRewardedAd(null)

            getListener()?.let {
                if (it.shouldReloadOnDismiss()) requestRewardedAd(activity, context)
            }
            Log.d("dismissed", "Ad was dismissed.")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            // Only the showing flag is reset; the ad is not cleared and no reload starts here.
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

    fun getRetryCount(): Int = retryCount

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun getListener(): RewardedListener? = listener

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setListener(listener: RewardedListener?) {
        this.listener = listener
    }

}
