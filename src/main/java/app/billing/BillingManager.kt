/*
 * Turns billing-library product details into SkuPlan lists for subscriptions and in-app products
 * and reports them to one listener. The onSubscriptionSkuDetails and onInAppSkuDetails calls must
 * come first, because the two select methods read those stored lists by position; purchase updates
 * only trigger a refresh callback.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

class BillingManager   (
    val subscriptionIds: ArrayList<String>? = null,
    val inAppIds: ArrayList<String>? = null
) {

    /**
     * Null until the matching onSubscriptionSkuDetails call; its order follows the list passed in,
     * which is what PlanType.planInt indexes.
     */
    private var subscriptionSkus: ArrayList<SkuPlan>? = null
    private var inAppSkus: ArrayList<SkuPlan>? = null
    private var listener: BillingListener? = null

    var selectedPlan: PlanType? = null
        private set

    interface BillingListener {
        fun onPlanSelected(plan: SkuPlan)
        fun onSubscriptionsLoaded(skuDetailsList: ArrayList<SkuPlan>) {}
        fun onInAppsLoaded(skuDetailsList: ArrayList<SkuPlan>) {}
        fun onBillingRefresh()
    }

    fun setListener(listener: BillingListener?) {
        this.listener = listener
    }

    /**
     * Calling setPercentageBase(0.0F) on each plan runs its per-week price update, so Monthly and
     * Yearly plans leave here with their weekly prices already divided.
     */
    private fun toSkuPlans(list: List<SkuDetails>): java.util.ArrayList<SkuPlan> {
            var plansList = arrayListOf<SkuPlan>()
            list.forEach{
                var plan = SkuPlan(it)
                plan.setPercentageBase(0.0F)
                plansList.add(plan)
            }
            return plansList
    }


    fun onInAppSkuDetails(skuList: List<SkuDetails>){
        if(inAppIds != null) {
            inAppSkus = toSkuPlans(skuList)
                // The list is stored even when its size differs from the requested IDs, but the
                // listener is only told when every requested ID came back and at least one did.
                if (inAppIds.size == inAppSkus!!.size) {
                if (inAppSkus!!.isNotEmpty()) {
                    listener?.onInAppsLoaded(inAppSkus!!)
                }
            }
        }
    }

    fun onSubscriptionSkuDetails(skuList: List<SkuDetails>){
        if(subscriptionIds != null) {
            subscriptionSkus = toSkuPlans(skuList)
            if (subscriptionIds.size == subscriptionSkus!!.size) {
                if (subscriptionSkus!!.isNotEmpty()) {
                    listener?.onSubscriptionsLoaded(subscriptionSkus!!)
                }
            }
        }
    }
    fun onPurchaseUpdated(purchase: Purchase) {
        Log.d("BillingClass", "A")

        Log.d("BillingClass", "B")
        Log.d("BillingClass", "B1 $listener")
        listener?.onBillingRefresh()
        Log.d("BillingClass", "B2")


    }

    fun selectSubscriptionPlan(productEnum: PlanType) {

        this.selectedPlan = productEnum
        if(subscriptionSkus == null) return
        val skuPlans = subscriptionSkus!!
        Log.d("itSubscriptionCustomSkt", "planSelected: ${skuPlans.size}")
        // planInt is used as a list index: Yearly (2) picks the third stored plan, and with only
        // two plans loaded nothing is reported, though selectedPlan has still changed.
        if (productEnum.planInt in 0..<skuPlans.size) {
            listener?.onPlanSelected(skuPlans[productEnum.planInt])
        }
    }

    fun selectInAppPlan(productEnum: PlanType) {

        this.selectedPlan = productEnum
        if(inAppSkus == null) return
        val skuPlans = inAppSkus!!
        Log.d("itSubscriptionCustomSkt", "planSelected: ${skuPlans.size}")
        if (productEnum.planInt in 0..<skuPlans.size) {
            listener?.onPlanSelected(skuPlans[productEnum.planInt])
        }
    }
}
