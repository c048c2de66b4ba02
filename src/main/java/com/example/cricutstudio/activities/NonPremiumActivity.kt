/*
 * Paywall screen that loads plan prices, shows them on four plan cards (weekly, monthly, yearly,
 * lifetime), lets the user pick one and starts the purchase for it. onCreate registers a
 * BillingManager listener, then queries product details once PriceUtils reports billing as ready;
 * the listener callbacks fill the cards and click the monthly card so a plan is selected. A card
 * click updates the card visuals and tells billingManager which plan is chosen; the listener's
 * onPlanSelected then rewrites the policy lines and the continue-button label. Subscribe buys
 * billingManager.selectedPlan, observed purchases are passed back to billingManager, and
 * onBillingRefresh closes the screen with RESULT_OK. The trial dates are set in
 * setupClickListeners before any callback can read them in showTrialPolicy.
 */
package com.example.cricutstudio.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.billing.BillingManager
import app.billing.PlanType
import app.billing.SkuPlan
import app.binding.ActivityNonPremiumBinding
import app.prefs.AppUtils
import app.ui.forceShow
import app.ui.hide
import com.example.cricutstudio.App
import com.example.cricutstudio.BaseActivity
import com.graphic.design.space.print.sticker.R
import billing.PriceUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Open so a subclass can supply its own layout through inflateRoot while reusing all the binding
 * and billing logic below.
 */
open class NonPremiumActivity : BaseActivity() {

    /**
     * Created in onCreate; it owns the selected plan that subscribe reads.
     */
    private lateinit var billingManager: BillingManager
    /**
     * Bound over whatever view inflateRoot returns, so every id used below must exist in that
     * layout.
     */
    lateinit var binding: ActivityNonPremiumBinding

