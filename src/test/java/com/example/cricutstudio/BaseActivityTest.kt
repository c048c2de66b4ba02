/*
 * Checks the watermark dialog that SaveActivity shows. Its reward button sets the unlock flag
 * picked by the caller name the dialog was opened with, and its buy-pro and cancel buttons close
 * it. Each test stores flags in App.purchaseManager, builds the activity, opens the dialog with
 * showWatermarkDialog and then presses a button through click. The second test shows that with ads
 * off, or after a purchase, the reward button sets nothing.
 */
package com.example.cricutstudio

import android.app.Dialog
import android.os.Looper
import android.view.View
import com.example.cricutstudio.activities.NonPremiumActivity
import com.example.cricutstudio.activities.SaveActivity
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * A getter, so the main looper's shadow is looked up again on every use instead of being
     * stored once.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Needs a dialog to have been shown already. It presses the view with this id in the newest
     * dialog and returns that dialog, so the caller can check whether the press closed it.
     */
    private fun click(id: Int): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(id).performClick()
        // Idling lets work posted by the click handler, such as a dismiss, finish before the
        // caller reads isShowing.
        looper.idle()
        return dialog
    }

    @Test
    fun watchAdWithNoAdsSetsTheFlagItsCallerNamesBuyProAndCancel() {
        // Runs the flag writes queued at startup first, so they cannot overwrite the values stored
        // just below.
        looper.idle()
        App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", true)
        // With PREMIUM_COUNTRIES off, the buy-pro button leads to NonPremiumActivity, as checked
        // further down.
        App.purchaseManager.putBoolean("PREMIUM_COUNTRIES", false)
        val controller = Robolectric.buildActivity(SaveActivity::class.java).setup()
        val save = controller.get()
        val watermark = save.findViewById<View>(R.id.loadGifImg)
        assertEquals(View.VISIBLE, watermark.visibility)

        // The save screen's watermark asks with "loadingGif"; no rewarded ad and no interstitial
        // fill here, so the unlock is set at once and reaches the screen on its next resume.
        watermark.performClick()
        assertFalse(click(R.id.rewardAdTv).isShowing)
        assertTrue(App.purchaseManager.isWaterMarkVideoAdWatched())
        controller.pause().resume()
        assertEquals(View.GONE, watermark.visibility)

        // Each caller name has its own flag: ".png" sets isPngSaveVideoAdWatched, ".pdf" sets
        // isPdfSaveVideoAdWatched and "clipArt" sets isVideoAdWatched.
        save.showWatermarkDialog(save, save, ".png")
        click(R.id.rewardAdTv)
        assertTrue(App.getInstance().isPngSaveVideoAdWatched)
        save.showWatermarkDialog(save, save, ".pdf")
        click(R.id.rewardAdTv)
        assertTrue(App.getInstance().isPdfSaveVideoAdWatched)
        save.showWatermarkDialog(save, save, "clipArt")
        click(R.id.rewardAdTv)
        assertTrue(App.getInstance().isVideoAdWatched)

        save.showWatermarkDialog(save, save, ".png")
        assertFalse(click(R.id.buyProTv).isShowing)
        assertEquals(NonPremiumActivity::class.java.name, shadowOf(save).nextStartedActivity.component!!.className)
        save.showWatermarkDialog(save, save, ".png")
        assertFalse(click(R.id.cancelTv).isShowing)
    }

    @Test
    fun withAdsOffOrAPaidUserWatchAdSetsNoFlag() {
        looper.idle()
        App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", false)
        val save = Robolectric.buildActivity(SaveActivity::class.java).setup().get()
        save.showWatermarkDialog(save, save, ".pdf")
        click(R.id.rewardAdTv)
        assertFalse(App.getInstance().isPdfSaveVideoAdWatched)

        App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", true)
        // Feeds a bought purchase of this product id through the billing listener; after it, the
        // reward button grants nothing even with ads on.
        purchase("life_time_plan")
        save.showWatermarkDialog(save, save, ".pdf")
        click(R.id.rewardAdTv)
        assertFalse(App.getInstance().isPdfSaveVideoAdWatched)
    }
}
