/*
 * Shows a bottom-sheet dialog that previews a design on product mockups. Depending on the
 * position, the premium state and stored flags, it either lets the user customize or save, or
 * shows a pro panel that offers a subscription, an ad, or a non-premium purchase. Callers build it
 * with a context that wraps an Activity, call setListener, then showSheet; showing the dialog runs
 * onCreate, which inflates the binding, styles the sheet, and wires the buttons, subscription
 * loading and the mockup and color lists. Billing runs through BillingManager, which this sheet
 * feeds with SKU details and purchase updates from PriceUtils, and whose plan callback fills in
 * the trial and price text. The mockup and color lists call back through MockItemSelectionListener
 * and share selectedColorIndex and previewMode, so each choice redraws the large preview with the
 * other choice still applied.
 */
package app.preview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ColorAdapter
import app.adapters.MockAdapter
import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import app.binding.OpenCutFileBinding
import app.billing.BillingManager
import app.billing.PlanType
import app.billing.SkuPlan
import app.categories.MockupModel
import app.listeners.MockItemSelectionListener
import app.prefs.AppUtils
import billing.PriceUtils
import app.ui.forceShow
import app.ui.setImage
import app.ui.setImageFromArray
import app.utils.JsonUtils
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.FourthJulyActivity
import com.example.cricutstudio.activities.NonPremiumActivity
import com.example.cricutstudio.activities.SubscriptionActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.graphic.design.space.print.sticker.R
import com.google.android.gms.ads.AdError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Non-cancelable sheet that holds both the customize panel and the pro panel and switches their
 * visibility. The lifecycle owner is only used to scope the PriceUtils observers for billing
 * readiness, SKU details and purchases.
 */
