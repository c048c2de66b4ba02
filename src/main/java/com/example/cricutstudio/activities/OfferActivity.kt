/*
 * Shows a full-screen promotional subscription offer and turns the user's choice into a purchase
 * through PriceUtils and a BillingManager. onCreate builds the BillingManager and registers its
 * callback before asking for product details, so loaded prices can fill the price views. Once
 * prices are loaded, clicks are simulated on the price views to preselect plans. The subscribe
 * buttons then launch a purchase for whichever plan is selected. Purchase updates are passed back
 * to billingManager, whose onPurchase callback returns RESULT_OK and closes the screen.
 */
package com.example.cricutstudio.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.OfferBinding
import app.prefs.AppUtils
import app.subscription.BillingManager
import app.subscription.SkuDisplayItem
import app.subscription.SubscriptionPlan
import billing.PriceUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.example.cricutstudio.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferActivity : AppCompatActivity() {
    private lateinit var offerBinding: OfferBinding

    private lateinit var billingManager: BillingManager

    private fun setupClickListeners() {
        AppUtils.logAnalyticsEvent(this, "openOfferScreen")
        offerBinding.invoicesRipple.startRippleAnimation()
        // Pressing close finishes the screen, and pressing "see all plans" replaces it with
        // SubscriptionActivity, so Back never returns to this offer.
        offerBinding.closeScreenTv.setOnClickListener {
            finish()
            AppUtils.logAnalyticsEvent(this, "closeOfferScreen")
        }

        offerBinding.premiumSubscribeView.setOnClickListener {
            subscribeSelectedPlan()
            AppUtils.logAnalyticsEvent(this, "subscribeOfferScreen")
        }

        offerBinding.HalloweenPremiumSubscribeView.setOnClickListener {
            subscribeSelectedPlan()
            AppUtils.logAnalyticsEvent(this, "subscriptionHalloweenOfferScreen")
        }

        offerBinding.seeAllPlansFromOffer.setOnClickListener {
            startActivity(Intent(this, SubscriptionActivity::class.java))
            finish()
            AppUtils.logAnalyticsEvent(this, " seeAllPlansFromOffer")
        }
        offerBinding.seeAllPlansFromHalloweenOfferTv.setOnClickListener {
            startActivity(Intent(this, SubscriptionActivity::class.java))
            finish()
            AppUtils.logAnalyticsEvent(this, " seeAllPlansFromHalloweenOffer")
        }
        // OR-ing in the strike-through flag keeps the view's other paint flags, so these two views
        // show crossed-out reference prices.
        offerBinding.realAppPriceTv.paintFlags =
            offerBinding.realAppPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        offerBinding.actualPriceTv.paintFlags =
            offerBinding.actualPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        offerBinding.closeScreenTv.setOnClickListener { finish() }
    }

    private fun onProductDetailsLoaded(skuDetailsModelList: List<SkuDetails>?) {
        if (skuDetailsModelList != null) {
            billingManager.setSubscriptionSkuDetails(skuDetailsModelList)
        }
    }

    /**
     * The readiness value is nullable, so only an explicit true starts the query; false or null
     * does nothing.
     */
    private fun onBillingReady(isReady: Boolean?) {
        if (isReady == true) {
            queryProductDetails()
        }
    }

    /**
     * If billingManager has no subscription ids, nothing is requested and the price views keep
     * their layout text.
     */
    private fun queryProductDetails() {
        val subscriptionIds = billingManager.getSubscriptionIds()
        if (subscriptionIds != null) {
            PriceUtils.fetchSkuDetails(subscriptionIds, true, this) { details ->
                onProductDetailsLoaded(details)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun setSubscribeButtonText(item: SkuDisplayItem) {
        // When the item has an empty trial text, the button falls back to "Continue".
        val text = item.startTrialText.ifEmpty {
            "Continue"
        }
        offerBinding.subscriptionScreenContinueButton.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offerBinding = OfferBinding.inflate(layoutInflater)
        setContentView(offerBinding.root)

        // From API 30 the status bar is hidden through the insets controller; older versions use
        // the FLAG_FULLSCREEN window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController
                ?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, // Hide the status bar (full screen)
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Which promotional layout is shown comes from flags stored in App.purchaseManager, and
        // each layout is removed with GONE when its flag is false.
        offerBinding.halloweenOfferCl.visibility =
            if (App.purchaseManager.getBoolean("GET_HALLOWEEN_OFFER_SCREEN")) View.VISIBLE else View.GONE

        offerBinding.fourthOfJulyCl.visibility =
            if (App.purchaseManager.getBoolean("GET_OFFER_SCREEN")) View.VISIBLE else View.GONE

        AppUtils.logAnalyticsEvent(this, "OpenOfferScreen")
        billingManager = BillingManager(
            arrayListOf(
                SubscriptionPlan.WeeklyNew.productId,
                SubscriptionPlan.MonthlyNew.productId,
                SubscriptionPlan.YearlyNew.productId,
                SubscriptionPlan.YearlyOfferNew.productId,
                SubscriptionPlan.HalloweenMonthlyPlan.productId
            ), arrayListOf(SubscriptionPlan.LifeTime.productId)
        )
        setupClickListeners()

        // The callback is registered before any product query can start, so billingManager already
        // has a listener when details are handed to it.
        setupSubscriptionCallbacks()
        // If billing is already connected, details are queried at once; otherwise the query waits
        // for the connect callback.
        if (PriceUtils.isBillingReady()) {
            queryProductDetails()
        } else {
            PriceUtils.connectBilling(this) { isReady ->
                onBillingReady(isReady)
            }
        }
        // Purchase updates are observed with this activity as owner and forwarded to
        // onPurchaseUpdated.
        PriceUtils.observePurchases(this) { purchase ->
            onPurchaseUpdated(purchase)
        }

        offerBinding.discountedPriceTv.setOnClickListener {
            billingManager.selectSubscriptionPlan(SubscriptionPlan.YearlyOfferNew)
        }
        offerBinding.discountedPriceTv.setOnClickListener {
            billingManager.selectSubscriptionPlan(SubscriptionPlan.YearlyOfferNew)
        }
        offerBinding.offerPriceTv.setOnClickListener {
            billingManager.selectSubscriptionPlan(SubscriptionPlan.HalloweenMonthlyPlan)
        }
    }

    private fun setupSubscriptionCallbacks() {
        billingManager.setListener(object : BillingManager.BillingCallback {
            override fun onPlanSelected(skuDisplayItem: SkuDisplayItem) {

                // Launching on Dispatchers.Main in lifecycleScope makes the button text change on
                // the main thread, tied to this activity's lifecycle.
                lifecycleScope.launch(Dispatchers.Main) {
                    setSubscribeButtonText(skuDisplayItem)
                }
            }

            override fun onSubscriptionSkusLoaded(skuDetailsList: ArrayList<SkuDisplayItem>) {
                // View.post queues these view updates on the UI thread's message queue.
                offerBinding.container.post {
                    // Each plan's planInt is used as a list index, and it is read only when it is
                    // below the list size; for example, with three items, a planInt of 3 is
                    // skipped.
                    if (SubscriptionPlan.YearlyOfferNew.planInt < skuDetailsList.size) {
                        setDiscountedPrice(skuDetailsList[SubscriptionPlan.YearlyOfferNew.planInt])
                    }
                    if (SubscriptionPlan.HalloweenMonthlyPlan.planInt < skuDetailsList.size) {
                        setOfferPrice(skuDetailsList[SubscriptionPlan.HalloweenMonthlyPlan.planInt])
                    }
                    offerBinding.realAppPriceTv.text =
                        skuDetailsList[SubscriptionPlan.YearlyNew.planInt].price
                    offerBinding.actualPriceTv.text =
                        skuDetailsList[SubscriptionPlan.MonthlyNew.planInt].price
                    // These simulated clicks run the price views' listeners in order, so
                    // YearlyOfferNew is selected first and HalloweenMonthlyPlan last.
                    offerBinding.discountedPriceTv.performClick()
                    offerBinding.offerPriceTv.performClick()
                }
            }

            override fun onInAppSkusLoaded(skuDetailsList: ArrayList<SkuDisplayItem>) {}

            override fun onPurchase() {
                // RESULT_OK lets an activity that started this screen for a result see that a
                // purchase went through.
                this@OfferActivity.setResult(RESULT_OK)
                finish()
                AppUtils.logAnalyticsEvent(
                    this@OfferActivity, "SubscribeFromHalloween"
                )
            }
        })
    }

    /**
     * Null purchase updates are ignored; a non-null one goes to billingManager.handlePurchase.
     */
    private fun onPurchaseUpdated(purchase: Purchase?) {
        if (purchase != null) {
            billingManager.handlePurchase(purchase)
            Log.d("itPurchased", "onCreate: $purchase")
        }
    }

    /**
     * With no network, a toast is shown instead; with no selected plan, nothing is launched. The
     * id "life_time_plan" uses the one-time purchase path and every other id uses the subscription
     * path.
     */
    private fun subscribeSelectedPlan() {
        Log.d("itPlan123", "subscribePlans:${billingManager.getSelectedPlan()}")
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                billingManager.getSelectedPlan()?.let {
                    if (it.productId == "life_time_plan") {
                        PriceUtils.launchLifetimePurchase(this, it.productId)
                    } else {
                        PriceUtils.launchSubscriptionPurchase(this, it.productId)
                    }
                    Log.d("itPlan123", "subscribePlans: ${it.productId}")
                }
            } else {
                AppUtils.showToastSafely(this, "Internet Not Available")
            }
        } catch (e: IllegalStateException) {
            e.message
        }
    }

    override fun onDestroy() {
        System.gc()
        super.onDestroy()
    }

    private fun setOfferPrice(item: SkuDisplayItem) {
        offerBinding.offerPriceTv.text = item.price
    }

    private fun setDiscountedPrice(item: SkuDisplayItem) {
        offerBinding.discountedPriceTv.text = item.price
    }
}
