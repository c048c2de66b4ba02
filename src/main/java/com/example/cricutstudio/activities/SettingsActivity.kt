/*
 * Shows the settings screen, whose rows open store pages, legal pages, a support email or the
 * purchase flow, and it manages one adaptive banner ad. onCreate inflates the binding and connects
 * each row to a private handler, so the binding must exist before any handler or ad method runs.
 * onCreate sets the first visibility of the remove-ads image and the banner container from pro
 * status alone. onResume checks again with the remote ad flag and either hides both or builds a
 * new banner. The single adView field is destroyed before each replacement and again in onDestroy.
 */
package com.example.cricutstudio.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import billing.PriceUtils
import com.example.cricutstudio.App
import com.example.cricutstudio.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.binding.SettingsBinding
import app.prefs.AppUtils
import app.prefs.FeedbackEmailHelper

class SettingsActivity : BaseActivity() {

    lateinit var binding: SettingsBinding
    /**
     * Holds the only live banner, or null before the first load; each new one replaces the old.
     */
    private var adView: AdView? = null

    private fun closeScreen(view: View){
        finish()
    }

    /**
     * Tries the store app's market URI first; if no activity can handle it, the
     * ActivityNotFoundException leads to the web store page instead, and that second launch has no
     * catch of its own.
     */
    private fun openMoreApps(view: View){
        logEvent(this, "SettingScreenMoreAppsFromSettingsActivity")
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Sample+Studio")
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
                )
            )
        }
    }

    private fun openPlayStoreRating(view: View){
        AppUtils.openPlayStore(this)
        logEvent(this,"VisitPlayStoreFromSettingActivity")
    }

    /**
     * Any failure to start a viewer, such as no app able to handle the link, ends in a toast
     * instead of a crash.
     */
    private fun openTermsPage(view: View){
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.sample-studio.example/terms")
            startActivity(intent)
        }
        catch (e: Exception){
            e.printStackTrace()
            AppUtils.showToastSafely(this,"Network Problem. Please try again later")
        }
    }

    /**
     * The event is logged before the launch, so it is recorded even when the launch fails and the
     * toast shows.
     */
    private fun openPrivacyPolicy(view: View){
        try {
            logEvent(this,"SettingScreenPrivacyPolicyFromSettingsActivity")
            startActivity(Intent(
                Intent.ACTION_VIEW, Uri.parse("http://sample-studio.example/privacy-policy.php")
            ))
        } catch (e: Exception){
            e.printStackTrace()
            AppUtils.showToastSafely(this,"Network Problem. Please try again later")
        }
    }

    private fun openSupport(view: View) {
        logEvent(this, "SettingScreenSupportFromSettingsActivity")
        FeedbackEmailHelper.sendFeedbackEmail { intent ->
            startActivity(intent)
        }
    }

    /**
     * Routing example: PREMIUM_COUNTRIES true with either offer flag true opens
     * FourthJulyActivity. PREMIUM_COUNTRIES true with both offer flags false opens
     * SubscriptionActivity with extra 11. PREMIUM_COUNTRIES false opens NonPremiumActivity
     * whatever the offer flags are.
     */
    private fun openRemoveAds(view: View) {
        logEvent(this, "BannerAdRemoveSettingsActivity")
        if(App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")){
            if(App.purchaseManager.getBoolean("GET_OFFER_SCREEN") || App.purchaseManager.getBoolean("GET_HALLOWEEN_OFFER_SCREEN")){
                startActivity(Intent(this, FourthJulyActivity::class.java))
            }else{
                startActivity(Intent(this, SubscriptionActivity::class.java).putExtra("openSubscriptionUsa", 11))
            }
        }else{
            startActivity(Intent(this,NonPremiumActivity::class.java))
        }
    }

    /**
     * The adaptive size call takes dp, so the pixel width is divided by density and truncated,
     * e.g. 1080 px / 2.75 = 392.7, which becomes 392 dp; the SDK then picks the height for the
     * current orientation.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        // The layout may not be measured yet; fall back to the screen width.
        var adWidthPixels = binding.adLayout.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun getBannerAdUnitId(): String {
        return "YOUR_BANNER_AD_UNIT_ID"
    }

    /**
     * Runs on every onResume, so the previous AdView is destroyed and the container cleared before
     * a new one is added, which leaves at most one banner view.
     */
    private fun loadBannerAd() {
        binding.adLayout.visibility = View.VISIBLE
        adView?.destroy()
        adView = AdView(this)
        adView!!.setAdUnitId(getBannerAdUnitId())
        binding.adLayout.removeAllViews()
        binding.adLayout.addView(adView)
        // The size is computed after the view is attached; the container width may still be 0
        // before layout, which is why getAdSize can fall back to the screen width.
        val adSize = getAdSize()
        adView?.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.settingsBackIcon.setOnClickListener(this::closeScreen)
        binding.settingMoreApps.setOnClickListener(this::openMoreApps)
        binding.rateUsText.setOnClickListener(this::openPlayStoreRating)
        binding.settingTermsOfUse.setOnClickListener(this::openTermsPage)
        binding.settingPrivacyPolicy.setOnClickListener(this::openPrivacyPolicy)
        binding.settingSupport.setOnClickListener(this::openSupport)
        binding.bannerAdRemoveImage.setOnClickListener(this::openRemoveAds)

        // Both views depend only on pro status here; onResume may hide them further based on the
        // remote flag.
        binding.bannerAdRemoveImage.visibility = if (!PriceUtils.isPro()) View.VISIBLE else View.GONE
        binding.bannerAdLayout.visibility = if (PriceUtils.isPro()) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        adView?.destroy()
        System.gc()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // The banner loads only when the user is not pro and ENABLE_DISABLE_KEY is true; every
            // other combination hides both views. Exceptions and OutOfMemoryError thrown while
            // loading are caught, so the screen stays open without an ad.
            if(PriceUtils.isPro() || !App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")){
                binding.bannerAdRemoveImage.visibility = View.GONE
                binding.bannerAdLayout.visibility = View.GONE
            }else{
                loadBannerAd()
                logEvent(this, "LoadBannerSettingsActivity")
            }
        }catch (e: Exception){
            e.message
        }catch (e: OutOfMemoryError){
            e.message
        }
    }
}
