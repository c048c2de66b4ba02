/*
 * Checks that NewYearSaleActivity takes its logo from whichever sale flag is set, and that "see
 * all plans" is routed by PREMIUM_COUNTRIES. It also checks that the activity finishes at once
 * when no sale flag is set. start() writes every flag into App.purchaseManager before building the
 * activity, so setup() reads this test's values.
 */
package com.example.cricutstudio.activities

import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.example.cricutstudio.App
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
class NewYearSaleActivityTest {

    /**
     * The main looper is idled first, so queued main-thread work has run before the flags are
     * written. All three theme keys are written on every call, true only for the requested one.
     * For example, start("EASTER_DAY", …) turns CHRISTMAS_SCREEN back off after the earlier
     * Christmas start.
     */
    private fun start(theme: String?, premiumCountries: Boolean): NewYearSaleActivity {
        shadowOf(Looper.getMainLooper()).idle()
        for (key in listOf("NEW_YEAR_SALE_OFFER", "EASTER_DAY", "CHRISTMAS_SCREEN")) App.purchaseManager.putBoolean(key, key == theme)
        App.purchaseManager.putBoolean("PREMIUM_COUNTRIES", premiumCountries)
        return Robolectric.buildActivity(NewYearSaleActivity::class.java).setup().get()
    }

    /**
     * createdFromResId gives the resource id the drawable was loaded from, so logos are compared
     * as R.drawable ids.
     */
    private fun logo(activity: NewYearSaleActivity) =
        shadowOf(activity.findViewById<ImageView>(R.id.premiumLogoImg).drawable).createdFromResId

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only the launch caused
     * by this click.
     */
    private fun seeAllPlans(activity: NewYearSaleActivity): String {
        activity.findViewById<View>(R.id.seeAllPlansFromHalloweenOfferTv).performClick()
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun themeByFlagsSeeAllPlansByPremiumCountriesAndCloseWithNoThemeItCloses() {
        // With every theme flag false, the activity finishes during setup().
        assertTrue(start(null, false).isFinishing)

        val christmas = start("CHRISTMAS_SCREEN", premiumCountries = true)
        assertFalse(christmas.isFinishing)
        assertEquals(R.drawable.christmas_sale_logo, logo(christmas))
        assertEquals(SubscriptionActivity::class.java.name, seeAllPlans(christmas))

        val easter = start("EASTER_DAY", premiumCountries = false)
        assertEquals(R.drawable.easter_log, logo(easter))
        assertEquals(NonPremiumActivity::class.java.name, seeAllPlans(easter))

        val newYear = start("NEW_YEAR_SALE_OFFER", premiumCountries = false)
        assertEquals(R.drawable.sale_logo, logo(newYear))
        // Subscribing with no store leaves the screen open; only the remove icon closes it.
        newYear.findViewById<View>(R.id.saleOfChristmasNewYearSubscribeView).performClick()
        assertFalse(newYear.isFinishing)
        newYear.findViewById<View>(R.id.saleRemoveImg).performClick()
        assertTrue(newYear.isFinishing)
    }
}
