package com.example.cricutstudio.adManager

import app.prefs.AdUnitIds
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import billing.PriceUtils
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.StartingActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import callbacks.ContentCallback

/**
 * Registers itself for every activity's callbacks and for process start, so it always holds the
 * latest activity to show the ad on.
 */
class OpenAppAd(private val app: App) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private val logTag="AppOpenAdManager"
    private var currentActivity: Activity? = null
    private var appOpenAd: AppOpenAd? = null
    var loadingAd = false
    var showingAd = false

    private var contentCallback: ContentCallback? = null

    fun getContentCallback(): ContentCallback? {
        return contentCallback
    }

    fun setContentCallback(contentCallback: ContentCallback?) {
        this.contentCallback = contentCallback
    }

    init {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object{
        /**
         * Shared by all instances. A false value skips one foreground launch, and the next
         * foreground event resets it to true.
         */
        private var shouldShowAd=true

        fun setShouldShowAd(shouldShow: Boolean){
            shouldShowAd=shouldShow
        }

        fun setAdAllowed(allowed: Boolean) = setShouldShowAd(allowed)
    }
    /** Loads an app open ad and shows it once it has loaded. */
    fun loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (loadingAd || isAdLoaded()) {
            return
        }
        Log.d(logTag, "Send laod Request")
        val adUnitId: String

        // Ad unit IDs alternate between requests. The persisted flag flips on every request, even
        // if that load later fails.
        if (App.purchaseManager.getBoolean("openAdIdShift")) {
            adUnitId= AdUnitIds.appOpenAdId
        }else{
            adUnitId= AdUnitIds.rewardedInterstitialAdId
        }

        App.purchaseManager.putBoolean("openAdIdShift", !App.purchaseManager.getBoolean("openAdIdShift"))

        // Set before the request so repeated calls return early until one of the load callbacks
        // clears it.
        loadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            App.context, adUnitId,
            request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // Called when an app open ad has loaded.
                Log.d(logTag, "Ad was loaded.")
                appOpenAd = ad
                loadingAd = false
                // This path shows the ad as soon as it arrives. loadAdAlternate only stores it.
                showAd()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Called when an app open ad has failed to load.
                Log.d(logTag, loadAdError.message)
                loadingAd = false
                // Only this path reports load failure. Failures in loadAdAlternate are only
                // logged.
                if (contentCallback!=null){
                    contentCallback!!.onAdFailedToLoad()
                }
                
            }
        })
    }

    /**
     * Preloads without showing, so an ad can already be loaded at the next foreground event. This
     * runs after each dismissal.
     */
    fun loadAdAlternate(){
        // Do not load ad if there is an unused ad or one is already loading.
        if (loadingAd || isAdLoaded()) {
            return
        }
        Log.d(logTag, "Send laod Request laodAd2")
        val adUnitId: String
        if (App.purchaseManager.getBoolean("openAdIdShift")) {
            adUnitId= AdUnitIds.appOpenAdId
        }else{
            adUnitId= AdUnitIds.rewardedInterstitialAdId
        }
        App.purchaseManager.putBoolean("openAdIdShift", !App.purchaseManager.getBoolean("openAdIdShift"))
        loadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            App.context, adUnitId,
            request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Called when an app open ad has loaded.
                    Log.d(logTag, "Ad was loaded. laodAd2")
                    appOpenAd = ad
                    loadingAd = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Called when an app open ad has failed to load.
                    Log.d(logTag, loadAdError.message)
                    loadingAd = false
                }
            })
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
         currentActivity=activity
        Log.d(logTag,"onActivityCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the current activity's end clears it; another one ending leaves it in front.
        if (currentActivity == activity) currentActivity=null
        Log.d(logTag,"onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity=activity
        Log.d(logTag,"onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity=activity
        Log.d(logTag,"onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d(logTag,"onActivitySaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity=activity
        Log.d(logTag,"onActivityStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        // The activity in front stays current; a stopped one is taken only when none is held.
        if (currentActivity == null) currentActivity=activity
        Log.d(logTag,"onActivityStopped")
    }

    /**
     * Fires when the process comes to the foreground. The ad is not shown here: StartingActivity
     * is launched with the "showOpenAds" extra instead.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Log.d(logTag,"onMoveToForeground")
        if (PriceUtils.isPro()){
            Log.d(logTag,"User is Pro")
        }else{
            Log.d(logTag,"User is not Pro")
            if (appOpenAd!=null){
                Log.d(logTag,"Add was not null")
                // No launch while StartingActivity is current, while an ad is showing, or while no
                // activity is known.
                if (App.openAppAd!!.isAdLoaded() && !App.openAppAd!!.showingAd && App.openAppAd!!.currentActivity!=null && App.openAppAd!!.currentActivity !is StartingActivity){
                    Log.d(logTag,"show Ads lifecle ")
                    if (shouldShowAd) {
                        val intent = Intent(currentActivity,StartingActivity::class.java)
                        intent.putExtra("showOpenAds", "showOpenAds")
                        App.openAppAd!!.currentActivity!!.startActivity(intent)
                    }else{
                        // A suppressed foreground event uses up the flag, so the next one shows
                        // the ad.
                        shouldShowAd=true
                    }
                }
            }
        }
    }

    /** Shows the ad if one isn't already showing.*/
    fun showAd() {

        // If the app open ad is already showing, do not show the ad again.
        if (showingAd) {
            Log.d(logTag, "The app open ad is already showing.")
            return
        }

        // If the app open ad is not available yet, do not show the ad.
        if (!isAdLoaded()) {
            Log.d(logTag, "The app open ad is not ready yet.")
            return
        }

        // Set before show() so the dismiss, fail and shown events reach contentCallback.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdLoaded() returns false.
                if (contentCallback!=null){
                    contentCallback!!.onAdDismissed()
                }
                Log.d(logTag, "Ad dismissed fullscreen content.")
                // Clearing the ad makes isAdLoaded() false, so the preload below is not skipped.
                appOpenAd = null
                showingAd = false
                loadAdAlternate()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                //  Called when fullscreen content failed to show.
                // Set the reference to null so isAdLoaded() returns false.

                if (contentCallback!=null){
                    contentCallback!!.onAdFailedToShow()
                }
                Log.d(logTag, adError.message)
                // After a failed show nothing is reloaded. The next request comes from a loadAd
                // call.
                appOpenAd = null
                showingAd = false
            }

            override fun onAdShowedFullScreenContent() {
                if (contentCallback!=null){
                    contentCallback!!.onAdShown()
                }
                Log.d(logTag, "Ad showed fullscreen content.")
            }
        }
        // With no current activity nothing is shown and showingAd stays false.
        currentActivity?.let {
            // Set before show() so calls made during display return early.
            showingAd = true
            appOpenAd?.show(it)
        }
    }

    fun isAdLoaded(): Boolean {
        return appOpenAd != null
    }

    fun isLoading():Boolean{
        return loadingAd
    }

}
