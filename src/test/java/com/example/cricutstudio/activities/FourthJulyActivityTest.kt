package com.example.cricutstudio.activities

import android.app.Activity
import android.widget.RadioButton
import billing.PriceUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FourthJulyActivityTest {

    private fun purchase(state: Int) = PriceUtils.purchasesUpdatedListener.onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(0).build(),
        listOf(Purchase("{\"productId\":\"monthly_sub_new\",\"purchaseState\":$state,\"purchaseToken\":\"t\"}", "sig"))
    )

    @Test
    fun fourPlansSelectSubscribeStaysUnpaidAndBackLeaves() {
        val activity = Robolectric.buildActivity(FourthJulyActivity::class.java).setup().get()
        val radios = listOf(R.id.subscriptionWeeklyPlanRadioButton, R.id.subscriptionMonthlyPlanRadioButton,
            R.id.subscriptionYearlyPlanRadioButton, R.id.subscriptionlifetimePlanRadioButton)
        listOf(R.id.subscriptionWeeklyLayout, R.id.subscriptionMonthlyLayout, R.id.subscriptionYearlyLayout,
            R.id.subscriptionlifetimeLayout).forEachIndexed { row, id ->
            activity.findViewById<android.view.View>(id).performClick()
            assertEquals(listOf(row), radios.indices.filter { activity.findViewById<RadioButton>(radios[it]).isChecked })
        }
        activity.findViewById<android.view.View>(R.id.premiumSubscribeView).performClick()
        assertFalse(PriceUtils.isPremium())
        assertFalse(activity.isFinishing)
        activity.findViewById<android.view.View>(R.id.removeInAppPurchaseImg).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyAPurchasedPurchaseClosesWithResultOk() {
        val activity = Robolectric.buildActivity(FourthJulyActivity::class.java).setup().get()
        purchase(4) // pending
        assertFalse(activity.isFinishing)
        purchase(1)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
