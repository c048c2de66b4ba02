/*
 * Shows a non-draggable, nearly full-height bottom sheet that lays the user's design bitmap from
 * AppUtils.previewBitmap over a product mockup, lets the user choose one of five products and ten
 * colors, and saves the composed preview as a PNG. The product and color tap handlers share three
 * index fields, so a tap on either kind of button redraws the mockup using the other current
 * choice. Saving depends on purchase state, two remote flags and pro-icon visibility, and leads to
 * a direct save, a dialog offering a rewarded ad with an interstitial fallback, or the
 * subscription screen. Each save captures the preview container on a transparent background and
 * passes the bitmap to a launcher class that moves from an IO coroutine to the main dispatcher
 * before it calls AppUtils.savePngImage.
 */
package app.preview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.android.billingclient.api.Purchase
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.SaveActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.graphic.design.space.print.sticker.R
import app.ads.InterstitialAdManager
import app.ads.RewardedAdController
import app.binding.PreviewBottomSheetBinding
import app.binding.WatermarkNonProDialogBinding
import app.prefs.AppUtils
import com.google.android.gms.ads.AdError
import billing.PriceUtils

/**
 * The Activity is used for ads and for opening the subscription screen when it is a SaveActivity.
 * The lifecycleOwner scopes the purchase observer registered in updateProIcons.
 */
