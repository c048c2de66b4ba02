/*
 * Checks that the GET_OFFER_SCREEN and GET_HALLOWEEN_OFFER_SCREEN flags decide which panel
 * OfferActivity shows. It also checks that the panel buttons either open SubscriptionActivity or
 * close the screen. start() idles the main looper and writes both flags before building the
 * activity, so setup() reads them.
 */
package com.example.cricutstudio.activities

import android.os.Looper
import android.view.View
import com.example.cricutstudio.App
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferActivityTest {

    private fun start(offer: Boolean, halloween: Boolean): OfferActivity {
        shadowOf(Looper.getMainLooper()).idle()
        App.purchaseManager.putBoolean("GET_OFFER_SCREEN", offer)
        App.purchaseManager.putBoolean("GET_HALLOWEEN_OFFER_SCREEN", halloween)
        return Robolectric.buildActivity(OfferActivity::class.java).setup().get()
    }

    @Test
    fun flagsPickThePanelSeeAllPlansOpensSubscriptionAndCloseLeaves() {
        // With only the Halloween flag on, that panel is visible and the other is gone. Its "see
        // all plans" link both launches SubscriptionActivity and finishes this screen.
        val halloween = start(offer = false, halloween = true)
        assertEquals(View.VISIBLE, halloween.findViewById<View>(R.id.halloweenOfferCl).visibility)
        assertEquals(View.GONE, halloween.findViewById<View>(R.id.fourthOfJulyCl).visibility)
        halloween.findViewById<View>(R.id.seeAllPlansFromHalloweenOfferTv).performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(halloween).nextStartedActivity.component!!.className)
        assertTrue(halloween.isFinishing)

        val offer = start(offer = true, halloween = false)
        assertEquals(View.GONE, offer.findViewById<View>(R.id.halloweenOfferCl).visibility)
        assertEquals(View.VISIBLE, offer.findViewById<View>(R.id.fourthOfJulyCl).visibility)
        // After a subscribe click with no store, the close text still finishes the activity.
        offer.findViewById<View>(R.id.premiumSubscribeView).performClick()
        offer.findViewById<View>(R.id.closeScreenTv).performClick()
        assertTrue(offer.isFinishing)
    }
}
