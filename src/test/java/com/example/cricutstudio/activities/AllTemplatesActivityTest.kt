/*
 * Opens AllTemplatesActivity for the Basic Shapes category with a ContentServer running. It checks
 * the heading, the grid size and the free badges, and that a locked cell's sheet shows only the
 * not-purchased section. It also checks that Customize and Save on free cells download that
 * template's zip, start EditorActivity or SaveActivity, and leave the unzipped image on disk.
 */
package com.example.cricutstudio.activities

import android.content.Intent
import android.view.View
import app.categories.CategoriesSingleton
import app.categories.Category
import app.preview.PurchaseBottomSheet
import app.prefs.AppUtils
import com.example.cricutstudio.ContentServer
import com.example.cricutstudio.waitFor
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AllTemplatesActivityTest {
    @Test
    fun gridOpensFreeTemplatesInEditorOrSaveAndLocksTheRest() {
        val content = ContentServer()
        // An empty CategoriesSingleton replaces the cached config before the activity starts.
        AppUtils.cachedConfig = CategoriesSingleton()
        // A count of 6 gives the six grid cells asserted below; the CustomCategory carries the tag
        // "ShapeAppConst".
        val basic = Category("Basic", "Basic Shapes", 6, "Shape").createCustomCategory("ShapeAppConst")
        val intent = Intent(RuntimeEnvironment.getApplication(), AllTemplatesActivity::class.java)
            .putExtra("CategoriesArray", arrayListOf(basic)).putExtra("DisplayName", "Basic Shapes")
        val all = Robolectric.buildActivity(AllTemplatesActivity::class.java, intent).setup().get()
        val grid = all.binding.allTemplatesRecycler
        assertEquals("Basic Shapes", all.binding.allTemplatesHeading.text)
        assertEquals(6, grid.adapter!!.itemCount)
        fun cell(n: Int, id: Int): View = grid.getChildAt(n).findViewById(id)
        // Cells 0 and 1 carry the free badge and cell 2 does not, so cell 2 is the locked one
        // opened next.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), (0..2).map { cell(it, R.id.seeAllFreeLogoImg).visibility })

        cell(2, R.id.seeAllAdapterRowImage).performClick()
        val sheet = ShadowDialog.getLatestDialog() as PurchaseBottomSheet
        // For a locked template the sheet hides the purchased section and shows the not-purchased
        // one.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.purchasedCl)!!.visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.notPurchasedCl)!!.visibility)
        sheet.dismiss()

        // Taps cell n, then a sheet button, and waits because the zip download and unzip run off
        // the main thread; reading nextStartedActivity removes the intent it returns.
        fun open(n: Int, button: Int): Intent {
            cell(n, R.id.seeAllAdapterRowImage).performClick()
            sheet.findViewById<View>(button)!!.performClick()
            waitFor { shadowOf(all).peekNextStartedActivity() != null }
            return shadowOf(all).nextStartedActivity
        }
        val editor = open(0, R.id.bottomDialogCustomize)
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        val image = editor.getStringExtra("ImagePath")!!
        // The editor gets a path inside .zipFiles that points at the unzipped first image, which
        // exists.
        assertTrue(image.endsWith("/.zipFiles/Shapes/Basic/0/0.png") && File(image).isFile)
        assertEquals(SaveActivity::class.java.name, open(1, R.id.bottomDialogSave).component!!.className)
        // Save passes no path in the intent; the unzipped file's path is left in
        // AppUtils.lastFileName.
        assertTrue(AppUtils.lastFileName.endsWith("/Shapes/Basic/1/1.png") && File(AppUtils.lastFileName).isFile)
        // Exactly one zip request per opened template, in order, and none for the locked cell.
        assertEquals(listOf("icons/Shapes/Basic/Zips/0.zip", "icons/Shapes/Basic/Zips/1.zip"),
            content.paths.filter { it.contains("Zips") })
        // Shut down here because the class has no @After step.
        content.server.shutdown()
    }
}
