/*
 * Keeps one BillingClient and a volatile premium flag for the whole process. initialize must come
 * first: it ends any old client, resets the flag and replaces both LiveData streams, so observers
 * attached before it hear nothing more. connect runs the store setup; on success it reads the
 * owned purchases into premium and publishes readiness. Queries and purchases use the client only
 * while it is ready and answer null otherwise. Each result reaches its screen through a per-call
 * LiveData tied to that caller's lifecycle.
 */
package billing

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The billing facade over Play Billing: it connects, reads the owned purchases into the premium
 * state, queries SkuDetails, launches purchases and acknowledges them. Observers are kept per
 * LifecycleOwner. The user is unpaid until the store reports a purchased item, so with no store
 * the client never connects and isPremium() stays false.
 */
object PriceUtils {
    /**
     * Null until initialize; each initialize swaps in a new client.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set while startConnection is pending, so a second connect does not start another connection.
     */
    private var connecting = false
    /**
     * Written from billing callbacks and read from any thread, hence volatile.
     */
    @Volatile
    private var premium = false
    /**
     * Details from every successful query, keyed by sku, so a purchase can launch without a new
     * query; guarded by its own lock.
     */
    private val skuDetailsById = HashMap<String, SkuDetails>()
    /**
     * Replaced on initialize. It holds the last readiness value, which LiveData replays to each
     * new observer.
     */
    private var billingReady = MutableLiveData<Boolean?>()
    /**
     * Each purchase the store reports, published one at a time.
     */
    private var purchaseUpdates = MutableLiveData<Purchase?>()