    /**
     * Both trial dates stay empty until setupClickListeners formats them, and showTrialPolicy puts
     * them into the first policy line.
     */
    private var trialStartDate: String = ""
    private var trialEndDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind checks the required view ids on the root, so a layout from an override that lacks
        // one of them fails here rather than later.
        binding = ActivityNonPremiumBinding.bind(inflateRoot())
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_500)
        binding.invoicesRipple.startRippleAnimation()

        // Three subscription products and one one-time product; subscribe separates the two kinds
        // by the lifetime sku string.
        billingManager = BillingManager(
            subscriptionIds = arrayListOf(PlanType.Weekly.sku ,PlanType.Monthly.sku, PlanType.Yearly.sku),
            inAppIds = arrayListOf(PlanType.LifeTime.sku)
        )

        // Runs before the listener is set, so the card click handlers and trial dates are ready
        // before onSubscriptionsLoaded clicks the monthly card.
        setupClickListeners()
        billingManager.setListener(object : BillingManager.BillingListener {
            override fun onPlanSelected(plan: SkuPlan) {
                // Logs the update first, then refreshes the policy text for the chosen plan.
                this@NonPremiumActivity.onSkuDetailsUpdated(plan)
                this@NonPremiumActivity.onPlanSelected(
                    planType = plan.sku,
                    price = plan.price,
                    currency = plan.currencyCode
                )
            }

            override fun onSubscriptionsLoaded(skuDetailsList: ArrayList<SkuPlan>) {
                // post queues the work on the main thread through the view's message queue, so the
                // cards are updated there whichever thread delivers the list.
                binding.rootLayout.post {
                    PlanType.Monthly.let {
                        // The list is indexed by each plan's planInt; the size check skips a card
                        // whose entry was not returned, so a short or empty list binds fewer cards
                        // instead of throwing.
                        if (it.planInt < skuDetailsList.size) {
                            bindMonthlyView(skuDetailsList[it.planInt])
                        }
                    }
                    PlanType.Weekly.let {
                        if (it.planInt < skuDetailsList.size) {
                            bindWeeklyView(skuDetailsList[it.planInt])
                        }
                    }
                    PlanType.Yearly.let {
                        if (it.planInt < skuDetailsList.size) {
                            bindYearlyView(skuDetailsList[it.planInt])
                        }
                    }
                    // Goes through onMonthlyPlanClicked exactly like a tap, so monthly becomes the
                    // default selection with its visuals, billing selection and event log.
                    binding.subscriptionMonthlyLayout.performClick()
                }
            }

            override fun onInAppsLoaded(skuDetailsList: ArrayList<SkuPlan>) {
                // Same planInt lookup and size guard as the subscription cards, for the one
                // lifetime product.
                PlanType.LifeTime.let {
                    if (it.planInt < skuDetailsList.size) {
                        bindLifeTimeView(skuDetailsList[it.planInt])
                    }
                }
            }

            // Closes the screen and returns RESULT_OK to the caller.
            override fun onBillingRefresh() {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        // If billing is already ready the details are queried at once; otherwise the query waits
        // for the observer.
        if (PriceUtils.isBillingReady()) {
            loadSkuDetails()
        } else {
            // Only a true value starts the query; false or null updates are ignored.
            PriceUtils.observeBillingReady(this) { ready ->
                if (ready == true) loadSkuDetails()
            }
        }

        // Handle new purchases
        PriceUtils.observePurchases(this) { purchase ->
            purchase?.let { billingManager.onPurchaseUpdated(it) }
        }

        // The close icon ends the screen without setting a result, unlike onBillingRefresh.
        binding.removeInAppPurchaseImg.setOnClickListener {
            finish()
            logEvent(this, "NonPremiumCountriesToMainActivity")
        }

    }

    /** The plans layout; SubscriptionActivity inflates its own, whose views carry the same ids. */
    open fun inflateRoot(): View = ActivityNonPremiumBinding.inflate(layoutInflater).root

    /**
     * Each id list is queried only when it is not null, and a null details result is dropped
     * before it reaches billingManager.
     */
    private fun loadSkuDetails() {
        logEvent(this, "getSkuDetailsFromNonPremiumActivity")
        billingManager.subscriptionIds?.let { query ->
            PriceUtils.querySubscriptionSkuDetails(query, true, this) { skuDetails ->
                skuDetails?.let { billingManager.onSubscriptionSkuDetails(it) }
            }
        }

        billingManager.inAppIds?.let { query ->
            PriceUtils.queryInAppSkuDetails(query, true, this) { skuDetails ->
                skuDetails?.let { billingManager.onInAppSkuDetails(it) }
            }
        }
    }

    private fun setupClickListeners() {

        binding.subscriptionWeeklyLayout.setOnClickListener { onWeeklyPlanClicked(it) }
        binding.subscriptionMonthlyLayout.setOnClickListener { onMonthlyPlanClicked(it) }
        binding.subscriptionYearlyLayout.setOnClickListener { onYearlyPlanClicked(it) }
        binding.subscriptionlifetimeLayout.setOnClickListener { onLifeTimePlanClicked(it) }
        binding.premiumSubscribeView.setOnClickListener { onSubscribeClick(it) }

        binding.subScreenTermsOfUse.setOnClickListener { openTermsLink(it) }
        binding.subScreenPolicyText.setOnClickListener { openPrivacyPolicy(it) }

        // The trial dates are fixed when the screen opens: trialDays is 3 × 24 × 60 × 60 × 1000 =
        // 259,200,000 ms, so the end date is today plus three days, written as full month name,
        // day and year in the device locale.
        val sdf = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
        val trialDays = 3L * 24 * 60 * 60 * 1000 // 3 days in milliseconds
        val currentDate = System.currentTimeMillis()
        val endDate = currentDate + trialDays

        trialStartDate = sdf.format(Date(currentDate))
        trialEndDate = sdf.format(Date(endDate))
        setContinueText()
        setLimitedVersionText()

        // The underlined limited-version text acts as a back button.
        binding.subScreenLimitedVersionText.setOnClickListener { onBackPressedClick(it)  }

    }

    /**
     * Any failure while opening the page, such as no app to handle the link, is caught and shown
     * as a toast instead of crashing.
     */
    private fun openTermsLink(v: View) {
        try {
            val termsBrowserIntent = Intent(Intent.ACTION_VIEW)
            termsBrowserIntent.data = android.net.Uri.parse("https://www.appmaker.example/terms")
            startActivity(termsBrowserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showToastSafely(this, "Network Problem. Please try again later")
        }
    }

    /**
     * Same handling as openTermsLink, and it also logs an event before opening the link.
     */
    private fun openPrivacyPolicy(v: View) {
        try {
            logEvent(this,"SettingScreenPrivacyPolicyFromSettingsActivity")
            val policyBrowserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse("http://appmaker-net.example/privacy-policy.php")
            )
            startActivity(policyBrowserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showToastSafely(this, "Network Problem. Please try again later")
        }
    }

    private fun onBackPressedClick(v: View) {
        onBackPressed()
    }

    /**
     * Each plan handler updates the visuals first, then records the choice in billingManager;
     * policy text changes only when billingManager calls back through the listener's
     * onPlanSelected.
     */
    private fun onWeeklyPlanClicked(v: View) {
        setWeeklyPlanBackground()
        billingManager.selectSubscriptionPlan(PlanType.Weekly)
        logEvent(this,"WeeklyTimePlanSelectedFromNonPremiumActivity")

    }

    private fun onMonthlyPlanClicked(v: View) {
        setMonthlyPlanBackground()
        billingManager.selectSubscriptionPlan(PlanType.Monthly)
        logEvent(this,"MonthlyTimePlanSelectedFromNonPremiumActivity")
    }

    private fun onYearlyPlanClicked(v: View) {
        setYearlyPlanBackground()
        billingManager.selectSubscriptionPlan(PlanType.Yearly)
        logEvent(this,"YearlyTimePlanSelectedFromNonPremiumActivity")
    }

    /**
     * Uses selectInAppPlan because the lifetime product is a one-time purchase, not a
     * subscription.
     */
    private fun onLifeTimePlanClicked(v: View) {
        logEvent(this,"LifeTimePlanSelectedFromNonPremiumActivity")
        setLifeTimePlanBackground()
        billingManager.selectInAppPlan(PlanType.LifeTime)
    }

    private fun onSubscribeClick(v: View) {
        subscribe()
    }

    /**
     * The struck-through "before" price is the currency code plus twice basePrice; for example, a
     * base price of 10 shows the currency code followed by 20, crossed out, next to the real
     * price.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLifeTimeView(skuPlan: SkuPlan) {
        binding.subscriptionlifetimePlanBottomText.text =
            skuPlan.price + "/" + getString(R.string.life_tim)
        binding.actualPriceLifeTimeTv.text = skuPlan.currencyCode+" " + skuPlan.basePrice * 2
        binding.actualPriceLifeTimeTv.paintFlags =
            binding.actualPriceLifeTimeTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG


        // An empty trial subtitle falls back to the paid-once label; otherwise the product's own
        // subtitle is shown.
        if (skuPlan.freeTrialSubtitle.isEmpty()) {
            binding.subscriptionlifetimeSaveMoneyText1.text =
                getString(R.string.paid_once)
        } else {
            binding.subscriptionlifetimeSaveMoneyText1.text =
                skuPlan.freeTrialSubtitle
        }
    }

    /**
     * The badge joins the short trial text and the then-price text with a space; the bottom line
     * is the price followed by the per-month label.
     */
    private fun bindMonthlyView(skuPlan: SkuPlan) {
        logEvent(this,"MonthlyPlanFromNonPremiumActivity")
        binding.subscriptionMonthlySaveMoneyText1.text =
            skuPlan.trialShortText + " " + skuPlan.thenPriceText
        binding.subscriptionMonthlyPlanMiddleText.text =
            skuPlan.weeklyPriceLabel
        binding.subscriptionMonthlyPlanBottomText.text =
            skuPlan.price + "/" + getString(R.string.str_month_only)

        Log.d("percentage", "setMonthlyView: ${skuPlan.discountLabel}")
    }

    private fun bindWeeklyView(skuPlan: SkuPlan) {
        logEvent(this,"WeeklyPlanFromNonPremiumActivity")
        binding.subscriptionWeeklyPlanBottomText.text =
            skuPlan.price + "/" + getString(R.string.week)
        binding.subscriptionMonthlyPlanMiddleText.text =
            skuPlan.price
        // Saves the weekly base price truncated to a whole number in prefs, for example 4.99
        // becomes 4.
        App.prefs.putInt("WEEKLY_PRICE", skuPlan.basePrice.toInt())
        Log.d("percentage", "setWeeklyView: ${skuPlan.discountLabel}")
    }

    @SuppressLint("SetTextI18n")
    private fun bindYearlyView(skuPlan: SkuPlan) {
        logEvent(this,"WeeklyPlanFromNonPremiumActivity")
        binding.subscriptionYearlyPlanMiddleText.text =
            skuPlan.weeklyPriceLabel
        binding.subscriptionYearlyPlanBottomText.text =
            skuPlan.price + "/" + getString(R.string.str_year)

        val weeklyPrice = App.prefs.getInt("WEEKLY_PRICE")
        val real = weeklyPrice * 52
        // A weekly price below one currency unit is stored as 0
        val percentage = if (real != 0) skuPlan.basePrice.toInt() * 100 / real else 0
        // When the yearly product has no trial subtitle, the badge keeps whatever text the layout
        // already had.
        if (skuPlan.freeTrialSubtitle.isNotEmpty()) {
            binding.subscriptionYearlySaveMoneyText1.text =
                skuPlan.freeTrialSubtitle
        }

        Log.d("percentage11111", "setYearlyView: ${skuPlan.discountLabel}")
    }

    /**
     * Without a network connection only a toast is shown; with one, nothing happens if no plan has
     * been selected yet.
     */
    private fun subscribe() {
        logEvent(this,"SubscribePlanFromNonPremiumActivity")

        if (AppUtils.isNetworkAvailable(this)){
            billingManager.selectedPlan?.let {
                // The lifetime sku is matched as a literal string to start the one-time purchase
                // flow; every other sku is bought as a subscription.
                if (it.sku == "life_time_plan") {
                    PriceUtils.purchaseInApp(this, it.sku)
                } else {
                    PriceUtils.purchaseSubscription(this, it.sku)
                }
            }
        } else {
            val networkMessage = getString(R.string.internet_not_conected)
            AppUtils.showToastSafely(this, networkMessage)
        }
    }

    /**
     * Each background method checks only its own radio button, unchecks the other three, resets
     * the save-money badges and gives only the chosen card the selected background.
     */
    private fun setWeeklyPlanBackground() {
        logEvent(this,"WeeklyPlanChangeBackgroundFromNonPremiumActivity")
        binding.subscriptionWeeklyPlanRadioButton.isChecked = true
        binding.subscriptionMonthlyPlanRadioButton.isChecked = false
        binding.subscriptionYearlyPlanRadioButton.isChecked = false
        binding.subscriptionlifetimePlanRadioButton.isChecked = false

        binding.subscriptionWeeklySaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)
        binding.subscriptionMonthlySaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)
        binding.subscriptionYearlySaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)
        binding.subscriptionlifetimeSaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)

        binding.subscriptionWeeklyLayout.setBackgroundResource(R.drawable.shape_selected_plan_bg_rej)
        binding.subscriptionMonthlyLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
        binding.subscriptionYearlyLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
        binding.subscriptionlifetimeLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
    }

    private fun setMonthlyPlanBackground() {
        logEvent(this,"MonthlyPlanChangeBackgroundFromNonPremiumActivity")
        binding.subscriptionMonthlyPlanRadioButton.isChecked = true
        binding.subscriptionYearlyPlanRadioButton.isChecked = false
        binding.subscriptionlifetimePlanRadioButton.isChecked = false
        binding.subscriptionWeeklyPlanRadioButton.isChecked = false

        binding.subscriptionMonthlySaveMoneyText1.setBackgroundResource(
            R.drawable.sub_basic_background_rej
        )
        binding.subscriptionWeeklySaveMoneyText1.setBackgroundResource(
            R.drawable.sub_basic_background_rej
        )
        binding.subscriptionYearlySaveMoneyText1.setBackgroundResource(
            R.drawable.sub_basic_background_rej
        )
        binding.subscriptionlifetimeSaveMoneyText1.setBackgroundResource(
            R.drawable.sub_basic_background_rej
        )

        binding.subscriptionMonthlyLayout.setBackgroundResource(R.drawable.shape_selected_plan_bg_rej)
        binding.subscriptionWeeklyLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
        binding.subscriptionYearlyLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
        binding.subscriptionlifetimeLayout.setBackgroundResource(
            R.drawable.subscription_screen_plans_border_rej
        )
    }

    private fun setYearlyPlanBackground() {
        logEvent(this,"YearlyPlanChangeBackgroundFromNonPremiumActivity")
        binding.subscriptionWeeklyPlanRadioButton.isChecked = false
        binding.subscriptionMonthlyPlanRadioButton.isChecked = false
        binding.subscriptionYearlyPlanRadioButton.isChecked = true
        binding.subscriptionlifetimePlanRadioButton.isChecked = false

        binding.subscriptionYearlySaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)
        binding.subscriptionWeeklySaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)
        binding.subscriptionMonthlySaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)
        binding.subscriptionlifetimeSaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)

        binding.subscriptionYearlyLayout.setBackgroundResource(R.drawable.shape_selected_plan_bg_rej)
        binding.subscriptionWeeklyLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
        binding.subscriptionMonthlyLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
        binding.subscriptionlifetimeLayout.setBackgroundResource(
            R.drawable.subscription_screen_plans_border_rej
        )
    }

    private fun setLifeTimePlanBackground() {
        logEvent(this,"LifePlanChangeBackgroundFromNonPremiumActivity")
        binding.subscriptionMonthlyPlanRadioButton.isChecked = false
        binding.subscriptionYearlyPlanRadioButton.isChecked = false
        binding.subscriptionlifetimePlanRadioButton.isChecked = true
        binding.subscriptionWeeklyPlanRadioButton.isChecked = false

        binding.subscriptionMonthlySaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)
        binding.subscriptionYearlySaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)
        binding.subscriptionlifetimeSaveMoneyText1.setBackgroundResource(R.drawable.sub_basic_background_rej)

        binding.subscriptionlifetimeLayout.setBackgroundResource(R.drawable.shape_selected_plan_bg_rej)
        binding.subscriptionMonthlyLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
        binding.subscriptionYearlyLayout.setBackgroundResource(R.drawable.subscription_screen_plans_border_rej)
    }

    /**
     * Both spans cover the whole string, so all of it is underlined and drawn in black.
     */
    fun setContinueText() {
        val text = getString(R.string.str_continue_with)
        val spanTxt = SpannableString(text)

        spanTxt.setSpan( UnderlineSpan(), 0,  text.length, 0)
        spanTxt.setSpan(ForegroundColorSpan(getColor(R.color.black)), 0,  text.length, 0)
        binding.subScreenContinueWithText.text = spanTxt
    }

    /**
     * Same full-length spans as setContinueText, using the purple colour, on the text that acts as
     * back.
     */
    fun setLimitedVersionText() {
        val text = getString(R.string.limited_version_1)
        val spanTxt = SpannableString(text)

        spanTxt.setSpan( UnderlineSpan(), 0,  text.length, 0)
        spanTxt.setSpan(ForegroundColorSpan(getColor(R.color.purple_sub_color)), 0,  text.length, 0)
        binding.subScreenLimitedVersionText.text = spanTxt
    }


    /**
     * Called for every selection that billingManager reports, before onPlanSelected.
     */
    fun onSkuDetailsUpdated(plan: SkuPlan) {
        logEvent(this,"PlanSelectedUpdateDataFromNonPremiumActivity")
        val fullTrialText = plan.fullTrialText
        fullTrialText.isNotEmpty()
    }

     /**
      * runOnUiThread runs the block at once when already on the main thread and posts it
      * otherwise, so the listener may call this from any thread.
      */
     fun onPlanSelected(planType: String, price: String, currency: String) {
         Log.d("planSelected",planType)
         runOnUiThread {
             handleSubscriptionPlanSelected(planType, price, currency)
         }
    }

    /**
     * Chooses the policy layout by sku; a sku matching none of the four plans leaves the current
     * text unchanged.
     */
    private fun handleSubscriptionPlanSelected(planType: String, price: String, currency: String) {
        when (planType) {
            PlanType.Weekly.sku -> { showWeeklyPolicy(price,currency) }
            PlanType.Monthly.sku -> { showTrialPolicy(price,currency) }
            PlanType.Yearly.sku -> { showYearlyPolicy(price,currency) }
            PlanType.LifeTime.sku -> { showLifeTimePolicy(price,currency) }
        }
    }

    /**
     * The lifetime plan shows only the first two policy lines: one with the price and one fixed
     * line, with rows 3 to 8 hidden and the button set to buy now.
     */
    fun showLifeTimePolicy(price: String, currency: String) {
        binding.subScreenBottomPolicyText1.text = getString(R.string.lifetime_policy_1) + " " +  price
        binding.subScreenBottomPolicyText2.text = getString(R.string.lifetime_policy_2)

        binding.subScreenBottomPolicyTextLayout3.hide()
        binding.subScreenBottomPolicyTextLayout4.hide()
        binding.subScreenBottomPolicyTextLayout5.hide()
        binding.subScreenBottomPolicyTextLayout6.hide()
        binding.subScreenBottomPolicyTextLayout7.hide()
        binding.subScreenBottomPolicyTextLayout8.hide()
        binding.subscriptionScreenContinueButton.text = getString(R.string.str_buy_now)
    }

    /**
     * The trial layout is the only one that shows all eight policy rows: the trial start and end
     * dates, a zero-price line in the plan's currency, and the monthly price that applies
     * afterwards.
     */
    fun showTrialPolicy(price: String, currency: String) {

        binding.subScreenBottomPolicyTextLayout3.forceShow()
        binding.subScreenBottomPolicyTextLayout4.forceShow()
        binding.subScreenBottomPolicyTextLayout5.forceShow()
        binding.subScreenBottomPolicyTextLayout6.forceShow()
        binding.subScreenBottomPolicyTextLayout7.forceShow()
        binding.subScreenBottomPolicyTextLayout8.forceShow()

        binding.subScreenBottomPolicyText1.text = getString(R.string.str_trial_starts_on) + " " + trialStartDate + " " + getString(
            R.string.str_trial_ends_on
        ) + " " + trialEndDate
        binding.subScreenBottomPolicyText2.text = getString(R.string.trial_policy_1) +
                " " + currency + " " + getString(R.string.zero_price)
        binding.subScreenBottomPolicyText3.text = getString(R.string.trial_policy_2)
        binding.subScreenBottomPolicyText4.text = getString(R.string.trial_policy_3)
        binding.subScreenBottomPolicyText5.text = getString(R.string.trial_policy_4) +
                " " + price + " " + getString(R.string.str_every_month)
        binding.subScreenBottomPolicyText6.text = getString(R.string.trial_policy_5)
        binding.subScreenBottomPolicyText7.text = getString(R.string.trial_policy_6)
        binding.subScreenBottomPolicyText8.text = getString(R.string.trial_policy_7)

        binding.subscriptionScreenContinueButton.text = getString(R.string.str_start_trial_and_subscription)
    }

    /**
     * Weekly and yearly share one layout with four visible rows: the recurring price followed by
     * three fixed lines, with rows 5 to 8 hidden. They differ only in the week or year label.
     */
    fun showWeeklyPolicy(price: String,currency: String) {

        binding.subScreenBottomPolicyTextLayout3.forceShow()
        binding.subScreenBottomPolicyTextLayout4.forceShow()

        binding.subScreenBottomPolicyText1.text =
            resources.getString(R.string.no_trial_policy_1) + " " + price + " " + getString(R.string.str_every_week)
        binding.subScreenBottomPolicyText2.text = resources.getString(R.string.trial_policy_5)
        binding.subScreenBottomPolicyText3.text = resources.getString(R.string.trial_policy_6)
        binding.subScreenBottomPolicyText4.text = resources.getString(R.string.trial_policy_7)

        binding.subScreenBottomPolicyTextLayout5.hide()
        binding.subScreenBottomPolicyTextLayout6.hide()
        binding.subScreenBottomPolicyTextLayout7.hide()
        binding.subScreenBottomPolicyTextLayout8.hide()

        binding.subscriptionScreenContinueButton.text = getString(R.string.str_start_subscription)
    }



    /**
     * Same four-row layout as showWeeklyPolicy, with the per-year label in the first line.
     */
    fun showYearlyPolicy(price: String,currency: String) {

        binding.subScreenBottomPolicyTextLayout3.forceShow()
        binding.subScreenBottomPolicyTextLayout4.forceShow()

        binding.subScreenBottomPolicyText1.text = getString(R.string.no_trial_policy_1) + " " + price + " " + getString(R.string.str_every_year)
        binding.subScreenBottomPolicyText2.text = resources.getString(R.string.trial_policy_5)
        binding.subScreenBottomPolicyText3.text = resources.getString(R.string.trial_policy_6)
        binding.subScreenBottomPolicyText4.text = resources.getString(R.string.trial_policy_7)

        binding.subScreenBottomPolicyTextLayout5.hide()
        binding.subScreenBottomPolicyTextLayout6.hide()
        binding.subScreenBottomPolicyTextLayout7.hide()
        binding.subScreenBottomPolicyTextLayout8.hide()

        binding.subscriptionScreenContinueButton.text = getString(R.string.str_start_subscription)
    }

    override fun onDestroy() {
        Runtime.getRuntime().gc()
        super.onDestroy()
    }
}
