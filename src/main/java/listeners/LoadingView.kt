/*
 * A single switch: true shows progress and false hides it.
 */
package listeners

/** A view that shows progress while an ad-gated unlock is under way (BaseActivity.loadingView). */
interface LoadingView {
    fun setLoading(loading: Boolean)
}
