/*
 * Wraps one billing-library product and derives display text from it: a trial length from its
 * free-trial period, plus price, weekly-price and discount labels. The constructor parses the
 * price and builds the trial text once; weeklyPrice stays at the full price until
 * setPercentageBase runs the per-week update. All text comes from string resources through
 * App.instance, which must exist before any plan is built.
 */
package app.billing

import android.util.Log
import app.ui.percentOff
import app.ui.roundTo
import billing.PriceUtils
import com.android.billingclient.api.SkuDetails
import com.example.cricutstudio.App
import com.graphic.design.space.print.sticker.R

class SkuPlan(private val skuDetails: SkuDetails)   {
    /**
     * Holds the full parsed price whatever the billing period; weeklyPrice is the value later
     * divided per week.
     */
    private val baseWeeklyPrice: Float
    private var weeklyPrice: Float
    private var discountPercent: Int = 0
    private var trialText: String = ""
    private val app: App = App.instance

    init {
        baseWeeklyPrice = PriceUtils.parsePrice(skuDetails.priceAmountMicros).toFloat()
        weeklyPrice = baseWeeklyPrice
        computeTrialText()
    }

    /**
     * A Monthly plan priced 20 gets weeklyPrice 5 and a Yearly one priced 52 gets 1; other
     * products keep what setPercentageBase stored. The discount uses weeklyPrice before it is
     * replaced.
     */
    private fun updatePricing() {
        if (skuDetails.sku == PlanType.Monthly.sku) {
            discountPercent = percentOff(baseWeeklyPrice, weeklyPrice * 4)
            weeklyPrice = baseWeeklyPrice / 4

        } else if (skuDetails.sku == PlanType.Yearly.sku) {
            discountPercent = percentOff(baseWeeklyPrice, weeklyPrice * 52)
            weeklyPrice = baseWeeklyPrice / 52
        }
    }

    /**
     * Reads the billing library's ISO 8601 free-trial period, such as P3D or P1W, and stores a
     * count and unit word in trialText, or an empty string when there is no trial.
     */
    private fun computeTrialText() {
        val trialPeriod: String = skuDetails.freeTrialPeriod
        if(trialPeriod == "" || trialPeriod.isNullOrEmpty()){
            trialText = ""
        }else {
            // Keeps only digits and dots, so P3D gives 3; this is used as the count only when a
            // single unit letter appears.
            var days = trialPeriod.replace("[^0-9.]".toRegex(), "")

            var unitCount = 0
            Log.d("trialDetails", trialPeriod)

            if (trialPeriod.contains("D")) unitCount++
            if (trialPeriod.contains("W")) unitCount++
            if (trialPeriod.contains("M")) unitCount++
            if (trialPeriod.contains("Y")) unitCount++

            val unit: String
            // Example: P1W3D has two units, so the remainder 1W3D adds 7 for the week, leaves 3D,
            // adds 3, and yields 10 with the plural day string. Months count as 30 days, years as
            // 365.
            if (unitCount > 1) {
                // Several units in the period: add them all up as days
                var totalDays = 0
                var remaining = trialPeriod.split("P")[1]

                if (remaining.contains("Y")) {
                    val parts = remaining.split("Y")
                    totalDays += parts[0].toInt() * 365
                    remaining = parts[1]
                }

                if (remaining.contains("M")) {
                    val parts = remaining.split("M")
                    totalDays += parts[0].toInt() * 30
                    remaining = parts[1]
                }

                if (remaining.contains("W")) {
                    val parts = remaining.split("W")
                    totalDays += parts[0].toInt() * 7
                    remaining = parts[1]
                }

                if (remaining.contains("D")) {
                    val parts = remaining.split("D")
                    totalDays += parts[0].toInt()
                }

                days = totalDays.toString()
                unit = if (days=="1") app.getString(R.string.str_day) else app.getString(R.string.Days)
            } else {
                // Checks run in the order D, M, Y, W; P1M gives 1 with the month string, and unit
                // words other than days never change for plural counts.
                if (trialPeriod.contains("D")) {
                    unit = if (days=="1") app.getString(R.string.str_day) else app.getString(R.string.Days)
                } else if (trialPeriod.contains("M")) {
                    unit = app.getString(R.string.month)
                } else if (trialPeriod.contains("Y")) {
                    unit = app.getString(R.string.str_year)
                } else if (trialPeriod.contains("W")) {
                    unit = app.getString(R.string.week)
                } else {
                    unit = ""
                }
            }

            trialText = "$days $unit"

        }
    }

    val thenPriceText: String get() {
        return if(trialText.isEmpty()) "" else app.getString(R.string.str_then)+" ${skuDetails.price} "+app.getString(R.string.str_per_month_subscription_after_trial_ends)
    }

    val freeTrialSubtitle: String get() {
        return if(trialText.isEmpty()) "" else "$trialText"+"\n"+app.getString(R.string.str_free_trial)
    }

    val trialShortText: String get() {
        return if(trialText.isEmpty()) "" else "$trialText "+app.getString(R.string.str_trial)
    }

    val startTrialText: String get() {
        return if(trialText.isEmpty()) "" else app.getString(R.string.start)+" $trialText "+app.getString(R.string.str_free_trial)
    }

    val fullTrialText: String get() {
        if(trialText.isEmpty()){
            return ""
        }
        val builder = StringBuilder()
        var trialText: String = app.getString(R.string.start)+" "+this.trialText + " " + app.getString(R.string.trial) + " "

        builder.append(trialText)
        // Only Monthly, Yearly and LifeTime products get a period word appended; others end with
        // the trailing space.
        when(skuDetails.sku){
            PlanType.Monthly.sku -> {
                builder.append(app.getString(R.string.month))
            }
            PlanType.Yearly.sku -> {
                builder.append(app.getString(R.string.str_year))
            }
            PlanType.LifeTime.sku -> {
                builder.append(app.getString(R.string.life_tim))
            }
            else -> {}
        }
        return builder.toString()
    }

    val discountLabel: String get() {
        return if (skuDetails.sku == PlanType.Weekly.sku)
            app.getString(R.string.str_basic)
        else "$discountPercent%\n${app.getString(R.string.off_capital)}"
    }

    /**
     * Concatenates the currency code, the rounded weekly price and the week string; before
     * setPercentageBase runs it shows the full price.
     */
    val weeklyPriceLabel: String get() {
       return skuDetails.priceCurrencyCode + roundTo(weeklyPrice) + "/" + app.resources.getString(R.string.week)
    }

    val basePrice: Float get() {
        return baseWeeklyPrice
    }

    val price: String get() {
        return skuDetails.price
    }

    val currencyCode: String get() {
        return skuDetails.priceCurrencyCode
    }

    val sku: String get() {
        return skuDetails.sku
    }


    /**
     * Overwrites weeklyPrice with the given value and then recalculates, so the argument is the
     * base the discount compares against; BillingManager passes 0.
     */
    fun setPercentageBase(percentage: Float){
        weeklyPrice = percentage
        Log.d("percentageOff111", "setBaseWeeklyPriceForPercentage: $weeklyPrice")
        updatePricing()
    }



}
