/*
 * Robolectric tests of EditorActivity. They cover opening empty or with an image, importing,
 * moving and transforming sticker layers, adding, styling and shadowing text, deselection, export,
 * the upsell routes, back handling and clip art served by a ContentServer. open builds the
 * activity with an optional ImagePath extra and idles the main looper. Gestures are MotionEvents
 * built here and dispatched straight to a view, each followed by an idle so posted work runs. The
 * @Before step resets the static state in AppUtils and App.purchaseManager, because that state
 * outlives a single test.
 */
package com.example.cricutstudio.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.categories.CategoriesSingleton
import app.categories.ClipArtView
import app.editor.categories.EditorScreenCategoriesFragment
import app.prefs.AppUtils
import com.example.cricutstudio.App
import com.example.cricutstudio.ContentServer
import com.example.cricutstudio.purchase
import com.example.cricutstudio.waitFor
import com.google.gson.Gson
import com.graphic.design.space.print.sticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {
    /**
     * A getter, so the main looper's shadow is looked up on every use.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun flags() {
        looper.idle() // lets the remote-config stand-in store its flags first
        // The menus' click debounce is kept across tests while the clock restarts with each one.
        AppUtils::class.java.getDeclaredField("lastActionTime").apply { isAccessible = true }.setLong(AppUtils, 0)
        // All four flags start off, so no test starts with ads, premium-country routes or offer
        // screens; tests that need one turn it on.
        listOf("ENABLE_DISABLE_KEY", "PREMIUM_COUNTRIES", "GET_OFFER_SCREEN", "GET_HALLOWEEN_OFFER_SCREEN")
            .forEach { App.purchaseManager.putBoolean(it, false) }
        // Cleared so the export test reads only the bitmap its own export produced.
        AppUtils.cachedBitmap = null
    }

    /**
     * Writes a 40 by 20 PNG filled with one colour to the cache directory and returns its path;
     * each call overwrites the same file.
     */
    private fun image(): String {
        val file = File(App.appContext.cacheDir, "sticker.png")
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(-0x10000) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Without a path the editor opens with an empty canvas. The idle after setup lets posted work,
     * such as adding the image layer, finish before the caller looks.
     */
    private fun open(path: String? = null): EditorActivity {
        val intent = Intent(App.appContext, EditorActivity::class.java)
        if (path != null) intent.putExtra("ImagePath", path)
        return Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get().also { looper.idle() }
    }

    /**
     * The i-th layer on the canvas; the cast fails when that child is a text layer.
     */
    private fun sticker(a: EditorActivity, i: Int = 0) = a.binding.customLayout.getChildAt(i) as ClipArtView

    private fun RecyclerView.clickItem(position: Int) {
        // Fails when the item at that position is not laid out, because
        // findViewHolderForAdapterPosition then returns null.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        looper.idle()
    }

    /** A swipe that settles the slider row on the item: the row selects the item it centres. */
    private fun RecyclerView.center(position: Int) {
        // The smooth scroll is animated; a second of looper time lets it settle so the row selects
        // the centred item.
        smoothScrollToPosition(position)
        looper.idleFor(Duration.ofSeconds(1))
    }

    private fun View.touch(action: Int, x: Float, y: Float) {
        // Down time, event time and meta state are zero; x and y are in the view's own
        // coordinates.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        looper.idle()
    }

    /**
     * One move carries the whole step, so a drag from (100, 100) to (150, 130) shifts the view by
     * (50, 30).
     */
    private fun View.drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY)
        touch(MotionEvent.ACTION_MOVE, toX, toY)
        touch(MotionEvent.ACTION_UP, toX, toY)
    }

    /** Two fingers about (x, y) spreading from one distance apart to another, then lifting. */
    private fun View.pinch(x: Float, y: Float, from: Float, to: Float) {
        fun event(action: Int, spread: Float, fingers: Int = 2): MotionEvent {
            val properties = Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            // Pointer i sits at x + (i - 0.5) * spread on the same y; with x 100 and spread 200
            // the fingers are at 0 and 200. With one finger only pointer 0 is placed, at x -
            // spread / 2.
            val coords = Array(fingers) { MotionEvent.PointerCoords().apply { this.x = x + (it - 0.5f) * spread; this.y = y } }
            return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // Pointer index 1 shifted into the action bits marks the second finger as the one going
        // down or up.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from, 1))
        dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or second, from))
        (1..5).forEach { dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, from + (to - from) * it / 5)) }
        dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or second, to))
        dispatchTouchEvent(event(MotionEvent.ACTION_UP, to, 1))
        looper.idle()
    }

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        looper.idle()
    }

    /** The bottom menu's "TextEditor" entry, then the sheet's Done with the given text. */
    private fun addText(a: EditorActivity, text: String): EditText {
        a.binding.editorActivityRecyclerViewLayout.mainRecyclerView.clickItem(0)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.addTextBottomDialogTextInput).setText(text)
        sheet.findViewById<View>(R.id.addTextBottomDialogDone).performClick()
        looper.idle()
        // Done makes the new text the current view; the cast fails if the current view is not an
        // EditText.
        return a.currentView as EditText
    }

    @Test
    fun opensEmptyOrWithAnImageAsAStickerLayerAndItsPanel() {
        val empty = open()
        assertEquals(0, empty.binding.customLayout.childCount)
        assertEquals(View.GONE, empty.binding.logoControlsView.visibility)

        val path = image()
        val a = open(path)
        val sticker = sticker(a)
        // The first layer added gets the id 1000 and keeps the path it was opened with.
        assertEquals(1000, sticker.id)
        assertEquals(path, sticker.imagePath)
        assertNotNull(sticker.imageView.drawable)
        assertSame(sticker, a.currentView)
        assertEquals(View.VISIBLE, a.binding.logoControlsView.visibility)
    }

    @Test
    fun importsAPickedImageAsAStickerLayer() {
        val a = open()
        a.binding.editorActivityRecyclerViewLayout.mainRecyclerView.clickItem(1)
        val picker = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)

        val uri = Uri.parse("content://media/picked/1")
        // The registered stream lets the activity read the picked PNG through its content
        // resolver.
        shadowOf(a.contentResolver).registerInputStream(uri, File(image()).inputStream())
        // A cancelled result adds no layer, even though it carries the uri.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_CANCELED, Intent().setData(uri))
        assertEquals(0, a.binding.customLayout.childCount)
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        looper.idle()
        assertNotNull(sticker(a).imageView.drawable)
        // The picked image is copied into the cache directory, and the layer keeps that copy's
        // path.
        assertTrue(sticker(a).imagePath.startsWith(a.cacheDir.path))
    }

    @Test
    fun movesAStickerByDragAndByFivePixelArrowSteps() {
        val a = open(image())
        val sticker = sticker(a)
        sticker.drag(100f, 100f, 150f, 130f)
        val params = sticker.layoutParams as android.widget.RelativeLayout.LayoutParams
        // The drag of (50, 30) lands in the layout margins.
        assertEquals(50, params.leftMargin)
        assertEquals(30, params.topMargin)

        val panel = a.binding.logoControlsView.rootLayout
        val x = sticker.x
        val y = sticker.y
        // Each arrow tap moves 5 px: two taps right give +10, one tap up gives -5.
        panel.moveEndTextImage.performClick()
        panel.moveEndTextImage.performClick()
        panel.moveTopTextImage.performClick()
        assertEquals(x + 10, sticker.x)
        assertEquals(y - 5, sticker.y)
    }

    @Test
    fun transformsAStickerWithHandlesRulersAndTheOpacityBar() {
        val a = open(image())
        val sticker = sticker(a)
        // The resize handle: 40 px to the right at 0 degrees widens by twice that.
        val width = sticker.width
        sticker.findViewById<View>(R.id.sacle).drag(500f, 500f, 540f, 500f)
        assertEquals(width + 80, sticker.layoutParams.width)
        // The rotate handle: from right of the centre to below it is a quarter turn clockwise.
        val at = IntArray(2).also { a.binding.customLayout.getLocationOnScreen(it) }
        val cx = at[0] + sticker.x + sticker.width / 2
        val cy = at[1] + sticker.y + sticker.height / 2
        sticker.findViewById<View>(R.id.rotate).drag(cx + 100, cy, cx, cy + 100)
        assertEquals(90f, sticker.rotation)
        // Turned a quarter, a drag of (-40, -30) is (-30, 40) along the sticker's own sides.
        val height = sticker.layoutParams.height
        sticker.findViewById<View>(R.id.sacle).drag(540f, 530f, 500f, 500f)
        // A 2 px tolerance covers rounding after the quarter turn.
        assertEquals(height + 80f, sticker.layoutParams.height.toFloat(), 2f)

        // The panel's tabs: Size (1), Opacity (2) and Rotation (3).
        val panel = a.binding.logoControlsView.rootLayout
        // Clicks the tab and lets a second of looper time pass so the panel switches before the
        // next step.
        fun tab(position: Int) {
            panel.bottomControlsLogo.clickItem(position)
            looper.idleFor(Duration.ofSeconds(1))
        }
        val size = sticker.layoutParams.width
        tab(1)
        panel.logoRulerView.findViewById<View>(R.id.increment).performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(sticker.layoutParams.width > size)
        tab(3)
        // Scrolling the circular ruler by 40 px moves the rotation away from the 90 degrees set
        // above.
        panel.logoCircularRulerView.mCircleRecyclerView!!.scrollBy(40, 0)
        looper.idle()
        assertNotEquals(90f, sticker.rotation)
        tab(2)
        // Setting the progress directly is enough: a progress of 100 gives an image alpha of 100.
        panel.seekBarOpacity.progress = 100
        assertEquals(100, sticker.imageView.imageAlpha)
        // Two fingers spreading apart enlarge the sticker and leave its opacity alone.
        val pinched = sticker.layoutParams.width
        sticker.pinch(sticker.width / 2f, sticker.height / 2f, 200f, 400f)
        assertTrue(sticker.layoutParams.width > pinched)
        assertEquals(100, sticker.imageView.imageAlpha)
    }

    @Test
    fun flipsDuplicatesLocksAndDeletesASticker() {
        val a = open(image())
        val sticker = sticker(a)
        val panel = a.binding.logoControlsView.rootLayout
        // Each flip turns the layer by 180 degrees about one axis: horizontal about Y, vertical
        // about X.
        panel.flipHorizontalImage.performClick()
        panel.flipVerticalImage.performClick()
        assertEquals(180f, sticker.rotationY)
        assertEquals(180f, sticker.rotationX)
        // Rotation, opacity, colour and the flipped state are set before duplicating, so the copy
        // shows which of them it takes along.
        sticker.rotation = 30f
        sticker.setOpacity(120)
        sticker.setColor(-0xff0100)
        sticker.flip()
        panel.duplicateImage.performClick()
        looper.idle()
        val copy = sticker(a, 1)
        assertSame(copy, a.currentView)
        assertEquals(sticker.width to sticker.height, copy.width to copy.height)
        // The copy is offset 20 px to the right and becomes the current view.
        assertEquals(sticker.x + 20, copy.x)
        assertEquals(30f, copy.rotation)
        assertEquals(180f, copy.rotationY)
        assertTrue(copy.flipped)
        assertEquals(120, copy.imageView.imageAlpha)
        assertEquals(-0xff0100, copy.color)

        // Locked, a drag leaves the copy where it is.
        copy.findViewById<View>(R.id.lock).performClick()
        copy.drag(100f, 100f, 150f, 130f)
        // The lock ignores the drag, so the copy's left margin stays at 0.
        assertEquals(0, (copy.layoutParams as android.widget.RelativeLayout.LayoutParams).leftMargin)

        // Delete asks first: "no" keeps the copy, "yes" removes it.
        panel.deleteTextImage.performClick()
        // No keeps both layers; Yes below removes the current copy and leaves only the original.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deletedNoTv).performClick()
        assertEquals(2, a.binding.customLayout.childCount)
        panel.deleteTextImage.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deletedYesTv).performClick()
        assertEquals(listOf(sticker), (0 until a.binding.customLayout.childCount).map { a.binding.customLayout.getChildAt(it) })
    }

    @Test
    fun addsTextThroughTheSheetAndEditsItUpTo150Characters() {
        val a = open()
        a.binding.editorActivityRecyclerViewLayout.mainRecyclerView.clickItem(0)
        // The cross closes the sheet without adding a layer, and the text panel stays hidden.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addTextBottomDialogCross).performClick()
        looper.idle()
        assertEquals(0, a.binding.customLayout.childCount)
        assertEquals(View.GONE, a.binding.editorActivityTextPropertyLayout.visibility)

        val text = addText(a, "Hi")
        // The entered text is padded with a space on each side.
        assertEquals(" Hi ", text.text.toString())
        assertSame(a.binding.customLayout, text.parent)
        // The new text is centred horizontally on the canvas, within 1 px.
        assertEquals(a.binding.customLayout.width / 2f, text.x + text.width / 2f, 1f)
        assertEquals(View.VISIBLE, a.binding.controlTextCl.visibility)
        // Each text layer gets one shadow model with the same id.
        assertEquals(text.id, a.shadowModelList.single().id)

        a.binding.editTextTv.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(" Hi ", sheet.findViewById<EditText>(R.id.addTextBottomDialogTextInput).text.toString())
        sheet.findViewById<EditText>(R.id.addTextBottomDialogTextInput).setText("x".repeat(200))
        sheet.findViewById<View>(R.id.addTextBottomDialogDone).performClick()
        // 200 characters entered through the edit sheet are cut to 150, and the same layer is
        // changed rather than a new one added.
        assertEquals("x".repeat(150), text.text.toString())
        assertEquals(1, a.binding.customLayout.childCount)
    }

    @Test
    fun stylesTextFontSizeColourBoldItalicUnderlineOpacityRotationAndSpacing() {
        // The fonts folder gets a valid TTF named Dejavu.ttf, an empty file and a subfolder; the
        // row lists one font, so the empty file and the folder are skipped.
        val fonts = File(App.appContext.getExternalFilesDir(null), "jsons/fonts/SimpleFonts").apply { mkdirs() }
        File("src/main/res/font/poppins_regular.ttf").copyTo(File(fonts, "Dejavu.ttf"), true)
        File(fonts, "empty.ttf").writeText("")
        File(fonts, "folder").mkdir()
        val a = open()
        val text = addText(a, "Hi")
        // Centres item n of the text property row: 1 font, 2 size, 3 colour, 4 style, 5 shadow, 6
        // opacity, 7 rotation, 8 spacing.
        fun option(position: Int) = a.binding.editorActivityTextPropertyRecycler.center(position)
        option(1)
        val fontsRow = a.binding.mainActivityTextFontsRecycler
        assertEquals(View.VISIBLE, fontsRow.visibility)
        assertEquals(1, fontsRow.adapter!!.itemCount)
        val before = text.typeface
        fontsRow.clickItem(0)
        assertNotEquals(before, text.typeface)
        // The chosen font's file name is kept as a tag on the text.
        assertEquals("Dejavu.ttf", text.getTag(R.id.fontName))

        option(2)
        val size = text.textSize
        a.binding.textRulerView.findViewById<View>(R.id.increment).performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(text.textSize > size)

        option(3)
        click(a, R.id.roundView2)
        assertEquals(a.getColor(R.color.textColor2), text.currentTextColor)
        // This swatch opens the custom picker, and a colour reported with fromUser true is applied
        // to the text.
        click(a, R.id.roundView6Text)
        a.binding.customColorPickerView.fireColorListener(-0xffff01, true)
        assertEquals(-0xffff01, text.currentTextColor)

        option(4)
        click(a, R.id.bold)
        assertEquals(Typeface.BOLD, text.typeface.style)
        // The second bold tap clears bold, so after italic the style is ITALIC alone, and
        // underline sets only the underline paint flag.
        click(a, R.id.bold)
        click(a, R.id.italic)
        click(a, R.id.underline)
        assertEquals(Typeface.ITALIC, text.typeface.style)
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, text.paintFlags)

        option(6)
        // A user change is simulated through the listener with fromUser true: a progress of 3
        // gives an alpha of 0.3.
        shadowOf(a.binding.seekbarTextOpacity).onSeekBarChangeListener.onProgressChanged(a.binding.seekbarTextOpacity, 3, true)
        assertEquals(0.3f, text.alpha)
        option(7)
        a.binding.rotationCircle.mCircleRecyclerView!!.scrollBy(40, 0)
        looper.idle()
        assertNotEquals(0f, text.rotation)
        option(8)
        // Spacing is the progress divided by 100, so 45 gives 0.45.
        a.binding.spaceingSeekbar.progress = 45
        assertEquals(0.45f, text.letterSpacing)
    }

    @Test
    fun setsTheTextShadowsAngleBlurColourAndOpacityAndTurnsItOff() {
        val a = open()
        val text = addText(a, "Hi")
        // The shadow options: 0 turns the shadow off, 1 angle, 2 blur, 3 colour, 4 opacity.
        val shadows = a.findViewById<RecyclerView>(R.id.item_list_recycler)
        a.binding.editorActivityTextPropertyRecycler.center(5)
        shadows.center(1)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.angles_area).visibility)
        // The right angle and then right-down leave both offsets at 2.02.
        click(a, R.id.right_angle)
        click(a, R.id.right_down)
        assertEquals(2.02f, text.shadowDx, 0.001f)
        assertEquals(2.02f, text.shadowDy, 0.001f)
        shadows.center(2)
        // The blur progress maps straight to the radius, so 7 gives 7.
        a.findViewById<SeekBar>(R.id.blur_see).progress = 7
        assertEquals(7f, text.shadowRadius)
        shadows.center(3)
        click(a, R.id.item_2_shadow)
        shadows.center(4)
        assertTrue(a.findViewById<View>(R.id.opacity_seekbar).isShown)
        a.findViewById<SeekBar>(R.id.opacity_seekbar).progress = 128
        // Opacity 128 replaces the chosen colour's alpha byte: the colour is masked with 0xffffff
        // and then ORed with 128 shl 24.
        assertEquals(a.getColor(R.color.textColor2) and 0xffffff or (128 shl 24), text.shadowColor)
        shadows.center(0)
        // Returning to option 0 sets the radius to 0 and marks the text's shadow model as
        // disabled.
        assertEquals(0f, text.shadowRadius)
        assertFalse(a.shadowModelList.single().shadowEnabled)
    }

    @Test
    fun movesFlipsDuplicatesAndDeletesText() {
        val a = open()
        val text = addText(a, "Hi")
        val x = text.x
        val y = text.y
        a.binding.moveEndTextImg.performClick()
        a.binding.moveBottomTextImg.performClick()
        // Each arrow tap moves the text 5 px.
        assertEquals(x + 5, text.x)
        assertEquals(y + 5, text.y)
        text.drag(100f, 100f, 130f, 90f)
        // The drag of (30, -10) adds 30 to x, giving x + 35 with the earlier arrow step, and
        // leaves the text selected.
        assertEquals(x + 35, text.x)
        assertSame(text, a.currentView)
        val size = text.textSize
        text.pinch(text.width / 2f, text.height / 2f, 200f, 400f)
        assertTrue(text.textSize > size)
        a.binding.flipHorizentalImg.performClick()
        a.binding.flipVerticalImg.performClick()
        assertEquals(180f, text.rotationY)
        assertEquals(180f, text.rotationX)

        // Duplicate ignores taps within 300 ms of the last one, and the test clock starts near 0.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000)
        a.binding.duplicateImg.performClick()
        looper.idle()
        val copy = a.binding.customLayout.getChildAt(1) as EditText
        assertEquals(" Hi ", copy.text.toString())
        // A text copy is offset 16 px, unlike the 20 px for a sticker, and gets its own shadow
        // model.
        assertEquals(text.x + 16, copy.x)
        assertEquals(2, a.shadowModelList.size)

        // Deleting text removes it at once, without the confirmation that stickers get.
        a.binding.deleteTextImg.performClick()
        assertEquals(1, a.binding.customLayout.childCount)
    }

    @Test
    fun doneOrATapOnTheEmptyCanvasDeselectsAndHidesThePanels() {
        val a = open(image())
        // The frame drawn around the selected sticker.
        val frame = sticker(a).findViewById<View>(R.id.image)
        assertEquals(View.VISIBLE, frame.visibility)
        // Done hides the frame and the sticker panel and brings back the sticker menu.
        click(a, R.id.doneAll)
        assertEquals(View.GONE, frame.visibility)
        assertEquals(View.GONE, a.binding.logoControlsView.visibility)
        assertEquals(View.VISIBLE, a.binding.editorActivityStickersLayout.visibility)

        val text = addText(a, "Hi")
        assertEquals(View.VISIBLE, a.binding.editorActivityTextPropertyLayout.visibility)
        // A tap on the empty canvas hides the text panel and the Done button and clears the text's
        // background to colour 0.
        a.binding.customLayout.performClick()
        assertEquals(View.GONE, a.binding.editorActivityTextPropertyLayout.visibility)
        assertEquals(View.GONE, a.binding.doneAll.visibility)
        assertEquals(0, (text.background as ColorDrawable).color)
    }

    @Test
    fun exportsTheCanvasWithoutFramesToTheSaveScreen() {
        App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", true)
        val a = open(image())
        val frame = sticker(a).findViewById<View>(R.id.image)
        click(a, R.id.editorActivityExportButton)
        // The frames are hidden before the capture, and the cached bitmap is as wide as the
        // canvas.
        assertEquals(View.GONE, frame.visibility)
        assertEquals(a.binding.customLayout.width, AppUtils.cachedBitmap!!.width)
        val started = shadowOf(a).nextStartedActivity
        assertEquals(SaveActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun watermarkAndBannerLeadToThePremiumOfferThatTheFlagsChooseAndPremiumHidesThem() {
        App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", true)
        // Built without an image, through the controller, so the activity can be paused and
        // resumed later.
        val controller = Robolectric.buildActivity(EditorActivity::class.java).setup()
        val a = controller.get()
        assertEquals(View.VISIBLE, a.binding.loadGifImg.visibility)
        assertEquals(View.VISIBLE, a.binding.bannerAdRl.visibility)
        // With PREMIUM_COUNTRIES off, the watermark opens a dialog and starts nothing, while the
        // banner's remove button opens NonPremiumActivity.
        click(a, R.id.loadGifImg)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(a).nextStartedActivity)
        click(a, R.id.bannerAdRemoveImg)
        assertEquals(NonPremiumActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        App.purchaseManager.putBoolean("PREMIUM_COUNTRIES", true)
        // With PREMIUM_COUNTRIES on, the watermark starts SubscriptionActivity with 11 and stores
        // 22 under CHECK_SALE_EVENT.
        click(a, R.id.loadGifImg)
        val offer = shadowOf(a).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, offer.component!!.className)
        assertEquals(11, offer.getIntExtra("openSubscriptionUsa", 0))
        assertEquals(22, App.purchaseManager.getInt("CHECK_SALE_EVENT"))
        App.purchaseManager.putBoolean("GET_OFFER_SCREEN", true)
        click(a, R.id.bannerAdRemoveImg)
        assertEquals(FourthJulyActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // After the purchase the banner hides as soon as the looper runs; the watermark hides only
        // on the next resume.
        purchase()
        looper.idle()
        assertEquals(View.GONE, a.binding.bannerAdRl.visibility)
        controller.pause().resume()
        assertEquals(View.GONE, a.binding.loadGifImg.visibility)
        assertEquals(View.GONE, a.binding.bannerAdRl.visibility)
    }

    @Test
    fun backClosesAnEmptyEditorAndAsksFirstOtherwise() {
        val empty = open()
        // With no layers, back finishes at once.
        empty.onBackPressed()
        assertTrue(empty.isFinishing)

        val a = open(image())
        // With a layer, back asks first: No closes the sheet and keeps the editor, Yes finishes
        // it.
        a.onBackPressed()
        assertFalse(a.isFinishing)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.bottomDialogNo).performClick()
        assertFalse(sheet.isShowing)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottomDialogYes).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun addsAFreeClipArtItemFromTheContentServerAndOffersTheLockedOnes() {
        val content = ContentServer()
        // The cached config is parsed from the served catalogue, so the menu's categories match
        // the files the server holds.
        AppUtils.cachedConfig = Gson().fromJson(File("stubs/content/jsons/categories.json").readText(), CategoriesSingleton::class.java)
        App.purchaseManager.putBoolean("ENABLE_DISABLE_KEY", true)
        val a = open()
        /** Opens the bottom menu's category at index, shows its tab, and taps a thumbnail of that tab. */
        fun category(index: Int, key: String, tab: Int = 0): (Int) -> Unit {
            a.binding.editorActivityRecyclerViewLayout.mainRecyclerView.clickItem(index)
            // The category fragment is found by its tag. Child 0 of the ViewPager2 is its inner
            // RecyclerView, and that view's holder at the tab position is the tab's page.
            val pager = a.supportFragmentManager.findFragmentByTag(key)!!.requireView().findViewById<ViewPager2>(R.id.stickerBottomSheetViewPager)
            pager.currentItem = tab
            looper.idle()
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(tab)!!.itemView
            val thumbnails = page.findViewById<RecyclerView>(R.id.viewPagerCategoriesRecyclerView)
            // Returns a tapper, so more than one thumbnail of the same page can be tapped.
            return { position ->
                thumbnails.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.mainClickableLayout).performClick()
                looper.idle()
            }
        }
        val quotes = category(2, "CutFileAppConst", tab = 2)
        quotes(2)
        // A locked item shows the reward dialog and adds no layer.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.rewardAdTv).isShown)
        assertEquals(0, a.binding.customLayout.childCount)
        ShadowDialog.getLatestDialog().dismiss()
        // Dismissing the bottom sheet removes its category fragments from the manager.
        a.bottomSheetDialogFragment!!.dismiss()
        looper.idle()
        assertTrue(a.supportFragmentManager.fragments.none { it is EditorScreenCategoriesFragment })

        category(4, "WatercolorAppConst")(0)
        // Free items are downloaded off the main thread, so the check waits for the layer to
        // appear.
        waitFor { a.binding.customLayout.childCount == 1 }
        assertTrue(sticker(a).imagePath.endsWith("/Watercolor/Flowers/0/0.png"))
        assertNotNull(sticker(a).imageView.drawable)
        category(2, "CutFileAppConst")(0)
        waitFor { a.binding.customLayout.childCount == 2 }
        assertTrue(sticker(a, 1).imagePath.endsWith("/CutFiles/Birthday/0/0.png"))

        // A page the system recreates has only its arguments, and they name its category.
        category(4, "WatercolorAppConst")
        // The first watercolor category in the cached config, the Flowers one that the paths below
        // use.
        val flowers = AppUtils.cachedConfig!!.getCategoriesForTag("WatercolorAppConst")[0]
        val page = EditorScreenCategoriesFragment()
        page.arguments = EditorScreenCategoriesFragment.newInstance("WatercolorAppConst", flowers).arguments
        // commitNow attaches the page at once, so its view exists after the idle.
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        looper.idle()
        page.requireView().findViewById<RecyclerView>(R.id.viewPagerCategoriesRecyclerView)
            .findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.mainClickableLayout).performClick()
        // Item 1 of the recreated page adds a third layer from Flowers/1/1.png.
        waitFor { a.binding.customLayout.childCount == 3 }
        assertTrue(sticker(a, 2).imagePath.endsWith("/Watercolor/Flowers/1/1.png"))

        // Unreachable, the server's failure is told to the user.
        content.server.shutdown()
        // With the server down, the download fails, a toast reports it and no fourth layer is
        // added.
        category(3, "MonogramAppConst")(0)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Network Problem. Please try again later", ShadowToast.getTextOfLatestToast())
        assertEquals(3, a.binding.customLayout.childCount)
    }

    @Test
    fun selectingATextLoadsItsStyleIntoTheTools() {
        val a = open()
        val first = addText(a, "One")
        // Bold and spacing 45 go to the first text; the second text starts with neither.
        click(a, R.id.bold)
        a.binding.spaceingSeekbar.progress = 45
        val second = addText(a, "Two")
        val bold = a.findViewById<View>(R.id.bold)
        // A down and an up at the same point, with no move, select the text.
        first.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        first.touch(MotionEvent.ACTION_UP, 10f, 10f)
        assertSame(first, a.editTextTemp)
        // Selecting a text loads its bold state and spacing into the tools, and selecting the
        // plain one clears them.
        assertTrue(bold.isSelected)
        assertEquals(45, a.binding.spaceingSeekbar.progress)
        second.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        second.touch(MotionEvent.ACTION_UP, 10f, 10f)
        assertSame(second, a.editTextTemp)
        assertFalse(bold.isSelected)
        assertEquals(0, a.binding.spaceingSeekbar.progress)
    }

    @Test
    fun textOpacityAndSpacingBarsMapTheirStepsAndOpacityFollowsOnlyTheUser() {
        val a = open()
        val text = addText(a, "Hi")
        val opacity = a.binding.seekbarTextOpacity
        // Progress set from code leaves the alpha at 1; only a change reported as from the user
        // sets it, so 0 gives 0.
        opacity.progress = 3
        assertEquals(1f, text.alpha)
        val user = shadowOf(opacity).onSeekBarChangeListener
        user.onProgressChanged(opacity, 0, true)
        assertEquals(0f, text.alpha)
        // Spacing follows any progress change, so 5 set from code gives 0.05.
        a.binding.spaceingSeekbar.progress = 5
        assertEquals(0.05f, text.letterSpacing)
    }
}
