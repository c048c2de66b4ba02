/*
 * Runs a paywall screen offering weekly, monthly, yearly and lifetime plans, all bought through
 * BillingManager and PriceUtils. onCreate builds the BillingManager and registers its callback
 * before any price query starts. It then either queries SKU details at once or waits for
 * PriceUtils to connect. The loaded SKUs come back through the callback, which fills the price
 * labels and preselects the monthly plan. A plan tap records the choice in BillingManager and
 * restyles the cards, and the subscribe button buys the current choice; a completed purchase
 * returns RESULT_OK and closes the screen.
 */
package com.example.cricutstudio.activities

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.SubscriptionBinding
import app.prefs.AppConfig
import app.prefs.AppUtils
import app.subscription.BillingManager
import app.subscription.SkuDisplayItem
import app.subscription.SubscriptionPlan
import app.ui.applyPlanSelection
import app.ui.setTextOrHide
import billing.PriceUtils
import com.android.billingclient.api.SkuDetails
import com.example.cricutstudio.App
import com.graphic.design.space.print.sticker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FourthJulyActivity : AppCompatActivity() {
    private lateinit var binding: SubscriptionBinding
    private var openSubscriptionUsa = 1111
    /**
     * Assigned in onCreate before setupClickListeners attaches its callback, so every later method
     * can rely on it being initialised.
     */
    private lateinit var billingManager: BillingManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor =
            ContextCompat.getColor(this, R.color.black_700)  // Using ContextCompat
        setContentView(binding.root)

        openSubscriptionUsa = intent.getIntExtra("openSubscriptionUsa", 1111)
        binding.invoicesRipple.startRippleAnimation()

        // Subscriptions and the one-time lifetime product are kept in separate lists because
        // PriceUtils queries and purchases them through different calls
        // (querySubscriptionSkus/queryInAppSkus and purchaseSubscription/purchaseInApp).
        billingManager = BillingManager(
            subscriptionIds = arrayListOf(
                SubscriptionPlan.WeeklyNew.productId,
                SubscriptionPlan.MonthlyNew.productId,
                SubscriptionPlan.YearlyNew.productId,
                SubscriptionPlan.YearlyOfferNew.productId,
            ),
            inAppIds = arrayListOf(SubscriptionPlan.LifeTime.productId)
        )
        setupClickListeners()

        // When billing is already connected, prices are requested straight away. Otherwise
        // connectBilling reports readiness to onBillingReady, which loads prices only on a true
        // result.
        if (PriceUtils.isReady) {
            loadSkuDetails()
        } else {
            PriceUtils.connectBilling(this) { onBillingReady(it) }
        }

        // Null emissions are ignored. Each real purchase goes to BillingManager, whose onPurchase
        // callback finishes this screen.
        PriceUtils.observePurchases(this) { purchase ->
            if (purchase != null) {
                billingManager.handlePurchase(purchase)
                Log.d("itPurchased123", "onCreate: " + purchase)
            }
        }

        setupBackButton()
    }

    override fun onDestroy() {
        System.gc()
        super.onDestroy()
    }


    private fun showNoInternet() {
        AppUtils.showToast(this, "Internet Not Available")
    }

    private fun setupBackButton() {
        binding.removeInAppPurchaseImg.setOnClickListener {
            onBackClick()
        }
    }

    /**
     * Clears the permissions-requested flag before leaving. Any Exception or OutOfMemoryError is
     * caught and its message discarded, so a failed back press leaves the screen open without
     * crashing.
     */
    private fun onBackClick() = try {
        AppConfig.setPermissionsRequested(false)
        onBackPressed()
    } catch (e: OutOfMemoryError) {
        e.message
    } catch (e: Exception) {
        e.message
    }


    private fun setupClickListeners() {
        binding.subscriptionWeeklyLayout.setOnClickListener { onWeeklyClick() }
        binding.subscriptionMonthlyLayout.setOnClickListener { onMonthlyClick() }
        binding.subscriptionYearlyLayout.setOnClickListener { onYearlyClick() }
        binding.subscriptionlifetimeLayout.setOnClickListener { onLifetimeClick() }
        binding.premiumSubscribeView.setOnClickListener { onSubscribeClick() }

        // One callback object receives every BillingManager event: price lists for both product
        // kinds, plan selection and purchase completion.
        billingManager.setListener(object : BillingManager.BillingCallback {
            override fun onInAppSkusLoaded(skuDetailsList: ArrayList<SkuDisplayItem>) {
                // planInt is used as an index into the loaded list. The size check leaves the
                // lifetime price unchanged when the list has too few entries, instead of throwing.
                if (SubscriptionPlan.LifeTime.planInt < skuDetailsList.size) {
                    val lifetimePlan = skuDetailsList[SubscriptionPlan.LifeTime.planInt]
                    updateLifetimePrice(lifetimePlan)
                }
            }

            override fun onSubscriptionSkusLoaded(skuDetailsList: ArrayList<SkuDisplayItem>) {
                // View.post runs the update on the UI thread, so the bindings can be touched
                // whatever thread delivered the SKU list.
                binding.rootLayout.post {
                    applyPlanPrices(skuDetailsList)
                }
            }

            private fun applyPlanPrices(skuDetailsList: ArrayList<SkuDisplayItem>) {
                // Each plan is filled only when its planInt index exists in the list, so a partial
                // result still shows the prices that did arrive.
                if (SubscriptionPlan.MonthlyNew.planInt < skuDetailsList.size) {
                    updateMonthlyPrice(skuDetailsList[SubscriptionPlan.MonthlyNew.planInt])
                }
                if (SubscriptionPlan.WeeklyNew.planInt < skuDetailsList.size) {
                    updateWeeklyPrice(skuDetailsList[SubscriptionPlan.WeeklyNew.planInt])
                }
                if (SubscriptionPlan.YearlyNew.planInt < skuDetailsList.size) {
                    updateYearlyPrice(skuDetailsList[SubscriptionPlan.YearlyNew.planInt])
                }
                // Simulates a tap on the monthly card once prices are shown. This goes through
                // onMonthlyClick, making monthly the default selection in both BillingManager and
                // the UI.
                binding.subscriptionMonthlyLayout.performClick()
            }


            override fun onPurchase() {
                // Tells the launching screen that a purchase went through before this screen
                // closes.
                setResult(RESULT_OK)
                finish()
            }

            override fun onPlanSelected(skuDisplayItem: SkuDisplayItem) {
                planSelectedUpdateData(skuDisplayItem)
            }
        })
    }

    /**
     * A null list from PriceUtils is dropped, so BillingManager keeps whatever details it already
     * had.
     */
    private fun handleSubscriptionList(skuList: List<SkuDetails>?) {
        skuList?.let {
            billingManager.setSubscriptionSkuDetails(skuList)
        }
    }

    private fun handleInAppList(skuList: List<SkuDetails>?) {
        skuList?.let {
            billingManager.setInAppSkuDetails(skuList)
        }
    }

    private fun loadSkuDetails() {
        // A null id list from BillingManager skips that product kind's query entirely.
        billingManager.getSubscriptionIds()?.let { ids ->
            PriceUtils.querySubscriptionSkus(ids, true, this) { handleSubscriptionList(it) }
        }

        billingManager.getInAppIds()?.let { ids ->
            PriceUtils.queryInAppSkus(ids, true, this) { handleInAppList(it) }
        }
        // Start animation after layout is laid out
        binding.horizontalScrollView.post {
            startScrollAnimation()
        }
    }

    private fun startScrollAnimation() {
        val view = binding.horizontalScrollView
        val contentWidth = view.getChildAt(0).width // Get width of first child
        val viewWidth = view.width

        // The content slides its overflow width: a 1500 px child in a 1080 px view scrolls 0 to
        // 420 px over six seconds, then jumps back to 0 and repeats with no end.
        val scrollDistance = contentWidth - viewWidth

        val animator = ObjectAnimator.ofInt(view, "scrollX", 0, scrollDistance).apply {
            duration = 6000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        animator.start()
    }


    private fun onWeeklyClick() {
        // Only the weekly selection runs on Dispatchers.Default; the other plans select on the
        // main thread. planSelectedUpdateData switches to Dispatchers.Main for its view work,
        // which keeps it correct if BillingManager reports the choice synchronously from this
        // background thread.
        lifecycleScope.launch(Dispatchers.Default) {
            billingManager.selectSubscriptionPlan(SubscriptionPlan.WeeklyNew)
        }
        selectWeeklyUi()
    }

    private fun onMonthlyClick() {
        billingManager.selectSubscriptionPlan(SubscriptionPlan.MonthlyNew)
        selectMonthlyUi()
    }

    private fun onYearlyClick() {
        billingManager.selectSubscriptionPlan(SubscriptionPlan.YearlyNew)
        selectYearlyUi()
    }

    private fun onLifetimeClick() {
        billingManager.selectInAppPlan(SubscriptionPlan.LifeTime)
        selectLifetimeUi()
    }

    /**
     * Logs the analytics event before the network check, so a tap counts even when no purchase is
     * attempted.
     */
    private fun onSubscribeClick() {
        AppUtils.logAnalyticsEvent(
            context = this,
            eventName = "FourthJully_2024_Pro_Country_Click"
        )
        subscribePlans()
    }

    private fun subscribePlans() {
        try {
            // Without a network connection only a toast is shown, and no purchase flow is started.
            if (AppUtils.isNetworkAvailable(this)) {
                Log.d("subscribePlans", "subscribePlans: " + billingManager.getSelectedPlan()?.productId)
                // With no plan selected nothing happens. The product id "life_time_plan" goes to
                // the one-time purchase flow, and every other id goes to the subscription flow.
                billingManager.getSelectedPlan()?.let { plan ->
                    if (plan.productId == "life_time_plan") PriceUtils.purchaseInApp(this, plan.productId)
                    else PriceUtils.purchaseSubscription(this, plan.productId)
                }


            } else {
                showNoInternet()
            }
        } catch (e: IllegalStateException) {
            e.message
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateWeeklyPrice(item: SkuDisplayItem) {
        binding.apply {
            subscriptionWeeklyPlanBottomText.text = item.price

            subscriptionWeeklyPlanMiddleText.setPaintFlags(subscriptionWeeklyPlanMiddleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            // The struck-through price is twice basePrice followed by the currency code. A
            // basePrice of 5 in USD shows "10 USD", printed with the numeric type's own toString.
            subscriptionWeeklyPlanMiddleText.text =
                "${(item.basePrice * 2)} ${item.priceCurrencyCode}"

            // Stores the weekly base price as an Int, so any fraction is dropped, for example 4.99
            // becomes 4.
            App.prefs.putInt("WEEKLY_PRICE", item.basePrice.toInt())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMonthlyPrice(item: SkuDisplayItem) {
        binding.apply {
            // Shows the monthly free-trial text as given, without hiding the view when that text
            // is empty.
            freeTrialMonthlyTv.text = (item.freeTrialText)
            subscriptionMonthlyPlanMiddleText.text =
                "${(item.basePrice *2)} ${item.priceCurrencyCode}"
            subscriptionMonthlyPlanBottomText.text = item.price

            subscriptionMonthlyPlanMiddleText.setPaintFlags(subscriptionMonthlyPlanMiddleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateYearlyPrice(item: SkuDisplayItem) {
        binding.apply {
            subscriptionYearlyPlanMiddleText.setPaintFlags(subscriptionYearlyPlanMiddleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            // setTextOrHide lets the yearly card show or hide its trial label depending on
            // freeTrialText.
            yearlyTrialPeriodTv.setTextOrHide(item.freeTrialText)

            subscriptionYearlyPlanMiddleText.text = (item.basePrice * 2).toString() + " " + item.priceCurrencyCode
            subscriptionYearlyPlanBottomText.text = item.price
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLifetimePrice(item: SkuDisplayItem) {
        binding.apply {
            yearlyTrialPeriodTv.setTextOrHide(item.freeTrialText)
            subscriptionlifetimePlanBottomText.text = (item.price)
            // Unlike the other plans, the lifetime "was" price puts the currency code first, for
            // example "USD 10".
            actualPriceLifeTimeTv.text = "${item.priceCurrencyCode} ${(item.basePrice * 2)}"
            actualPriceLifeTimeTv.paintFlags = actualPriceLifeTimeTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Radio buttons are not grouped, so each select method checks its own button and unchecks the
     * other three. applyPlanSelection is then called on the chosen card, with the three other
     * cards followed by the four save-money labels, the chosen plan's label first.
     */
    private fun selectWeeklyUi() {
        binding.apply {
            subscriptionWeeklyPlanRadioButton.isChecked = true
            subscriptionMonthlyPlanRadioButton.isChecked = false
            subscriptionYearlyPlanRadioButton.isChecked = false
            subscriptionlifetimePlanRadioButton.isChecked = false

            subscriptionWeeklyLayout.applyPlanSelection(
                this@FourthJulyActivity,
                subscriptionYearlyLayout,
                subscriptionMonthlyLayout,
                subscriptionlifetimeLayout,
                subscriptionWeeklySaveMoneyText1,
                subscriptionlifetimeSaveMoneyText1,
                subscriptionYearlySaveMoneyText1,
                subscriptionMonthlySaveMoneyText1
            )
        }
    }


    /**
     * Same pattern as selectWeeklyUi, with the yearly card and its save-money label in the chosen
     * position.
     */
    private fun selectYearlyUi() {
        binding.apply {
            subscriptionMonthlyPlanRadioButton.isChecked = false
            subscriptionWeeklyPlanRadioButton.isChecked = false
            subscriptionYearlyPlanRadioButton.isChecked = true
            subscriptionlifetimePlanRadioButton.isChecked = false

            subscriptionYearlyLayout.applyPlanSelection(
                this@FourthJulyActivity,
                subscriptionMonthlyLayout,
                subscriptionWeeklyLayout,
                subscriptionlifetimeLayout,
                subscriptionYearlySaveMoneyText1,
                subscriptionlifetimeSaveMoneyText1,
                subscriptionMonthlySaveMoneyText1,
                subscriptionWeeklySaveMoneyText1
            )
        }
    }


    /**
     * Also reached automatically through the performClick issued after subscription prices load.
     */
    private fun selectMonthlyUi() {
        binding.apply {
            subscriptionMonthlyPlanRadioButton.isChecked = true
            subscriptionWeeklyPlanRadioButton.isChecked = false
            subscriptionYearlyPlanRadioButton.isChecked = false
            subscriptionlifetimePlanRadioButton.isChecked = false

            subscriptionMonthlyLayout.applyPlanSelection(
                this@FourthJulyActivity,
                subscriptionYearlyLayout,
                subscriptionWeeklyLayout,
                subscriptionlifetimeLayout,
                subscriptionMonthlySaveMoneyText1,
                subscriptionlifetimeSaveMoneyText1,
                subscriptionYearlySaveMoneyText1,
                subscriptionWeeklySaveMoneyText1
            )
        }
    }

    /**
     * Lifetime is the only selection that goes through selectInAppPlan, so its card is styled here
     * while BillingManager treats it as a one-time product.
     */
    private fun selectLifetimeUi() {
        binding.apply {
            subscriptionWeeklyPlanRadioButton.isChecked = false
            subscriptionMonthlyPlanRadioButton.isChecked = false
            subscriptionYearlyPlanRadioButton.isChecked = false
            subscriptionlifetimePlanRadioButton.isChecked = true

            subscriptionlifetimeLayout.applyPlanSelection(
                this@FourthJulyActivity,
                subscriptionMonthlyLayout,
                subscriptionWeeklyLayout,
                subscriptionYearlyLayout,
                subscriptionlifetimeSaveMoneyText1,
                subscriptionYearlySaveMoneyText1,
                subscriptionMonthlySaveMoneyText1,
                subscriptionWeeklySaveMoneyText1
            )
        }
    }


    @SuppressLint("SetTextI18n")
    fun planSelectedUpdateData(item: SkuDisplayItem) {
        // An empty startTrialText means the plan has no trial, so the button reads "Continue".
        // Otherwise the button shows the trial text and the renewal label is made visible before
        // its text is set.
        if (item.startTrialText.isEmpty()){
            lifecycleScope.launch(Dispatchers.Main) {
                binding.subscriptionScreenContinueButton.text = "Continue"
                binding.trialPriceTv.setTextOrHide(item.renewalText)
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.subscriptionScreenContinueButton.text = item.startTrialText
                binding.trialPriceTv.visibility = View.VISIBLE
                binding.trialPriceTv.setTextOrHide(item.renewalText)
            }
        }
    }


    private fun onBillingReady(isReady: Boolean?) {
        // Both null and false count as not ready. Prices then never load, and the labels keep
        // whatever the layout defines.
        if (isReady == true) {
            loadSkuDetails()
        }
    }
}
