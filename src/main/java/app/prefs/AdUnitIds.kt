/*
 * One ad unit string per ad format, held as const values so that Kotlin and Java callers read them
 * as plain static strings.
 */
package app.prefs

/** The ad units the ad loaders ask for. These are Google's published test units. */
object AdUnitIds {
    const val appOpenAdId = "ca-app-pub-3940256099942544/9257395921"
    const val rewardedInterstitialAdId = "ca-app-pub-3940256099942544/5354046379"
    const val bannerAdId = "ca-app-pub-3940256099942544/9214589741"
    const val nativeAdId = "ca-app-pub-3940256099942544/2247696110"
    const val rewardedAdId = "ca-app-pub-3940256099942544/5224354917"
    const val interstitialAdId = "ca-app-pub-3940256099942544/1033173712"
}
