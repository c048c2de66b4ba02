/*
 * With no ad fill, loadAd should walk three ad units and then give up. The first attempt is
 * counted at once, and the later retries only after the main looper runs its queued work.
 */
package app.ads

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialAdManagerTest {

    @Test
    fun aLoadWithNoFillTriesTheThreeUnitsInTurnThenStops() {
        // Drains startup work first so that it does not run in the middle of the count.
        shadowOf(Looper.getMainLooper()).idle()
        InterstitialAdManager.loadAd()
        assertEquals(1, InterstitialAdManager.retryCount)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, InterstitialAdManager.retryCount)
        assertFalse(InterstitialAdManager.isAdLoaded())
    }
}
