/*
 * Tests the app-open ad helper, App.openAppAd, in a build where every ad load reports no fill. The
 * first test enables ads, clears PREMIUM_COUNTRIES and builds the splash. It then checks that the
 * failed load leaves nothing loading or held, that the splash still opens onboarding, and that a
 * return to the foreground launches nothing. The second test checks, through a private field,
 * which activity the helper tracks as screens hand over.
 */
package com.example.cricutstudio.adManager

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.OnBoardingActivity
import com.example.cricutstudio.activities.StartingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OpenAppAdTest {

    @Test
    fun splashLoadsTheAppOpenAdWhichFailsAndGoesOnToTheNextScreen() {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", true)
        App.purchaseManager.putBoolean("PREMIUM_COUNTRIES", false)
        val splash = Robolectric.buildActivity(StartingActivity::class.java).setup().get()
        // The splash asked for an app-open ad (the unit alternates per request), which the
        // stand-in never fills: the splash goes on to the next screen.
        assertTrue(App.purchaseManager.getBoolean("openAdIdShift"))
        // Two seconds of looper time run both the posted no-fill callback and the splash's delayed
        // move to the next screen.
        looper.idleFor(Duration.ofSeconds(2))
        val openAppAd = App.openAppAd!!
        assertFalse(openAppAd.isLoading())
        assertFalse(openAppAd.isAdLoaded())
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // With no ad held, a return to the foreground starts no StartingActivity.
        openAppAd.onMoveToForeground()
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun theActivityInFrontStaysCurrentWhenTheOneItReplacedStops() {
        // Pausing without stopping leaves the first activity behind the second, so its stop comes
        // after the second has resumed, as when one screen replaces another.
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup().pause()
        val second = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        first.stop()
        // currentActivity is private and read by reflection, so renaming that field breaks this
        // test only at run time.
        val current = OpenAppAd::class.java.getDeclaredField("currentActivity").apply { isAccessible = true }
        assertSame(second, current.get(App.openAppAd))
    }
}
