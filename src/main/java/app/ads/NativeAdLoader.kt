/*
 * Loads one native ad as soon as an instance is constructed and binds it into the supplied
 * TemplateView. init passes the native unit from AdUnitIds to loadNativeAd, whose AdLoader hands
 * each loaded ad to bindNativeAd and whose AdListener logs lifecycle events and retries a failed
 * load once. retryCount lives on the instance, so each new loader gets its own single retry.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.prefs.AdUnitIds
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoader(private val context: Context, private val adContainer: TemplateView) {

    var tag: String = "NativeAdsLogger"
    /**
     * 0 before any failure; the first failure raises it to 1, which stops further retries, and it
     * is never reset.
     */
    var retryCount: Int = 0

    /**
     * There is no separate load call: constructing the object starts the request, and the ad
     * appears in adContainer later, when the loader delivers it.
     */
    init {
        loadNativeAd(AdUnitIds.nativeAdId)
    }

    @SuppressLint("MissingPermission")
    private fun loadNativeAd(adUnitId: String) {
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd -> bindNativeAd(this, nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(tag, "Failed to load ad $adError")
                    // The retry requests the same native unit again; a second failure is only
                    // logged.
                    if (retryCount == 0) {
                        retryCount++
                        loadNativeAd(AdUnitIds.nativeAdId)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.d(tag, "on ad loaded")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Log.d(tag, "on ad opened")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.d(tag, "on ad Clicked")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Log.d(tag, "on ad closed")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.d(tag, "on ad closed")
                }
            })
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * loader is this instance, passed in from the forNativeAd lambda; the ad is bound with
     * the default template style.
     */
    private fun bindNativeAd(loader: NativeAdLoader, nativeAd: NativeAd) {
        val styles = NativeTemplateStyle.Builder().build()
        with(loader.adContainer) {
            setStyles(styles)
            setNativeAd(nativeAd)
        }
    }
}
