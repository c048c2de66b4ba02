/*
 * Shows a seasonal sale screen that sells a lifetime in-app product or one of three subscriptions.
 * onCreate picks a theme from stored flags and finishes when none is set. It then builds a
 * BillingManager with the plan SKUs and loads product details once billing is connected; the
 * lifetime price fills offerPriceTv. Purchase updates go to BillingManager, whose onBillingRefresh
 * callback returns RESULT_OK and closes the screen.
 */
package com.example.cricutstudio.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.billing.BillingManager
import app.billing.PlanType
import app.billing.SkuPlan
import com.example.cricutstudio.App
import com.graphic.design.space.print.sticker.R
import app.binding.NewYearSaleBinding
import app.prefs.AppUtils
import billing.PriceUtils
import app.ui.tintPlanBackground

class NewYearSaleActivity : AppCompatActivity() {
    lateinit var binding: NewYearSaleBinding

    private lateinit var billingManager: BillingManager

    /**
     * The two lists are queried separately. A null id list skips its query and a null result is
     * dropped, so BillingManager receives only non-null detail lists.
     */
    private fun loadSubscriptionLists() {
        // Subscriptions
        billingManager.subscriptionIds?.let { ids ->
            PriceUtils.querySubscriptionDetails(ids, true, this@NewYearSaleActivity) { details ->
                details?.let { billingManager.onSubscriptionSkuDetails(it) }
            }
        }

        // InApps
        billingManager.inAppIds?.let { ids ->
            PriceUtils.queryInAppDetails(ids, true, this@NewYearSaleActivity) { details ->
                details?.let { billingManager.onInAppSkuDetails(it) }
            }
        }
    }

    /**
     * The first set flag wins, checked in the order "NEW_YEAR_SALE_OFFER", "EASTER_DAY",
     * "CHRISTMAS_SCREEN"; Easter keeps the status bar colour from onCreate. With no flag set the
     * activity finishes, but finish does not stop onCreate, which still wires listeners and starts
     * billing.
     */
    private fun applySaleTheme() {
       if(App.purchaseManager.getBoolean("NEW_YEAR_SALE_OFFER")) {
           window.statusBarColor = ContextCompat.getColor(this, R.color.blue_00)
           binding.premiumLogoImg.setImageResource(R.drawable.sale_logo)
           binding.container.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_00))
           binding.halloweenLl.setBackgroundResource(R.drawable.shape_halloween_bg)
           tintPlanBackground(
               binding.halloweenContinoueRl,
               this,
               R.color.yellow_50,
               binding.actualPriceTv
           )
       }
        else if(App.purchaseManager.getBoolean("EASTER_DAY")) {
           binding.container.setBackgroundResource(R.drawable.easter_day_bg)
            binding.premiumLogoImg.setImageResource(R.drawable.easter_log)
       }
        else if(App.purchaseManager.getBoolean("CHRISTMAS_SCREEN")) {
           window.statusBarColor = ContextCompat.getColor(this, R.color.red_50)
           binding.premiumLogoImg.setImageResource(R.drawable.christmas_sale_logo)
           binding.container.setBackgroundResource(R.drawable.cristmas_sale_bg)
           binding.halloweenLl.setBackgroundResource(R.drawable.shape_christmis_bg)
           tintPlanBackground(
               binding.halloweenContinoueRl,
               this,
               R.color.red_60,
               binding.actualPriceTv
           )
       } else {
           finish()
       }
    }

    /**
     * Does nothing when no plan is selected. The "life_time_plan" SKU goes through the in-app
     * purchase flow and any other SKU through the subscription flow; without a network only a
     * toast is shown.
     */
    private fun onPurchaseClick() {
        if (AppUtils.isNetworkAvailable(this)) {
            billingManager.selectedPlan?.apply {
                if (sku == "life_time_plan") {
                    PriceUtils.purchaseInApp(this@NewYearSaleActivity, sku)
                } else {
                    PriceUtils.purchaseSubscription(this@NewYearSaleActivity, sku)
                }
            }
        } else {
            // Inform user that internet isn't available
            AppUtils.showToastSafely(this, getString(R.string.internet_not_conected))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewYearSaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The default status bar colour; applySaleTheme overrides it for the New Year and
        // Christmas themes.
        window.statusBarColor = ContextCompat.getColor(this, R.color.sky_blue)

        binding.saleRipple.startRippleAnimation()

        applySaleTheme()

        binding.saleRemoveImg.setOnClickListener { finish() }



        binding.seeAllPlansFromHalloweenOfferTv.setOnClickListener {
            if (App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")) {
                startActivity(Intent(this@NewYearSaleActivity, SubscriptionActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this@NewYearSaleActivity, NonPremiumActivity::class.java))
                finish()
            }
        }
        // Three subscription SKUs and one in-app SKU. onInAppsLoaded indexes the in-app list by
        // PlanType.LifeTime.planInt.
        billingManager = BillingManager(
            subscriptionIds = arrayListOf(
                PlanType.Weekly.sku,
                PlanType.Monthly.sku,
                PlanType.Yearly.sku
            ),
            inAppIds = arrayListOf(
                PlanType.LifeTime.sku
            )
        )

        // The lifetime plan starts out selected.
        billingManager.selectSubscriptionPlan(PlanType.LifeTime)

        billingManager.setListener(object : BillingManager.BillingListener {

            override fun onPlanSelected(plan: SkuPlan) {
                setContinueLabel(plan)
            }

            override fun onBillingRefresh() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onInAppsLoaded(skuDetailsList: ArrayList<SkuPlan>) {
                // Bounds check before indexing. If planInt is 0, a one-item list fills the price
                // and an empty list leaves the label unchanged.
                if (PlanType.LifeTime.planInt < skuDetailsList.size) {
                    val detail = skuDetailsList[PlanType.LifeTime.planInt]
                    setOfferPrice(detail)
                }
            }
        })

        // If billing is already connected, details load at once. Otherwise they load from the
        // connect callback only when it reports true, so false or null leaves prices unloaded.
        if (PriceUtils.isBillingReady()) {
            loadSubscriptionLists()
        } else {
            PriceUtils.connectBilling(this) { ready ->
                if (ready == true) {
                    loadSubscriptionLists()
                }
            }
        }

        // Non-null purchases are passed to BillingManager.
        PriceUtils.addPurchaseListener(this) { purchase ->
            purchase?.let { billingManager.onPurchaseUpdated(it) }
        }

        // Purchase click
        binding.saleOfChristmasNewYearSubscribeView.setOnClickListener {
            onPurchaseClick()
        }
    }


    fun setContinueLabel(plan: SkuPlan) {
        // The label is the same string for every plan.
        binding.NewYearSubscriptionContinueTv.text = getString(R.string.continu)
    }

    private fun setOfferPrice(plan: SkuPlan) {
        binding.offerPriceTv.text = plan.price

    }

    override fun onDestroy() {
        System.gc()
        super.onDestroy()
    }
}