class PurchaseBottomSheet(

    context: Context,
    private val lifecycle: LifecycleOwner

) : BottomSheetDialog(context), MockItemSelectionListener {
    /**
     * Assigned in onCreate. Calling bindSkuDetails, bindTrialPolicy or a selection callback before
     * the dialog has been created throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: OpenCutFileBinding

    /**
     * Created in setupSubscriptions during onCreate, before any click handler that uses it can
     * fire.
     */
    private lateinit var billingManager: BillingManager
    /**
     * Index 0..9 into the ten entries of the color list (white, yellow, red, purple, orange,
     * green, gray, brown, blue, black). It is kept so that switching product later reuses the same
     * color.
     */
    private var selectedColorIndex = 0
    /**
     * Product index in the argument order passed to setImageFromArray (0 shirt, 1 cup, 2 bottle, 3
     * cap, 4 bag). This is not the mockup list position; onPreviewModeChanged translates between
     * the two.
     */
    private var previewMode = 0

    /**
     * Set in onCreate when the smallest screen width is at least 600dp. Only margin choices read
     * it afterwards.
     */
    private var isTablet = false
    /**
     * Null until onCreate runs findActivity. The ad and purchase paths dereference it with !!, so
     * they rely on the dialog having been created.
     */
    private var hostActivity: Activity? = null

    /**
     * Tag for the debug logs written when a listener callback or the ad flow throws.
     */
    private var logTag = "BottomSheetTAG"

    // to manage selected list item

    private var selectedPosition: Int = 0

    /**
     * Same value as imgPath. This nullable copy is what the reward callback passes back into
     * showSheet.
     */
    private var selectedImagePath: String? = null
    /**
     * Path loaded by Glide into both the thumbnail and the preview image. It is only set by
     * showSheet.
     */
    private lateinit var imgPath: String

    // click yes or no
    private var listener: SelectionListener? = null



    /**
     * Order matters: hostActivity and the binding must exist before the click handlers are wired,
     * and isTablet must be decided before setupPreviewLists picks its first margins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view
        viewBinding = OpenCutFileBinding.inflate(layoutInflater)
        // After this the root has a parent, which is the bottom-sheet container used below.
        setContentView(viewBinding.root)

        // Throws if the context chain holds no Activity, so the dialog has to be built from an
        // Activity or a wrapper around one.
        hostActivity = findActivity(context)

        // Make window background transparent
        val window = window
        // The dialog window is nullable, so the transparent background is only applied when it
        // exists.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }


        // Make the sheet container transparent
        val sheetView = viewBinding.root.parent as View
        // Clearing the tint and setting a transparent color together keep the default sheet
        // surface from drawing behind the rounded layout.
        sheetView.setBackgroundTintMode(PorterDuff.Mode.CLEAR)
        sheetView.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT))
        sheetView.setBackgroundColor(Color.TRANSPARENT)
        // With this off, back presses and outside taps do not close the sheet; only its own
        // buttons call dismiss. showSheet re-enables outside taps for the customize panel.
        setCancelable(false)


        // The screen configuration decides whether the tablet sizes or the phone sizes are used
        // below.
        val configuration = context.resources.configuration

        // Every branch sets the peek height to the full display height, so the sheet opens at full
        // height. The branches differ only in the extra sizing they apply.
        if (configuration.smallestScreenWidthDp >= 600) {




            val displayMetrics = context.resources.displayMetrics
            val desiredHeight = displayMetrics.heightPixels
            BottomSheetBehavior.from(sheetView).setPeekHeight(desiredHeight)
            // 250 by 250 pixels for the design overlay on large screens. The width and height are
            // set on the existing layout params.
            viewBinding.purchaseInclude.previewDesignImg.layoutParams.height = 250
            viewBinding.purchaseInclude.previewDesignImg.layoutParams.width = 250
            isTablet = true



        } else {
            // On phones this stored flag decides whether the header keeps its layout margins or
            // gets the ones below.
            if (App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")) {

                val displayMetrics = context.resources.displayMetrics
                val desiredHeight = displayMetrics.heightPixels
                BottomSheetBehavior.from(sheetView).setPeekHeight(desiredHeight)

            } else {

                val displayMetrics = context.resources.displayMetrics
                val desiredHeight = displayMetrics.heightPixels
                BottomSheetBehavior.from(sheetView).setPeekHeight(desiredHeight)
                // The !! throws if the layout has no view with this id.
                val params = viewBinding.root.findViewById<View>(R.id.headerLayout)!!.layoutParams as ViewGroup.MarginLayoutParams
                // Left, top, right and bottom header margins, in pixels.
                params.setMargins(15, 75, 0, 0)

            }
        }





        // The remove item on the customize panel only dismisses the sheet, with no listener
        // callback.
        viewBinding.purchaseInclude.itemProRemove.setOnClickListener { onCloseClick(it) }

        setupSelectionButtons()
        bindClickListeners()
        setupSubscriptions()
        // The "then" price line is shown only when the sheet was opened with OPEN_PRO_FROM_MAIN
        // set.
        viewBinding.proDesignInclude.monthlyPriceTv.visibility = if (App.purchaseManager.getBoolean("OPEN_PRO_FROM_MAIN")) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Adds 30px of top padding to the trial button, and only when online and not opened from
        // main.
        if (AppUtils.isNetworkAvailable(App.context) && !App.purchaseManager.getBoolean("OPEN_PRO_FROM_MAIN")) {
            viewBinding.proDesignInclude.startTrialButton.setPadding(0, 30, 0, 0)
        }
        // Runs last so that the margin chosen inside it uses the isTablet value set above.
        setupPreviewLists()


    }

    /**
     * Fills the horizontal mockup and color pickers and sets the starting preview margins. Both
     * adapters report taps back to this sheet.
     */
    private fun setupPreviewLists() {
        val listMock = ArrayList<MockupModel>()
        val listColor = ArrayList<MockupModel>()

        // The list order is shirt, bag, cup, cap, bottle, so adapter position 1 is the bag.
        // onPreviewModeChanged maps these positions to previewMode.
        listMock.add(MockupModel(R.drawable.preview_shirt_white))
        listMock.add(MockupModel(R.drawable.preview_bag_white))
        listMock.add(MockupModel(R.drawable.preview_cup_white))
        listMock.add(MockupModel(R.drawable.preview_cap_white))
        listMock.add(MockupModel(R.drawable.preview_bottel_white))

        // The sheet is passed as the MockItemSelectionListener, so taps land in
        // onPreviewModeChanged and onColorSelected.
        val adapterMock = MockAdapter(listMock, this)
        // One horizontal row, so items scroll sideways.
        viewBinding.purchaseInclude.mockViewRv.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        viewBinding.purchaseInclude.mockViewRv.adapter = adapterMock

        // Ten entries share one background drawable. The adapter position, 0 to 9, is what
        // onColorSelected turns into a color.
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))
        listColor.add(MockupModel(R.drawable.shape_mockup_option_bg))

        val adapterMockColor = ColorAdapter(context, listColor, this)
        viewBinding.purchaseInclude.mockColorImg.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        viewBinding.purchaseInclude.mockColorImg.adapter = adapterMockColor

        // The start state is the shirt, so these margins match the shirt case (position 0) in
        // onPreviewModeChanged.
        if (isTablet) {
            setPreviewMargins(0,70,0,0)
        }else{
            setPreviewMargins(0,50,0,0)
        }



    }

    /**
     * Both buttons dismiss first and then report the stored selectedPosition to the listener. If
     * no listener is set, only the flag is written.
     */
    private fun setupSelectionButtons() {


        viewBinding.purchaseInclude.bottomDialogCustomize.setOnClickListener {
            dismiss()
            // The CHECK_CUSTOMIZE flag is written after the callback, so a listener that throws
            // here stops the flag from being stored.
            listener?.onCustomizeConfirmed(selectedPosition)
            App.purchaseManager.putBoolean("CHECK_CUSTOMIZE", true)
        }

        viewBinding.purchaseInclude.bottomDialogSave.setOnClickListener {
            dismiss()
            // Exceptions from the decline callback are caught and logged, so a failure there skips
            // the CHECK_CUSTOMIZE write but does not crash.
            try {
                listener?.onCustomizeDeclined(selectedPosition)
                App.purchaseManager.putBoolean("CHECK_CUSTOMIZE", false)
            } catch (e: Exception) {
                Log.d(logTag, "onCreate: ERROR --> ${e.message}")
            }
        }
    }

    /**
     * Wires the pro panel buttons. The trial button is wired separately in setupSubscriptions.
     */
    private fun bindClickListeners() {
        viewBinding.proDesignInclude.apply {
            // Closing the pro panel dismisses the whole sheet and logs an analytics event.
            closeProButton.setOnClickListener {
                dismiss()
                AppUtils.logAnalyticsEvent(context, "clickMonthlyPurchaseFromHomeBottomSheetDialog")
            }

            seeAllPlans.setOnClickListener { onOfferClick() }
            buyNonProTv.setOnClickListener { onNonProClick() }
            continueButton.setOnClickListener { onContinueClick() }
            watchVideoButton.setOnClickListener { onWatchVideoClick() }
        }
    }

    /**
     * Dismisses before anything else, so the sheet closes even when the device is offline. The
     * analytics event is logged only on the online path.
     */
    private fun onContinueClick() {
        dismiss()
        if (AppUtils.isNetworkAvailable(context).not()) {
            hostActivity?.let {
                AppUtils.showToastSafely(it, context.resources.getString(R.string.internet_not_conected))

            }
            return
        }
        // From main, the purchase starts straight away with the selected plan; otherwise the full
        // subscription screen opens.
        if (App.purchaseManager.getBoolean("OPEN_PRO_FROM_MAIN")) {
            startProPurchase()
        } else {
            context.startActivity(Intent(context, SubscriptionActivity::class.java))
        }

        AppUtils.logAnalyticsEvent(context, "BottomSheetMonthlySubscriptionContinueUSA")
    }

    /**
     * Also fired programmatically from onSubscriptionsLoaded through performClick, so MonthlyNew
     * becomes the default selected plan once SKUs arrive.
     */
    private fun onMonthlyNewClick(view: View) {
        billingManager.selectSubscriptionPlan(PlanType.MonthlyNew)
    }

    /**
     * The activity is started before the dismiss call; the dialog is closed either way.
     */
    private fun onNonProClick() {
        context.startActivity(Intent(context, NonPremiumActivity::class.java))  // start non premium activity
        dismiss()
        AppUtils.logAnalyticsEvent(context, "buyNonProTvFromOpenCutFileBottomSheetDialog")
    }

    /**
     * Online: logs and tries the rewarded ad, falling back to an interstitial. Offline: shows a
     * toast and closes the sheet. Any exception is logged, not rethrown.
     */
    private fun onWatchVideoClick() {
        try {
            if (isNetworkAvailable()) {                                     // check internet availability

                AppUtils.logAnalyticsEvent(context, "watchVideoAdFromOpenCutFileBottomSheetDialog")
                try {
                    showRewardOrInterstitial()
                } catch (e: RuntimeException) {
                    e.message
                }

            } else {
                AppUtils.showToastSafely(context, "" + context.resources.getString(R.string.internet_not_conected))
                dismiss()
            }
        }
        catch (e: Exception) {
            Log.d(logTag, "onCreate: ERROR --> ${e.message}")
        }
    }

    /**
     * When the rewarded ad can be prepared, the reward listener is registered first and a new
     * rewarded ad is requested, then the sheet closes; onRewardGranted reopens it through
     * showSheet. Otherwise the interstitial path runs with the sheet still open.
     */
    private fun showRewardOrInterstitial() {
        if (RewardedAdManager.prepareRewardedAd(hostActivity!!, context, false)) {
            showRewardedAd()
            RewardedAdManager.requestRewardedAd(hostActivity!!,context,true, false)
            dismiss()
        } else {
            try {
                showInterstitialAd()
            } catch (e: RuntimeException) {
                e.message
            }
        }
    }


    /**
     * Either offer flag opens the offer screen; without them the subscription screen opens with
     * the openSubscriptionUsa extra. The sheet stays open in both cases.
     */
    private fun onOfferClick() {
        if (App.purchaseManager.getBoolean("GET_OFFER_SCREEN")||App.purchaseManager.getBoolean("GET_HALLOWEEN_OFFER_SCREEN")) {
            context.startActivity(Intent(context, FourthJulyActivity::class.java))
        } else {
            val intent = Intent(context, SubscriptionActivity::class.java)
            intent.putExtra("openSubscriptionUsa", 10)
            context.startActivity(intent)
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. If the chain ends on a context
     * that is neither, the final cast throws ClassCastException.
     */
    private fun findActivity(context: Context): Activity {
        var currentContext = context
        while (currentContext !is Activity && currentContext is ContextWrapper) {
            currentContext = currentContext.baseContext



        }
        return currentContext as Activity
    }

    /**
     * Returns false when there is no active network. Otherwise it returns whether that network
     * reports being connected.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (connectivityManager.activeNetworkInfo != null) {
            connectivityManager.activeNetworkInfo!!.isConnected
        } else false
    }
    /**
     * Does nothing when premium is unlocked or ENABLE_DISABLE_KEY is false. Otherwise the sheet
     * ends up on the customize panel: after the ad is dismissed or fails, or at once if no ad is
     * loaded.
     */
    private fun showInterstitialAd() {
        if (!PriceUtils.isPremiumUnlocked()) {
            if (App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
                if (InterstitialAdManager.isAdLoaded()) {
                    // The interstitial runs over the host activity, not the dialog, which is why
                    // hostActivity must be set.
                    InterstitialAdManager.showAd(hostActivity!!, object : InterstitialAdManager.InterstitialListener {
                        override fun onDismissed() {
                            Log.d("showBottomSheet111", "interstitialDismissedFullScreenContent")
                            viewBinding.purchaseInclude.customizeLayout.visibility = View.VISIBLE
                            viewBinding.proDesignInclude.proLayout.visibility = View.GONE
                            viewBinding.proDesignInclude.closeProButton.visibility = View.GONE
                            setCanceledOnTouchOutside(true)
                        }

                        override fun onFailed(error: AdError) {
                            viewBinding.purchaseInclude.customizeLayout.visibility = View.VISIBLE
                            viewBinding.proDesignInclude.proLayout.visibility = View.GONE
                            viewBinding.proDesignInclude.closeProButton.visibility = View.GONE
                            setCanceledOnTouchOutside(true)
                            Log.d("showBottomSheet111", "interstitialFailedToShowFullScreenContent")
                        }

                        // Nothing changes while the ad is on screen; the panel swap waits for
                        // dismissal or failure.
                        override fun onShown() {
                        }
                    })
                } else {
                    // With no ad ready, the user is let through to customizing without watching
                    // anything.
                    viewBinding.purchaseInclude.customizeLayout.visibility = View.VISIBLE
                    viewBinding.proDesignInclude.proLayout.visibility = View.GONE
                    viewBinding.proDesignInclude.closeProButton.visibility = View.GONE
                    setCanceledOnTouchOutside(true)
                }
            }
        }
    }


    /**
     * Only registers the reward callback; the ad itself is requested in showRewardOrInterstitial.
     */
    private fun showRewardedAd() {
        RewardedAdManager.setListener(object : RewardedAdManager.RewardedListener {
            // Records the reward, then calls showSheet with the stored position and path, which
            // reopens the dismissed sheet and reloads the images. The panel is then forced to
            // customize, because showSheet may have picked the pro panel again for positions 2 and
            // up.
            override fun onRewardGranted() {

                App.purchaseManager.setRewardEarned(true)
                showSheet(selectedPosition, selectedImagePath!!)

                viewBinding.purchaseInclude.customizeLayout.visibility = View.VISIBLE
                viewBinding.proDesignInclude.proLayout.visibility = View.GONE
                viewBinding.proDesignInclude.closeProButton.visibility = View.GONE
                setCanceledOnTouchOutside(true)
                // Requests the next rewarded ad so that one can be ready for a later tap.
                RewardedAdManager.requestRewardedAd(hostActivity!!,context,false, false)

                AppUtils.logAnalyticsEvent(context, "onUserEarnedRewardFromOpenCutFileBottomSheetDialog")

            }
        })

    }

    /**
     * Creates the billing manager for five SKUs and wires its callbacks. It then loads plans now
     * if billing is ready, or once it becomes ready, and forwards purchase updates for as long as
     * the lifecycle owner is active.
     */
    private fun setupSubscriptions() {
        billingManager = BillingManager(
            JsonUtils.toList(
                arrayOf(
                    PlanType.Monthly.sku,
                    PlanType.Yearly.sku,
                    PlanType.Weekly.sku,
                    PlanType.MonthlySale.sku,
                    PlanType.MonthlyNew.sku
                )

            )
        )

        // The manager reports the selected plan, the loaded subscriptions and refresh events back
        // here.
        billingManager.setListener(object : BillingManager.BillingListener {
            // Each selected plan rewrites the trial button, the price line and the policy text.
            override fun onPlanSelected(plan: SkuPlan) {
                bindSkuDetails(plan)
            }

            // Clicking the trial button selects MonthlyNew, so loading the subscriptions also
            // fills in that plan's text.
            override fun onSubscriptionsLoaded(skuDetailsList: ArrayList<SkuPlan>) {
                if (PlanType.MonthlyNew.planInt < skuDetailsList.size) {
                    skuDetailsList[PlanType.MonthlyNew.planInt]
                }
                viewBinding.proDesignInclude.startTrialButton.performClick()

            }


            // Marks the host activity's result as OK and closes the sheet.
            override fun onBillingRefresh() {
                hostActivity?.setResult(Activity.RESULT_OK)
                dismiss()
            }
        })

        // Attached before loadPlans runs, so the performClick in onSubscriptionsLoaded finds this
        // handler even if SKUs arrive at once.
        viewBinding.proDesignInclude.startTrialButton.setOnClickListener { onMonthlyNewClick(it) }

        // Loads now when billing is already connected; otherwise it waits for the observer below,
        // which loads only on a true value.
        if (PriceUtils.isBillingReady()) {
            loadPlans()
        } else {
            PriceUtils.observeBillingReady(lifecycle) { onBillingReady(it) }
        }

        // Each purchase update is passed to the billing manager; null updates are dropped in
        // onPurchaseUpdated.
        PriceUtils.observePurchases(lifecycle) {
            onPurchaseUpdated(it)
        }

    }

    /**
     * Null and false are both ignored, so plans load only once billing reports ready.
     */
    private fun onBillingReady(isReady: Boolean?) {
        if (isReady == true) {
            loadPlans()
        }
    }

    private fun onPurchaseUpdated(purchase: Purchase?) {
        purchase?.let { billingManager.onPurchaseUpdated(it) }
    }

    /**
     * With no subscription ids, no request is made and the plan text stays as inflated.
     */
    private fun loadPlans() {
        billingManager.subscriptionIds?.let { ids ->
            PriceUtils.fetchSkuDetails(ids, true, lifecycle) {onSubscriptionSkuLoaded(it)}
        }
    }
    /**
     * A null SKU list is ignored; a non-null list is handed to the manager, which leads to
     * onSubscriptionsLoaded.
     */
    private fun onSubscriptionSkuLoaded(list: List<SkuDetails>?) {
        list?.let {
            billingManager.onSubscriptionSkuDetails(it)
        }
    }

    /**
     * Launches the Play purchase flow for the manager's selected plan. With no selected plan
     * nothing launches, and the sheet is dismissed in every case.
     */
    private fun startProPurchase() {
        if (AppUtils.isNetworkAvailable(context)) {
            billingManager.selectedPlan?.let { plan ->
                PriceUtils.launchPurchaseFlow(hostActivity!!, plan.sku)
                Log.d("premiumDialog", "itPlan.planString: ${plan.sku}")
            }
        } else {
            AppUtils.showToastSafely(context, context.resources.getString(R.string.internet_not_conected))
        }
        dismiss()
    }

    /**
     * Fills the pro panel from the plan's prepared strings. fullTrialText is only logged.
     */
    fun bindSkuDetails(plan: SkuPlan) {
        viewBinding.proDesignInclude.startTrialButton.text = plan.startTrialText
        viewBinding.proDesignInclude.monthlyPriceTv.text = plan.thenPriceText
        bindTrialPolicy(plan.price, plan.currencyCode)
        Log.d("planSelectedUpdateData", "planSelectedUpdateData: ${plan.fullTrialText}")

    }

    /**
     * Builds the trial policy lines from today's date, a date three days later, and the plan's
     * currency and price. The dates use the device locale with the full month name, so a start at
     * a given moment ends exactly 72 hours later on the calendar.
     */
    fun bindTrialPolicy(price: String, currency: String) {
        val formatter = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
        val startDateMillis = System.currentTimeMillis()
        val endDateMillis = startDateMillis + TimeUnit.DAYS.toMillis(3)

        val startDateStr = formatter.format(Date(startDateMillis))
        val endDateStr = formatter.format(Date(endDateMillis))


        // Only layouts 3 to 8 go through forceShow; layouts 1 and 2 keep whatever visibility the
        // layout gives them.
        forceShow(viewBinding.proDesignInclude.subScreenBottomPolicyTextLayout3)
        forceShow(viewBinding.proDesignInclude.subScreenBottomPolicyTextLayout4)
        forceShow(viewBinding.proDesignInclude.subScreenBottomPolicyTextLayout5)
        forceShow(viewBinding.proDesignInclude.subScreenBottomPolicyTextLayout6)
        forceShow(viewBinding.proDesignInclude.subScreenBottomPolicyTextLayout7)
        forceShow(viewBinding.proDesignInclude.subScreenBottomPolicyTextLayout8)


        viewBinding.proDesignInclude.subScreenBottomPolicyText1.text = "${context.resources.getString(R.string.str_trial_starts_on)} $startDateStr ${context.resources.getString(R.string.str_trial_ends_on)} $endDateStr"

        // Pairs the currency code with the zero_price string for the free-trial line.
        viewBinding.proDesignInclude.subScreenBottomPolicyText2.text =
            "${context.resources.getString(R.string.trial_policy_1)} $currency ${context.resources.getString(R.string.zero_price)}"

        viewBinding.proDesignInclude.subScreenBottomPolicyText3.text = "${context.resources.getString(R.string.trial_policy_2)}"
        viewBinding.proDesignInclude.subScreenBottomPolicyText4.text = "${context.resources.getString(R.string.trial_policy_3)}"
        // The plan price is placed between trial_policy_4 and the per-month suffix.
        viewBinding.proDesignInclude.subScreenBottomPolicyText5.text =
            "${context.resources.getString(R.string.trial_policy_4)} $price ${context.resources.getString(R.string.str_every_month)}"
        viewBinding.proDesignInclude.subScreenBottomPolicyText6.text = "${context.resources.getString(R.string.trial_policy_5)}"
        viewBinding.proDesignInclude.subScreenBottomPolicyText7.text = "${context.resources.getString(R.string.trial_policy_6)}"
        viewBinding.proDesignInclude.subScreenBottomPolicyText8.text = "${context.resources.getString(R.string.trial_policy_7)}"
    }

    /**
     * Dismisses without calling the listener, so neither customize callback fires.
     */
    private fun onCloseClick(view: View) {
        dismiss()

    }


    /**
     * Positions 0 to 9 pick a color set and store its index. setImageFromArray receives the five
     * products in the order shirt, cup, bottle, cap, bag, together with the current previewMode. A
     * position outside 0 to 9 changes nothing.
     */
    override fun onColorSelected(position: Int, view: View) {
        when (position) {
            0 -> {

                selectedColorIndex = 0
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_white,
                    R.drawable.preview_cup_white,
                    R.drawable.preview_bottel_white,
                    R.drawable.preview_cap_white,
                    R.drawable.preview_bag_white)

            }
            1 -> {
                selectedColorIndex = 1

                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_yellow,
                    R.drawable.preview_cup_yellow,
                    R.drawable.preview_bottel_yellow,
                    R.drawable.preview_cap_yellow,
                    R.drawable.preview_bag_yellow)
            }
            2 -> {
                selectedColorIndex = 2
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_red,
                    R.drawable.preview_cup_red,
                    R.drawable.preview_bottel_red,
                    R.drawable.preview_cap_red,
                    R.drawable.preview_bag_red)
            }

            3 -> {
                selectedColorIndex = 3
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_purple,
                    R.drawable.preview_cup_purple,
                    R.drawable.preview_bottel_purple,
                    R.drawable.preview_cap_purple,
                    R.drawable.preview_bag_purple)
            }

            4 -> {
                selectedColorIndex = 4
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_orange,
                    R.drawable.preview_cup_orange,
                    R.drawable.preview_bottel_orange,
                    R.drawable.preview_cap_orange,
                    R.drawable.preview_bag_orange)
            }

            5 -> {
                selectedColorIndex = 5
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_green,
                    R.drawable.preview_cup_green,
                    R.drawable.preview_bottel_green,
                    R.drawable.preview_cap_green,
                    R.drawable.preview_bag_green)
            }

            6 -> {
                selectedColorIndex = 6
                // Only this color logs an analytics event.
                AppUtils.logAnalyticsEvent(context, "Brown100IsSelectedFromPreviewBottomSheet")
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_gray,
                    R.drawable.preview_cup_gray,
                    R.drawable.preview_bottel_gray,
                    R.drawable.preview_cap_gray,
                    R.drawable.preview_bag_gray)
            }

            7 -> {
                selectedColorIndex = 7
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_brown,
                    R.drawable.preview_cup_brown,
                    R.drawable.preview_bottel_brown,
                    R.drawable.preview_cap_brown,
                    R.drawable.preview_bag_brown)
            }

            8 -> {

                selectedColorIndex = 8
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_blue,
                    R.drawable.preview_cup_blue,
                    R.drawable.preview_bottel_blue,
                    R.drawable.preview_cap_blue,
                    R.drawable.preview_bag_blue)
            }

            9 -> {

                selectedColorIndex = 9
                setImageFromArray(viewBinding.purchaseInclude.previewMainSheetImg,previewMode,
                    R.drawable.preview_shirt_black,
                    R.drawable.preview_cup_black,
                    R.drawable.preview_bottel_black,
                    R.drawable.preview_cap_black,
                    R.drawable.preview_bag_black)
            }




        }
    }


    /**
     * Maps the mockup list position to previewMode, sets product-specific margins, and shows the
     * product in the current color. For example, position 1 (bag in the list) sets previewMode 4,
     * the bag slot in setImageFromArray's order, plus top margins of 170 on tablets or 140 on
     * phones.
     */
    override fun onPreviewModeChanged(position: Int) {
        when (position) {
            0 -> {
                previewMode = 0
                if (isTablet) {
                    setPreviewMargins(0, 70, 0, 0)
                } else {
                    setPreviewMargins(0, 50, 0, 0)
                }
                // The same ten-color order as onColorSelected, so the index chosen earlier carries
                // over to the new product.
                when (selectedColorIndex) {
                    0 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_white)
                    1 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_yellow)
                    2 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_red)
                    3 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_purple)
                    4 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_orange)
                    5 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_green)
                    6 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_gray)
                    7 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_brown)
                    8 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_blue)
                    9 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_shirt_black)

                }


            }

            // Bag: the fifth image slot, with a small left inset.
            1 -> {
                previewMode = 4
                if (isTablet) {

                    setPreviewMargins(5, 170, 0, 0)

                } else {
                    setPreviewMargins(5, 140, 0, 0)
                }
                when (selectedColorIndex) {
                    0 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_white)
                    1 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_yellow)
                    2 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_red)
                    3 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_purple)
                    4 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_orange)
                    5 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_green)
                    6 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_gray)
                    7 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_brown)
                    8 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_blue)
                    9 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bag_black)
                }

            }

            // Cup: slot 1, shifted 60px to the right.
            2 -> {
                previewMode = 1
                if (isTablet) {
                    setPreviewMargins(60, 70, 0, 0)
                } else {
                    setPreviewMargins(60, 50, 0, 0)
                }
                when (selectedColorIndex) {
                    0 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_white)
                    1 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_yellow)
                    2 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_red)
                    3 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_purple)
                    4 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_orange)
                    5 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_green)
                    6 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_gray)
                    7 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_brown)
                    8 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_blue)
                    9 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cup_black)


                }

            }

            // Cap: slot 3. The phone version has no top margin and a 10px left inset.
            3 -> {
                previewMode = 3
                if (isTablet) {
                    setPreviewMargins(0, 30, 0, 0)
                } else {
                    setPreviewMargins(10, 0, 0, 0)
                }
                when (selectedColorIndex) {
                    0 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_white)
                    1 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_yellow)
                    2 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_red)
                    3 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_purple)
                    4 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_orange)
                    5 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_green)
                    6 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_gray)
                    7 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_brown)
                    8 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_blue)
                    9 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_cap_black)

                }

            }

            // Bottle: slot 2, with the largest top margins.
            4 -> {
                previewMode = 2
                if (isTablet) {
                    setPreviewMargins(0, 230, 0, 0)
                } else {
                    setPreviewMargins(0, 130, 0, 0)
                }

                when (selectedColorIndex) {
                    0 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_white)
                    1 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_yellow)
                    2 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_red)
                    3 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_purple)
                    4 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_orange)
                    5 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_green)
                    6 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_gray)
                    7 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_brown)
                    8 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_blue)
                    9 -> setImage(viewBinding.purchaseInclude.previewMainSheetImg, R.drawable.preview_bottel_black)


                }

            }


        }

    }


    /**
     * Sets the design overlay's margins in pixels on its existing layout params. Every call also
     * logs an analytics event, including the first call from setupPreviewLists.
     */
    private fun setPreviewMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val params =
            viewBinding.purchaseInclude.previewDesignImg.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left, top, right, bottom)

        AppUtils.logAnalyticsEvent(context, "setMarginFromPreviewBottomSheet")
    }


    /**
     * Should be set before the user taps customize or save; with a null listener those buttons
     * only dismiss and store the flag.
     */
    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    /**
     * position is stored in selectedPosition and handed back through SelectionListener. Calling
     * this while the sheet is showing reloads both images and resets the panels.
     */
    fun showSheet(position: Int, path: String) {


        // Spinner drawable shown in the thumbnail while Glide loads the design.
        val progressDrawable = CircularProgressDrawable(context)
        progressDrawable.setStrokeWidth(10f)
        progressDrawable.setCenterRadius(60f)
        progressDrawable.start()
        AppUtils.logAnalyticsEvent(context, "showBottomSheet")



        this.selectedImagePath = path
        selectedPosition = position
        this.imgPath = path
        // The first show() runs onCreate, which creates the binding and the billing setup the rest
        // of this method uses.
        if (!isShowing) {

            show()
        }

        // The image is loaded twice: into the pro panel thumbnail with a spinner placeholder, and
        // into the overlay on the mockup preview.
        Glide.with(App.thisApp.applicationContext).load(imgPath).placeholder(progressDrawable).into(viewBinding.proDesignInclude.thumbnailImg)
        Glide.with(App.thisApp.applicationContext).load(imgPath).into(viewBinding.purchaseInclude.previewDesignImg)

        // Read once here and used only for the non-premium branch below.
        val premiumCountries = App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")

        // Positions 0 and 1 open straight to the customize options without the pro screen
        if (position == 0 || position == 1) {
            viewBinding.purchaseInclude.customizeLayout.visibility = View.VISIBLE
            viewBinding.proDesignInclude.proLayout.visibility = View.GONE
            viewBinding.proDesignInclude.closeProButton.visibility = View.GONE
            setCanceledOnTouchOutside(true)
        } else {
            // A premium user skips the pro panel at any position.
            if (PriceUtils.isPremiumUnlocked()) {
                viewBinding.purchaseInclude.customizeLayout.visibility = View.VISIBLE
                viewBinding.proDesignInclude.proLayout.visibility = View.GONE
                viewBinding.proDesignInclude.closeProButton.visibility = View.GONE
                setCanceledOnTouchOutside(true)
            } else {
                // Outside taps cannot close the pro panel; the close button or another action has
                // to be used.
                setCanceledOnTouchOutside(false)
                // Premium countries, or a disabled ad key, get the purchase version of the pro
                // panel: price, continue and descriptions are shown, while the ad and non-pro
                // buttons are hidden.
                if (premiumCountries || !App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
                    Log.d("showBottomSheet", "showBottomSheet: Premium countrise")

                    viewBinding.purchaseInclude.customizeLayout.visibility = View.GONE
                    viewBinding.proDesignInclude.watchVideoButton.visibility = View.GONE
                    viewBinding.proDesignInclude.buyNonProTv.visibility = View.GONE
                    viewBinding.proDesignInclude.proLayout.visibility = View.VISIBLE
                    viewBinding.proDesignInclude.closeProButton.visibility = View.VISIBLE
                    viewBinding.proDesignInclude.priceForPurchaseRl.visibility = View.VISIBLE
                    // The all-plans link appears only when OPEN_PRO_FROM_MAIN is set.
                    viewBinding.proDesignInclude.seeAllPlans.visibility = if (App.purchaseManager.getBoolean("OPEN_PRO_FROM_MAIN")) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    viewBinding.proDesignInclude.continueButton.visibility = View.VISIBLE
                    viewBinding.proDesignInclude.descLL1.visibility = View.VISIBLE
                    viewBinding.proDesignInclude.descLL2.visibility = View.VISIBLE

                } else {
                    // In the other case the pro panel offers the rewarded ad and the non-pro
                    // purchase instead of the price and continue controls.
                    Log.d("showBottomSheet", "showBottomSheet: add is loaded so Pro screen is here")

                    viewBinding.purchaseInclude.customizeLayout.visibility = View.GONE
                    viewBinding.proDesignInclude.priceForPurchaseRl.visibility = View.GONE
                    viewBinding.proDesignInclude.seeAllPlans.visibility = View.GONE
                    viewBinding.proDesignInclude.continueButton.visibility = View.GONE
                    viewBinding.proDesignInclude.descLL1.visibility = View.GONE
                    viewBinding.proDesignInclude.descLL2.visibility = View.GONE
                    viewBinding.proDesignInclude.proLayout.visibility = View.VISIBLE
                    viewBinding.proDesignInclude.closeProButton.visibility = View.VISIBLE
                    viewBinding.proDesignInclude.watchVideoButton.visibility = View.VISIBLE
                    viewBinding.proDesignInclude.buyNonProTv.visibility = View.VISIBLE

                }
            }
        }

    }

    /**
     * onCustomizeConfirmed comes from the customize button and onCustomizeDeclined from the save
     * button. Both arrive after the sheet is dismissed and carry the position given to showSheet.
     */
    interface SelectionListener {
        fun onCustomizeConfirmed(position: Int)
        fun onCustomizeDeclined(position: Int)
    }
}
