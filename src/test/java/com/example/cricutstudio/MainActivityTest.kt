/*
 * Robolectric tests of MainActivity covering its category tabs, the catalogue refresh from a local
 * ContentServer, search, the add button, upsell routes chosen by flags, and the rating, update and
 * exit dialogs. Each test launches through start. start sets flags, builds the activity and blocks
 * until the served font zip has been unzipped, so the catalogue rebuild that follows the download
 * has run. One ContentServer is created on the first start, reused by later starts and shut down
 * after the test. Flags stored in App.purchaseManager stay set across starts within a test, so a
 * later launch also sees earlier flags.
 */
package com.example.cricutstudio

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.categories.CustomCategory
import app.dialog.ConfirmDialog
import app.dialog.ExitDialog
import app.dialog.RatingDialog
import app.dialog.UpdateSheetDialog
import app.preview.PurchaseBottomSheet
import com.example.cricutstudio.activities.AllTemplatesActivity
import com.example.cricutstudio.activities.EditorActivity
import com.example.cricutstudio.activities.FourthJulyActivity
import com.example.cricutstudio.activities.NewYearSaleActivity
import com.example.cricutstudio.activities.NonPremiumActivity
import com.example.cricutstudio.activities.OfferActivity
import com.example.cricutstudio.activities.SubscriptionActivity
import com.google.android.gms.ads.AdView
import com.graphic.design.space.print.sticker.R
import fragments.DesignFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Relative to the external files directory; inside fonts.zip the same entry has no "jsons/"
     * prefix.
     */
    private val fontPath = "jsons/fonts/SimpleFonts/DejaVuSansMono.ttf" // where the editor reads fonts
    private val prefs = App.purchaseManager
    /**
     * Null until the first start, unless a test sets its own server first, which start then
     * reuses.
     */
    private var content: ContentServer? = null

    /**
     * Idling before each test lets the queued remote flag writes land, so the test's own
     * putBoolean calls are not overwritten.
     */
    @Before
    fun storeRemoteFlags() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun stopServer() {
        // A test that replaces the server shuts the old one down itself, so only the last one is
        // left for this step.
        content?.server?.shutdown()
    }

    /**
     * Starts MainActivity with the flags set and waits for its refresh from the content server:
     * the font (the larger download) unzipped, so the catalogue's rebuild is posted by then.
     */
    private fun start(vararg flags: String): MainActivity {
        // Only the named flags are set true; all others keep whatever value an earlier start or
        // test step gave them.
        flags.forEach { prefs.putBoolean(it, true) }
        // Reused, so a server built with replaced bodies before the call still answers this
        // launch.
        if (content == null) content = ContentServer()
        val font = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), fontPath)
        // Deleted first, so the wait below sees this launch's unzip and not a file left by an
        // earlier start.
        font.delete()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The expected length is the uncompressed size of fonts/SimpleFonts/DejaVuSansMono.ttf in
        // the served zip; an equal file length means the font was written in full.
        val size = ZipFile("stubs/content/jsons/fonts.zip").use { it.getEntry(fontPath.removePrefix("jsons/")).size }
        waitFor { font.length() == size }
        // The font can reach full length before the background thread posts its follow-up work;
        // the pause and idle let that posted work run.
        Thread.sleep(100)
        idle()
        return main
    }

    /**
     * idleFor also advances the looper clock by ms, so tasks delayed up to that long run; the
     * one-second waits below rely on this.
     */
    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * nextStartedActivity takes the intent off the queue, so each call returns the next start, or
     * null when none was recorded.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity

    private fun MainActivity.visibility(id: Int) = findViewById<View>(id).visibility

    /**
     * Reads only the rows currently attached as children, so rows scrolled out of view are not
     * included.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(id).text.toString()
    }

    /** The category rows of the design tab on show. */
    private fun MainActivity.rows(): RecyclerView {
        idle()
        // Takes the last DesignFragment in the manager's list as the page on show; it fails when
        // there is none.
        val page = supportFragmentManager.fragments.filterIsInstance<DesignFragment>().last()
        return page.requireView().findViewById(R.id.fragmentCategoriesRecycler)
    }

    @Test
    fun sixTabsShowTheirCategoriesWithTemplatesThatOpenInTheEditor() {
        val main = start()
        // The first category row each tab should show, following the order in the served
        // categories.json.
        val firstRows = mapOf(
            R.id.cutFilesLL to "Birthday", R.id.sublimationLL to "Summer",
            R.id.monogramsLL to "Floral Monograms", R.id.waterColorsLL to "Flowers",
            R.id.stickersLL to "Cute", R.id.shapeLL to "Basic Shapes"
        )
        firstRows.forEach { (tab, name) ->
            main.click(tab)
            assertEquals(name, main.rows().texts(R.id.templatesAdapterCategoryName).first())
        }
        // After the loop the shape tab is on show, so this is the Basic Shapes row's template
        // strip.
        val templates = main.rows().getChildAt(0).findViewById<RecyclerView>(R.id.templatesAdapterRecyclerView)
        assertEquals(6, templates.adapter!!.itemCount)
        // The first two templates carry the free badge and the third does not;
        // AllTemplatesActivityTest checks the same pattern.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            (0..2).map { templates.getChildAt(it).findViewById<View>(R.id.freeLogoImg).visibility })
        // Blocks until the row has requested its first thumbnail from the server.
        waitFor { "icons/Shapes/Basic/Thumbnails/0.png" in content!!.paths }

        // Customize on the sheet downloads and unzips the template before starting the editor,
        // hence the waitFor.
        templates.getChildAt(0).findViewById<View>(R.id.templatesAdapterRowImage).performClick()
        (ShadowDialog.getLatestDialog() as PurchaseBottomSheet).findViewById<View>(R.id.bottomDialogCustomize)!!.performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val image = main.started().getStringExtra("ImagePath")!!
        assertTrue(image.endsWith("/Shapes/Basic/0/0.png") && File(image).isFile)
    }

    @Test
    fun refreshRebuildsTabsFromServedCatalogueAndUnzipsFontsForTheEditor() {
        // The server starts and is then shut down, so content.base.url points at an address that
        // refuses connections.
        content = ContentServer().apply { server.shutdown() } // unreachable: the bundled catalogue
        val offline = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Gives the refused downloads time to fail on their own threads.
        Thread.sleep(300) // its refused downloads
        assertEquals(3, offline.rows().adapter!!.itemCount)
        assertFalse(File(offline.getExternalFilesDir(null), "jsons/categories.json").exists())

        // Drops the Christmas cut-file entry and the whole StickerCategories array, so the served
        // catalogue differs from the bundled one in a row count and in a type.
        val served = File("stubs/content/jsons/categories.json").readText()
            .replace("""{"name": "Christmas", "displayName": "Christmas", "count": 4, "categoryType": "CutFile"},""", "")
            .replace(Regex(""""StickerCategories": \[[^]]*],"""), "")
        content = ContentServer("jsons/categories.json" to served)
        val main = start() // waits for the font unzipped where the editor reads fonts
        assertEquals(2, main.rows().adapter!!.itemCount) // Birthday and Quotes
        // The served body is saved byte for byte where the app keeps its catalogue.
        assertEquals(served, File(main.getExternalFilesDir(null), "jsons/categories.json").readText())
        // Searching a type the served catalogue lacks finds nothing and keeps the search open.
        main.click(R.id.mainActivitySearchView)
        // The sticker type exists only in the bundled catalogue, so the search finds nothing and
        // stays open.
        main.click(R.id.stickerTypeTv)
        assertEquals(View.VISIBLE, main.visibility(R.id.mainActivitySearchExtendedView))

        // The old server is shut down before it is replaced, because the @After step only reaches
        // the newest one.
        content!!.server.shutdown()
        content = ContentServer("jsons/categories.json" to """{"CutFileCategories": [""") // cut short
        assertEquals(3, start().rows().adapter!!.itemCount) // the bundled catalogue
    }

    @Test
    fun searchFiltersCategoriesOpensAllTemplatesAndBackClosesItFirst() {
        val main = start()
        // Opening the search replaces the design area with the extended search view.
        main.click(R.id.mainActivitySearchView)
        assertEquals(View.VISIBLE, main.visibility(R.id.mainActivitySearchExtendedView))
        assertEquals(View.GONE, main.visibility(R.id.designInclude))
        main.click(R.id.monogramsTypeTv)
        val results = main.findViewById<RecyclerView>(R.id.searchViewRv)
        idle()
        assertEquals(listOf("Floral Monograms", "Classic Monograms"), results.texts(R.id.searchTypeItemTv))
        // "CLAS sicmono" still matches "Classic Monograms", so the filter ignores case and spaces;
        // "Floral Monograms" drops out.
        main.findViewById<EditText>(R.id.mainActivitySearchView).setText("CLAS sicmono")
        idle()
        assertEquals(listOf("Classic Monograms"), results.texts(R.id.searchTypeItemTv))

        results.getChildAt(0).findViewById<View>(R.id.searchTypeItemTv).performClick()
        val intent = main.started()
        assertEquals(AllTemplatesActivity::class.java.name, intent.component!!.className)
        // Compared with equals: category name "Classic", tag "MonogramAppConst" and item ids "0"
        // to "3".
        assertEquals(listOf(CustomCategory("Classic", "MonogramAppConst", arrayListOf("0", "1", "2", "3"))),
            intent.getSerializableExtra("CategoriesArray"))

        // The first back press only closes the search; the exit dialog appears on the second.
        main.onBackPressed()
        assertEquals(View.GONE, main.visibility(R.id.mainActivitySearchExtendedView))
        assertEquals(View.VISIBLE, main.visibility(R.id.designInclude))
        assertTrue(ShadowDialog.getShownDialogs().none { it is ExitDialog })
        main.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is ExitDialog)
    }

    @Test
    fun addButtonOpensAnEmptyEditorOnlyOnline() {
        val main = start()
        main.click(R.id.mainScreenAddButtonView)
        val editor = main.started()
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertFalse(editor.hasExtra("ImagePath"))

        val network = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Empty capabilities on the active network make the app treat the device as offline, so
        // the next press starts nothing and shows a toast.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        main.click(R.id.mainScreenAddButtonView)
        assertNull(main.started())
        assertEquals(main.getString(R.string.internet_not_conected), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun upsellRoutesFollowTheFlags() {
        val main = start()
        // With PREMIUM_COUNTRIES still unset, both the premium button and the crown open
        // NonPremiumActivity.
        main.click(R.id.premium)
        assertEquals(NonPremiumActivity::class.java.name, main.started().component!!.className)
        main.click(R.id.proCrownImg)
        assertEquals(NonPremiumActivity::class.java.name, main.started().component!!.className)
        // Once the flag is on, the two buttons part: the premium button's intent has no
        // openSubscriptionUsa extra, while the crown opens SubscriptionActivity with 11.
        prefs.putBoolean("PREMIUM_COUNTRIES", true)
        main.click(R.id.premium)
        assertFalse(main.started().hasExtra("openSubscriptionUsa"))
        main.click(R.id.proCrownImg)
        val subscription = main.started()
        assertEquals(SubscriptionActivity::class.java.name, subscription.component!!.className)
        assertEquals(11, subscription.getIntExtra("openSubscriptionUsa", 0))
        // GET_OFFER_SCREEN sends the premium button to FourthJulyActivity instead.
        prefs.putBoolean("GET_OFFER_SCREEN", true)
        main.click(R.id.premium)
        assertEquals(FourthJulyActivity::class.java.name, main.started().component!!.className)

        // A second launch in the same test with both offer flags set: the banner opens
        // OfferActivity, and within a second of looper time the launch flag starts
        // NewYearSaleActivity.
        val halloween = start("GET_HALLOWEEN_OFFER_SCREEN", "CHRISTMAS_NEW_YEAR_ON_LAUNCH")
        assertEquals(View.VISIBLE, halloween.visibility(R.id.halloweenBannerImg))
        halloween.click(R.id.halloweenBannerImg)
        assertEquals(OfferActivity::class.java.name, halloween.started().component!!.className)
        idle(1000)
        assertEquals(NewYearSaleActivity::class.java.name, halloween.started().component!!.className)
    }

    @Test
    fun premiumUserGetsNoUpsellSaleScreenOrBanner() {
        // With ads enabled, an AdView is placed in adLayout within a second.
        val ads = start("ENABLE_DISABLE_KEY")
        idle(1000)
        assertTrue(ads.findViewById<android.view.ViewGroup>(R.id.adLayout).getChildAt(0) is AdView)

        // A bought purchase with the default empty product id; afterwards no upsell starts and
        // every upsell view and the ad layout are gone, even with all three flags set.
        purchase()
        val main = start("PREMIUM_COUNTRIES", "GET_HALLOWEEN_OFFER_SCREEN", "CHRISTMAS_NEW_YEAR_ON_LAUNCH")
        idle(1000)
        assertNull(main.started())
        listOf(R.id.premium, R.id.halloweenBannerImg, R.id.proCrownImg, R.id.adLayout)
            .forEach { assertEquals(View.GONE, main.visibility(it)) }
    }

    @Test
    fun rateUsFromTheSecondLaunchUntilTheStoreIsVisited() {
        // The first launch shows no rating dialog within 2.5 seconds; the second launch does.
        start()
        idle(2500)
        assertTrue(ShadowDialog.getShownDialogs().none { it is RatingDialog })
        val main = start()
        idle(2500)
        val rating = ShadowDialog.getLatestDialog() as RatingDialog
        rating.findViewById<View>(R.id.ratingTvId)!!.performClick()
        assertEquals("market://details?id=${main.packageName}", main.started().dataString)
        // Visiting the store stores CHECK_VISIT_STORE, which keeps the third launch from showing
        // the dialog again.
        assertTrue(prefs.getFlag("CHECK_VISIT_STORE"))
        assertFalse(rating.isShowing)
        start()
        idle(2500)
        // getShownDialogs keeps every dialog shown during the test, so a count of one means the
        // third launch added none.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is RatingDialog })
    }

    @Test
    fun updatePromptHelpSheetAndExitDialogReachTheirActions() {
        // A stored NEW_VERSION_CODE of 90 makes the launch show the update ConfirmDialog.
        prefs.putLong("NEW_VERSION_CODE", 90)
        val main = start()
        val update = ShadowDialog.getShownDialogs().single { it is ConfirmDialog } as ConfirmDialog
        update.updateBinding.updateText.performClick()
        assertEquals("market://details?id=${main.packageName}", main.started().dataString)
        // With HIDE_UPDATE set, the next launch adds no second ConfirmDialog.
        prefs.putBoolean("HIDE_UPDATE", true)
        start()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is ConfirmDialog })

        // These steps use the first activity, main, which the later start left in place.
        main.click(R.id.infoAboutImportImg)
        val help = ShadowDialog.getLatestDialog() as UpdateSheetDialog
        help.findViewById<View>(R.id.okButton)!!.performClick()
        assertFalse(help.isShowing)

        main.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as ExitDialog
        exit.findViewById<View>(R.id.rateUsTv)!!.performClick()
        assertEquals("market://details?id=${main.packageName}", main.started().dataString)
        assertFalse(exit.isShowing)
    }
}
