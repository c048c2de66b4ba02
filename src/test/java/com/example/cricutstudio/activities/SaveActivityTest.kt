/*
 * Tests SaveActivity's preview, its format and quality picker, gallery save, PDF export, share,
 * print, watermark and import guide. Two shadows replace PdfDocument and PrintManager: PDF output
 * becomes a fixed byte string, and the print adapter is captured so a test can run it. Before each
 * test the shared AppUtils state is cleared, and build() writes the three feature flags before
 * setup(). Results are read from MediaStore inserts, files on disk, started intents, toasts,
 * dialogs and logs.
 */
package com.example.cricutstudio.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import app.dialog.UpdateSheetDialog
import app.prefs.AppConfig
import app.prefs.AppUtils
import com.example.cricutstudio.App
import com.example.cricutstudio.purchase
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SaveActivityTest.NativelessPdfDocument::class, SaveActivityTest.CapturingPrintManager::class])
class SaveActivityTest {
    private val design = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)

    /**
     * AppUtils holds a bitmap and file name shared between activities, so each test clears them
     * and cannot see a design left by an earlier test.
     */
    @Before
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle() // lets the remote-config stand-in store its flags first
        AppUtils.cachedBitmap = null
        AppUtils.previewBitmap = null
        AppUtils.lastFileName = ""
    }

    /**
     * All three flags are written on every build, each true only if it is named. start() therefore
     * means all off, and start("IMPORT_HELP") sets IMPORT_HELP true and the other two false.
     */
    private fun build(vararg flags: String): ActivityController<SaveActivity> {
        listOf("ENABLE_DISABLE_KEY", "PREMIUM_COUNTRIES", "IMPORT_HELP")
            .forEach { App.purchaseManager.putBoolean(it, it in flags) }
        return Robolectric.buildActivity(SaveActivity::class.java).setup()
    }

    private fun start(vararg flags: String) = build(*flags).get()

    private fun resId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Only inserts whose URI contains "images" count, so other inserts cannot break the single()
     * and size checks.
     */
    private fun imageInserts(a: SaveActivity) = shadowOf(a.contentResolver).insertStatements
        .filter { it.uri.toString().contains("images") }

    private fun started(a: SaveActivity) = shadowOf(a).nextStartedActivity?.component?.className

    /**
     * A bitmap left in AppUtils.cachedBitmap is shown as the very same object. Without one, the
     * activity decodes the file at AppUtils.lastFileName, so only a non-null drawable is checked.
     */
    @Test
    fun showsEditorBitmapElseTemplateFile() {
        AppUtils.cachedBitmap = design
        assertSame(design, (start().binding.saveScreenResultImage.drawable as BitmapDrawable).bitmap)

        AppUtils.cachedBitmap = null
        val file = File(App.instance.cacheDir, "template.png")
        file.outputStream().use { design.compress(Bitmap.CompressFormat.PNG, 100, it) }
        AppUtils.lastFileName = file.path
        assertNotNull(start().binding.saveScreenResultImage.drawable)
    }

    /**
     * For a free user, PNG and PDF show the pro badge and JPG hides it. After purchase(), PNG no
     * longer shows the badge.
     */
    @Test
    fun formatAndQualityMoveTheMarksAndTheProBadge() {
        val menu = start().binding.bottomMenu
        menu.pngTypeLl.performClick()
        assertEquals(R.drawable.selected_img_type, resId(menu.pngImg))
        assertEquals(View.VISIBLE, menu.saveProImg.visibility)
        menu.pdfTypeLl.performClick()
        assertEquals(R.drawable.unselected_img_type, resId(menu.pngImg))
        assertEquals(R.drawable.selected_img_type, resId(menu.pdfImg))
        assertEquals(View.VISIBLE, menu.saveProImg.visibility)
        menu.jpgTypeLl.performClick()
        assertEquals(R.drawable.selected_img_type, resId(menu.jpgImg))
        assertEquals(View.GONE, menu.saveProImg.visibility)
        menu.qualityOptions.saveMediumButton.performClick()
        assertEquals(R.drawable.selected_img_type, resId(menu.qualityOptions.mediumImg))
        assertEquals(R.drawable.unselected_img_type, resId(menu.qualityOptions.lowImg))

        purchase()
        menu.pngTypeLl.performClick()
        assertEquals(View.GONE, menu.saveProImg.visibility)
    }

    /**
     * Saving without picking a format yields image/jpeg, and low quality gives width 372. This
     * holds both in the MediaStore values and in the copy under cricut/save; the main looper is
     * idled first so posted save work has run.
     */
    @Test
    fun saveWritesTheImageWithTheChosenQualityAndStoresThePath() {
        val a = start()
        a.binding.bottomMenu.qualityOptions.saveLowButton.performClick()
        a.binding.bottomMenu.saveToGalleryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val values = imageInserts(a).single().contentValues
        assertEquals(372, values.getAsInteger(MediaStore.Images.ImageColumns.WIDTH))
        assertEquals("Pictures/Cricut/", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.ImageColumns.MIME_TYPE))
        val copy = File(a.getExternalFilesDir("cricut"), "save").listFiles()!!.single()
        assertEquals(372, BitmapFactory.decodeFile(copy.path).width)
        assertEquals(0xD8, copy.readBytes()[1].toInt() and 0xFF) // JPEG begins 0xFF 0xD8
        assertTrue(App.instance.savedPath.isNotEmpty())
        assertEquals("Image Saved => " + App.instance.savedPath, ShadowToast.getTextOfLatestToast())
    }

    /**
     * For a premium user, a PDF save still inserts one image and also writes a .pdf under
     * Documents/pdf.
     */
    @Test
    fun pdfSaveAlsoWritesAPdfForPremium() {
        purchase()
        val a = start()
        a.binding.bottomMenu.pdfTypeLl.performClick()
        a.binding.bottomMenu.saveToGalleryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, imageInserts(a).size)
        val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        assertTrue(File(docs, "pdf").listFiles()!!.single().name.endsWith(".pdf"))
    }

    /**
     * With ENABLE_DISABLE_KEY on, a locked PNG save shows a dialog. With it off, both a PDF save
     * and a share launch SubscriptionActivity, and nothing is inserted even after idling.
     */
    @Test
    fun lockedFormatOpensWatermarkDialogWithAdsElseSubscription() {
        var a = start("ENABLE_DISABLE_KEY")
        a.binding.bottomMenu.pngTypeLl.performClick()
        a.binding.bottomMenu.saveToGalleryButton.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        a = start()
        a.binding.bottomMenu.pdfTypeLl.performClick()
        a.binding.bottomMenu.saveToGalleryButton.performClick()
        assertEquals(SubscriptionActivity::class.java.name, started(a))
        a.binding.shareButton.performClick()
        assertEquals(SubscriptionActivity::class.java.name, started(a))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(imageInserts(a).isEmpty())
    }

    /**
     * The started intent carries the ACTION_SEND intent in EXTRA_INTENT. Its stream URI uses
     * AppConfig.authority and must be readable through the content resolver. String(png, 1, 3)
     * reads the letters that follow the first signature byte.
     */
    @Test
    fun shareSendsTheImageOrThePdfThroughTheFileProvider() {
        val a = start()
        a.binding.shareButton.performClick()
        var send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(AppConfig.authority, image.authority)
        assertTrue(a.contentResolver.openInputStream(image)!!.use { it.readBytes() }.isNotEmpty())

        purchase()
        a.binding.bottomMenu.pngTypeLl.performClick()
        a.binding.shareButton.performClick()
        send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val png = a.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() }
        assertEquals("PNG", String(png, 1, 3))

        a.binding.bottomMenu.pdfTypeLl.performClick()
        a.binding.shareButton.performClick()
        send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        assertNotNull(a.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)!!))
    }

    /** PdfDocument has no native side under Robolectric: pages draw on a plain canvas, the file gets a bare PDF. */
    @Implements(PdfDocument::class)
    class NativelessPdfDocument {
        /**
         * The Page constructor is called by reflection, and each page gets a new Canvas with no
         * bitmap behind it.
         */
        @Implementation
        fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page = ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java, ClassParameter.from(Canvas::class.java, Canvas()),
            ClassParameter.from(PdfDocument.PageInfo::class.java, info)
        )

        @Implementation
        fun finishPage(page: PdfDocument.Page) {}

        /**
         * Whatever was drawn, the file always holds this fixed header and end marker, so tests
         * check only the .pdf name and byte-for-byte copies.
         */
        @Implementation
        fun writeTo(out: OutputStream) = out.write("%PDF-1.4\n%%EOF\n".toByteArray())

        @Implementation
        fun close() {}
    }

    /**
     * print() stores the adapter in the companion field and returns null, so no print job exists.
     * The test then drives the adapter's onWrite itself; each print() call overwrites the field.
     */
    @Implements(PrintManager::class)
    class CapturingPrintManager {
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            printed = adapter
            return null
        }

        companion object {
            var printed: PrintDocumentAdapter? = null
        }
    }

    /**
     * Printing writes the PDF under Documents/pdf. The captured adapter is then asked for
     * ALL_PAGES into a cache file, and the copy must equal the saved PDF byte for byte.
     */
    @Test
    fun printHandsThePdfToThePrintManagerWhichCopiesIt() {
        start().binding.printImg.performClick()
        val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        val pdf = File(docs, "pdf").listFiles()!!.single()
        val out = File(App.instance.cacheDir, "printed.pdf")
        var pages: Array<out PageRange>? = null
        // pages stays null unless onWriteFinished runs, so pages!! fails if the adapter never
        // reports success. The descriptor is closed by use before the bytes are compared.
        ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use {
            CapturingPrintManager.printed!!.onWrite(arrayOf(PageRange.ALL_PAGES), it, CancellationSignal(),
                object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFinished(written: Array<out PageRange>) { pages = written }
                })
        }
        assertEquals(PageRange.ALL_PAGES, pages!!.single())
        assertTrue(pdf.readBytes().contentEquals(out.readBytes()))
    }

    /**
     * With ads off, tapping the watermark opens NonPremiumActivity, stores 22 under
     * CHECK_SALE_EVENT, and leaves the watermark visible.
     */
    @Test
    fun watermarkWithAdsOffOpensTheSubscriptionOffer() {
        val a = start()
        a.binding.loadGifImg.performClick()
        assertEquals(NonPremiumActivity::class.java.name, started(a))
        assertEquals(22, App.purchaseManager.getInt("CHECK_SALE_EVENT"))
        assertEquals(View.VISIBLE, a.binding.loadGifImg.visibility)
    }

    /**
     * The guide icon is gone unless IMPORT_HELP is on; when it is shown, tapping it opens an
     * UpdateSheetDialog.
     */
    @Test
    fun importGuideOpensOnlyWithImportHelp() {
        assertEquals(View.GONE, start().binding.bottomMenu.howToImportImg.visibility)
        val guide = start("IMPORT_HELP").binding.bottomMenu.howToImportImg
        assertEquals(View.VISIBLE, guide.visibility)
        guide.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is UpdateSheetDialog)
    }

    /**
     * cachedBitmap is set before start and previewBitmap after it, so back must clear both
     * whenever they were set.
     */
    @Test
    fun backClearsTheSharedBitmapsAndCloses() {
        AppUtils.cachedBitmap = design
        val a = start("ENABLE_DISABLE_KEY")
        AppUtils.previewBitmap = design
        a.onBackPressed()
        assertTrue(a.isFinishing)
        assertNull(AppUtils.cachedBitmap)
        assertNull(AppUtils.previewBitmap)
    }

    /**
     * After a save, the review request only logs under the PlayCore tag. Nothing is started, the
     * screen stays open, and the one image insert remains.
     */
    @Test
    fun reviewRequestAfterSaveFailsQuietlyWithoutAStore() {
        val a = start()
        a.binding.bottomMenu.saveToGalleryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { "not installed" in it.msg })
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(!a.isFinishing && imageInserts(a).size == 1)
    }
}