    /** Every purchase the store reports: purchased ones make the user premium. */
    val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Purchases in other states, such as pending, are still published but do not set
            // premium. This listener never clears premium; only updatePremium can.
            purchases.forEach { purchase ->
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    premium = true
                    acknowledge(purchase)
                }
                purchaseUpdates.publish(purchase)
            }
        }
    }

    /** Starts from an unpaid, unconnected state with a new client, then connects. */
    fun initialize(context: Context) {
        // Any previous client is closed before its fields are dropped.
        billingClient?.endConnection()
        premium = false
        connecting = false
        billingReady = MutableLiveData()
        purchaseUpdates = MutableLiveData()
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        connect()
    }

    private fun connect() {
        // There is nothing to connect before initialize.
        val client = billingClient ?: return
        // Does nothing while the client is connected or while a start is pending.
        if (client.isReady || connecting) return
        connecting = true
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                connecting = false
                val ready = result.responseCode == BillingClient.BillingResponseCode.OK
                // Premium is refreshed in the background; readiness is published without waiting
                // for it.
                if (ready) queryOwnedPurchases { owned -> owned?.let { updatePremium(it) } }
                billingReady.publish(ready)
            }

            // Only marks the client as not ready. A new connection waits for the next connect
            // call, from observeBillingReady or initialize.
            override fun onBillingServiceDisconnected() {
                connecting = false
                billingReady.publish(false)
            }
        })
    }

    /**
     * All of these are aliases of one flag and always answer the same.
     */
    fun isPremium(): Boolean = premium
    fun isPurchased(): Boolean = premium
    fun isPro(): Boolean = premium
    fun isProUser(): Boolean = premium
    fun isPremiumUnlocked(): Boolean = premium
    val isPremiumUser: Boolean get() = premium
    val instance: PriceUtils get() = this

    /**
     * Reads the live client state, unlike billingReady, which holds the last published value.
     */
    fun isBillingReady(): Boolean = billingClient?.isReady == true
    val isReady: Boolean get() = isBillingReady()

    /** Reports each change of the connection; asks for a connection when there is none. */
    fun observeBillingReady(owner: LifecycleOwner, callback: (Boolean?) -> Unit) {
        // The observer is attached first, so a result from this connect is heard; an earlier value
        // is replayed to it.
        billingReady.observe(owner, Observer { callback(it) })
        connect()
    }

    fun connectBilling(owner: LifecycleOwner, callback: (Boolean?) -> Unit) = observeBillingReady(owner, callback)

    fun observePurchases(owner: LifecycleOwner, callback: (Purchase?) -> Unit) {
        purchaseUpdates.observe(owner, Observer { callback(it) })
    }

    fun addPurchaseListener(owner: LifecycleOwner, callback: (Purchase?) -> Unit) = observePurchases(owner, callback)
    fun setPurchaseListener(owner: LifecycleOwner, callback: (Purchase?) -> Unit) = observePurchases(owner, callback)

    /**
     * Delivers the details of the given subscription ids to owner, or null when the store cannot
     * answer. Every call asks the store afresh, whatever refresh says.
     */
    fun querySubscriptionSkuDetails(
        ids: ArrayList<String>, refresh: Boolean, owner: LifecycleOwner, callback: (List<SkuDetails>?) -> Unit
    ) = querySkuDetails(BillingClient.SkuType.SUBS, ids, deliverTo(owner, callback))

    /**
     * Aliases of querySubscriptionSkuDetails.
     */
    fun querySubscriptionDetails(ids: ArrayList<String>, refresh: Boolean, owner: LifecycleOwner, callback: (List<SkuDetails>?) -> Unit) =
        querySubscriptionSkuDetails(ids, refresh, owner, callback)
    fun querySubscriptionSkus(ids: ArrayList<String>, refresh: Boolean, owner: LifecycleOwner, callback: (List<SkuDetails>?) -> Unit) =
        querySubscriptionSkuDetails(ids, refresh, owner, callback)
    fun fetchSkuDetails(ids: ArrayList<String>, refresh: Boolean, owner: LifecycleOwner, callback: (List<SkuDetails>?) -> Unit) =
        querySubscriptionSkuDetails(ids, refresh, owner, callback)

    fun queryInAppSkuDetails(
        ids: ArrayList<String>, refresh: Boolean, owner: LifecycleOwner, callback: (List<SkuDetails>?) -> Unit
    ) = querySkuDetails(BillingClient.SkuType.INAPP, ids, deliverTo(owner, callback))

    fun queryInAppDetails(ids: ArrayList<String>, refresh: Boolean, owner: LifecycleOwner, callback: (List<SkuDetails>?) -> Unit) =
        queryInAppSkuDetails(ids, refresh, owner, callback)
    fun queryInAppSkus(ids: ArrayList<String>, refresh: Boolean, owner: LifecycleOwner, callback: (List<SkuDetails>?) -> Unit) =
        queryInAppSkuDetails(ids, refresh, owner, callback)

    /**
     * Launches a subscription purchase; the two aliases below reach launchPurchase with SUBS as
     * well.
     */
    fun purchaseSubscription(activity: Activity, sku: String) = launchPurchase(activity, sku, BillingClient.SkuType.SUBS)
    fun launchSubscriptionPurchase(activity: Activity, sku: String) = purchaseSubscription(activity, sku)
    fun launchPurchaseFlow(activity: Activity, sku: String) = purchaseSubscription(activity, sku)

    /**
     * Launches a one-time purchase with INAPP.
     */
    fun purchaseInApp(activity: Activity, sku: String) = launchPurchase(activity, sku, BillingClient.SkuType.INAPP)
    fun launchLifetimePurchase(activity: Activity, sku: String) = purchaseInApp(activity, sku)

    /**
     * Reads the owned purchases into the premium state and tells owner whether one of the given
     * products is purchased; null when the store cannot answer.
     */
    fun queryPurchases(
        subscriptionIds: ArrayList<String>, inAppIds: ArrayList<String>, owner: LifecycleOwner, callback: (Boolean?) -> Unit
    ) {
        // Created before the query, so the answer is tied to owner even when it arrives late.
        val deliver = deliverTo(owner, callback)
        queryOwnedPurchases { owned ->
            if (owned == null) {
                deliver(null)
            } else {
                updatePremium(owned)
                // A purchase counts when any of its skus is among the given ids. With ids monthly
                // and lifetime, an owned lifetime purchase in the purchased state gives true, and
                // a pending one gives false.
                val ids = subscriptionIds + inAppIds
                deliver(owned.any { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.skus.any { sku -> sku in ids } })
            }
        }
    }

    /** A SkuDetails price in micros as an amount of the currency. */
    fun parsePrice(priceAmountMicros: Long): Double = priceAmountMicros / 1_000_000.0
    /**
     * Alias of parsePrice; 4990000 micros give 4.99.
     */
    fun toPriceValue(priceAmountMicros: Long): Double = parsePrice(priceAmountMicros)

    private fun updatePremium(owned: List<Purchase>) {
        val purchased = owned.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // Premium follows exactly the current purchased list, so an empty list clears it.
        premium = purchased.isNotEmpty()
        purchased.forEach { acknowledge(it) }
    }

    private fun acknowledge(purchase: Purchase) {
        val client = billingClient
        // Skipped when the purchase is already acknowledged or no client is ready; the result of
        // acknowledging is ignored.
        if (purchase.isAcknowledged || client == null || !client.isReady) return
        client.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { }
    }

    private fun queryOwnedPurchases(onResult: (List<Purchase>?) -> Unit) {
        val client = billingClient
        if (client == null || !client.isReady) {
            onResult(null)
            return
        }
        // Subscriptions first, then in-app purchases, one after the other. Both queries must
        // succeed, or the answer is null.
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { subsResult, subs ->
            client.queryPurchasesAsync(BillingClient.SkuType.INAPP) { inAppResult, inApps ->
                val ok = BillingClient.BillingResponseCode.OK
                // One combined list, with subscriptions first.
                onResult(if (subsResult.responseCode == ok && inAppResult.responseCode == ok) subs + inApps else null)
            }
        }
    }

    private fun querySkuDetails(type: String, ids: List<String>, onResult: (List<SkuDetails>?) -> Unit) {
        val client = billingClient
        if (client == null || !client.isReady) {
            onResult(null)
            return
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(ids).setType(type).build()
        client.querySkuDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                // The cache is filled before the callback runs, so a launch right afterwards finds
                // the details.
                synchronized(skuDetailsById) { details.forEach { skuDetailsById[it.sku] = it } }
                onResult(details)
            } else {
                onResult(null)
            }
        }
    }

    private fun launchPurchase(activity: Activity, sku: String, type: String) {
        // launchBillingFlow needs an Activity, and it runs on that Activity's UI thread when the
        // details come from a fresh query.
        val launch = { details: SkuDetails ->
            billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        }
        val known = synchronized(skuDetailsById) { skuDetailsById[sku] }
        if (known != null) {
            launch(known)
        } else {
            // When the store returns no matching details, no flow starts and the caller is not
            // told.
            querySkuDetails(type, listOf(sku)) { details ->
                details?.firstOrNull { it.sku == sku }?.let { activity.runOnUiThread { launch(it) } }
            }
        }
    }

    /** The result reaches callback while owner is started, and never after owner is destroyed. */
    private fun <T> deliverTo(owner: LifecycleOwner, callback: (T?) -> Unit): (T?) -> Unit {
        // A fresh LiveData for each call keeps every answer separate. The owner's lifecycle
        // governs delivery and removes the observer when the owner is destroyed.
        val result = MutableLiveData<T?>()
        result.observe(owner, Observer { callback(it) })
        return { result.publish(it) }
    }

    private fun <T> MutableLiveData<T>.publish(value: T) {
        // setValue delivers at once on the main thread. postValue hands the value over from other
        // threads, and several quick posts deliver only the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
