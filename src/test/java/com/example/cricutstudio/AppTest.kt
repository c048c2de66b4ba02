package com.example.cricutstudio

import android.os.Looper
import android.view.View
import billing.PriceUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.cricutstudio.activities.SettingsActivity
import com.example.cricutstudio.activities.SubscriptionActivity
import com.graphic.design.space.print.sticker.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        // The remote-config stand-in reads this settings file when App's start fetches.
        @JvmStatic @BeforeClass
        fun remoteSettings() {
            val file = File.createTempFile("remote", ".properties").apply { deleteOnExit() }
            file.writeText("premium_country=true\n")
            System.setProperty("remoteconfig.file", file.path)
        }

        @JvmStatic @AfterClass
        fun clearRemoteSettings() {
            System.clearProperty("remoteconfig.file")
        }
    }

    @Test
    fun startBringsUpTheServicesAndItsRemoteFlagsReachTheScreens() {
        assertNotNull(App.openAppAd)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(App.purchaseManager.getBoolean("PREMIUM_COUNTRIES"))
        // A default that the settings file leaves alone lands too.
        assertTrue(App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY"))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.bannerAdRemoveImage.performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun theUserIsUnpaidUntilAPurchasedItemReachesTheBillingFacade() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(PriceUtils.isPremium())
        assertFalse(PriceUtils.isBillingReady())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.proCrownImg).visibility)

        val ok = BillingResult.newBuilder().setResponseCode(0).build()
        val pending = "{\"productId\":\"monthly_sub\",\"purchaseState\":4,\"purchaseToken\":\"p\"}"
        PriceUtils.purchasesUpdatedListener.onPurchasesUpdated(ok, listOf(Purchase(pending, "sig")))
        assertFalse(PriceUtils.isPremium())

        val bought = "{\"productId\":\"monthly_sub\",\"purchaseState\":1,\"purchaseToken\":\"t\"}"
        PriceUtils.purchasesUpdatedListener.onPurchasesUpdated(ok, listOf(Purchase(bought, "sig")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PriceUtils.isPremium())
        assertEquals(View.GONE, main.findViewById<View>(R.id.proCrownImg).visibility)
    }
}
