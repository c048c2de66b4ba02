/*
 * Load failure, showing, show failure and dismissal each get their own callback.
 */
package callbacks

/** What the app-open ad (OpenAppAd) reports to the screen waiting on it. */
interface ContentCallback {
    fun onAdDismissed()
    fun onAdFailedToLoad()
    fun onAdShown()
    fun onAdFailedToShow()
}
