/*
 * Runs the design editor: a canvas (customLayout) that holds stickers, imported images and text
 * overlays, plus bottom panels for editing the selected layer. currentView holds the selected
 * layer and editTextTemp the text layer that text tools act on. Most handlers read these and do
 * nothing when the selection is of the wrong kind. textInputSelected switches the visible text
 * panel, sticker properties arrive through LogoControlsCallback, and shadow settings live per text
 * in shadowModelList, keyed by view id. Saving and opening asset sheets first draw the canvas into
 * AppUtils.cachedBitmap with borders and frames hidden.
 */
package com.example.cricutstudio.activities

import androidx.core.view.drawToBitmap
import app.ui.withAlpha
import kotlin.math.roundToInt
import app.adapters.FontAdapter
import app.adapters.IconGridAdapter
import app.adapters.IconListAdapter
import adapters.ShadowAdapter
import app.ads.RewardedAdController
import app.ads.InterstitialAdManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.InputFilter
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.PriceUtils as PurchaseManager
import bottomsheets.AddTextBottomSheet
import bottomsheets.StickersBottomSheet
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.example.cricutstudio.App
import com.example.cricutstudio.BaseActivity
import com.example.cricutstudio.adManager.OpenAppAd
import com.example.cricutstudio.adapters.SliderLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.graphic.design.space.print.sticker.R
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import app.binding.ActivityEditorBinding
import app.dialog.BindingDialog
import app.ui.hide
import app.ui.show
import imaging.BitmapUtils
import kotlinx.coroutines.launch
import app.categories.ClipArtView
import app.categories.ItemEntry
import app.categories.LabelInfo
import app.categories.MenuOption
import model.StickerMenu
import app.categories.TextProperties
import app.adapters.ThumbnailAdapter
import app.editor.EditorTextAdder
import app.editor.LogoControlsCallback
import rulers.OnCircularValueListener
import rulers.OnRulerValueListener
import app.download.FileDownloader
import app.prefs.AppUtils
import app.prefs.FilePathResolver
import utils.TextEditHelper
import app.prefs.TextTouchListener
import java.io.File

/**
 * The activity itself is the callback for sticker views, the sticker control panel, the font and
 * shadow lists and the text touch listener, so those components call back into the methods below.
 */
