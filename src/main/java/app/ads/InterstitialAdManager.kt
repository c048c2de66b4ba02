/*
 * Keeps at most one interstitial ad for the whole process, loaded with the application context and
 * rotated through three ad unit IDs when loads fail. loadAd requests an ad only when none is held,
 * and InterstitialLoadCallback either stores the result or advances retryCount and loads again.
 * showAd saves the caller's listener in callBack, shows the held ad and attaches
 * InterstitialShowCallback, which passes show, dismiss and failure events on to that listener.
 * Once an ad is shown it is cleared and a new load is posted to the main thread, so a fresh ad is
 * being fetched after every show.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.cricutstudio.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdManager {

    private const val TAG = "ContentValues"

    /**
     * Null when nothing is loaded, after a failed load, or once the held ad has been shown.
     */
    private var interstitialAd: InterstitialAd? = null
    private val adRequest = AdRequest.Builder().build()
    /**
     * Set by each showAd call that finds an ad and never cleared, so show events go to the
     * listener of the most recent such call.
     */
    private var callBack: InterstitialListener? = null


    private var adUnitIdFirst = "YOUR_INTERSTITIAL_AD_UNIT_ID_1"
    private var adUnitIdSecond = "YOUR_INTERSTITIAL_AD_UNIT_ID_2"
    private var adUnitIdThird = "YOUR_INTERSTITIAL_AD_UNIT_ID_3"
    /**
     * Selects the ad unit for the next request; only a non-repeat loadAd resets it to 1, and any
     * value outside 1 to 3 falls back to the first unit.
     */
    var retryCount = 1

    // Each failed load moves on to the next ad unit, up to the third one
    private fun currentAdUnitId(): String {
        return when (retryCount) {
            1 -> adUnitIdFirst
            2 -> adUnitIdSecond
            3 -> adUnitIdThird
            else -> adUnitIdFirst
        }
    }

    interface InterstitialListener {
        fun onDismissed()
        fun onShown()
        fun onFailed(adError: AdError)
    }

    /** The same listener under the names the editor uses. */
    interface AdCallback : InterstitialListener {
        fun onAdClosed()
        fun onAdFailedToShow(error: AdError)
        fun onAdShown()
        override fun onDismissed() = onAdClosed()
        override fun onShown() = onAdShown()
        override fun onFailed(adError: AdError) = onAdFailedToShow(adError)
    }

    val instance: InterstitialAdManager get() = this

    /** The property form some callers read; it starts a load when nothing is held, as isAdLoaded() does. */
    val isAdLoaded: Boolean @JvmName("adLoaded") get() = isAdLoaded()

    /** Starts loading now when asked; a shown ad is always followed by a new load. */
    fun setAutoLoad(autoLoad: Boolean) {
        if (autoLoad) loadAd()
    }

    fun isAdLoaded(): Boolean {
        // The Elvis operator starts a load only when no ad is held; the load is asynchronous, so
        // the call that starts it still returns false.
        interstitialAd ?: loadAd()
        return interstitialAd != null
    }

    fun loadAd(isRepeat: Boolean=false) {
        if (interstitialAd == null) {
            if (isRepeat) {
                Log.d("loadInterstitialAd", "loadInterstitialAd repeat")
            } else {
                Log.d("loadInterstitialAd", "loadInterstitialAd not repeat")
                // A fresh request restarts from the first unit; retries pass isRepeat = true so
                // the advanced retryCount is kept.
                retryCount = 1
            }
            InterstitialAd.load(
                App.instance,
                currentAdUnitId(),
                adRequest,
                InterstitialLoadCallback()
            )
        } else {
            Log.d(TAG, "InterstitialAd is already loaded.")
        }
    }

    fun showAd(activity: Activity, callBack: InterstitialListener) {
        interstitialAd?.let {
            this.callBack = callBack
            it.show(activity)
            attachShowCallback()
        } ?: run {
            Log.d(TAG, "The interstitial ad  ready yet.")
            loadAd()
        }
    }

    private class InterstitialLoadCallback() : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            Log.d("onAdLoadedInterstitial", "Ad was loaded. $retryCount")
            interstitialAd = ad
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            Log.d(TAG, error.message.toString())
            interstitialAd = null
            // Example: a load with retryCount 1 fails, so the count becomes 2 and the second unit
            // is tried; a failure there makes it 3 and loads the third; a failure at 3 stops,
            // leaving no ad until the next loadAd.
            if (retryCount < 3) {
                retryCount += 1
                Log.d("loadInterstitialAdNext", "load next $retryCount")
                loadAd(true)
            }
        }
    }

    // Attach Show Callback

    private fun attachShowCallback() {
        interstitialAd?.fullScreenContentCallback = InterstitialShowCallback()
    }

    private class InterstitialShowCallback : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            callBack?.onDismissed()
            Log.d(TAG, "Ad was dismissed.")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            callBack?.onFailed(adError)
            Log.d(TAG, "Ad failed to show.")
        }

        override fun onAdShowedFullScreenContent() {
            Log.d(TAG, "Ad showed fullscreen content.")
            callBack?.onShown()
            // Cleared here because loadAd does nothing while an ad is held; without this the
            // posted reload would be skipped.
            interstitialAd = null
            Handler(Looper.getMainLooper()).post {
                loadNextAd()
            }
        }

        private fun loadNextAd() {
            loadAd()
        }
    }
}
