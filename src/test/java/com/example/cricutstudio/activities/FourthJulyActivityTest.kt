/*
 * Drives FourthJulyActivity through its four plan rows, the subscribe button, the close icon and
 * incoming purchases. Each test builds a new activity with setup(), which runs it to the resumed
 * state before any click. The tests then check radio state, premium status, whether the screen is
 * finishing, and the result code.
 */
package com.example.cricutstudio.activities

import android.app.Activity
import android.widget.RadioButton
import billing.PriceUtils
import com.example.cricutstudio.purchase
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

    @Test
    fun fourPlansSelectSubscribeStaysUnpaidAndBackLeaves() {
        val activity = Robolectric.buildActivity(FourthJulyActivity::class.java).setup().get()
        val radios = listOf(R.id.subscriptionWeeklyPlanRadioButton, R.id.subscriptionMonthlyPlanRadioButton,
            R.id.subscriptionYearlyPlanRadioButton, R.id.subscriptionlifetimePlanRadioButton)
        // Each row click must leave exactly one radio checked, the one at the same index.
        // Filtering the indices of checked radios and comparing them with listOf(row) catches both
        // a missed check and a stale one: after the monthly click the list must be [1], not [0,
        // 1].
        listOf(R.id.subscriptionWeeklyLayout, R.id.subscriptionMonthlyLayout, R.id.subscriptionYearlyLayout,
            R.id.subscriptionlifetimeLayout).forEachIndexed { row, id ->
            activity.findViewById<android.view.View>(id).performClick()
            assertEquals(listOf(row), radios.indices.filter { activity.findViewById<RadioButton>(radios[it]).isChecked })
        }
        // With no purchase delivered, subscribing neither grants premium nor closes the screen;
        // only the close icon finishes it.
        activity.findViewById<android.view.View>(R.id.premiumSubscribeView).performClick()
        assertFalse(PriceUtils.isPremium())
        assertFalse(activity.isFinishing)
        activity.findViewById<android.view.View>(R.id.removeInAppPurchaseImg).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyAPurchasedPurchaseClosesWithResultOk() {
        val activity = Robolectric.buildActivity(FourthJulyActivity::class.java).setup().get()
        purchase("monthly_sub_new", state = 4) // pending
        assertFalse(activity.isFinishing)
        // The same product id sent again without the state argument must finish the activity with
        // RESULT_OK, which the shadow's resultCode exposes.
        purchase("monthly_sub_new")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