class EditorActivity : BaseActivity(), ClipArtView.Callback, LogoControlsCallback, FontAdapter.FontSelectListener,
    ShadowAdapter.OnShadowSelectedListener, TextTouchListener.Refreshable {
    lateinit var binding: ActivityEditorBinding
    /**
     * Set in setupShadowControls and looked up again in showTextControls, which writes the
     * selected text's shadow opacity into it.
     */
    private var shadowOpacitySeekBar: SeekBar? = null
    /**
     * Created once by showBackConfirmDialog and then reused. The back-confirmation paths cancel it
     * before leaving.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
        private set
    /**
     * Names of the non-empty files in the font folder, in listFiles order. A position here is the
     * same position in fontAdapter, which applyFontFromFolder relies on.
     */
    private lateinit var fontFileNames: ArrayList<String>
    lateinit var fontAdapter: FontAdapter
    /**
     * The selected canvas layer, either an EditText or a ClipArtView. In this class, loadSticker
     * and duplicateLogo assign it.
     */
    var currentView: View? = null
    lateinit var currentSelectedView: View
    var stickerTooltip: RelativeLayout? = null
        private set
    /**
     * deleteView removes nothing while this is true. Within this class it is only ever set, to
     * false, by onShadowModelSelected.
     */
    var isSelectionLocked: Boolean = false
        private set
    /**
     * True while a layer is being edited. refreshControls reads the earlier value to decide
     * whether to rewind the sticker control strip.
     */
    var editing: Boolean = false
    @JvmField var isDirty: Boolean = false
    lateinit var clipArtTemplateView: ClipArtView
    private var stickerMenu: StickerMenu? = null
    private var stickerView: ClipArtView? = null
    /**
     * Sticker view ids start at 1000 and rise by one per loaded sticker, so the second sticker
     * gets 1001.
     */
    private var stickerId = 1000
    /**
     * The text layer that the text tools change. disableTextEditing, showTextToolTip and
     * showTextControls set it from currentView, and deleting the text sets it back to null.
     */
    var editTextTemp: EditText? = null
    val textAdder = EditorTextAdder()
    private var activity: Context? = null
    lateinit var addTextBottomSheet: AddTextBottomSheet
    private lateinit var iconListAdapter: IconListAdapter
    private lateinit var textOptionsAdapter: IconGridAdapter
    private val headMenuList: ArrayList<MenuOption> = ArrayList()
    val textOptionsList: ArrayList<MenuOption> = ArrayList()
    /**
     * Path from the "ImagePath" extra, loaded as the first sticker in onCreate.
     */
    private var imagePath: String? = ""
    var bottomSheetDialogFragment: StickersBottomSheet? = null
        private set
    private var premiumContentAdapter: ThumbnailAdapter? = null
    /**
     * Set after a canvas tap or Done. showTextToolTip uses it once to rewind the text option
     * slider to its first item, then clears it.
     */
    private var shouldMoveDefaultTextOption = false
    private var bannerAds: AdView? = null
    /**
     * Time of the last accepted duplicate-text tap, used by the 300 ms guard in
     * duplicateTextLayer.
     */
    private var mLastClickTime: Long = 0
    /**
     * The change helpers copy the value before a change into a temp field only while this is 0.
     * changeRotation, changeTextSize, changeLetterSpacing and applyTypeface increment it, and
     * nothing in this class resets it, so only the value before the first counted change is kept.
     */
    private var counterForUndoRedo = 0
    private var tempValueForUndoRedo: Int = 0
    var tempValueForUndoRedo1: Int = 0
        private set
    private var tempTypeFaceForUndoRedo: Typeface = Typeface.DEFAULT
    private var tempIntFontsForUndoRedo: Int = 0
    private var shadowOptionsRecycler: RecyclerView? = null
    /**
     * Shadow settings per text layer, matched by comparing each entry's id with the EditText's
     * view id. Every matching entry is updated, so entries sharing an id change together. This
     * class reads and changes entries but never adds any.
     */
    var shadowModelList = ArrayList<TextProperties>()
        private set
    private var shadowOptionsAdapter: ShadowAdapter? = null
    private var textOpacitySeekBar: SeekBar? = null
    /**
     * Font labels per text id. showTextControls reads them to reselect a text's font; this class
     * does not fill the list.
     */
    var fonts = ArrayList<LabelInfo>()
        private set
    var shadowModel: TextProperties? = null
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private val imageRequestCode = 1

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // One sheet instance serves every asset category; the category key is passed as the
        // fragment tag when it is shown.
        bottomSheetDialogFragment = StickersBottomSheet(this)
        fontFileNames = ArrayList()

        // Posted to the main looper so it runs after onCreate returns. Only non-premium users with
        // the remote "ENABLE_DISABLE_KEY" flag on get interstitial auto-loading.
        if (!PurchaseManager.isPremium() && App.firebaseUtils.getFirebaseRemotelyValue("ENABLE_DISABLE_KEY")) {
            Handler(Looper.getMainLooper()).post { showRewardAdOnStart() }
        }
        // Runs on each purchase update. Once the user is premium, the banner row, the watermark
        // image and the remove icon are hidden.
        PurchaseManager.observePurchases(this@EditorActivity) { _: Purchase? ->
            if (PurchaseManager.isPremium()) {
                Log.d("myBilling", "billing Calling")
                binding.bannerAdRl.visibility = View.GONE
                binding.loadGifImg.visibility = View.GONE
                binding.bannerAdRemoveImg.visibility = View.GONE
                premiumContentAdapter?.hideSelectedView()
            }
        }
        App.firebaseUtils.setStyleBitmap(false)
        App.firebaseUtils.setStyleBitmapSecond(false)

        // Glide loads the raw watermark resource into loadGifImg, which is also the view whose
        // click runs onWatermarkClicked.
        Glide.with(this).load(R.raw.watermark_cricut)
            .into(binding.loadGifImg)

        activity = this

        binding.editorScreenBackButton.setOnClickListener { onBackButtonClicked() }
        binding.bannerAdRemoveImg.setOnClickListener { onRemoveBanner() }

        // These are keys, not labels. The item listener below handles "Import" and the five asset
        // categories itself; any other key, here "TextEditor", opens the add-text sheet. The list
        // order is the order shown.
        headMenuList.add(MenuOption("TextEditor"))
        headMenuList.add(MenuOption("Import"))
        headMenuList.add(MenuOption("CutFileAppConst"))
        headMenuList.add(MenuOption("MonogramAppConst"))
        headMenuList.add(MenuOption("WatercolorAppConst"))
        headMenuList.add(MenuOption("StickersAppConst"))
        headMenuList.add(MenuOption("ShapeAppConst"))

        //  Add text Components
        textOptionsList.add(MenuOption("Controls"))
        // Position 0 must stay "Controls": several methods reach it with smoothScrollToPosition(0)
        // and select(0), and the slider's centred position indexes this list.
        textOptionsList.add(MenuOption("TextFont"))
        textOptionsList.add(MenuOption("TextSize"))
        textOptionsList.add(MenuOption("TextColor"))
        textOptionsList.add(MenuOption("TextStyle"))
        textOptionsList.add(MenuOption("TextShadow"))
        textOptionsList.add(MenuOption("TextOpacity"))
        textOptionsList.add(MenuOption("TextRotation"))
        textOptionsList.add(MenuOption("TextSpacing"))

        //  setting menu items
        iconListAdapter = IconListAdapter(headMenuList)
        // Tapping an option and centring it in the slider both end in textInputSelected with that
        // option.
        textOptionsAdapter = IconGridAdapter(this, textOptionsList, object : IconGridAdapter.OnSelectionListener {
            override fun onItemSelected(headCategoryModel: MenuOption) {
                textInputSelected(headCategoryModel)
            }
        }, binding.editorActivityTextPropertyRecycler)

        binding.editorActivityTextPropertyRecycler.adapter = textOptionsAdapter
        // The slider layout manager reports which item sits in the centre. That position both
        // highlights the item and switches the visible text panel.
        val manager = SliderLayoutManager(this)
        manager.setOnItemCenteredListener(object : SliderLayoutManager.OnItemCenteredListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemCentered(layoutPosition: Int) {
                textOptionsAdapter.select(layoutPosition)
                textOptionsAdapter.notifyDataSetChanged()
                val option = textOptionsList[layoutPosition]
                textInputSelected(option)
            }
        })

        binding.editorActivityTextPropertyRecycler.layoutManager = manager
        // Padding of half the screen minus half an item lets the first and last items scroll to
        // the centre. A 1080 px screen with 200 px items gives 540 − 100 = 440 px on each side.
        val halfScreenWidth = AppUtils.getScreenWidth(this) / 2
        val offset = halfScreenWidth - textOptionsAdapter.getItemWidth() / 2
        binding.editorActivityTextPropertyRecycler.setPadding(offset, 0, offset, 0)
        binding.editorActivityTextPropertyRecycler.adapter = textOptionsAdapter

        binding.editorActivityRecyclerViewLayout.mainRecyclerView.adapter = iconListAdapter
        binding.editorActivityRecyclerViewLayout.mainRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Before any sheet opens, the canvas is drawn into AppUtils.cachedBitmap. The old bitmap
        // is dropped first, then text borders and sticker frames are hidden so they are not
        // captured.
        iconListAdapter.setListener(object : IconListAdapter.ItemSelectListener {
            override fun onItemSelected(item: MenuOption) {
                try {
                    AppUtils.cachedBitmap = null
                    logGeneralEvent(this@EditorActivity, "BottomSheetBitmapCreatedFromEditorActivity")
                    disableTextEditing()
                    hideBackgroundFrame()
                    val snapshot = binding.customLayout.drawToBitmap()
                    AppUtils.cachedBitmap = snapshot
                    logGeneralEvent(this@EditorActivity, "BottomSheetOpenedFromEditorActivity")
                    when (item.keyValue) {
                        "Import" -> {
                            // The picked image arrives in onActivityResult. Open-app ads are
                            // switched off before leaving for the picker.
                            openImagePicker()
                            OpenAppAd.setAdAllowed(false)
                            return
                        }
                        "ShapeAppConst", "MonogramAppConst", "CutFileAppConst", "WatercolorAppConst", "StickersAppConst" -> {
                            if (!isFinishing) {
                                bottomSheetDialogFragment?.show(supportFragmentManager, item.keyValue)
                            }
                            Log.d("bottomSheetFragmentDialogMonograms", "onItemClick: 1")
                            return
                        }
                    }
                    // Reached only for keys not handled above. It opens the add-text sheet and the
                    // Controls panel.
                    if (!isFinishing) {
                        addTextBottomSheet.show()
                        Log.d("bottomSheetFragmentDialogMonograms", "onItemClick: 2")
                    }
                    textInputSelected(MenuOption("Controls"))
                } catch (e: Exception) {
                    e.message
                }
            }
        })
        // The listener is set through StickersBottomSheet itself, not through the instance. A
        // chosen path goes to loadSticker, and a dismiss request is carried out only while the
        // sheet is added.
        StickersBottomSheet.setListener(object : StickersBottomSheet.Listener {
            override fun onStickerSelected(path: String) {
                loadSticker(path)
            }

            override fun onDismissRequested() {
                if (bottomSheetDialogFragment!!.isAdded) {
                    bottomSheetDialogFragment?.dismiss()
                }
            }
        })
        addTextBottomSheet = AddTextBottomSheet(this, this)
        addTextBottomSheet.setCallBack(object : AddTextBottomSheet.Callback {
            // Closing the sheet hides the text panels and Done, brings back the sticker menu,
            // removes the selected text's border and ends editing.
            override fun onDismissed() {
                binding.editorActivityTextPropertyLayout.hide()
                binding.editorActivityTextOptionsLayout.hide()
                binding.doneAll.hide()
                clearControls()
                editTextTemp?.setBackgroundResource(R.color.transparent)
                editing = false
            }

            // Existing layers are deselected before the new overlay is added. Afterwards, if
            // currentView is an EditText it gets the border drawable, and the Controls panel
            // opens.
            override fun onTextAdded(text: String) {
                Log.d("textInputSelected12", "text: $text")
                logGeneralEvent(this@EditorActivity, "AddNewTextEditorActivity")
                hideBackgroundFrame()
                disableTextEditing()
                addTextOverlayHelper()
                editing = true
                textAdder.addTextOverlay(text, this@EditorActivity)
                if (currentView != null && currentView is EditText) {
                    (currentView as EditText).background =
                        ContextCompat.getDrawable(this@EditorActivity, R.drawable.border)
                }
                textInputSelected(MenuOption("Controls"))
            }

            override fun onTextChanged(updatedText: String) {
                // Writes the edited text into editTextTemp, which has to be set before the sheet
                // is used in edit mode.
                setEditTextContent(editTextTemp!!, updatedText)
            }
        })
        binding.btnEditLogo.setOnClickListener { refreshControls() }
        binding.logoControlsView.callBack = this@EditorActivity
        binding.doneAll.setOnClickListener { doAllDone() }
        binding.deleteToolTipLogo.setOnClickListener { deleteClicked() }

        loadFonts()
        setupFontSizeCallbacks()
        setupColorButtons()
        setupTextStyleButtons()
        setupShadowControls()
        shadowOptionsAdapter = shadowOptionsRecycler!!.adapter as ShadowAdapter?
        textInputSelected(MenuOption())
        binding.loadGifImg.setOnClickListener { onWatermarkClicked() }
        binding.editorActivityExportButton.setOnClickListener { saveClicked() }
        // A path passed in the intent becomes the first sticker on the canvas.
        if (intent != null) {
            imagePath = intent.getStringExtra("ImagePath")
            if (imagePath != null) {
                loadSticker(imagePath!!)
            }
            Log.d("imagePath123", "onCreate: $imagePath")
        }
    }

    /**
     * Only turns on automatic interstitial loading; no ad is shown here.
     */
    private fun showRewardAdOnStart() {
        InterstitialAdManager.setAutoLoad(true)
    }

    /**
     * Marks the editor as editing and attaches touch handling to currentView.
     */
    private fun addTextOverlayHelper() {
        editing = true
        setTouchListener(currentView)
    }

    /**
     * Creates a sticker for imagePath, places it, gives it the next id and selects it with the
     * sticker controls open. Each call also sets the canvas click listener again; that listener
     * deselects everything.
     */
    private fun loadSticker(imagePath: String) {
        Log.d("loadStickerImageToStickerView", "loadStickerImageToStickerView: $imagePath")
        val screenWidth = AppUtils.getScreenWidth(this)
        val screenHeight = AppUtils.getScreenHeight(this)
        var bitmapWidth: Int
        if (screenWidth > screenHeight) {
            bitmapWidth = AppUtils.getScreenWidth(this) / AppUtils.getScreenHeight(this)
            Log.d("aspectRatio", "onCreate: bitmapWidth 2")
        } else {
            bitmapWidth = AppUtils.getScreenHeight(this) / AppUtils.getScreenWidth(this)
            Log.d("aspectRatio", "onCreate: bitmapWidth 1")
        }
        logGeneralEvent(this, "LoadStickerEditorActivity")
        stickerMenu = null
        stickerMenu = StickerMenu(this)
        // Devices whose smallest width is at least 600 dp build the sticker with 700 and 550,
        // other devices with 500 and 500.
        if (resources.configuration.smallestScreenWidthDp >= 600) {
            stickerView = ClipArtView(this, 700, 550)
        } else {
            stickerView = ClipArtView(this, 500, 500)
        }
        currentView = stickerView
        binding.customLayout.addView(stickerView)
        // The view has just been added, so before its first layout its width and height read 0 and
        // the offsets drop out. On a 1080 × 2340 screen, x is 1080 / 4.2 ≈ 257.1 and y is 2340 /
        // 18 = 130.
        val x = AppUtils.getScreenWidth(this) / 4.2
        stickerView!!.x = (x - stickerView!!.width / 4).toFloat()
        val y = AppUtils.getScreenHeight(this) / 18
        stickerView!!.y = (y - stickerView!!.height / 4).toFloat()
        // The id is recorded in stickerMenu before the counter moves on.
        stickerView!!.id = stickerId
        binding.customLayout.visibility = View.VISIBLE
        stickerMenu!!.addViewId(stickerId)
        stickerId++
        stickerView!!.imagePath = imagePath
        // imagePath is set on the view before loadImage runs.
        stickerView!!.loadImage(this, imagePath)
        stickerMenu!!.setPath(imagePath)
        stickerMenu!!.onCanvas = true
        editing = true
        // Rewinds the control strip, then opens the sticker panel for the new selection.
        binding.logoControlsView.rootLayout.bottomControlsLogo.smoothScrollToPosition(0)
        refreshControls()

        // Tapping empty canvas deselects every layer.
        binding.customLayout.setOnClickListener {
            onCanvasTapped()
        }
    }

    /**
     * Ends editing, hides sticker frames and text borders, and returns the bottom area to the
     * sticker menu. The flag makes the next text tooltip rewind the option slider.
     */
    private fun onCanvasTapped() {
        editing = false
        hideBackgroundFrame()
        disableTextEditing()
        clearControls()
        binding.editorActivityTextPropertyLayout.hide()
        binding.editorActivityTextOptionsLayout.hide()
        binding.doneAll.hide()
        shouldMoveDefaultTextOption = true
    }

    /**
     * Each branch sets every panel's visibility, so exactly one text tool area is visible while
     * the option slider and bottom menus stay shown. Keys come from textOptionsList, plus
     * "TextColorPalette" from showColorPicker. The else branch hides all text panels and shows the
     * sticker layout.
     */
    private fun textInputSelected(option: MenuOption) {
        logGeneralEvent(this, "TextInputSelectedFromEditorActivity")
        Log.d("textInputSelected12", "textInputSelected: " + option.keyValue)
        when (option.keyValue) {
            "TextSpacing" -> {
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.show()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            "TextFont" -> {
                binding.mainActivityTextFontsRecycler.show()
                Log.d("textInputSelectedsd", "textInputSelected: ")
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            "TextSize" -> {
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.show()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            "TextColorPalette" -> {
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.show()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            "Controls" -> {
                binding.editorActivityTextPropertyRecycler.smoothScrollToPosition(0)
                textOptionsAdapter.select(0)
                hideBackgroundFrame()
                binding.controlTextCl.show()
                binding.doneAll.show()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.editorActivityStickersLayout.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
            }
            "TextShadow" -> {
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.show()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            "TextOpacity" -> {
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.show()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            "TextRotation" -> {
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.show()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            "TextColor" -> {
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.show()
                binding.mainActivityTextSizeArea.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            "TextStyle" -> {
                binding.doneAll.show()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.show()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityStickersLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityTextPropertyRecycler.show()
                binding.editorActivityTextPropertyLayout.show()
                binding.editorActivityTextOptionsLayout.show()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.hide()
            }
            else -> {
                binding.doneAll.hide()
                binding.controlTextCl.hide()
                binding.spacingArea.hide()
                binding.rotationArea.hide()
                binding.opacityArea.hide()
                binding.shadowArea.hide()
                binding.textStyle.hide()
                binding.colorSheetText.hide()
                binding.itemColorText.hide()
                binding.mainActivityTextSizeArea.hide()
                binding.mainActivityTextFontsRecycler.hide()
                binding.editorActivityTextPropertyRecycler.hide()
                binding.editorActivityTextPropertyLayout.hide()
                binding.editorActivityTextOptionsLayout.hide()
                binding.logoControlsView.hide()
                binding.editorActivityBottomMenus.show()
                binding.editorActivityStickersLayout.show()
            }
        }
        AppUtils.postDelayed { }
    }

    /**
     * Each swatch maps to a colour resource. roundView6 has no entry because roundView6Text opens
     * the colour picker instead, and reset_color applies black. Clicks are ignored while no text
     * is selected.
     */
    private fun setupColorButtons() {
        logGeneralEvent(this, "TextColorsFromEditorActivity")
        val roundViewColors = listOf(
            R.id.roundView0 to R.color.textColor0,
            R.id.roundView1 to R.color.textColor1,
            R.id.roundView2 to R.color.textColor2,
            R.id.roundView3 to R.color.textColor3,
            R.id.roundView4 to R.color.textColor4,
            R.id.roundView5 to R.color.textColor5,
            R.id.roundView7 to R.color.textColor7,
            R.id.roundView8 to R.color.textColor8,
            R.id.roundView9 to R.color.textColor9,
            R.id.roundView10 to R.color.teal_700,
            R.id.reset_color to R.color.black
        )
        roundViewColors.forEach { (viewId, colorRes) ->
            findViewById<View>(viewId).setOnClickListener { onColorSelectedClicked(colorRes) }
        }
        findViewById<View>(R.id.roundView6Text).setOnClickListener { showTextColorPalette() }
    }

    private fun onColorSelectedClicked(colorRes: Int) {
        if (editTextTemp != null) {
            setSelectedTextColor(ContextCompat.getColor(this, colorRes))
        }
    }

    private fun setSelectedTextColor(color: Int) {
        val text = editTextTemp
        if (text != null) {
            onStyleTextColor(color, text)
        }
    }

    /**
     * Colour 0 becomes opaque black, so the int 0 gives black text rather than invisible text.
     * Text and hint colours change together.
     */
    private fun onStyleTextColor(color: Int, editText: EditText) {
        logGeneralEvent(this, "SolidColorsItemClickFromEditorActivity")
        Log.d("UndoRedo", "textSolidColorsItemClick")
        if (color != 0) {
            editText.setTextColor(color)
            editText.setHintTextColor(color)
        } else {
            editText.setTextColor(Color.parseColor("#000000"))
            editText.setHintTextColor(Color.parseColor("#000000"))
        }
    }

    /**
     * Ruler values are pixel sizes for changeTextSize; with no text selected the !! throws and the
     * catch here logs it. setupShadowControls later registers an identical callback.
     */
    private fun setupFontSizeCallbacks() {
        logGeneralEvent(this, "SizeTextAreaFromEditorActivity")
        binding.textRulerView.setCallBacks(object : OnRulerValueListener {
            override fun onValueChanged(value: Int) {
                try {
                    Log.d("NudgeCalled", "fontSize")
                    changeTextSize(value, editTextTemp!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Each button acts only when currentView is an EditText. The button views are passed along so
     * their selected states can mirror the new style.
     */
    private fun setupTextStyleButtons() {
        logGeneralEvent(this@EditorActivity, "TextStylesFromEditorActivity")
        val bold = findViewById<TextView>(R.id.bold)
        val underline = findViewById<TextView>(R.id.underline)
        val italic = findViewById<TextView>(R.id.italic)
        bold.setOnClickListener {
            val view = currentView
            if (view is EditText) {
                onStyleBoldClicked(view, bold, italic)
            }
        }
        underline.setOnClickListener {
            val view = currentView
            if (view is EditText) {
                onStyleUnderLineClicked(view, underline)
            }
        }
        italic.setOnClickListener {
            val view = currentView
            if (view is EditText) {
                onStyleItalicClicked(view, bold, italic)
            }
        }
    }

    /**
     * Underline is detected by comparing the whole paintFlags value with UNDERLINE_TEXT_FLAG.
     * showTextControls uses the same test to restore the button state.
     */
    private fun onStyleUnderLineClicked(editText: EditText, underline: TextView) {
        logGeneralEvent(this@EditorActivity, "StyleUnderLineClickedFromEditorActivity")
        Log.d("UndoRedo", "onStyleUnderLineClicked")
        try {
            if (editText.paintFlags == Paint.UNDERLINE_TEXT_FLAG) {
                editText.paintFlags =
                    editText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                underline.isSelected = false
            } else {
                editText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                underline.isSelected = true
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Toggles italic and keeps bold. Bold italic becomes bold, italic becomes normal, bold becomes
     * bold italic, and normal becomes italic; the buttons are set to match.
     */
    private fun onStyleItalicClicked(editText: EditText, bold: TextView, italic: TextView) {
        Log.d("UndoRedo", "onStyleItalicClicked")
        logGeneralEvent(this@EditorActivity, "StyleItalicClickedFromEditorActivity")
        try {
            if (editText.typeface.isItalic) {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD)
                    italic.isSelected = false
                    bold.isSelected = true
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.NORMAL)
                    italic.isSelected = false
                    bold.isSelected = false
                }
            } else if (editText.typeface.isBold) {
                editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD_ITALIC)
                italic.isSelected = true
                bold.isSelected = true
            } else {
                editText.typeface = Typeface.create(editText.typeface, Typeface.ITALIC)
                italic.isSelected = true
                bold.isSelected = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Toggles bold and keeps italic. Bold italic becomes italic, italic becomes bold italic, bold
     * becomes normal, and normal becomes bold. Only IllegalStateException is caught.
     */
    private fun onStyleBoldClicked(editText: EditText, bold: TextView, italic: TextView) {
        logGeneralEvent(this@EditorActivity, "StyleBoldClickedFromEditorActivity")
        Log.d("UndoRedo", "onStyleBoldClicked")
        try {
            if (editText.typeface.isItalic) {
                if (editText.typeface.isBold) {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.ITALIC)
                    italic.isSelected = true
                    bold.isSelected = false
                } else {
                    editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD_ITALIC)
                    italic.isSelected = true
                    bold.isSelected = true
                }
            } else if (editText.typeface.isBold) {
                editText.typeface = Typeface.create(editText.typeface, Typeface.NORMAL)
                italic.isSelected = false
                bold.isSelected = false
            } else {
                editText.typeface = Typeface.create(editText.typeface, Typeface.BOLD)
                italic.isSelected = false
                bold.isSelected = true
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Builds the shadow option slider and the controls behind each option. Each control finds the
     * shadowModelList entries whose id equals editTextTemp's id, changes one property and
     * reapplies the whole shadow: the entry's radius, its offsets, and its colour with the entry's
     * opacity applied through withAlpha.
     */
    private fun setupShadowControls() {
        logGeneralEvent(this, "TextShadowFromEditorActivity")
        shadowOptionsRecycler = findViewById(R.id.item_list_recycler)
        shadowOptionsRecycler!!.setHasFixedSize(true)
        try {
            val items = ArrayList<ItemEntry>()
            // Item order matters. showTextControls scrolls to 0 for "off" and to 1 for "angle",
            // and onShadowModelSelected switches on these keys.
            items.add(ItemEntry(resources.getString(R.string.off), "off", false))
            items.add(ItemEntry(resources.getString(R.string.angle), "angle", false))
            items.add(ItemEntry(resources.getString(R.string.blur), "blur", false))
            items.add(ItemEntry(resources.getString(R.string.color), "color", false))
            items.add(ItemEntry(resources.getString(R.string.opacity), "opacity", false))
            val shadowAdapter = ShadowAdapter(this, items, this)
            val shadowRecycler = shadowOptionsRecycler!!
            val layoutManager = SliderLayoutManager(this)
            layoutManager.setOnItemCenteredListener(object : SliderLayoutManager.OnItemCenteredListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onItemCentered(layoutPosition: Int) {
                    shadowAdapter.setSelectedPosition(layoutPosition)
                    shadowAdapter.notifyDataSetChanged()
                    onShadowModelSelected(items[layoutPosition].key)
                }
            })
            shadowRecycler.layoutManager = layoutManager
            // Same centring padding as the text option slider.
            val padding = AppUtils.getScreenWidth(this) / 2 - shadowAdapter.getItemWidth() / 2
            shadowOptionsRecycler!!.setPadding(padding, 0, padding, 0)
            shadowOptionsRecycler!!.adapter = shadowAdapter

            // Each tap moves the shadow 2 px left, starting from the text's current shadowDx
            // rather than the stored value, so 0.02 becomes −1.98.
            findViewById<ImageView>(R.id.left_angle).setOnClickListener {
                logGeneralEvent(this, "LeftAngleFromEditorActivity")
                for (i in 0 until shadowModelList.size) {
                    Log.d("arrayItemsX", "setTextShadow: " + editTextTemp!!.id + " ")
                    if (shadowModelList[i].id == editTextTemp!!.id) {
                        shadowModelList[i].shadowDx = editTextTemp!!.shadowDx - 2.0f
                        if (editTextTemp != null) {
                            applyShadowLayer(
                                shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                            )
                        }
                    }
                }
            }
            // Moves the shadow 2 px right, also starting from the text's current shadowDx.
            findViewById<ImageView>(R.id.right_angle).setOnClickListener {
                logGeneralEvent(this, "LeftAngleFromEditorActivity")
                for (i in 0 until shadowModelList.size) {
                    if (shadowModelList[i].id == editTextTemp!!.id) {
                        shadowModelList[i].shadowDx = editTextTemp!!.shadowDx + 2.0f
                        if (editTextTemp != null) {
                            applyShadowLayer(
                                shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                            )
                        }
                    }
                }
            }
            // Screen y grows downward, so subtracting 2 from shadowDy moves the shadow up;
            // right_down below adds 2.
            findViewById<ImageView>(R.id.right_up).setOnClickListener {
                for (i in 0 until shadowModelList.size) {
                    if (shadowModelList[i].id == editTextTemp!!.id) {
                        shadowModelList[i].shadowDy = editTextTemp!!.shadowDy - 2.0f
                        if (editTextTemp != null) {
                            applyShadowLayer(
                                shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                            )
                        }
                    }
                }
            }
            findViewById<ImageView>(R.id.right_down).setOnClickListener {
                for (i in 0 until shadowModelList.size) {
                    if (shadowModelList[i].id == editTextTemp!!.id) {
                        shadowModelList[i].shadowDy = editTextTemp!!.shadowDy + 2.0f
                        if (editTextTemp != null) {
                            applyShadowLayer(
                                shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                            )
                        }
                    }
                }
            }

            // Progress above 0 becomes the shadow radius as is. At 0 the radius is set to 1 and
            // the shadow is turned back on, because a radius of 0 makes setShadowLayer remove the
            // shadow.
            val blurSeekBar = findViewById<SeekBar>(R.id.blur_see)
            blurSeekBar.progress = 0
            try {
                logGeneralEvent(this, "BlurFromEditorActivity")
                blurSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (progress > 0) {
                            for (i in 0 until shadowModelList.size) {
                                if (shadowModelList[i].id == editTextTemp!!.id) {
                                    shadowModelList[i].shadowRadius = progress
                                    if (editTextTemp != null) {
                                        applyShadowLayer(
                                            shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                            shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                                        )
                                    }
                                }
                            }
                        } else {
                            for (i in 0 until shadowModelList.size) {
                                if (shadowModelList[i].id == editTextTemp!!.id) {
                                    shadowModelList[i].shadowRadius = 1
                                    shadowModelList[i].shadowEnabled = true
                                    if (editTextTemp != null) {
                                        applyShadowLayer(
                                            shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                            shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                                        )
                                    }
                                }
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

            try {
                // The progress is stored as a view tag and becomes the entry's opacity. Progress
                // 128 gives opacity 128.0, which is rounded to 128 for withAlpha.
                shadowOpacitySeekBar = findViewById(R.id.opacity_seekbar)
                shadowOpacitySeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        try {
                            editTextTemp!!.setTag(R.id.shadowOpacity, progress)
                            for (i in 0 until shadowModelList.size) {
                                if (shadowModelList[i].id == editTextTemp!!.id) {
                                    shadowModelList[i].opacity = progress.toFloat()
                                    if (editTextTemp != null) {
                                        applyShadowLayer(
                                            shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                            shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            } catch (e: Exception) {
                Log.d("shadowOpacity", "codeRunD")
                e.printStackTrace()
            }

            // Swatches 0 to 4 get oval backgrounds filled and outlined with textColor0 to
            // textColor4. Item 5 opens the shadow colour picker.
            val shadowSwatch1 = findViewById<View>(R.id.item_1_shadow)
            val shadowSwatch0 = findViewById<View>(R.id.item_0_shadow)
            val shadowSwatch2 = findViewById<View>(R.id.item_2_shadow)
            val shadowSwatch3 = findViewById<View>(R.id.item_3_shadow)
            val shadowSwatch4 = findViewById<View>(R.id.item_4_shadow)
            val shadowColorPicker = findViewById<ImageView>(R.id.item_5_shadow)
            val drawable1 = GradientDrawable()
            val drawable0 = GradientDrawable()
            val drawable2 = GradientDrawable()
            val drawable3 = GradientDrawable()
            val drawable4 = GradientDrawable()
            drawable1.shape = GradientDrawable.OVAL
            drawable0.shape = GradientDrawable.OVAL
            drawable2.shape = GradientDrawable.OVAL
            drawable3.shape = GradientDrawable.OVAL
            drawable4.shape = GradientDrawable.OVAL
            drawable1.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), ContextCompat.getColor(this, R.color.textColor1))
            drawable1.setColor(ContextCompat.getColor(this, R.color.textColor1))
            shadowSwatch1.background = drawable1
            drawable2.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), ContextCompat.getColor(this, R.color.textColor2))
            drawable2.setColor(ContextCompat.getColor(this, R.color.textColor2))
            shadowSwatch2.background = drawable2
            drawable0.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), ContextCompat.getColor(this, R.color.textColor0))
            drawable0.setColor(ContextCompat.getColor(this, R.color.textColor0))
            shadowSwatch0.background = drawable0
            drawable3.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), ContextCompat.getColor(this, R.color.textColor3))
            drawable3.setColor(ContextCompat.getColor(this, R.color.textColor3))
            shadowSwatch3.background = drawable3
            drawable4.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), ContextCompat.getColor(this, R.color.textColor4))
            drawable4.setColor(ContextCompat.getColor(this, R.color.textColor4))
            shadowSwatch4.background = drawable4
            // Each swatch click sets the shadow colour of the matching entries and reapplies the
            // shadow. Nothing happens while no text is selected.
            shadowSwatch1.setOnClickListener {
                if (editTextTemp != null) {
                    for (i in 0 until shadowModelList.size) {
                        if (shadowModelList[i].id == editTextTemp!!.id) {
                            shadowModelList[i].shadowColor = ContextCompat.getColor(this, R.color.md_black_1000)
                            if (editTextTemp != null) {
                                applyShadowLayer(
                                    shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                    shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                                )
                            }
                        }
                    }
                }
            }
            shadowSwatch2.setOnClickListener {
                if (editTextTemp != null) {
                    for (i in 0 until shadowModelList.size) {
                        if (shadowModelList[i].id == editTextTemp!!.id) {
                            shadowModelList[i].shadowColor = ContextCompat.getColor(this, R.color.textColor2)
                            if (editTextTemp != null) {
                                applyShadowLayer(
                                    shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                    shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                                )
                            }
                        }
                    }
                }
            }
            shadowSwatch3.setOnClickListener {
                Log.d("checkShadowDuplicate", "A")
                if (editTextTemp != null) {
                    Log.d("checkShadowDuplicate", "B")
                    for (i in 0 until shadowModelList.size) {
                        Log.d("checkShadowDuplicate", "C $i")
                        if (shadowModelList[i].id == editTextTemp!!.id) {
                            Log.d("checkShadowDuplicate", "D $i")
                            shadowModelList[i].shadowColor = ContextCompat.getColor(this, R.color.textColor3)
                            if (editTextTemp != null) {
                                Log.d("checkShadowDuplicate", "E $i")
                                applyShadowLayer(
                                    shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                    shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                                )
                            }
                        }
                    }
                }
            }
            shadowSwatch4.setOnClickListener {
                if (editTextTemp != null) {
                    for (i in 0 until shadowModelList.size) {
                        if (shadowModelList[i].id == editTextTemp!!.id) {
                            shadowModelList[i].shadowColor = ContextCompat.getColor(this, R.color.textColor4)
                            if (editTextTemp != null) {
                                applyShadowLayer(
                                    shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                    shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                                )
                            }
                        }
                    }
                }
            }
            shadowSwatch0.setOnClickListener {
                if (editTextTemp != null) {
                    for (i in 0 until shadowModelList.size) {
                        if (shadowModelList[i].id == editTextTemp!!.id) {
                            shadowModelList[i].shadowColor = ContextCompat.getColor(this, R.color.textColor0)
                            if (editTextTemp != null) {
                                applyShadowLayer(
                                    shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                    shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                                )
                            }
                        }
                    }
                }
            }
            shadowColorPicker.setOnClickListener { showShadowColorPalette() }

            // Starts at 10, full opacity, and only user changes apply. 10 maps to 1.0; other
            // values build a decimal string, so 7 gives 0.7 and 0 gives 0.0.
            textOpacitySeekBar = findViewById(R.id.seekbar_text_opacity)
            textOpacitySeekBar!!.progress = 10
            textOpacitySeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        try {
                            if (progress == 10) {
                                TextEditHelper(this@EditorActivity).setTextOpacity(1.0f, editTextTemp!!)
                            } else {
                                val opacity = "0.$progress".toFloat()
                                TextEditHelper(this@EditorActivity).setTextOpacity(opacity, editTextTemp!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            // Arrow buttons pass moveSelectedView these codes: start 2, end 4, top 1 and bottom 3.
            binding.moveStartTextImg.setOnClickListener { moveSelectedView(2) }
            binding.moveEndTextImg.setOnClickListener { moveSelectedView(4) }
            binding.moveTopTextImg.setOnClickListener { moveSelectedView(1) }
            binding.moveBottomTextImg.setOnClickListener { moveSelectedView(3) }
            // Removes the selected text, hides its tooltip and sets editTextTemp to null so later
            // tools skip it.
            binding.deleteTextImg.setOnClickListener {
                if (editTextTemp != null) {
                    TextEditHelper(this).deleteText(binding, editTextTemp!!)
                    binding.toolTipLayoutText.visibility = View.GONE
                    editTextTemp = null
                }
            }
            // Opens the text sheet in edit mode with the current text and limits the field to 150
            // characters.
            binding.editTextTv.setOnClickListener {
                if (editTextTemp != null) {
                    addTextBottomSheet.show(AddTextBottomSheet.Modes.editMode, editTextTemp!!.text.toString())
                    editTextTemp?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
                }
            }
            // Adding 180 degrees to rotationX mirrors the layer top to bottom, and a second tap
            // restores it. The rotationY handler below mirrors left to right.
            binding.flipVerticalImg.setOnClickListener {
                val view = currentView
                if (view != null) {
                    view.rotationX = view.rotationX + 180.0f
                }
            }
            binding.flipHorizentalImg.setOnClickListener {
                val view = currentView
                if (view != null) {
                    view.rotationY = view.rotationY + 180.0f
                }
                Log.d("flipHorizentalImg", "setTextShadow: " + currentView?.rotationY)
            }
            binding.duplicateImg.setOnClickListener { duplicateTextLayer() }

            binding.textRulerView.setCallBacks(object : OnRulerValueListener {
                override fun onValueChanged(value: Int) {
                    try {
                        Log.d("NudgeCalled", "fontSize")
                        changeTextSize(value, editTextTemp!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Maps progress to letter spacing: 5 gives "0.05", 25 gives "0.25" and 100 gives "1".
            // showTextControls reverses this by multiplying by 100, so 0.25 comes back as 25.
            binding.spaceingSeekbar.progress = 0
            binding.spaceingSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    try {
                        val spacing = if (progress < 10) "0.0$progress" else if (progress == 100) "1" else "0.$progress"
                        changeLetterSpacing(spacing.toFloat(), editTextTemp!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // Circle angles go to changeRotation on editTextTemp; with no text selected, no view
            // is rotated.
            binding.rotationCircle.setProgress(0)
            binding.rotationCircle.setCallBacks(object : OnCircularValueListener {
                override fun onAngleChanged(angle: Int) {
                    changeRotation(angle, editTextTemp)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    /**
     * Lists the fonts folder under the download storage path and builds the font slider from it.
     * If the folder does not exist, listFiles returns null, the !! throws, and the catch leaves
     * fontAdapter unassigned.
     */
    private fun loadFonts() {
        try {
            val storagePath = FileDownloader.getStoragePath(this) + "/jsons/fonts/SimpleFonts"
            Log.d("conditionalValueChanged123", "conditionalValueChanged: $storagePath")
            Log.d("conditionalValueChanged123", "conditionalValueChanged: $storagePath")
            // Clearing first means a repeat call rebuilds the list instead of appending to it.
            if (fontFileNames.size > 0) {
                fontFileNames.clear()
            }
            val files = File(storagePath).listFiles()!!
            if (files.isEmpty()) {
                showToast("File is empty")
            } else {
                for (i in files.indices) {
                    val file = File(files[i].path)
                    Log.d("fileValue123", "GetFiles: is directory $file")
                    Log.d("fileValue123", "files[i].path " + files[i].path)
                    Log.d("fileValue123", "files[i].name " + files[i].name)
                    // Directories and zero-length files are skipped, so positions in fontFileNames
                    // match positions in the adapter.
                    if (file.isDirectory) {
                        Log.d("error", "GetFiles: is directory")
                    } else if (file.length() == 0L) {
                        Log.d("error", "GetFiles: corrupted file")
                    } else {
                        fontFileNames.add(files[i].name)
                    }
                }
            }
            Log.d("conditionalValueChanged123", "conditionalValueChanged: " + fontFileNames.size)
            fontAdapter = FontAdapter(this, this, fontFileNames, fontFileNames.size, true, storagePath, this)
            val manager = SliderLayoutManager(this)
            binding.mainActivityTextFontsRecycler.adapter = fontAdapter
            // Centring a font selects it and, when text is selected, applies the font from the
            // folder by that position.
            manager.setOnItemCenteredListener(object : SliderLayoutManager.OnItemCenteredListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onItemCentered(layoutPosition: Int) {
                    fontAdapter.selectPosition(layoutPosition)
                    fontAdapter.notifyDataSetChanged()
                    if (currentView != null && currentView is EditText) {
                        val text = currentView as EditText
                        try {
                            applyFontFromFolder(storagePath, layoutPosition, text)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            // Hidden until the TextFont panel shows it.
            binding.mainActivityTextFontsRecycler.visibility = View.GONE
            binding.mainActivityTextFontsRecycler.layoutManager = manager
            val paddingHoriz = AppUtils.getScreenWidth(this) / 2 - fontAdapter.getItemWidth() / 2
            binding.mainActivityTextFontsRecycler.setPadding(paddingHoriz, 0, paddingHoriz, 0)
            binding.mainActivityTextFontsRecycler.adapter = fontAdapter
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the path from the folder and the name at position, and leaves the text unchanged if
     * that file is missing. position must be a valid index into fontFileNames.
     */
    private fun applyFontFromFolder(folderPath: String, position: Int, editText: EditText) {
        val fontPath = folderPath + '/' + fontFileNames[position]
        if (File(fontPath).exists()) {
            val typeface = Typeface.createFromFile(fontPath)
            editText.applyTypeface(typeface, fontFileNames[position])
        }
    }

    /**
     * Stickers are unfrozen, and text gets a TextTouchListener that reports back to this activity.
     * Other view types and null get nothing.
     */
    private fun setTouchListener(v: View?) {
        if (v != null) {
            if (v is ClipArtView) {
                v.setFreeze(false)
            } else if (v is EditText) {
                val clickListener = TextTouchListener(this, v, this)
                v.setOnTouchListener(clickListener)
                clickListener.listener = this
            }
        }
    }

    /**
     * The dialog's no button only closes it; yes removes the layer under the rules below.
     */
    fun deleteView(v: View) {
        val deleteDialog = BindingDialog(this)
        deleteDialog.show()
        deleteDialog.binding.noTextView.setOnClickListener { deleteDialog.dismiss() }
        deleteDialog.binding.yesTextView.setOnClickListener {
            // Only ClipArtView layers are removed, and only while isSelectionLocked is false. Other
            // views are left in place when the dialog closes.
            if (v is ClipArtView && !isSelectionLocked) {
                binding.customLayout.removeView(v)
                binding.customLayout.invalidate()
                clearControls()
            }
            deleteDialog.dismiss()
        }
        logGeneralEvent(this, "DeleteSelectedViewFromEditorActivity")
    }

    /**
     * Only stickers are deleted this way. The tooltip is hidden as soon as the dialog opens,
     * before the user answers, and stickerTooltip must already have been set by showTooltip.
     */
    private fun deleteClicked() {
        val view = currentView
        if (view != null && view is ClipArtView) {
            deleteView(view)
            stickerTooltip!!.visibility = View.GONE
            hideStickerSelection()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshControls() {
        if (binding.logoControlsView.visibility != View.VISIBLE) {
            binding.logoControlsView.rootLayout.bottomControlsLogo.smoothScrollToPosition(0)
        }
        val previousEditing = editing
        editing = true
        disableTextEditing()
        binding.doneAll.show()
        binding.logoControlsView.show()
        binding.editorActivityTextOptionsLayout.hide()
        binding.editorActivityTextPropertyLayout.hide()
        binding.editorActivityStickersLayout.hide()
        binding.logoControlsView.rootLayout.bottomControlsLogo.adapter?.notifyDataSetChanged()
        binding.logoControlsView.rootLayout.overlayRecycler.adapter?.notifyDataSetChanged()
        if (currentView != null) {
            hideTooltipAndResetStickers()
            val view = currentView
            if (view is ClipArtView) {
                view.showFrame()
                if (!previousEditing) {
                    binding.logoControlsView.rootLayout.bottomControlsLogo.smoothScrollToPosition(0)
                }
                binding.logoControlsView.rootLayout.logoRulerView.setProgress(view.percentage)
                binding.logoControlsView.rootLayout.logoCircularRulerView.setProgress(view.rotation.toInt())
                binding.logoControlsView.rootLayout.seekBarOpacity.progress = view.imageView.imageAlpha
            }
        }
    }

    /**
     * Hides the sticker and text option panels and Done, then shows the sticker menu.
     */
    fun clearControls() {
        logGeneralEvent(this@EditorActivity, "ClearControlFromEditorActivity")
        binding.logoControlsView.hide()
        binding.editorActivityTextOptionsLayout.hide()
        binding.doneAll.hide()
        binding.editorActivityStickersLayout.show()
    }

    /**
     * If a text is selected it becomes editTextTemp. Its border is cleared and every sticker's
     * controls are hidden; a NullPointerException is silently ignored.
     */
    fun disableTextEditing() {
        logGeneralEvent(this@EditorActivity, "disableEditTextFromEditorActivity")
        try {
            val view = currentView
            if (view != null && view is EditText) {
                editTextTemp = view
                editTextTemp?.setBackgroundResource(R.color.transparent)
            }
            editTextTemp?.setBackgroundResource(R.color.transparent)
            hideTooltipAndResetStickers()
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Hides the selected sticker's controls, the sticker tooltip and the sticker's background.
     * clipArtTemplateView keeps a reference to that sticker.
     */
    fun hideBackgroundFrame() {
        try {
            val view = currentView
            if (view != null && view is ClipArtView) {
                clipArtTemplateView = view
                clipArtTemplateView.hideControls()
                hideStickerBorders()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun hideTooltipAndResetStickers() {
        stickerTooltip?.visibility = View.INVISIBLE
        // The upper bound is inclusive; getChildAt returns null past the last child.
        for (i in 0..binding.customLayout.childCount) {
            if (binding.customLayout.getChildAt(i) is ClipArtView) {
                (binding.customLayout.getChildAt(i) as ClipArtView).hideControls()
            }
        }
    }

    private fun hideStickerBorders() {
        binding.toolTipLayoutLogo.visibility = View.INVISIBLE
        currentView?.setBackgroundResource(R.color.transparent)
    }

    /**
     * Sets currentView's background to transparent, once for each sticker on the canvas.
     */
    private fun hideStickerSelection() {
        logGeneralEvent(this, "HideStickerFromEditorActivity")
        Log.d("show", "0")
        try {
            val view = currentView
            if (view != null && view is ClipArtView) {
                for (i in 0..binding.customLayout.childCount) {
                    if (binding.customLayout.getChildAt(i) is ClipArtView) {
                        currentView!!.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Places the sticker tooltip centred on the selection and 73 px below its top. x 100, width
     * 300 and tooltip width 120 give 100 + (150 − 60) = 190. If it would sit above roundRectView's
     * top it moves down by both heights, and x is clamped between roundRectView.x and its width
     * minus the tooltip width. The tooltip is left GONE here.
     */
    fun showTooltip() {
        try {
            Log.d("tooltip", "clip")
            stickerTooltip = binding.toolTipLayoutLogo
            stickerTooltip!!.bringToFront()
            stickerTooltip!!.visibility = View.GONE
            if (currentView != null) {
                val x = currentView!!.x
                val centeredX = (x + (currentView!!.width / 2 - stickerTooltip!!.width / 2)).roundToInt()
                stickerTooltip!!.x = centeredX.toFloat()
                stickerTooltip!!.y = currentView!!.y + 73.0f
            }
            if (stickerTooltip!!.y < binding.roundRectView.y) {
                stickerTooltip!!.y =
                    stickerTooltip!!.y + (currentView!!.height + stickerTooltip!!.height)
            }
            if (stickerTooltip!!.x < binding.roundRectView.x) {
                stickerTooltip!!.x = binding.roundRectView.x
            }
            if (stickerTooltip!!.x > binding.roundRectView.width - stickerTooltip!!.width) {
                stickerTooltip!!.x = (binding.roundRectView.width - stickerTooltip!!.width).toFloat()
            }
            binding.btnFlipLogo.setOnClickListener {
                val view = currentView
                if (view != null && view is ClipArtView) {
                    flipClipArt(view)
                }
            }
            binding.deleteToolTipLogo.setOnClickListener { deleteClicked() }
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes editTextTemp the selected text, or null when a sticker is selected, and centres the
     * text tooltip on it. x 200, width 400 and tooltip width 160 give 200 + (200 − 80) = 320. A
     * tooltip that would rise above roundRectView moves below the text, and x is clamped to the
     * area's horizontal bounds.
     */
    fun showTextToolTip() {
        logGeneralEvent(this, "ToolTipTextFromEditorActivity")
        hideBackgroundFrame()
        binding.toolTipLayoutText.bringToFront()
        val view = currentView
        editTextTemp = if (view is EditText) view else null
        if (editTextTemp != null) {
            val x = editTextTemp!!.x
            val centeredX = (x + (editTextTemp!!.width / 2 - binding.toolTipLayoutText.width / 2)).roundToInt()
            binding.toolTipLayoutText.x = centeredX.toFloat()
            // Places the text tooltip just above the text, converting from the text's position
            // inside the editor area to the tooltip's coordinates by adding roundRectView.y.
            binding.toolTipLayoutText.y = editTextTemp!!.y + binding.roundRectView.y - binding.toolTipLayoutText.height
            if (binding.toolTipLayoutText.y < binding.roundRectView.y) {
                binding.toolTipLayoutText.y = binding.toolTipLayoutText.y + (currentView!!.height + binding.toolTipLayoutText.height)
            }
            if (binding.toolTipLayoutText.x < binding.roundRectView.x) {
                binding.toolTipLayoutText.x = binding.roundRectView.x
            }
            if (binding.toolTipLayoutText.x > binding.roundRectView.x + binding.roundRectView.width - binding.toolTipLayoutText.width) {
                binding.toolTipLayoutText.x = binding.roundRectView.x + binding.roundRectView.width - binding.toolTipLayoutText.width
            }
        }
        binding.toolTipLayoutText.invalidate()
        // Used once: after a canvas tap or Done, the next tooltip rewinds the option slider to
        // Controls.
        if (shouldMoveDefaultTextOption) {
            binding.editorActivityTextPropertyRecycler.smoothScrollToPosition(0)
            textOptionsAdapter.select(0)
        }
        shouldMoveDefaultTextOption = false
    }

    /**
     * Scrolls the font list to the tapped item and applies the font to editTextTemp. It tags the
     * name without ".ttf" and the stored font position, and applyTypeface then overwrites the name
     * tag with the full fontName. If loading fails or fontName is null, the bundled
     * gotham_book.otf asset is used instead.
     */
    override fun onFontSelected(
        v: View,
        fontPath: String,
        fontName: String?
    ) {
        logGeneralEvent(this@EditorActivity, "FontItemClickedFromEditorActivity")
        val fontsRecycler = binding.mainActivityTextFontsRecycler
        fontsRecycler.smoothScrollToPosition(fontsRecycler.getChildAdapterPosition(v))
        try {
            if (editTextTemp != null) {
                val typeface = Typeface.createFromFile(fontPath)
                editTextTemp!!.setTag(R.id.fontName, fontName!!.replace(".ttf", ""))
                editTextTemp!!.setTag(R.id.font_position, tempIntFontsForUndoRedo)
                editTextTemp!!.applyTypeface(typeface, fontName)
            }
        } catch (ex: Exception) {
            val typeface = Typeface.createFromAsset(assets, "gotham_book.otf")
            editTextTemp!!.typeface = typeface
            ex.printStackTrace()
        }
    }

    /**
     * Applies the typeface but keeps italic when the typeface recorded before the first counted
     * change was italic. That typeface is recorded only while counterForUndoRedo is 0.
     */
    private fun EditText.applyTypeface(
        typeface: Typeface,
        fontName: String
    ) {
        if (counterForUndoRedo == 0) {
            tempTypeFaceForUndoRedo = this.typeface
        }
        this.typeface = typeface
        if (tempTypeFaceForUndoRedo.isItalic) {
            this.typeface = Typeface.create(typeface, Typeface.ITALIC)
        }
        counterForUndoRedo++
        setTag(R.id.fontName, fontName)
    }

    /**
     * Goes through this class's onBackPressed, so the check for a non-empty canvas still applies.
     */
    private fun onBackButtonClicked() {
        logGeneralEvent(this@EditorActivity, "onBackPressedFromEditorActivity")
        try {
            onBackPressed()
        } catch (e: OutOfMemoryError) {
            e.message
        }
    }

    private fun onRemoveBanner() {
        logGeneralEvent(this@EditorActivity, "removeBannerFromEditorActivity")
        openSubscriptionScreen()
    }

    /**
     * Draws the canvas without borders or frames. With "PREMIUM_COUNTRIES" off and ads enabled,
     * the watermark dialog opens; otherwise the subscription screen opens and "CHECK_SALE_EVENT"
     * is stored as 22.
     */
    private fun onWatermarkClicked() {
        disableTextEditing()
        hideBackgroundFrame()
        AppUtils.cachedBitmap = binding.customLayout.drawToBitmap()
        logGeneralEvent(this, "RemoveWaterMarkMonthlySubscriptionSale")
        if (!App.firebaseUtils.getFirebaseRemotelyValue("PREMIUM_COUNTRIES") &&
            App.firebaseUtils.getFirebaseRemotelyValue("ENABLE_DISABLE_KEY")
        ) {
            showWatermarkDialog(this, this, "loadingGif")
        } else {
            openSubscriptionScreen()
            App.firebaseUtils.putInt("CHECK_SALE_EVENT", 22)
        }
    }

    /**
     * The same reset as a canvas tap, used by the Done button.
     */
    fun doAllDone() {
        editing = false
        disableTextEditing()
        hideBackgroundFrame()
        clearControls()
        binding.doneAll.hide()
        shouldMoveDefaultTextOption = true
    }

    /**
     * lifecycleScope launches on the main dispatcher in immediate mode, so when called from the
     * main thread the snapshot is taken before openSaveScreen starts SaveActivity. Borders and
     * frames are hidden first so they are not captured.
     */
    private fun saveClicked() {
        try {
            AppUtils.cachedBitmap = null
            logGeneralEvent(this@EditorActivity, "BitmapExportedFromEditorToSaveActivity")
            disableTextEditing()
            hideBackgroundFrame()
            lifecycleScope.launch {
                AppUtils.cachedBitmap = binding.customLayout.drawToBitmap()
            }
            editing = false
            try {
                openSaveScreen()
            } catch (e: RuntimeException) {
                e.message
            }
            textInputSelected(MenuOption())
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Every path starts SaveActivity with "CHECK_INTENT" 1. For non-premium users with ads
     * enabled, a loaded interstitial is shown first and SaveActivity starts when it closes or
     * fails to show.
     */
    private fun openSaveScreen() {
        if (!PurchaseManager.isPremium() && App.firebaseUtils.getFirebaseRemotelyValue("ENABLE_DISABLE_KEY")) {
            if (InterstitialAdManager.isAdLoaded()) {
                InterstitialAdManager.showAd(this, object : InterstitialAdManager.AdCallback {
                    override fun onAdClosed() {
                        val intent = Intent(this@EditorActivity, SaveActivity::class.java)
                        intent.putExtra("CHECK_INTENT", 1)
                        startActivity(intent)
                    }

                    override fun onAdFailedToShow(error: AdError) {
                        val intent = Intent(this@EditorActivity, SaveActivity::class.java)
                        intent.putExtra("CHECK_INTENT", 1)
                        startActivity(intent)
                    }

                    override fun onAdShown() {}
                })
            } else {
                val intent = Intent(this, SaveActivity::class.java)
                intent.putExtra("CHECK_INTENT", 1)
                startActivity(intent)
            }
        } else {
            val intent = Intent(this, SaveActivity::class.java)
            intent.putExtra("CHECK_INTENT", 1)
            startActivity(intent)
        }
    }

    /**
     * The route depends on remote flags. With "PREMIUM_COUNTRIES" on, SubscriptionActivity opens
     * with extra "openSubscriptionUsa" 11 unless an offer flag is set, in which case
     * FourthJulyActivity opens; with it off, NonPremiumActivity opens.
     */
    fun openSubscriptionScreen() {
        if (App.firebaseUtils.getFirebaseRemotelyValue("PREMIUM_COUNTRIES")) {
            if (!App.firebaseUtils.getFirebaseRemotelyValue("GET_OFFER_SCREEN") &&
                !App.firebaseUtils.getFirebaseRemotelyValue("GET_HALLOWEEN_OFFER_SCREEN")
            ) {
                startActivity(Intent(this, SubscriptionActivity::class.java).putExtra("openSubscriptionUsa", 11))
            } else {
                startActivity(Intent(this, FourthJulyActivity::class.java))
            }
        } else {
            startActivity(Intent(this, NonPremiumActivity::class.java))
        }
    }

    /**
     * Accepts any image type; onActivityResult receives the result under imageRequestCode.
     */
    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, imageRequestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == imageRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val extUri: Uri? = data.data
            AppUtils.logAnalyticsEvent(this@EditorActivity, "ImportImageFromExternalStorage")
            if (extUri != null) {
                val path: String? = FilePathResolver.getFilePath(this, extUri)
                if (path != null) {
                    loadSticker(path)
                }
            }
        }
    }

    /**
     * The click listeners are set again on each show. Yes leads to onBackConfirmed; no cancels the
     * dialog.
     */
    private fun showBackConfirmDialog() {
        logGeneralEvent(this, "ShowBottomSheetDialogWhenEditorIsNotEmptyFromEditorActivity")
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog!!.setContentView(R.layout.bottom_sheet_dialog_layout)
        }
        bottomSheetDialog?.show()
        bottomSheetDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        bottomSheetDialog?.findViewById<TextView>(R.id.bottomDialogYes)?.setOnClickListener { onBackConfirmed() }
        bottomSheetDialog?.findViewById<TextView>(R.id.bottomDialogNo)?.setOnClickListener { bottomSheetDialog?.cancel() }
    }

    /**
     * super.onBackPressed is used rather than this class's override, which would open the
     * confirmation again.
     */
    private fun onBackConfirmed() {
        if (!PurchaseManager.isPremium() && App.firebaseUtils.getFirebaseRemotelyValue("ENABLE_DISABLE_KEY")) {
            if (InterstitialAdManager.isAdLoaded()) {
                InterstitialAdManager.showAd(this, object : InterstitialAdManager.AdCallback {
                    override fun onAdClosed() {
                        bottomSheetDialog?.cancel()
                        super@EditorActivity.onBackPressed()
                    }

                    override fun onAdFailedToShow(error: AdError) {
                        bottomSheetDialog?.cancel()
                        super@EditorActivity.onBackPressed()
                    }

                    override fun onAdShown() {}
                })
            } else {
                bottomSheetDialog?.cancel()
                super.onBackPressed()
            }
        } else {
            bottomSheetDialog?.cancel()
            super.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // sameAs compares size, config and every pixel. A freshly created bitmap starts with all
        // pixels transparent, so any drawn pixel makes the two differ and opens the dialog.
        val visibleBitmap: Bitmap = binding.customLayout.drawToBitmap()
        val transparentBitmap =
            Bitmap.createBitmap(visibleBitmap.width, visibleBitmap.height, visibleBitmap.config)
        // An empty canvas needs no confirmation before leaving.
        if (visibleBitmap.sameAs(transparentBitmap)) {
            finish()
        } else {
            try {
                showBackConfirmDialog()
            } catch (e: RuntimeException) {
                e.message
            }
        }
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy.
        bannerAds?.destroy()
        System.gc()
        super.onDestroy()
    }

    /**
     * On each resume, a rewarded ad is requested when the user is neither in "PREMIUM_COUNTRIES"
     * nor premium. The banner is then rebuilt or its row hidden, and the watermark shows for
     * non-premium users unless isAppPaidOnFirstClickPlay is true.
     */
    override fun onResume() {
        super.onResume()
        val remotelyEnable = App.firebaseUtils.getFirebaseRemotelyValue("PREMIUM_COUNTRIES")
        if (!remotelyEnable && !PurchaseManager.isPremium()) {
            RewardedAdController.requestRewardedAd(this@EditorActivity, this@EditorActivity, false, false)
        }
        if (!PurchaseManager.isPremium() && App.firebaseUtils.getFirebaseRemotelyValue("ENABLE_DISABLE_KEY")) {
            loadBannerAd()
            logGeneralEvent(this, "LoadBannerAdInEditorActivity")
        } else {
            binding.bannerAdRemoveImg.visibility = View.GONE
            binding.bannerAdRl.visibility = View.GONE
        }
        if (!PurchaseManager.isPremium() && !App.firebaseUtils.isAppPaidOnFirstClickPlay()) {
            binding.loadGifImg.visibility = View.VISIBLE
        } else {
            binding.loadGifImg.visibility = View.GONE
        }
    }

    /**
     * Same order as elsewhere: destroy the old view, empty the container, and set the size before
     * loadAd.
     */
    private fun loadBannerAd() {
        binding.adLayout.visibility = View.VISIBLE
        bannerAds?.destroy()
        bannerAds = AdView(this)
        bannerAds!!.adUnitId = getBannerAdUnitId()
        binding.adLayout.removeAllViews()
        binding.adLayout.addView(bannerAds)
        val adSize: AdSize = getAdSize()
        bannerAds?.setAdSize(adSize)
        val adRequest: AdRequest = AdRequest.Builder().build()
        bannerAds?.loadAd(adRequest)
    }

    private fun getBannerAdUnitId(): String {
        return "YOUR_BANNER_AD_UNIT_ID"
    }

    /**
     * Width in dp comes from the container, or from the screen before layout. 1440 px at density
     * 3.5 gives 411 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding.adLayout.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Does nothing when no view has focus. Otherwise the selected text loses its cursor and focus,
     * and the keyboard is hidden for the focused window.
     */
    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            if (editTextTemp != null) {
                editTextTemp!!.isCursorVisible = false
                editTextTemp!!.clearFocus()
            }
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Stops any ruler scroll in progress while text is selected.
     */
    fun resetRuler() {
        if (currentView is EditText) {
            binding.textRulerView.rulerRecyclerView?.stopScroll()
        }
    }

    fun attachClipArtCallback() {
        // The cast needs currentView to be a ClipArtView or null; an EditText there makes it
        // throw.
        val clipArt = currentView as ClipArtView?
        clipArt?.callback = this
    }

    fun isLogoControlsVisible(): Boolean {
        return binding.logoControlsView.visibility == View.VISIBLE
    }

    /**
     * deleteView removes only stickers, so with text selected the dialog opens but yes removes
     * nothing.
     */
    override fun onDelete() {
        val view = currentView
        if (view != null) {
            deleteView(view)
        }
    }

    override fun onFlipVertical() {
        val view = currentView
        if (view != null) {
            view.rotationX = view.rotationX + 180.0f
        }
    }

    override fun onFlipHorizontal() {
        val view = currentView
        if (view != null) {
            view.rotationY = view.rotationY + 180.0f
        }
    }

    override fun onDuplicate() {
        duplicateLogo()
    }

    /**
     * These sticker callbacks act only when the selection is a sticker.
     */
    override fun onAlphaChanged(alphaValue: Int) {
        val view = currentView
        if (view is ClipArtView) {
            changeLogoOpacity(alphaValue, view)
        }
    }

    override fun onAngleChanged(angleValue: Int) {
        val view = currentView
        if (view != null && view is ClipArtView) {
            changeRotation(angleValue, view)
        }
    }

    override fun onArrowMoved(direction: Int) {
        // Direction codes pass straight to moveSelectedView.
        if (currentView is ClipArtView) handleArrowKey(direction)
    }

    override fun onScaleChanged(scaleValue: Int) {
        val view = currentView
        if (view is ClipArtView) {
            changeLogoSize(scaleValue, view)
        }
    }

    /**
     * Shows the control area for the chosen shadow option. "off" also resets matching entries to
     * no shadow and applies that. "angle" applies the stored shadow, or first turns on a default
     * one: black, radius 1, offsets 0.02 px, opacity 255. Unknown keys change only the two flags.
     */
    override fun onShadowModelSelected(key: String?) {
        editing = true
        isSelectionLocked = false
        logGeneralEvent(this@EditorActivity, "ShadowModelFromEditorActivity")
        Log.d("logGeneralEventFromBaseClass123", "ShadowModel: $key")
        when (key) {
            "opacity" -> {
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.opacity).visibility = View.VISIBLE
                shadowOptionsAdapter!!.setSelected(true)
            }
            "off" -> {
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.opacity).visibility = View.GONE
                for (k in 0 until shadowModelList.size) {
                    if (shadowModelList[k].id == editTextTemp!!.id) {
                        shadowModelList[k].shadowEnabled = false
                        shadowModelList[k].shadowColor = ContextCompat.getColor(this, android.R.color.transparent)
                        shadowModelList[k].shadowRadius = 0
                        shadowModelList[k].shadowDx = 0.0f
                        shadowModelList[k].shadowDy = 0.0f
                        shadowModelList[k].opacity = 255.0f
                        editTextTemp!!.setShadowLayer(
                            shadowModelList[k].shadowRadius.toFloat(), shadowModelList[k].shadowDx, shadowModelList[k].shadowDy,
                            shadowModelList[k].shadowColor.withAlpha(shadowModelList[k].opacity.roundToInt())
                        )
                    }
                }
            }
            "blur" -> {
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.VISIBLE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.opacity).visibility = View.GONE
                shadowOptionsAdapter!!.setSelected(true)
            }
            "angle" -> {
                for (k in 0 until shadowModelList.size) {
                    if (shadowModelList[k].id == editTextTemp!!.id) {
                        if (shadowModelList[k].shadowEnabled) {
                            editTextTemp!!.setShadowLayer(
                                shadowModelList[k].shadowRadius.toFloat(), shadowModelList[k].shadowDx, shadowModelList[k].shadowDy,
                                shadowModelList[k].shadowColor.withAlpha(shadowModelList[k].opacity.roundToInt())
                            )
                        } else {
                            shadowModelList[k].shadowEnabled = true
                            shadowModelList[k].shadowColor = ContextCompat.getColor(this, R.color.md_black_1000)
                            shadowModelList[k].shadowRadius = 1
                            shadowModelList[k].shadowDx = 0.02f
                            shadowModelList[k].shadowDy = 0.02f
                            shadowModelList[k].opacity = 255.0f
                            editTextTemp!!.setShadowLayer(
                                shadowModelList[k].shadowRadius.toFloat(), shadowModelList[k].shadowDx, shadowModelList[k].shadowDy,
                                shadowModelList[k].shadowColor.withAlpha(shadowModelList[k].opacity.roundToInt())
                            )
                        }
                    }
                }
                findViewById<View>(R.id.angles_area).visibility = View.VISIBLE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.GONE
                findViewById<View>(R.id.opacity).visibility = View.GONE
                shadowOptionsAdapter!!.setSelected(true)
            }
            "color" -> {
                findViewById<View>(R.id.angles_area).visibility = View.GONE
                findViewById<View>(R.id.blur).visibility = View.GONE
                findViewById<View>(R.id.shadow_color).visibility = View.VISIBLE
                findViewById<View>(R.id.opacity).visibility = View.GONE
                shadowOptionsAdapter!!.setSelected(true)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showTextControls() {
        Log.d(
            "editorActivityBottomMenus",
            "showTextControls:" + (binding.editorActivityTextPropertyRecycler.visibility == View.VISIBLE) + ' '
        )
        Log.d(
            "editorActivityBottomMenus",
            "editorActivityTextOptionsLayout:" + (binding.editorActivityTextOptionsLayout.visibility == View.VISIBLE) + ' '
        )
        Log.d("editorActivityBottomMenus", "controlTextCl:" + (binding.controlTextCl.visibility == View.VISIBLE) + ' ')
        Log.d(
            "editorActivityBottomMenus",
            "editorActivityBottomMenus :" + (binding.editorActivityBottomMenus.visibility == View.VISIBLE) + ' '
        )
        try {
            textInputSelected(MenuOption("Controls"))
            logGeneralEvent(this, "TextControlsFromEditorActivity")
            editing = true
            shadowOpacitySeekBar = findViewById(R.id.opacity_seekbar)
            val blurSeekBar = findViewById<SeekBar>(R.id.blur_see)
            val bold = findViewById<TextView>(R.id.bold)
            val underline = findViewById<TextView>(R.id.underline)
            val italic = findViewById<TextView>(R.id.italic)
            if (binding.colorSheetText.visibility == View.VISIBLE) {
                binding.colorSheetText.visibility = View.GONE
            }
            val view = currentView
            if (view is EditText) {
                editTextTemp = view
                // Labels may or may not end in ".ttf"; the adapter always gets the name with the
                // extension.
                for (i in 0 until fonts.size) {
                    if (fonts[i].textId == editTextTemp!!.id) {
                        Log.d("error", fonts[i].label + ".ttf")
                        if (fonts[i].label.endsWith(".ttf")) {
                            fontAdapter.selectFont(fonts[i].label, binding.mainActivityTextFontsRecycler)
                        } else {
                            fontAdapter.selectFont(fonts[i].label + ".ttf", binding.mainActivityTextFontsRecycler)
                        }
                    }
                }
                // An enabled shadow selects option 1, "angle", and a disabled one selects option
                // 0, "off". Setting seek bar progress here runs their change listeners whenever
                // the value differs, and the blur and shadow opacity listeners write to the
                // matching entries.
                for (i in 0 until shadowModelList.size) {
                    if (shadowModelList[i].id == editTextTemp!!.id) {
                        if (shadowModelList[i].shadowEnabled) {
                            shadowOptionsRecycler?.smoothScrollToPosition(1)
                            val shadowAdapter = shadowOptionsRecycler!!.adapter as ShadowAdapter
                            shadowAdapter.setSelectedPosition(1)
                            shadowAdapter.setCenterPosition(1)
                            shadowAdapter.notifyDataSetChanged()
                            onShadowModelSelected("angle")
                            findViewById<View>(R.id.angles_area).visibility = View.VISIBLE
                            shadowAdapter.notifyDataSetChanged()
                            blurSeekBar.progress = shadowModelList[i].shadowRadius
                            shadowOpacitySeekBar!!.progress = shadowModelList[i].opacity.roundToInt()
                        } else {
                            shadowOptionsRecycler!!.smoothScrollToPosition(0)
                            val shadowAdapter = shadowOptionsRecycler!!.adapter as ShadowAdapter
                            shadowAdapter.setSelectedPosition(0)
                            shadowAdapter.setCenterPosition(0)
                            shadowAdapter.notifyDataSetChanged()
                            onShadowModelSelected("off")
                            shadowAdapter.notifyDataSetChanged()
                            blurSeekBar.progress = shadowModelList[i].shadowRadius
                            shadowOpacitySeekBar!!.progress = shadowModelList[i].opacity.roundToInt()
                        }
                    }
                }
                // Size is read back in pixels, matching the units changeTextSize uses.
                binding.textRulerView.setProgress(editTextTemp!!.textSize.toInt())
                binding.spaceingSeekbar.progress = (editTextTemp!!.letterSpacing * 100).roundToInt()
                binding.rotationCircle.setProgress(editTextTemp!!.rotation.toInt())
                Log.d("abc", editTextTemp!!.letterSpacing.toString())
                // The reverse of the opacity seek bar mapping: alpha 0.7 becomes "7", 0.0 becomes
                // "0", and 1.0 maps straight to 10.
                if (editTextTemp!!.alpha == 1.0f) {
                    textOpacitySeekBar!!.progress = 10
                } else {
                    textOpacitySeekBar!!.progress = editTextTemp!!.alpha.toString().replace("0.", "").toInt()
                }
                // style holds the bold and italic bits, and the buttons are set to match.
                when (editTextTemp!!.typeface.style) {
                    Typeface.BOLD -> {
                        bold!!.isSelected = true
                        italic!!.isSelected = false
                    }
                    Typeface.ITALIC -> {
                        bold!!.isSelected = false
                        italic!!.isSelected = true
                    }
                    Typeface.BOLD_ITALIC -> {
                        bold!!.isSelected = true
                        italic!!.isSelected = true
                    }
                    else -> {
                        bold!!.isSelected = false
                        italic!!.isSelected = false
                    }
                }
                underline!!.isSelected = editTextTemp!!.paintFlags == Paint.UNDERLINE_TEXT_FLAG
                addTextOverlayHelper()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setEditTextContent(et: EditText, text: String) {
        Log.d("undoredo", "textchage")
        et.setText(text)
    }

    /**
     * Records the current alpha as the undo value only while the counter is 0. Unlike the text
     * helpers, it does not advance the counter.
     */
    private fun changeLogoOpacity(alpha: Int, logo: ClipArtView) {
        Log.d("UndoRedo", "changeLogoOpacity")
        if (counterForUndoRedo == 0) {
            tempValueForUndoRedo = logo.imageView.imageAlpha
        }
        logo.setOpacity(alpha)
    }

    /**
     * Records the size percentage the same way, then resizes through the sticker.
     */
    private fun changeLogoSize(percent: Int, logo: ClipArtView) {
        Log.d("UndoRedo", "changeLogoSize")
        if (counterForUndoRedo == 0) {
            tempValueForUndoRedo = logo.percentage
        }
        logo.setWidthHeightofLogoByPercentage(percent)
    }

    /**
     * Sets an absolute angle, not an increment. The null check guards only the recording step.
     */
    private fun changeRotation(angle: Int, view: View?) {
        Log.d("UndoRedo", "changeRotation")
        if (counterForUndoRedo == 0) {
            if (view != null) {
                tempValueForUndoRedo = view.rotation.toInt()
            }
        }
        view?.rotation = angle.toFloat()
        counterForUndoRedo++
    }

    /**
     * Size is applied in pixels, so a ruler value of 48 sets 48 px whatever the display density.
     */
    private fun changeTextSize(size: Int, editText: EditText) {
        if (counterForUndoRedo == 0)
            tempValueForUndoRedo = editText.textSize.toInt()
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        counterForUndoRedo++
    }

    /**
     * Letter spacing is in ems, so 0.25 adds a quarter of the text size between letters. The
     * cursor is hidden while spacing changes.
     */
    private fun changeLetterSpacing(spacing: Float, editText: EditText) {
        editText.isCursorVisible = false
        editText.letterSpacing = spacing
        counterForUndoRedo++
    }

    /**
     * Radius and offsets are in pixels, and color already carries the alpha.
     */
    private fun applyShadowLayer(radius: Float, dx: Float, dy: Float, color: Int, editText: EditText) {
        editText.setShadowLayer(radius, dx, dy, color)
    }

    private fun moveSelectedView(direction: Int) {
        Log.d("UndoRedo", "arrowHandlers")
        val view: View? = currentView
        // Direction codes: 1 moves up, 2 left, 3 down and 4 right, each by 5 px. Codes 5 and 6
        // rotate by 15 degrees in either direction. Any other code does nothing.
        if (((view is EditText) || (view is ClipArtView)) && view != null) {
            when (direction) {
                1 -> view.y = view.y - 5
                2 -> view.x = view.x - 5
                3 -> view.y = view.y + 5
                4 -> view.x = view.x + 5
                5 -> view.rotation = view.rotation - 15
                6 -> view.rotation = view.rotation + 15
            }
        }
    }

    private fun handleArrowKey(direction: Int) {
        moveSelectedView(direction)
    }

    private fun flipClipArt(logo: ClipArtView) {
        logo.flip()
    }

    private fun showShadowColorPalette() {
        showColorPicker("shadow")
    }

    private fun showTextColorPalette() {
        showColorPicker("text")
    }

    /**
     * mode is "text" or "shadow". The picker listener is replaced on each call, so only the latest
     * mode applies. Picked hex codes get a "#" prefix before parsing, and Done returns to the
     * TextShadow or TextColor panel.
     */
    private fun showColorPicker(mode: String) {
        logGeneralEvent(this@EditorActivity, "ColorPickerDialogFromEditorActivity")
        binding.doneAll.hide()
        binding.colorSheetText.show()
        textInputSelected(MenuOption("TextColorPalette", "", 0))
        binding.customColorPickerView.setColorListener(ColorEnvelopeListener { envelope, _ ->
            if (mode == "text") {
                if (editTextTemp != null) {
                    setSelectedTextColor(Color.parseColor("#" + envelope.hexCode))
                }
            } else if (mode == "shadow" && editTextTemp != null) {
                for (i in 0 until shadowModelList.size) {
                    if (shadowModelList[i].id == editTextTemp!!.id) {
                        shadowModelList[i].shadowColor = Color.parseColor("#" + envelope.hexCode)
                        if (editTextTemp != null) {
                            applyShadowLayer(
                                shadowModelList[i].shadowRadius.toFloat(), shadowModelList[i].shadowDx, shadowModelList[i].shadowDy,
                                shadowModelList[i].shadowColor.withAlpha(shadowModelList[i].opacity.roundToInt()), editTextTemp as EditText
                            )
                        }
                    }
                }
            }
        })
        findViewById<View>(R.id.colorPaletteDone).setOnClickListener {
            textInputSelected(MenuOption(if (mode == "shadow") "TextShadow" else "TextColor", "", 0))
        }
    }

    /**
     * Taps within 300 ms of the last accepted tap are ignored. After an accepted tap at 1000 ms, a
     * tap at 1200 ms is dropped and one at 1400 ms is accepted, since dropped taps leave
     * mLastClickTime unchanged.
     */
    private fun duplicateTextLayer() {
        val currentClickTime: Long = SystemClock.elapsedRealtime()
        if (currentClickTime - mLastClickTime > 300) {
            mLastClickTime = currentClickTime
            AppUtils.logAnalyticsEvent(this@EditorActivity, "DuplicateTextFromEditorActivity")
            val editText = editTextTemp
            if (editText != null) {
                AppUtils.createOverlayEditText(editText, this)
            }
        }
    }

    /**
     * The original's controls are hidden and the copy becomes the selection. Unlike loadSticker,
     * the copy gets no new id.
     */
    private fun duplicateLogo() {
        val view = currentView
        if (view != null && view is ClipArtView) {
            view.hideControls()
            val copy = cloneLogo(view)
            currentView = copy
            clipArtTemplateView = copy
            binding.customLayout.addView(copy)
        }
    }

    /**
     * Copies geometry, transforms, opacity, category, colour tag and flip state, and offsets the
     * copy by 20 px. The image is decoded again only for .png, .jpg and .jpeg paths.
     */
    private fun cloneLogo(original: ClipArtView): ClipArtView {
        val duplicate = ClipArtView(this@EditorActivity, original.width, original.height)
        Log.d("duplicateLogo", "svg or water ${original.imagePath}")
        Log.d("duplicate", original.imagePath)
        duplicate.originalWidth = original.originalWidth
        duplicate.originalHeight = original.originalHeight
        duplicate.x = original.x + 20f
        duplicate.y = original.y + 20f
        duplicate.imagePath = original.imagePath
        duplicate.stickerCategory = original.stickerCategory
        duplicate.lastX[0] = original.lastX[0]
        duplicate.lastY[0] = original.lastY[0]
        duplicate.percentage = original.percentage
        duplicate.rotationX = original.rotationX
        duplicate.rotationY = original.rotationY
        duplicate.rotation = original.rotation
        duplicate.setOpacity(original.imageView.imageAlpha)
        // Colour changes are posted so they run once the copy is attached.
        if (original.color != 0) {
            duplicate.post { duplicate.setColor(original.color) }
        } else {
            duplicate.post { duplicate.clearColor() }
        }
        duplicate.scaleX = original.scaleX
        duplicate.scaleY = original.scaleY
        duplicate.stickerCategory = original.stickerCategory
        duplicate.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        val colorCode = original.imageView?.getTag(R.id.imageColorCode).toString()
        duplicate.imageView.setTag(R.id.imageColorCode, colorCode)
        Log.d("colorsticker", original.imageView?.getTag(R.id.imageColorCode).toString())
        if (original.flipped) {
            duplicate.flip()
        }
        if (original.imagePath.endsWith(".png") or
            original.imagePath.endsWith(".jpg") or
            original.imagePath.endsWith(".jpeg")
        ) {
            try {
                Log.d("duplicateLogo", "image ${original.imagePath}")
                val bitmap: Bitmap? = original.decodeBitmapFile(duplicate.imagePath)
                if (bitmap != null) {
                    val scaledBitmap = original.scaleToMaxWidth(bitmap)
                    try {
                        // The EXIF orientation is applied by rotating the scaled bitmap by 90, 180
                        // or 270 degrees; any other value keeps it as it is.
                        val orientation = ExifInterface(duplicate.imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        val rotatedBitmap = when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_180 -> BitmapUtils.rotateBitmap(scaledBitmap!!, 180)
                            ExifInterface.ORIENTATION_ROTATE_90 -> BitmapUtils.rotateBitmap(scaledBitmap!!, 90)
                            ExifInterface.ORIENTATION_ROTATE_270 -> BitmapUtils.rotateBitmap(scaledBitmap!!, 270)
                            else -> scaledBitmap
                        }
                        if (scaledBitmap != null) {
                            duplicate.setImageBitmap(rotatedBitmap)
                        }
                        duplicate.imageView.setImageBitmap(rotatedBitmap)
                    } catch (e: Error) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (colorCode != "null") {
                        duplicate.setColor(Color.parseColor(colorCode))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
        return duplicate
    }

    private var emptyAction: (() -> Unit) = {}

    private fun cacheCustomLayoutBitmap() {
        AppUtils.cachedBitmap = binding.customLayout.drawToBitmap()
    }

    /**
     * Centred-item listener for the shadow slider. It ignores an empty list or NO_POSITION;
     * otherwise it marks the item and runs the activity's handler for its key.
     */
    private class ShadowSliderListener(
        private val items: ArrayList<ItemEntry>,
        private val shadowAdapter: ShadowAdapter,
        private val activity: EditorActivity
    ) : SliderLayoutManager.OnItemCenteredListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onItemCentered(position: Int) {
            Log.d("shadowRecycler", position.toString())
            if (items.size > 0 && position != RecyclerView.NO_POSITION) {
                shadowAdapter.setSelectedPosition(position)
                shadowAdapter.setCenterPosition(position)
                activity.onShadowModelSelected(items[position].key)
                shadowAdapter.notifyDataSetChanged()
                val view = activity.currentView
                if (view is EditText) {
                    // Item 0 resets the shadow of every model whose id matches the focused
                    // EditText's id.
                    if (position == 0) {
                        shadowAdapter.setSelectedPosition(position)
                        shadowAdapter.setCenterPosition(position)
                        shadowAdapter.notifyDataSetChanged()
                        for (i in 0 until activity.shadowModelList.size) {
                            if (activity.shadowModelList[i].id == view.id) {
                                val model = activity.shadowModelList[i]
                                model.setVisible(false)
                                // Transparent colour plus zero radius and offsets. Opacity
                                // 255 is rounded to 255 for withAlpha.
                                model.shadowColor = ContextCompat.getColor(activity, android.R.color.transparent)
                                model.opacity = 255f
                                model.shadowRadius = 0
                                model.shadowDx = 0f
                                model.shadowDy = 0f
                                // The shadow is applied to editTextTemp, not to the view that
                                // was checked above.
                                if (activity.editTextTemp != null) {
                                    activity.applyShadowLayer(
                                        model.shadowRadius.toFloat(),
                                        model.shadowDx,
                                        model.shadowDy,
                                        withAlpha(model.shadowColor, model.opacity.roundToInt()),
                                        activity.editTextTemp as EditText
                                    )
                                }
                            }
                        }


                    }
                }
            }
        }
    }

    /**
     * Cancels the back dialog and finishes the activity whether the interstitial is dismissed or
     * fails.
     */
    private class InterstitialCloseListener(private val activity: EditorActivity) : InterstitialAdManager.InterstitialListener {
        override fun onShown() {}
        override fun onDismissed() {
            activity.bottomSheetDialog?.cancel()
            activity.finish()
        }

        override fun onFailed(error: AdError) {
            activity.bottomSheetDialog?.cancel()
            activity.finish()
        }
    }
}
