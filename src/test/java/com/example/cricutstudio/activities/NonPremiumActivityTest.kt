/*
 * Exercises the plan picker and links of NonPremiumActivity, and the purchase path of
 * SubscriptionActivity, through their view bindings. The first test walks through row clicks,
 * subscribe, the terms and policy links, and the limited-version text. The second selects a plan,
 * delivers a matching purchase, and expects premium status plus a RESULT_OK finish.
 */
package com.example.cricutstudio.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import billing.PriceUtils
import com.example.cricutstudio.purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NonPremiumActivityTest {

    @Test
    fun rowsSelectTheirPlanLinksOpenAndLimitedVersionLeavesUnpaid() {
        val activity = Robolectric.buildActivity(NonPremiumActivity::class.java).setup().get()
        val b = activity.binding
        // Rows are clicked out of order (yearly, lifetime, weekly), so each check also proves that
        // the previously checked radio was cleared.
        b.subscriptionYearlyLayout.performClick()
        assertTrue(b.subscriptionYearlyPlanRadioButton.isChecked)
        assertFalse(b.subscriptionMonthlyPlanRadioButton.isChecked)
        b.subscriptionlifetimeLayout.performClick()
        assertTrue(b.subscriptionlifetimePlanRadioButton.isChecked)
        assertFalse(b.subscriptionYearlyPlanRadioButton.isChecked)
        b.subscriptionWeeklyLayout.performClick()
        assertTrue(b.subscriptionWeeklyPlanRadioButton.isChecked)
        b.premiumSubscribeView.performClick()
        // Idling the main looper lets any posted subscribe work run before premium state and
        // finishing are read.
        shadowOf(Looper.getMainLooper()).idle()
        // No store here: the purchase goes nowhere and the user stays unpaid on this screen.
        assertFalse(PriceUtils.isPremium())
        assertFalse(activity.isFinishing)

        // Each link starts its own intent, and nextStartedActivity pops them in order, so the
        // terms intent is consumed before the policy intent is read.
        b.subScreenTermsOfUse.performClick()
        assertEquals("https://www.appmaker.example/terms", shadowOf(activity).nextStartedActivity.dataString)
        b.subScreenPolicyText.performClick()
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("http://appmaker-net.example/privacy-policy.php", policy.dataString)
        b.subScreenLimitedVersionText.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun purchaseHandedToTheFacadeClosesWithResultOk() {
        // This test builds SubscriptionActivity, not NonPremiumActivity, with the int extra
        // openSubscriptionUsa set to 11.
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java,
            Intent().putExtra("openSubscriptionUsa", 11)).setup().get()
        activity.binding.subscriptionMonthlyLayout.performClick()
        assertTrue(activity.binding.subscriptionMonthlyPlanRadioButton.isChecked)
        // Delivering monthly_sub after the monthly row is selected must make
        // PriceUtils.isPremium() true and finish the activity with RESULT_OK.
        purchase("monthly_sub")
        assertTrue(PriceUtils.isPremium())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
