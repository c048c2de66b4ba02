/*
 * Wraps one SkuDetails with the prices and texts a paywall shows. On construction it keeps the
 * base price and turns the ISO 8601 free trial period into trialText; every trial getter returns
 * an empty string when there is no trial. setDisplayPrice must be called before
 * getWeeklyPriceText, because only then are monthly and yearly prices reduced to a weekly amount.
 */
package app.subscription

import android.util.Log
import app.ui.percentOff
import app.ui.roundTo
import billing.PriceUtils
import com.android.billingclient.api.SkuDetails
import com.example.cricutstudio.App
import com.graphic.design.space.print.sticker.R

class SkuDisplayItem(billingSkuDetail: SkuDetails) {

    private val skuDetails: SkuDetails = billingSkuDetail
    private var displayPrice: Float
    private var discountPercent = 0
    val basePrice =
        PriceUtils.toPriceValue(skuDetails.priceAmountMicros).toFloat()

    private var trialText = ""
    private val context: App = App.getInstance()

    /**
     * Monthly prices are split into 4 weeks and yearly ones into 52, e.g. 52.00 a year gives 1.00.
     * discountPercent is computed from the value passed to setDisplayPrice, times the same period
     * count, before that value is overwritten. Other ids keep the passed value.
     */
    private fun updateDisplayPrice() {

        if (skuDetails.sku == SubscriptionPlan.MonthlyNew.productId) {
            discountPercent = basePrice.percentOff(displayPrice * 4)
            displayPrice = basePrice / 4
            Log.d("getPrece", "setYearlyView1: $displayPrice")
            Log.d("getPrece", "setYearlyView2: $discountPercent")

        } else if (skuDetails.sku == SubscriptionPlan.YearlyNew.productId) {
            discountPercent = basePrice.percentOff(displayPrice * 12)
            displayPrice = basePrice / 52
            Log.d("getPrece", "setYearlyView3: $displayPrice")
            Log.d("getPrece", "setYearlyView4: $discountPercent")
        }
    }

    /**
     * Declared after every property initializer, so trialText and context already hold values when
     * parseTrialPeriod runs.
     */
    init {
        displayPrice = basePrice
        parseTrialPeriod()

    }

    /**
     * Reads periods such as P3D or P1M2W. With a single unit, the digits and unit word are used as
     * they stand: P1W gives "1" followed by the week string.
     */
    private fun parseTrialPeriod() {
        val trialPeriod: String = skuDetails.freeTrialPeriod

        if (trialPeriod == "") {
            trialText = ""
        } else {

            // Keeps only digits and dots, so P3D becomes "3".
            var tenure = trialPeriod
                .replace("[^0-9.]".toRegex(), "")

            var trialTenure = ""
            var unitCount = 0

            Log.d("trialDetails", trialPeriod)
            if (trialPeriod.contains("D")) unitCount++
            if (trialPeriod.contains("W")) unitCount++
            if (trialPeriod.contains("M")) unitCount++
            if (trialPeriod.contains("Y")) unitCount++
            if (unitCount > 1) {
                // Mixed units are summed up into a number of days
                var days = 0
                // Worked example: P1M2W leaves "1M2W"; the M split adds 30 and leaves "2W"; the W
                // split adds 14, giving "44" days. Units are taken largest first, with months as
                // 30 days and years as 365.
                var remaining = trialPeriod.split("P")[1]
                if (remaining.contains("Y")) {
                    val subString = remaining.split("Y")
                    remaining = subString[1]
                    days += (365 * subString[0].toInt())
                }
                if (remaining.contains("M")) {
                    val subString = remaining.split("M")
                    remaining = subString[1]
                    days += (30 * subString[0].toInt())
                }
                if (remaining.contains("W")) {
                    val subString = remaining.split("W")
                    remaining = subString[1]
                    days += (7 * subString[0].toInt())
                }
                if (remaining.contains("D")) {
                    val subString = remaining.split("D")
                    remaining = subString[0]
                    days += (remaining.toInt())
                }
                tenure = days.toString()
                // Only a total of exactly one day gets the singular day string.
                trialTenure = if (tenure == "1")
                    context.getString(R.string.str_day)
                else
                    context.getString(R.string.Days)

            } else if (trialPeriod.contains("D")) {
                // Single-unit branches are checked in the order D, M, Y, W; the month, year and
                // week words stay singular whatever the count.
                trialTenure = if (tenure == "1")
                    context.getString(R.string.str_day)
                else
                    context.getString(R.string.Days)
            } else if (trialPeriod.contains("M")) {
                trialTenure = context.getString(R.string.month)
            } else if (trialPeriod.contains("Y")) {
                trialTenure = context.getString(R.string.str_year)
            } else if (trialPeriod.contains("W")) {
                trialTenure = context.getString(R.string.week)
            }
            trialText = "$tenure $trialTenure"
        }
    }


    /**
     * Built only when a trial exists, and it shows the localized price from SkuDetails, not
     * displayPrice.
     */
    val renewalText get() = if (trialText.isEmpty()) {
        ""
    } else {
        context.getString(R.string.str_then) + " " + skuDetails.price+" "+context.getString(
            R.string.str_per_month_subscription_after_trial_ends
        )
    }

    val freeTrialText get() = if (trialText.isEmpty()) {
        ""
    } else {
        trialText + "\n " + context.getString(R.string.str_free_trial)
    }

    fun getTrialText() = if (trialText.isEmpty()) {
        ""
    } else {
        trialText + " " + context.getString(R.string.str_trial)
    }


    /**
     * Appends a plan word chosen by product id; ids not listed here, such as the Halloween plan,
     * add an empty word.
     */
    val startTrialText get() =
        if (trialText.isEmpty()) {
            ""
        } else {
            (context.getString(R.string.start) + " " + trialText
                    + " " + context.getString(R.string.trial) + " "
                    + when (skuDetails.sku) {
                SubscriptionPlan.MonthlyNew.productId -> {
                 context.getString(R.string.month)
                }

                SubscriptionPlan.YearlyNew.productId -> {
                  context.getString(R.string.str_year)
                }

                SubscriptionPlan.YearlyOfferNew.productId -> {
                   context.getString(R.string.str_year_offer)
                }

                SubscriptionPlan.WeeklyNew.productId -> {
                    context.getString(R.string.str_weekly)
                }

                SubscriptionPlan.LifeTime.productId -> {
                    context.getString(R.string.month)
                }

                else -> {
                    ""
                }
            })

        }

    fun setDisplayPrice(value: Float) {
        displayPrice = value
        updateDisplayPrice()
    }

    val priceCurrencyCode: String get() =skuDetails.priceCurrencyCode

    /**
     * Formats displayPrice with roundTo, so for monthly and yearly items it shows the weekly share
     * set in updateDisplayPrice. The prefix is the currency code, not a symbol.
     */
    fun getWeeklyPriceText() =
        skuDetails.priceCurrencyCode + displayPrice.roundTo() + "/" + context.resources.getString(
            R.string.week
        )

    val price: String get() =skuDetails.price

    fun getSku(): String =skuDetails.sku
}
