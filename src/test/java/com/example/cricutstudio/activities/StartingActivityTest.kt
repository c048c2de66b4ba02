/*
 * Checks the start flow under Robolectric: the splash opens onboarding until App.purchaseManager
 * records onboarding as done, and MainActivity after that. Onboarding ends in one of two ways: the
 * next button is clicked on the last pager page, or the skip text is clicked at once. Either way
 * it must record the flag and open MainActivity.
 */
package com.example.cricutstudio.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.example.cricutstudio.App
import com.example.cricutstudio.MainActivity
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartingActivityTest {
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** The splash, once its animation has ended: the screen it opened. */
    private fun splash(): String? {
        val splash = Robolectric.buildActivity(StartingActivity::class.java).setup().get()
        // Advances the main looper's clock by 2 seconds so the splash's delayed work runs; the
        // splash must have finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        return next(splash)
    }

    @Test
    fun firstStartOnboardsPageByPageThenLaterStartsOpenMain() {
        assertEquals(OnBoardingActivity::class.java.name, splash())
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val pager = onboarding.findViewById<ViewPager2>(R.id.onBoardingViewPager)
        val nextButton = onboarding.findViewById<View>(R.id.swipeViewPagerTv)
        // The pager starts on page 0, so the first two clicks reach pages 1 and 2 and start
        // nothing; the third click, on page 2, finishes onboarding.
        for (page in 1..2) {
            nextButton.performClick()
            assertEquals(page, pager.currentItem)
            assertNull(next(onboarding))
        }
        assertFalse(App.purchaseManager.isOnBoardingDone())
        nextButton.performClick()
        assertEquals(MainActivity::class.java.name, next(onboarding))
        assertTrue(App.purchaseManager.isOnBoardingDone())
        // This splash runs in the same test as the onboarding, so it sees the saved flag and goes
        // straight to MainActivity.
        assertEquals(MainActivity::class.java.name, splash())
    }

    @Test
    fun skipEndsOnboarding() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.skipTv).performClick()
        assertEquals(MainActivity::class.java.name, next(onboarding))
        assertTrue(onboarding.isFinishing)
        assertTrue(App.purchaseManager.isOnBoardingDone())
    }
}
