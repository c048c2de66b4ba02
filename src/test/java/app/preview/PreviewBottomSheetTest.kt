/*
 * Exercises the product preview sheet opened from SaveActivity. It covers product and colour
 * switching, what save does with ads on, with ads off and after purchase, and unlocking when no
 * rewarded ad is loaded. open() writes the flags, seeds the cached design bitmap, starts
 * SaveActivity, taps its preview and takes the newest dialog as the sheet. Gallery saves are
 * detected as MediaStore image inserts recorded by the shadow content resolver.
 */
package app.preview

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import app.prefs.AppUtils
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.NonPremiumActivity
import com.example.cricutstudio.activities.SaveActivity
import com.example.cricutstudio.purchase
import com.example.cricutstudio.waitFor
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class PreviewBottomSheetTest {
    private val design = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)

    @Before
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle() // lets the remote-config stand-in store its flags first
        // Clears the last saved name so that no earlier save carries into this test.
        AppUtils.lastFileName = ""
    }

    private fun open(adsOn: Boolean): Pair<SaveActivity, PreviewBottomSheet> {
        // Flags are written before the activity is built so that it reads them during creation.
        App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", adsOn)
        App.purchaseManager.putBoolean("PREMIUM_COUNTRIES", false)
        AppUtils.cachedBitmap = design
        val activity = Robolectric.buildActivity(SaveActivity::class.java).setup().get()
        activity.binding.previewLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is taken as whatever dialog was shown most recently after the click was
        // processed.
        return activity to ShadowDialog.getLatestDialog() as PreviewBottomSheet
    }

    private fun PreviewBottomSheet.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun PreviewBottomSheet.visibility(id: Int) = findViewById<View>(id)!!.visibility

    /**
     * The drawable resource that the product image was built from, which identifies the product
     * and colour together.
     */
    private fun PreviewBottomSheet.product() =
        shadowOf(findViewById<ImageView>(R.id.previewBgImg)!!.drawable).createdFromResId

    /** The sheet saves on a background dispatcher that hops to the main thread. */
    private fun mockupSaves(): Int {
        // Polls up to 100 times, 20 ms apart, for about two seconds, draining the main looper each
        // round so the hop back can run. Returns 0 if nothing was inserted.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val inserts = shadowOf(App.instance.contentResolver).insertStatements
                .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
            if (inserts.isNotEmpty()) return inserts.size
            Thread.sleep(20)
        }
        return 0
    }

    @Test
    fun showsTheDesignOnEachProductInEachColour() {
        val sheet = open(adsOn = false).second
        val design = sheet.findViewById<ImageView>(R.id.mainPreviewBgImg)!!.drawable as BitmapDrawable
        assertSame(this.design, design.bitmap)
        // Cup in red first checks that the product and colour both pick the image.
        sheet.click(R.id.cupLL)
        sheet.click(R.id.redView)
        assertEquals(R.drawable.preview_cup_red, sheet.product())
        // Black is chosen before switching to the bag, so the colour choice carries across
        // products.
        sheet.click(R.id.blackView500)
        sheet.click(R.id.bagLL)
        assertEquals(R.drawable.preview_bag_black, sheet.product())
    }

    @Test
    fun saveOpensUnlockDialogWithAdsElseSubscriptionAndWritesForPremium() {
        var sheet = open(adsOn = true).second
        sheet.click(R.id.saveToGalleryButton)
        // With ads on, save opens a second dialog, the unlock one, instead of writing.
        assertNotSame(sheet, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        val (activity, plain) = open(adsOn = false)
        plain.click(R.id.saveToGalleryButton)
        // Without ads the user is sent to the plans screen and no image is inserted.
        assertEquals(NonPremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, shadowOf(App.instance.contentResolver).insertStatements.size)

        // After a purchase, save writes straight away even with ads on.
        purchase()
        sheet = open(adsOn = true).second
        // close only records the call, so the written bytes stay readable afterwards.
        val written = object : ByteArrayOutputStream() { var closed = false; override fun close() { closed = true } }
        // The test's first insert is number 1.
        shadowOf(App.instance.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written)
        sheet.click(R.id.saveToGalleryButton)
        assertEquals(1, mockupSaves())
        assertEquals("Image Saved => Pictures/Cricut", ShadowToast.getTextOfLatestToast())
        // The stream may be closed after the toast, hence the wait.
        waitFor { written.closed }
        assertTrue(written.size() > 0)
    }

    @Test
    fun unlockWithoutAnAdLoadedStillSavesThatProduct() {
        val sheet = open(adsOn = true).second
        sheet.click(R.id.saveToGalleryButton)
        // Taps the reward option while no ad is loaded.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rewardAdTv).performClick()
        // Only the product being previewed, the T-shirt, loses its pro badge, and the cup stays
        // locked.
        assertEquals(View.GONE, sheet.visibility(R.id.tShirtProIcon))
        assertEquals(View.VISIBLE, sheet.visibility(R.id.cupProIcon))
        assertEquals(1, mockupSaves())
    }
}
