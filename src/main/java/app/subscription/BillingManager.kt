/*
 * Keeps the configured product id lists, turns Play billing SkuDetails into SkuDisplayItem lists,
 * and reports loads, plan choices and completed purchases to one BillingCallback. The
 * set*SkuDetails methods must run before the select*Plan methods, because selection indexes into
 * the stored lists. setListener should come first of all, since any event sent while the listener
 * is null is simply dropped.
 */
package app.subscription

import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

class BillingManager(
    private val subscriptionIds: ArrayList<String>?,
    private val inAppIds: ArrayList<String>?,
) {
    /**
     * Stays null until the matching set*SkuDetails call; its order follows the incoming SkuDetails
     * list, not the id list.
     */
    private var subscriptionItems: ArrayList<SkuDisplayItem>?=null
    private var inAppItems: ArrayList<SkuDisplayItem>?=null
    private var listener: BillingCallback? = null
    private var selectedPlan: SubscriptionPlan? = null


    /**
     * Each item gets setDisplayPrice(0f), which runs its price update so monthly and yearly
     * products switch to a weekly share of their base price.
     */
    private fun buildSkuItems(  skuDetailsList: List<SkuDetails>): ArrayList<SkuDisplayItem> {
        val displayItemList = ArrayList<SkuDisplayItem>()
        skuDetailsList.forEach { item ->
            val skuDisplayItem = SkuDisplayItem(item)
            skuDisplayItem.setDisplayPrice(0f)
            displayItemList.add(skuDisplayItem)
        }
        return displayItemList
    }

    fun handlePurchase(purchase: Purchase) {
        Log.d("BillingClass", "A")
        // Purchases in any state other than PURCHASED return here without a callback.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        Log.d("BillingClass", "B")

        Log.d("BillingClass", "B1 $listener")
        listener?.onPurchase()
        Log.d("BillingClass", "B2")
    }

    fun selectSubscriptionPlan(
        productEnum: SubscriptionPlan
    ) {

        // Stored even when no item is found, so getSelectedPlan always reflects the last request.
        selectedPlan = productEnum
        subscriptionItems?.let {

            Log.d("itSubscriptionCustomSkt", "planSelected: " + it.size)
            // planInt is used as a list position: YearlyNew (2) needs at least three loaded items,
            // otherwise no callback is sent.
            if (productEnum.planInt in 0 until it.size) {
                listener?.onPlanSelected(it[productEnum.planInt])
            }
        }

    }

    fun selectInAppPlan(
        productEnum: SubscriptionPlan
    ) {

        selectedPlan = productEnum
        inAppItems?.let {

            Log.d("itSubscriptionCustomSkt", "planSelected: " + it.size)
            if (productEnum.planInt in 0 until it.size) {
                listener?.onPlanSelected(it[productEnum.planInt])
            }
        }
    }

    fun setInAppSkuDetails(skuDetailsList: List<SkuDetails>) {
        inAppIds?.let {
            val pricedItemsList = buildSkuItems(skuDetailsList)
            inAppItems = pricedItemsList

            // Items are stored either way, but the listener hears of them only when every
            // configured id came back, e.g. 3 ids and 3 details, and the list is not empty.
            if (it.size == pricedItemsList.size) {
                if (pricedItemsList.isNotEmpty()) {
                    listener?.onInAppSkusLoaded(pricedItemsList)
                }
            }
        }
    }
    fun setSubscriptionSkuDetails(skuDetailsList: List<SkuDetails>) {
        subscriptionIds?.let {
            val pricedItemsList = buildSkuItems(skuDetailsList)
            subscriptionItems = pricedItemsList

            if (it.size == pricedItemsList.size) {
                if (pricedItemsList.isNotEmpty()) {
                    listener?.onSubscriptionSkusLoaded(pricedItemsList)
                }
            }
        }



    }

    fun getInAppIds() = inAppIds
    fun getSelectedPlan(): SubscriptionPlan? {
        return selectedPlan
    }

    fun getSubscriptionIds() = subscriptionIds

    fun setListener(callback: BillingCallback?) {
        listener = callback
    }

    interface BillingCallback {
        fun onPurchase()
        fun onSubscriptionSkusLoaded(subscriptionItems: ArrayList<SkuDisplayItem>)
        fun onInAppSkusLoaded(inAppItems: ArrayList<SkuDisplayItem>)
        fun onPlanSelected(skuDisplayItem: SkuDisplayItem)
    }
}
