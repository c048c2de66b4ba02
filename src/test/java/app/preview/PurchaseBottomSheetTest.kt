/*
 * Covers the sheet shown for a locked template under each mix of remote flags. Premium countries
 * get the subscription panel, others get the ad panel, and a watched video opens the customize
 * panel. open() writes all five flags, true only for those passed, builds a bare host activity and
 * shows the sheet for position 2. The assertions follow which sub-views are visible, which
 * activity the host starts and whether the sheet dismisses.
 */
package app.preview

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.FourthJulyActivity
import com.example.cricutstudio.activities.NonPremiumActivity
import com.example.cricutstudio.activities.SubscriptionActivity
import com.example.cricutstudio.purchase
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseBottomSheetTest {
    /**
     * A getter, so each use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var host: AppCompatActivity
    private lateinit var sheet: PurchaseBottomSheet

    /** Opens a locked template (position 2) with the given remote flags. */
    private fun open(vararg flags: Pair<String, Boolean>) {
        looper.idle()
        for (key in listOf("PREMIUM_COUNTRIES", "ENABLE_DISABLE_KEY", "OPEN_PRO_FROM_MAIN", "GET_OFFER_SCREEN", "GET_HALLOWEEN_OFFER_SCREEN"))
            // Every flag not passed is written false, so values from an earlier open in the same
            // test cannot leak through.
            App.purchaseManager.putBoolean(key, flags.toMap()[key] == true)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        sheet = PurchaseBottomSheet(host, host)
        sheet.showSheet(2, "file:///android_asset/none.png")
        looper.idle()
    }

    /**
     * pro() searches only inside proDesignInclude, and customize() only inside purchaseInclude.
     */
    private fun pro(id: Int): View = sheet.findViewById<View>(R.id.proDesignInclude)!!.findViewById(id)
    private fun customize(): View = sheet.findViewById<View>(R.id.purchaseInclude)!!.findViewById(R.id.purchasedCl)
    private fun item(parent: View, list: Int, position: Int, id: Int): View {
        val rv = parent.findViewById<RecyclerView>(list)
        // Measured and laid out by hand at 2000 by 200 px so that view holders exist. Without
        // this, findViewHolderForAdapterPosition returns null and the !! throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 2000, 200)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /**
     * Each call pops the next started intent, so two calls read two different launches.
     */
    private fun started() = shadowOf(host).nextStartedActivity

    @Test
    fun subscriptionPanelContinueAndSeeAllPlansOpenTheSubscriptionScreens() {
        // Premium countries alone show the purchase panel with no video option or see-all link,
        // and continue closes the sheet and opens SubscriptionActivity.
        open("PREMIUM_COUNTRIES" to true)
        assertEquals(View.VISIBLE, pro(R.id.notPurchasedCl).visibility)
        assertEquals(View.GONE, pro(R.id.watchVideoTv).visibility)
        assertEquals(View.GONE, pro(R.id.seeAllPlans).visibility)
        assertEquals(View.GONE, customize().visibility)
        pro(R.id.purchaseView).performClick()
        assertFalse(sheet.isShowing)
        assertEquals(SubscriptionActivity::class.java.name, started().component!!.className)

        // OPEN_PRO_FROM_MAIN adds the see-all link, whose launch carries openSubscriptionUsa 10.
        open("PREMIUM_COUNTRIES" to true, "OPEN_PRO_FROM_MAIN" to true)
        assertEquals(View.VISIBLE, pro(R.id.seeAllPlans).visibility)
        pro(R.id.seeAllPlans).performClick()
        val plans = started()
        assertEquals(SubscriptionActivity::class.java.name, plans.component!!.className)
        assertEquals(10, plans.getIntExtra("openSubscriptionUsa", 0))
        // With the store absent no plan is loaded, so continue buys nothing and only closes.
        pro(R.id.purchaseView).performClick()
        assertFalse(sheet.isShowing)

        // GET_OFFER_SCREEN sends see-all to FourthJulyActivity instead.
        open("PREMIUM_COUNTRIES" to true, "OPEN_PRO_FROM_MAIN" to true, "GET_OFFER_SCREEN" to true)
        pro(R.id.seeAllPlans).performClick()
        assertEquals(FourthJulyActivity::class.java.name, started().component!!.className)

        // A purchase that completes while the sheet is up sets RESULT_OK on the host and closes
        // the sheet.
        purchase("monthly_sub_new")
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun adPanelPreviewsProductsAndColoursBuysNonPremiumPlansAndCloses() {
        // With ads on, the video and buy options show and continue is hidden.
        open("ENABLE_DISABLE_KEY" to true)
        assertEquals(View.VISIBLE, pro(R.id.watchVideoTv).visibility)
        assertEquals(View.VISIBLE, pro(R.id.buyProTv).visibility)
        assertEquals(View.GONE, pro(R.id.purchaseView).visibility)
        val purchase = sheet.findViewById<View>(R.id.purchaseInclude)!!
        val preview = purchase.findViewById<ImageView>(R.id.previewMainSheetImg)
        // Product 1 shows the white bag, and colour 2 then turns it red.
        item(purchase, R.id.mockViewRv, 1, R.id.mockItemImg).performClick()
        assertEquals(R.drawable.preview_bag_white, shadowOf(preview.drawable).createdFromResId)
        item(purchase, R.id.mockColorImg, 2, R.id.mockItemColorView).performClick()
        assertEquals(R.drawable.preview_bag_red, shadowOf(preview.drawable).createdFromResId)
        // The chosen colour's row gets the selected background.
        val row = item(purchase, R.id.mockColorImg, 2, R.id.mockItemColorView).parent as View
        assertEquals(R.drawable.mock_selected_bg, shadowOf(row.background).createdFromResId)

        pro(R.id.buyProTv).performClick()
        assertEquals(NonPremiumActivity::class.java.name, started().component!!.className)
        assertFalse(sheet.isShowing)

        // A fresh sheet, because the buy click above dismissed the previous one.
        open("ENABLE_DISABLE_KEY" to true)
        pro(R.id.itemProRemove).performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun watchVideoWithNoAdOpensTheCustomizePanel() {
        open("ENABLE_DISABLE_KEY" to true)
        // With no ad loaded, watching still unlocks: the customize panel shows and the locked
        // panel hides once posted work runs.
        pro(R.id.watchVideoTv).performClick()
        looper.idle()
        assertEquals(View.VISIBLE, customize().visibility)
        assertEquals(View.GONE, pro(R.id.notPurchasedCl).visibility)
    }
}