class PreviewBottomSheet(
    context: Context,
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner
) : BottomSheetDialog(context) {

    /**
     * Assigned in onCreate. Any listener or helper that reads it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: PreviewBottomSheetBinding
    /**
     * Color index, 0 to 9, in this order: white, yellow, red, purple, orange, green, gray, brown,
     * blue, black. It starts at 0, so the first product tap shows the white mockup.
     */
    private var selectedColor = 0
    /**
     * Product index, 0 to 4, in this order: t-shirt, cup, bottle, cap, bag. The color handlers
     * read it to choose which product drawable to recolor.
     */
    private var displayedProduct = 0
    /**
     * Set to the same index as displayedProduct on each product tap. The save flow reads it to
     * find the matching pro icon, and the ad callbacks read it to know which icon to hide.
     */
    private var selectedProduct = 0

    /**
     * Registers a purchase observer and then syncs the pro icons once from the current purchase
     * state, so the icons are correct before any purchase update arrives.
     */
    private fun updateProIcons() {
        AppUtils.logAnalyticsEvent(context, "checkPurchasedOrNotFromPreviewBottomSheet")
        // Tied to lifecycleOwner, so the callback stops when that owner is destroyed. Each call to
        // this method adds another observer, and onCreate calls it once.
        PriceUtils.observePurchases(lifecycleOwner) { purchase ->
            onPurchaseChanged(purchase)
        }
        // Inside this branch each inner condition evaluates to GONE, so a purchased user sees all
        // five icons hidden. When there is no purchase, nothing changes and the icons keep the
        // visibility set in the layout.
        if (PriceUtils.isPurchased()) {
            viewBinding.tShirtProIcon.visibility =
                if (!PriceUtils.isPurchased()) View.VISIBLE else View.GONE
            viewBinding.cupProIcon.visibility =
                if (!PriceUtils.isPurchased()) View.VISIBLE else View.GONE
            viewBinding.bottelProIcon.visibility =
                if (!PriceUtils.isPurchased()) View.VISIBLE else View.GONE
            viewBinding.capProIcon.visibility =
                if (!PriceUtils.isPurchased()) View.VISIBLE else View.GONE
            viewBinding.bagProIcon.visibility =
                if (PriceUtils.isPurchased()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Clears the sheet container's background and sizes the central design image for tablet or
     * phone, then sets the peek height to a share of the screen height.
     */
    private fun adjustSheetLayout() {
        AppUtils.logAnalyticsEvent(context, "checkTypeOfDeviceTabOrMobileFromPreviewBottomSheet")
        // BottomSheetDialog wraps the content in its own sheet container, which is the parent
        // here. BottomSheetBehavior.from requires that view, so this must run after
        // setContentView.
        val bottomSheet = viewBinding.root.parent as View
        // The tint mode, tint list and color are all cleared so the container's default sheet
        // background does not show behind the transparent parts of the layout.
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val config = context.resources.configuration
        // A smallest width of 600dp or more is treated as a tablet. The product tap handlers use
        // the same test, so the size chosen here matches a later t-shirt tap.
        if (config.smallestScreenWidthDp >= 600) {
            // These are the t-shirt values, because the t-shirt is the initial product. The
            // CHECK_CUSTOMIZE flag selects the larger size set.
            if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                setImageSize(550, 450)
            } else {
                setImageSize(350, 350)
            }
            // Margins are applied after the size because setImageSize installs new layout params,
            // which would reset any margins set earlier.
            setImageMargins(0, 10, 0, 0)
        } else {
            if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                setImageSize(400, 400)
            } else {
                setImageSize(250, 250)
            }
            setImageMargins(0, 0, 0, 0)
        }

        if (config.smallestScreenWidthDp >= 600) {
            val displayMetrics = context.resources.displayMetrics
            // Example: a tablet 1600 px tall gets a peek height of (int)(1600 × 0.96) = 1536 px. A
            // 2400 px phone below gets 2160 px.
            val height = (displayMetrics.heightPixels * 0.96).toInt()
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(height)
            AppUtils.logAnalyticsEvent(context, "setHeightOfSheetForTabFromPreviewBottomSheet")
        } else {
            val displayMetrics = context.resources.displayMetrics
            val height = (displayMetrics.heightPixels * 0.9).toInt()
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(height)
            AppUtils.logAnalyticsEvent(context, "setHeightOfSheetForMobileFromPreviewBottomSheet")
        }
    }

    /**
     * Ignores the purchase argument and reads PriceUtils.isPurchased() instead. Like the initial
     * sync, it only hides icons and never shows them again.
     */
    private fun onPurchaseChanged(purchase: Purchase?) {
        if (PriceUtils.isPurchased()) {
            viewBinding.tShirtProIcon.visibility =
                if (!PriceUtils.isPurchased()) View.VISIBLE else View.GONE
            viewBinding.cupProIcon.visibility =
                if (!PriceUtils.isPurchased()) View.VISIBLE else View.GONE
            viewBinding.bottelProIcon.visibility =
                if (!PriceUtils.isPurchased()) View.VISIBLE else View.GONE
            viewBinding.capProIcon.visibility =
                if (!PriceUtils.isPurchased()) View.VISIBLE else View.GONE
            viewBinding.bagProIcon.visibility =
                if (PriceUtils.isPurchased()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The order matters. Inflate and set the content first, because the sheet container only
     * exists after that. Then size the sheet and image, sync the icons, load the design bitmap and
     * attach the listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = PreviewBottomSheetBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Back presses and outside touches do not close the sheet, so closeText is the only way
        // out in this class.
        setCancelable(false)

        // Set the width and height of the bottom sheet
        val bottomSheet = viewBinding.root.parent as View

        val displayMetrics = context.resources.displayMetrics
        // Example: 2000 px of screen height gives 1840 px. adjustSheetLayout below replaces this
        // with 96% or 90%.
        val height = (displayMetrics.heightPixels * 0.92).toInt()

        BottomSheetBehavior.from(bottomSheet).setPeekHeight(height)

        // Customize the behavior
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // With skipCollapsed set and dragging off, the sheet stays fully expanded.
        behavior.skipCollapsed = true
        behavior.isDraggable = false

        // Make the window background transparent
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Must follow setContentView and the behavior setup, because it reads the same container
        // and sets the final peek height.
        adjustSheetLayout()

        AppUtils.logAnalyticsEvent(context, "OpenPreviewBottomSheet")

        updateProIcons()

        // Overwrites the width and height that adjustSheetLayout just set with 400 by 400 px. On a
        // tablet, for example, this replaces 550 by 450, while the margins set earlier stay in
        // place.
        if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
            viewBinding.mainPreviewBgImg.layoutParams.height = 400
            viewBinding.mainPreviewBgImg.layoutParams.width = 400
            AppUtils.logAnalyticsEvent(
                context,
                "UserMockUpViewFromCustomizeSideFromPreviewBottomSheet"
            )
        }

        // Reads the design bitmap left in AppUtils. A null value leaves the ImageView empty.
        viewBinding.mainPreviewBgImg.setImageBitmap(AppUtils.previewBitmap)


        // The sheet is dismissed first and then the event is logged. The context stays usable
        // after dismiss.
        viewBinding.closeText.setOnClickListener {
            dismiss()
            AppUtils.logAnalyticsEvent(context, "ClosePreviewBottomSheet")
        }

        // These listeners only store state and swap drawables. Nothing is drawn until the user
        // taps.
        setupProductButtons()
        setupColorButtons()
        setupSaveButton()
    }

    private fun setupProductButtons() {
        setupTShirtButton()
        setupCupButton()
        setupBottleButton()
        setupCapButton()
        setupBagButton()
    }

    /**
     * Each color handler stores its index and then picks the drawable for displayedProduct. A
     * later product tap reads selectedColor back to keep this color.
     */
    private fun setupColorButtons() {

        viewBinding.whiteView.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "WhiteIsSelectedFromPreviewBottomSheet")

            selectedColor = 0
            // There is no else branch, so a displayedProduct outside 0 to 4 leaves the current
            // image unchanged.
            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_white)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_white)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_white)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_white)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_white)
            }
        }

        viewBinding.yellowView.setOnClickListener {

            selectedColor = 1

            AppUtils.logAnalyticsEvent(context, "YellowIsSelectedFromPreviewBottomSheet")

            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_yellow)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_yellow)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_yellow)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_yellow)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_yellow)
            }
        }

        viewBinding.redView.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "RedIsSelectedFromPreviewBottomSheet")

            selectedColor = 2
            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_red)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_red)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_red)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_red)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_red)
            }
        }

        viewBinding.purpleView.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "PurpleIsSelectedFromPreviewBottomSheet")

            selectedColor = 3
            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_purple)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_purple)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_purple)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_purple)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_purple)
            }
        }

        // Index 4, orange. It follows the same pattern as the other colors.
        viewBinding.orangeView100.setOnClickListener {
            selectedColor = 4
            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_orange)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_orange)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_orange)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_orange)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_orange)
            }
        }

        viewBinding.greenView.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "GreenIsSelectedFromPreviewBottomSheet")

            selectedColor = 5
            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_green)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_green)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_green)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_green)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_green)
            }
        }

        // This view stores index 6 and shows the gray drawables. Index 7 is the brown set, on
        // brownView300.
        viewBinding.brownView100.setOnClickListener {
            selectedColor = 6

            AppUtils.logAnalyticsEvent(context, "Brown100IsSelectedFromPreviewBottomSheet")

            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_gray)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_gray)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_gray)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_gray)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_gray)
            }
        }

        viewBinding.brownView300.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "brown300IsSelectedFromPreviewBottomSheet")

            selectedColor = 7
            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_brown)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_brown)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_brown)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_brown)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_brown)
            }
        }

        viewBinding.blueView.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "BlueIsSelectedFromPreviewBottomSheet")

            selectedColor = 8

            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_blue)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_blue)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_blue)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_blue)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_blue)
            }
        }

        viewBinding.blackView500.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "BlackIsSelectedFromPreviewBottomSheet")

            selectedColor = 9

            when (displayedProduct) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_black)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_black)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_black)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_black)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_black)
            }
        }
    }

    /**
     * Each of the five product handlers follows the same order: log the tap, store
     * selectedProduct, resize and reposition the design image, highlight its own tile, store
     * displayedProduct and then redraw using selectedColor.
     */
    private fun setupTShirtButton() {

        viewBinding.tShirtLayout.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "TShirtIsSelectedFromPreviewBottomSheet")

            selectedProduct = 0

            val config = context.resources.configuration

            // The sizes and margins are the same as those in adjustSheetLayout, so tapping the
            // t-shirt again restores the opening layout.
            if (config.smallestScreenWidthDp >= 600) {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(550, 450)
                } else {
                    setImageSize(350, 350)
                }
                setImageMargins(0, 10, 0, 0)
            } else {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(400, 400)
                } else {
                    setImageSize(250, 250)
                }
                setImageMargins(0, 0, 0, 0)
            }

            // Exactly one tile gets the selected background, and the other four are reset, so the
            // highlight moves as the user taps.
            viewBinding.tShirtLayout.setBackgroundResource(R.drawable.mock_selected_bg)
            viewBinding.cupLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.bottleLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.capLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.bagLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            displayedProduct = 0

            // Example: choosing blue (8) on the cup and then tapping this tile shows
            // preview_shirt_blue.
            when (selectedColor) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_white)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_yellow)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_red)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_purple)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_orange)
                5 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_green)
                6 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_gray)
                7 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_brown)
                8 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_blue)
                9 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_shirt_black)
            }
        }
    }

    /**
     * The cup uses a 90 px left margin on tablets and 60 px on phones to shift the design sideways
     * onto the cup body. The tablet customize size is 520 by 450.
     */
    private fun setupCupButton() {

        viewBinding.cupLayout.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "CupIsSelectedFromPreviewBottomSheet")

            selectedProduct = 1

            val config = context.resources.configuration

            if (config.smallestScreenWidthDp >= 600) {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(520, 450)
                } else {
                    setImageSize(350, 350)
                }
                // Margins must follow setImageSize because that call replaces the params and sets
                // the margins back to zero.
                setImageMargins(90, 0, 0, 0)
            } else {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(400, 400)
                } else {
                    setImageSize(250, 250)
                }
                setImageMargins(60, 0, 0, 0)
            }

            viewBinding.cupLayout.setBackgroundResource(R.drawable.mock_selected_bg)
            viewBinding.tShirtLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.bottleLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.capLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.bagLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            displayedProduct = 1

            when (selectedColor) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_white)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_yellow)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_red)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_purple)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_orange)
                5 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_green)
                6 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_gray)
                7 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_brown)
                8 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_blue)
                9 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cup_black)
            }
        }
    }

    /**
     * The bottle uses a large top margin, 340 px on tablets and 240 px on phones, to move the
     * design down onto the bottle.
     */
    private fun setupBottleButton() {

        viewBinding.bottleLayout.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "bottleIsSelectedFromPreviewBottomSheet")

            selectedProduct = 2

            val config = context.resources.configuration

            if (config.smallestScreenWidthDp >= 600) {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(500, 450)
                } else {
                    setImageSize(350, 350)
                }
                setImageMargins(0, 340, 0, 0)
            } else {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    // The phone customize size for the bottle is 350 by 275, smaller than the 400
                    // by 400 used for the t-shirt.
                    setImageSize(350, 275)
                } else {
                    setImageSize(250, 250)
                }
                setImageMargins(0, 240, 0, 0)
            }

            viewBinding.bottleLayout.setBackgroundResource(R.drawable.mock_selected_bg)
            viewBinding.tShirtLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.cupLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.capLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.bagLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            displayedProduct = 2

            when (selectedColor) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_white)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_yellow)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_red)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_purple)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_orange)
                5 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_green)
                6 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_gray)
                7 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_brown)
                8 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_blue)
                9 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bottel_black)
            }
        }
    }

    /**
     * The cap uses a 180 px bottom margin, which lifts the design up in its centered frame.
     * Tablets also add a 40 px left margin.
     */
    private fun setupCapButton() {

        viewBinding.capLayout.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "CapIsSelectedFromPreviewBottomSheet")

            selectedProduct = 3

            val config = context.resources.configuration

            if (config.smallestScreenWidthDp >= 600) {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(400, 270)
                } else {
                    setImageSize(350, 300)
                }
                setImageMargins(40, 0, 0, 180)
            } else {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(350, 200)
                } else {
                    setImageSize(250, 250)
                }
                setImageMargins(0, 0, 0, 180)
            }

            viewBinding.capLayout.setBackgroundResource(R.drawable.mock_selected_bg)
            viewBinding.tShirtLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.cupLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.bagLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.bottleLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            displayedProduct = 3

            when (selectedColor) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_white)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_yellow)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_red)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_purple)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_orange)
                5 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_green)
                6 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_gray)
                7 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_brown)
                8 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_blue)
                9 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_cap_black)
            }
        }
    }

    /**
     * The bag uses a 150 px top margin and a 20 px right margin. The left margin is 50 px on
     * tablets and 20 px on phones.
     */
    private fun setupBagButton() {

        viewBinding.bagLayout.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "BagIsSelectedFromPreviewBottomSheet")

            selectedProduct = 4

            val config = context.resources.configuration

            if (config.smallestScreenWidthDp >= 600) {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(450, 450)
                } else {
                    setImageSize(350, 350)
                }
                setImageMargins(50, 150, 20, 0)
            } else {
                if (App.purchaseManager.getBoolean("CHECK_CUSTOMIZE")) {
                    setImageSize(400, 300)
                } else {
                    setImageSize(250, 250)
                }
                setImageMargins(20, 150, 20, 0)
            }

            viewBinding.bagLayout.setBackgroundResource(R.drawable.mock_selected_bg)
            viewBinding.tShirtLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.cupLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.capLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            viewBinding.bottleLayout.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
            displayedProduct = 4

            when (selectedColor) {
                0 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_white)
                1 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_yellow)
                2 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_red)
                3 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_purple)
                4 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_orange)
                5 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_green)
                6 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_gray)
                7 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_brown)
                8 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_blue)
                9 -> viewBinding.previewBgImg.setImageResource(R.drawable.preview_bag_black)
            }
        }
    }

    /**
     * Chooses a save path for the tap from the purchase state, the two remote flags and whether
     * the selected product's pro icon is hidden.
     */
    private fun setupSaveButton() {
        viewBinding.saveToGalleryButton.setOnClickListener {

            AppUtils.logAnalyticsEvent(context, "saveToGalleryFromPreviewBottomSheet")

            if (!PriceUtils.isPurchased()) {
                // Free users reach the pro-icon check and ad flow only when PREMIUM_COUNTRIES is
                // false and ENABLE_DISABLE_KEY is true. Any other flag combination opens the
                // subscription screen instead.
                if (!App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")
                    && App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")
                ) {
                    AppUtils.logAnalyticsEvent(context, "nonPremiumDialogFromPreviewBottomSheet")

                    // The nested checks fall through to the direct save only when the icon for
                    // selectedProduct is GONE. Example: with selectedProduct 2 and the bottle icon
                    // hidden, the first two levels pass because the index is not 0 or 1. The third
                    // level fails, so the code skips the dialog and saves. If the selected
                    // product's icon is visible, all five levels pass and the dialog opens.
                    if (viewBinding.tShirtProIcon.visibility == View.VISIBLE || selectedProduct != 0) {
                        if (viewBinding.cupProIcon.visibility == View.VISIBLE || selectedProduct != 1) {
                            if (viewBinding.bottelProIcon.visibility == View.VISIBLE || selectedProduct != 2) {
                                if (viewBinding.capProIcon.visibility == View.VISIBLE || selectedProduct != 3) {
                                    if (viewBinding.bagProIcon.visibility == View.VISIBLE || selectedProduct != 4) {
                                        showSaveDialog(activity, context)
                                        return@setOnClickListener
                                    }
                                }
                            }
                        }
                    }

                    // The background is cleared only for the capture and then set back to white.
                    // The PNG gets a transparent background while the screen keeps its white one.
                    viewBinding.imgPreviewRl.setBackgroundResource(R.color.transparent)
                    val bitmap = viewBinding.imgPreviewRl.drawToBitmap()
                    viewBinding.imgPreviewRl.setBackgroundResource(R.color.white)

                    // The catch covers only the launch call. Exceptions thrown inside the
                    // coroutine are not handled here. The scope is created fresh and is not tied
                    // to the sheet's lifecycle.
                    try {
                        // The bitmap is captured on the main thread first; the launcher saves it on
                        // the main dispatcher.
                        CoroutineScope(Dispatchers.IO).launch {
                            // Passes the sheet itself so the saver can log an event with the
                            // sheet's context after the save.
                            GallerySaveLauncher(bitmap, this@PreviewBottomSheet).save()
                        }
                    } catch (e: NullPointerException) {
                        e.message
                    }
                } else {
                    // In this branch nothing is saved. The subscription screen opens only when the
                    // host is a SaveActivity. Otherwise the tap only logs an event.
                    if (activity is SaveActivity) {
                        activity.openSubscription()
                    }
                    AppUtils.logAnalyticsEvent(context, "premiumDialogFromPreviewBottomSheet")
                }
            } else {

                // Purchased users skip the pro icons and the ads, and go
                // straight to saving.
                AppUtils.logAnalyticsEvent(context, "SaveMockWithPreviewAfterPurchaseFromPreviewBottomSheet")

                // The same capture steps as the free path: a transparent background during
                // drawToBitmap, then white again.
                viewBinding.imgPreviewRl.setBackgroundResource(R.color.transparent)
                val bitmap = viewBinding.imgPreviewRl.drawToBitmap()
                viewBinding.imgPreviewRl.setBackgroundResource(R.color.white)
                try {
                    // Unlike the free path, no ad-watch event is logged here.
                    CoroutineScope(Dispatchers.IO).launch {
                        // This launcher saves the image without logging the after-save event.
                        GalleryAltSaveLauncher(bitmap).save()
                    }
                } catch (e: NullPointerException) {
                    e.message
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog with three actions: close, watch a rewarded ad to save, or go
     * to the subscription screen.
     */
    private fun showSaveDialog(activity: Activity, context: Context) {
        val dialog = Dialog(context)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val dialogBinding = WatermarkNonProDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)

        // Set after setContentView so the window takes the full width and wraps its content
        // height.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.setCancelable(false)

        dialog.show()

        dialogBinding.cancelText.setOnClickListener {
            dialog.dismiss()
        }

        // Offline users get a toast and no ad. Online users go to the rewarded ad or the
        // interstitial fallback.
        dialogBinding.rewardAdText.setOnClickListener {
            AppUtils.logAnalyticsEvent(context, "RewardAdBtnClickedFromPreviewBottomSheet")

            try {
                if (AppUtils.isNetworkAvailable(context)) {
                    try {
                        // If this call throws a RuntimeException, the two lines after it are
                        // skipped. The final dismiss below still closes the dialog.
                        showRewardedAdOrFallback(activity, context)
                        AppUtils.logAnalyticsEvent(context, "OpenRewardedAdFromWaterMark")
                        dialog.dismiss()
                    } catch (e: RuntimeException) {
                        e.message
                    }
                } else {
                    AppUtils.showToastSafely(
                        context,
                        context.resources.getString(R.string.internet_not_conected)
                    )
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("ERROR111111", "onCreate: ERROR --> ${e.message}")
            }
            // Runs on every path, including after a caught exception, so the dialog always closes
            // once this button is tapped.
            dialog.dismiss()
        }


        // The dialog closes before the subscription screen opens. When the host is not a
        // SaveActivity, the tap only closes the dialog and logs an event.
        dialogBinding.buyProText.setOnClickListener {
            AppUtils.logAnalyticsEvent(context, "MockUpBuyProBtnClickedFromPreviewBottomSheet")
            dialog.dismiss()
            try {
                if (activity is SaveActivity) {
                    activity.openSubscription()
                }
            } catch (_: NullPointerException) {

            }
            AppUtils.logAnalyticsEvent(context, "OpenNonProScreenFromWaterMark")
        }
    }

    private fun showRewardedAdOrFallback(activity: Activity, context: Context) {
        // When prepareRewardedAd returns true, the listener is installed first and the ad is
        // requested after, so the reward callback reaches this sheet. When it returns false, the
        // interstitial path is used instead.
        if (
            RewardedAdController.prepareRewardedAd(activity, context, false)
        ) {
            showRewardedAd(activity, context)
            RewardedAdController.requestRewardedAd(
                activity,
                context,
                showNow = true,
                autoShow = false
            )
        } else {
            // A RuntimeException from the interstitial path is caught here, so the analytics event
            // below is still logged.
            try {
                showInterstitialAd()
            } catch (e: RuntimeException) {
                e.message
            }
        }
        AppUtils.logAnalyticsEvent(context, "RewardedFromPreviewBottomSheet")
    }

    /**
     * Does nothing unless the user is unpurchased and ENABLE_DISABLE_KEY is true. The dialog is
     * only reached under the same condition, so on that path the guard passes.
     */
    private fun showInterstitialAd() {
        AppUtils.logAnalyticsEvent(context, "loadInterstitialAdFromPreviewBottomSheet")

        if (!PriceUtils.isPurchased() && App.purchaseManager
                .getBoolean("ENABLE_DISABLE_KEY")
        ) {
            // A loaded ad is shown, and the save happens in its dismissed or failed callback. With
            // no loaded ad, the save happens at once in the else branch. Either way the user gets
            // the image.
            if (InterstitialAdManager.isAdLoaded()) {
                InterstitialAdManager.showAd(activity, object : InterstitialAdManager.InterstitialListener {
                    override fun onShown() {
                    }

                    override fun onDismissed() {
                        Log.d("showBottomSheet111", "interstitialDismissedFullScreenContent")
                        // Hiding the selected product's icon before the capture means later saves
                        // of that product pass the save-button check and skip the dialog.
                        when (selectedProduct) {
                            0 -> viewBinding.tShirtProIcon.visibility = View.GONE
                            1 -> viewBinding.cupProIcon.visibility = View.GONE
                            2 -> viewBinding.bottelProIcon.visibility = View.GONE
                            3 -> viewBinding.capProIcon.visibility = View.GONE
                            4 -> viewBinding.bagProIcon.visibility = View.GONE
                        }

                        // The capture runs after the ad closes, so it uses the product and color
                        // still shown in the sheet.
                        viewBinding.imgPreviewRl.setBackgroundResource(R.color.transparent)
                        val bitmap = viewBinding.imgPreviewRl.drawToBitmap()
                        viewBinding.imgPreviewRl.setBackgroundResource(R.color.white)

                        try {
                            CoroutineScope(Dispatchers.IO).launch {
                                DismissedAdSaveLauncher(bitmap).save()
                            }
                        } catch (e: NullPointerException) {
                            e.message
                        }
                    }

                    // A failed show is handled like a dismissal: the icon is hidden and the image
                    // is saved.
                    override fun onFailed(error: AdError) {
                        when (selectedProduct) {
                            0 -> viewBinding.tShirtProIcon.visibility = View.GONE
                            1 -> viewBinding.cupProIcon.visibility = View.GONE
                            2 -> viewBinding.bottelProIcon.visibility = View.GONE
                            3 -> viewBinding.capProIcon.visibility = View.GONE
                            4 -> viewBinding.bagProIcon.visibility = View.GONE
                        }

                        viewBinding.imgPreviewRl.setBackgroundResource(R.color.transparent)
                        val bitmap = viewBinding.imgPreviewRl.drawToBitmap()
                        viewBinding.imgPreviewRl.setBackgroundResource(R.color.white)

                        try {
                            CoroutineScope(Dispatchers.IO).launch {
                                FailedShowSaveLauncher(bitmap).save()
                            }
                        } catch (e: NullPointerException) {
                            e.message
                        }
                        Log.d("showBottomSheet111", "interstitialFailedToShowFullScreenContent")
                    }
                })
            } else {

                // No ad is ready, so the icon is unlocked and the image saved right away, with no
                // ad shown.
                when (selectedProduct) {
                    0 -> viewBinding.tShirtProIcon.visibility = View.GONE
                    1 -> viewBinding.cupProIcon.visibility = View.GONE
                    2 -> viewBinding.bottelProIcon.visibility = View.GONE
                    3 -> viewBinding.capProIcon.visibility = View.GONE
                    4 -> viewBinding.bagProIcon.visibility = View.GONE
                }

                viewBinding.imgPreviewRl.setBackgroundResource(R.color.transparent)
                val bitmap = viewBinding.imgPreviewRl.drawToBitmap()
                viewBinding.imgPreviewRl.setBackgroundResource(R.color.white)

                try {
                    CoroutineScope(Dispatchers.IO).launch {
                        InterstitialSaveLauncher(bitmap).save()
                    }
                } catch (e: NullPointerException) {
                    e.message
                }
            }
        }
    }

    /**
     * Only sets the controller's listener. The request in showRewardedAdOrFallback triggers the
     * ad.
     */
    private fun showRewardedAd(activity: Activity, context: Context) {
        RewardedAdController.setListener(object : RewardedAdController.RewardedControllerListener {
            // The icon is hidden after the capture, not before.
            override fun onRewardGranted() {
                // The capture uses the same transparent-then-white background steps as the other
                // save paths.
                viewBinding.imgPreviewRl.setBackgroundResource(R.color.transparent)
                val bitmap = viewBinding.imgPreviewRl.drawToBitmap()
                viewBinding.imgPreviewRl.setBackgroundResource(R.color.white)

                try {
                    CoroutineScope(Dispatchers.IO).launch {
                        RewardSaveLauncher(bitmap).save()
                    }
                } catch (e: NullPointerException) {
                    e.message
                }

                // Requests another rewarded ad with showNow false, so one can be ready for a later
                // tap without being shown now.
                RewardedAdController.requestRewardedAd(
                    activity = activity,
                    context = context,
                    showNow = false,
                    autoShow = false
                )

                AppUtils.logAnalyticsEvent(context, "ShowVideoAdAndEarnRewardFromWaterMark")

                // With the selected product's icon hidden, the next save of that product passes
                // the save-button check and saves directly.
                when (selectedProduct) {
                    0 -> viewBinding.tShirtProIcon.visibility = View.GONE
                    1 -> viewBinding.cupProIcon.visibility = View.GONE
                    2 -> viewBinding.bottelProIcon.visibility = View.GONE
                    3 -> viewBinding.capProIcon.visibility = View.GONE
                    4 -> viewBinding.bagProIcon.visibility = View.GONE
                }
            }

            // Calls the interface's default handling first and then logs. Nothing is saved and no
            // icon changes.
            override fun onRewardFailed() {
                super.onRewardFailed()
                AppUtils.logAnalyticsEvent(context, "RewardAdOnWardMarkIsFailed")
            }
        })
    }

    /**
     * Replaces the image's layout params with new ConstraintLayout params tied to all four parent
     * edges, which centers the image. The sizes are in pixels. Because the params are new, any
     * earlier margins are lost.
     */
    private fun setImageSize(width: Int, height: Int) {

        AppUtils.logAnalyticsEvent(context, "setImageCenterFromPreviewBottomSheet")

        // A ConstraintLayout.LayoutParams is needed because setImageMargins later casts to
        // MarginLayoutParams, which this type extends.
        val layoutParams = ConstraintLayout.LayoutParams(width, height)

        // Constrain the view to the parent on all sides so it is centered
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID

        // Apply the layout parameters to the ImageView
        viewBinding.mainPreviewBgImg.layoutParams = layoutParams
    }

    /**
     * Changes the margins on the params that setImageSize just installed. Without a preceding
     * setImageSize the cast depends on the layout's own params type.
     */
    private fun setImageMargins(
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int
    ) {

        // Get the layout parameters of the ImageView
        val layoutParams = viewBinding.mainPreviewBgImg.layoutParams as ViewGroup.MarginLayoutParams

        // Set the margins programmatically
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)

        // The params object is changed in place and not reassigned. The new margins apply in the
        // layout pass that setImageSize's reassignment has already requested.
        AppUtils.logAnalyticsEvent(context, "setMarginFromPreviewBottomSheet")
    }

    /**
     * Every launcher and saver pair works the same way: the launcher runs inside an IO coroutine,
     * switches to the main dispatcher and awaits its saver. The bitmap is written on the main
     * thread.
     */
    class GallerySaveLauncher(private val bitmap: Bitmap, private val preview: PreviewBottomSheet) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                GallerySaveAndToast(bitmap, preview).save()
            }
        }
    }

    /**
     * The file name is the current time in milliseconds, passed as a string with the bitmap to
     * AppUtils.savePngImage.
     */
    class GallerySaveAndToast(private val bitmap: Bitmap, private val preview: PreviewBottomSheet) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
            // Logged only after the save returns without throwing.
            AppUtils.logAnalyticsEvent(
                preview.context,
                "SaveMockWithPreviewAfterAdWatchFromPreviewBottomSheet"
            )
        }
    }

    /**
     * Used by the rewarded-ad callback. It behaves the same as the other launchers.
     */
    class RewardSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                RewardSaveBitmap(bitmap).save()
            }
        }
    }

    /**
     * Saves under a millisecond timestamp name and logs nothing.
     */
    class RewardSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

    /**
     * Used when no interstitial is loaded, so the save happens without an ad.
     */
    class InterstitialSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                InterstitialSaveBitmap(bitmap).save()
            }
        }
    }

    /**
     * Saves under a millisecond timestamp name and logs nothing.
     */
    class InterstitialSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

    /**
     * Used when the interstitial fails to show.
     */
    class FailedShowSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                FailedShowSaveBitmap(bitmap).save()
            }
        }
    }

    /**
     * Saves under a millisecond timestamp name and logs nothing.
     */
    class FailedShowSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

    /**
     * Used after the interstitial is dismissed.
     */
    class DismissedAdSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                DismissedAdSaveBitmap(bitmap).save()
            }
        }
    }

    /**
     * Saves under a millisecond timestamp name and logs nothing.
     */
    class DismissedAdSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }

    /**
     * Used by the purchased path of the save button.
     */
    class GalleryAltSaveLauncher(private val bitmap: Bitmap) {
        suspend fun save() {
            withContext(Dispatchers.Main) {
                GalleryAltSaveBitmap(bitmap).save()
            }
        }
    }

    /**
     * Saves under a millisecond timestamp name and logs nothing.
     */
    class GalleryAltSaveBitmap(private val bitmap: Bitmap) {
        suspend fun save() {
            AppUtils.savePngImage(System.currentTimeMillis().toString(), bitmap, 100)
        }
    }
}
