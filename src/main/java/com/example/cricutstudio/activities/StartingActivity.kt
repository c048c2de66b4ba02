/*
 * Runs the launch screen: it either shows an app-open ad at once or plays a logo animation, and
 * then moves on to onboarding or the main screen. The shared App.openAppAd object reports through
 * ContentCallback. When the launch intent carries showOpenAds, this activity registers itself, so
 * dismissal or failure to show only finishes it. Otherwise the end of the animation calls
 * showSplashAd, which registers callbacks that lead to navigateNext. onStart preloads the ad for
 * eligible non-pro users, and each creation resets AdConfig's storage-ready flag.
 */
package com.example.cricutstudio.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import billing.PriceUtils
import callbacks.ContentCallback
import com.example.cricutstudio.App
import com.example.cricutstudio.MainActivity
import com.graphic.design.space.print.sticker.R
import app.binding.SplashBinding
import app.prefs.AppConfig
import app.prefs.AppUtils

class StartingActivity : AppCompatActivity(), ContentCallback {

    lateinit var binding: SplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppConfig.isStorageReady = false
        // Pro users with ads disabled go straight to the animation. In any other case, the
        // showOpenAds extra decides between showing the ad right away, with no onward navigation,
        // and animating.
        if (PriceUtils.isPro() && !App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
            startSplashAnimation()
        } else {
            if (intent.hasExtra("showOpenAds")) {
                App.openAppAd?.setContentCallback(this)
                App.openAppAd?.showAd()
            } else {
                startSplashAnimation()
            }
        }
        Log.d("checkLog", "onCreate: Splash")
    }

    /**
     * Pro leads to onward navigation at once. An ad still loading gets callbacks but no showAd
     * call here. A loaded ad gets callbacks and is shown. With no ad, navigation happens at once.
     * onAdShown does nothing, so navigation waits for dismissal or a failure.
     */
    private fun showSplashAd() {
        if (PriceUtils.isPro()) {
            Log.d("onStartSplash", " Starting User is Pro 2")
            navigateNext()
        } else {
            if (App.openAppAd?.isLoading() == true) {
                Log.d("onStartSplash", "Ads is isLoadingAd")
                App.openAppAd?.setContentCallback(object : ContentCallback {
                    override fun onAdDismissed() {
                        navigateNext()
                    }

                    override fun onAdFailedToLoad() {
                        navigateNext()
                    }

                    override fun onAdShown() {
                    }

                    override fun onAdFailedToShow() {
                        navigateNext()
                    }

                })
            } else if (App.openAppAd?.isAdLoaded() == true) {
                Log.d("onStartSplash", "Ads is isAdAvailable")
                App.openAppAd?.setContentCallback(object : ContentCallback {
                    override fun onAdDismissed() {
                        navigateNext()
                    }

                    override fun onAdFailedToLoad() {
                        navigateNext()
                    }

                    override fun onAdShown() {
                    }

                    override fun onAdFailedToShow() {
                        navigateNext()
                    }

                })
                App.openAppAd!!.showAd()
            } else {
                navigateNext()
            }
        }
    }

    private fun startSplashAnimation() {
        val logoContainer: ViewGroup = binding.appLogoContainer
        val animation = AnimationUtils.loadAnimation(this, R.anim.rotateanimation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                showSplashAd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        logoContainer.startAnimation(animation)
    }

    override fun onDestroy() {
        System.gc()
        super.onDestroy()
    }

    /**
     * Only non-pro users with ENABLE_DISABLE_KEY true start a preload, and only outside premium
     * countries when no ad is loaded yet; that branch returns before the final log.
     */
    override fun onStart() {
        super.onStart()
        if (!PriceUtils.isPro()) {
            if (App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
                if (App.openAppAd?.isAdLoaded() == true) {
                    Log.d("onStartSplash", "Ads is Already Loaded")
                } else if (!App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")) {
                    App.openAppAd?.loadAd()
                }
                return
            }
        }
        Log.d("onStartSplash", "Starting User is Pro")
    }

    /**
     * The onboarding flag picks the destination. A finish is also posted on the main looper after
     * 100 ms.
     */
    private fun navigateNext() {
        if (!App.purchaseManager.isOnBoardingDone()) {
            startActivity(Intent(this, OnBoardingActivity::class.java))
            AppUtils.logAnalyticsEvent(this, "SplashToOnBoardingActivity")
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            AppUtils.logAnalyticsEvent(this, "SplashToMainActivity")
            finish()
        }
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                finishActivity()
            }, 100)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    private fun finishActivity() {
        finish()
    }

    /**
     * These overrides are reached only when onCreate registered this activity for an ad shown at
     * once; they close the screen without opening another.
     */
    override fun onAdDismissed() {
        finish()
    }

    override fun onAdFailedToLoad() {
    }

    override fun onAdShown() {
    }

    override fun onAdFailedToShow() {
        finish()
    }
}
