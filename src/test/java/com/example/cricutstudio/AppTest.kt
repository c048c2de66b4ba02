/*
 * Boots the Application with a remote-settings file set for the whole class and cleared
 * afterwards. It checks that startup creates the app-open ad and stores the remote flags. It also
 * checks that premium status and the crown's visibility change only once a purchase in the counted
 * state reaches billing.
 */
package com.example.cricutstudio

import android.os.Looper
import android.view.View
import billing.PriceUtils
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
            // The temp file is deleted when the JVM exits, and its single key turns
            // premium_country on.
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
    fun startBringsUpTheServicesAndStoresTheRemoteFlags() {
        assertNotNull(App.openAppAd)
        // The flags are stored by posted work, so the main looper runs first.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(App.purchaseManager.getBoolean("PREMIUM_COUNTRIES"))
        // A default that the settings file leaves alone lands too.
        assertTrue(App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY"))
    }

    @Test
    fun theUserIsUnpaidUntilAPurchasedItemReachesTheBillingFacade() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(PriceUtils.isPremium())
        assertFalse(PriceUtils.isBillingReady())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.proCrownImg).visibility)

        // A purchase with state 4 must not make the user premium.
        purchase("monthly_sub", state = 4)
        assertFalse(PriceUtils.isPremium())

        purchase("monthly_sub")
        // The premium state reaches the screen through posted work, after which the crown hides.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PriceUtils.isPremium())
        assertEquals(View.GONE, main.findViewById<View>(R.id.proCrownImg).visibility)
    }
}
