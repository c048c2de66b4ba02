/*
 * Shows the finished design and lets the user save it to the gallery, share it or print it, as
 * JPEG, PNG or PDF. Tapping a format sets fileExtension and selectedFormat, and tapping a quality
 * sets outputWidth, outputHeight and compressQuality; saveImage, shareImage and the PDF writers
 * all read these fields. Each export captures saveScreenMainCL or saveScreenResultImage as a
 * bitmap or a PDF page, then writes it through MediaStore on Android 10 and later or to plain
 * files before that. For non-premium users, PNG and PDF first go through a watermark dialog and
 * leave pendingAction set, so onResume can finish the save or share through handlePendingSave once
 * the matching ad-watched flag is true. The edited image arrives in the static
 * AppUtils.cachedBitmap, and every exit path clears it and previewBitmap before finish().
 */
package com.example.cricutstudio.activities

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.example.cricutstudio.App
import com.example.cricutstudio.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.play.core.review.ReviewManagerFactory
import com.graphic.design.space.print.sticker.R
import app.adapters.FilePrintAdapter
import app.ads.InterstitialAdManager
import app.ads.RewardedAdController
import billing.PriceUtils
import app.binding.SaveScreenBinding
import app.dialog.UpdateSheetDialog
import app.preview.PreviewBottomSheet
import app.prefs.AppConfig
import app.prefs.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Screen for exporting the edited design. It reads the shared AppUtils bitmaps and the App
 * preference flags, and it starts the subscription and offer activities when the user has not
 * paid.
 */
class SaveActivity : BaseActivity() {

    lateinit var binding: SaveScreenBinding
    /**
     * Only handlePendingSave reads this, and only when the matching PNG or PDF ad flag is also
     * set. The watermark, preview and print taps reset it to 0, so an action cancelled that way is
     * not replayed on resume.
     */
    private var pendingAction: Int = 0//is for what action should perform 1 = save to Gallery 2 = for share
    /**
     * handlePendingSave sets this after an unlock. selectPngUi and selectPdfUi then keep the pro
     * badge hidden while it equals the chosen format. onCreate resets it to 0, so every new visit
     * starts locked.
     */
    private var exportType: Int = 0// format unlocked by a watched video ad: 1 = png, 2 = pdf
    /**
     * The JPEG tap does not change this value, so it keeps the last PNG or PDF choice. Every JPEG
     * path tests fileExtension first, so the leftover value does not affect JPEG saves or shares.
     */
    private var selectedFormat = 1//for png its 1 and for pdf its 2
    private lateinit var previewBottomSheet: PreviewBottomSheet
    private var adView: AdView? = null


    //for resize quality of image
    private var outputWidth = 1116
    /**
     * These form the square target that saveImage scales the capture into. The quality buttons set
     * 372, 744 or 1116, and the default matches the high option.
     */
    private var outputHeight = 1116
    /**
     * This extension is the main switch for every export path. ".jpeg" is the free path, while
     * ".png" and ".pdf" go through the premium and ad checks in setupShareButtons.
     */
    private var fileExtension = ".jpeg"
    // The encoding that matches fileExtension: JPEG for ".jpeg", PNG for the others.
    private val compressFormat get() = if (fileExtension == ".jpeg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG

    private val logTag = "saveActivityTAG"

    /**
     * Passed to Bitmap.compress for JPEG and PNG output. The platform ignores the quality value
     * for PNG because that format is lossless, so only JPEG files change size with it.
     */
    private var compressQuality = 100  //for quality of image
    /**
     * Used only by getSaveDirectory below Android 10, where files are written straight to shared
     * storage.
     */
    val defaultSavePath = "${Environment.getExternalStorageDirectory().absolutePath}/CRICUT/"



    /**
     * Drops the shared bitmap references before leaving so the large editor image is not kept
     * alive by the static holder. exitWithAdCheck then decides whether an interstitial is shown
     * before finish().
     */
    override fun onBackPressed() {
        try {
            AppUtils.cachedBitmap = null
            AppUtils.cachedBitmap?.recycle()
            AppUtils.previewBitmap = null
            logEvent(this, "BackPressedFromSaveActivity")
            exitWithAdCheck()
        } catch (eO: OutOfMemoryError) {
            eO.message
        }
    }


    /**
     * Wires every control, resets the per-visit unlock state and preloads ads. The actual exports
     * run later from click listeners and from onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SaveScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // === Remote Logic ===
        if (!PriceUtils.isPremium() && App.getInstance().getBoolean("ENABLE_DISABLE_KEY")) {
            // Posting to the main looper defers the ad load until onCreate has returned. Only
            // non-premium users with the remote ads flag on get this preload.
            Handler(Looper.getMainLooper()).post {
                InterstitialAdManager.loadAd(true)
            }
        }

        // Default value inits
        App.getInstance().isPngSaveVideoAdWatched = false
        App.getInstance().isPdfSaveVideoAdWatched = false
        exportType = 0
        App.getInstance().putInt("PRINT_AD_WATCHED_NUMBER", 0)
        AppConfig.isStorageReady = false

        // Bottom sheet for preview
        previewBottomSheet = PreviewBottomSheet(this, this, this)

        // animation and image in UI
        binding.invoicesRipple.startRippleAnimation()


        // The image comes from the in-memory bitmap when the editor left one. Otherwise
        // lastFileName is parsed as a URI and loaded, and an out-of-memory error while decoding is
        // caught, leaving the image view empty.
        try {
            if (AppUtils.cachedBitmap != null) {
                binding.saveScreenResultImage.setImageBitmap(AppUtils.cachedBitmap)
            } else {
                binding.saveScreenResultImage.setImageURI(Uri.parse(AppUtils.lastFileName))
            }
        }
        catch (eO: OutOfMemoryError) {
            eO.message
        }

        // Setup button click listeners
        binding.backButton.setOnClickListener { exitWithAdCheck() }

        /*!! QUALITY BUTTONS !!*/
        setupQualityButtons()

        // Gif Animation to remove ads
        binding.loadGifImg.visibility =
            if (!App.getInstance().isWaterMarkVideoAdWatched) View.VISIBLE else View.GONE
        Glide.with(this).load(R.raw.watermark_cricut).into(binding.loadGifImg)
        setupShareButtons()

        /*!! SUBSCRIPTION VIEWS !!*/
        setupSubscriptionViews()


        // Users outside premium countries, with ads enabled, get the watermark dialog. Everyone
        // else is sent to the subscription flow. Both cases clear any pending save or share.
        binding.loadGifImg.setOnClickListener {
            if (!App.getInstance()
                    .getBoolean("PREMIUM_COUNTRIES") && App.getInstance()
                    .getBoolean("ENABLE_DISABLE_KEY")
            ) {
                showWatermarkDialog(this, this, "loadingGif")
                logEvent(this, "NonProCountriesDialogFromWaterMarkSaveActivity")
            } else {
                openSubscription()
                App.getInstance().putInt("CHECK_SALE_EVENT", 22)
                logEvent(this, "RemoveWaterMarkMonthlySubscriptionSale")
            }
            exportType = 0
            pendingAction = 0
        }

        // Bottom sheet for view
        binding.previewLayout.setOnClickListener {//for preview image in a bottom sheet
            try {
                // The bottom sheet reads AppUtils.previewBitmap, so the current drawable is copied
                // there first. If the image view has no drawable, the sheet shows whatever was
                // stored before.
                if (binding.saveScreenResultImage.drawable != null) {
                    AppUtils.previewBitmap =
                        binding.saveScreenResultImage.drawable.toBitmap()
                }
                previewBottomSheet.show()  // just open it
                logEvent(this, "MockupViewSaveActivity")
            } catch (eX: NullPointerException) {
                eX.message
            }

            exportType = 0
            pendingAction = 0
        }

        // Runs whenever the billing library reports purchases. Once the user is premium, it hides
        // the pro badge, the watermark and the banner views in place, without recreating the
        // screen.
        PriceUtils.observePurchases(this) {
            if (PriceUtils.isPremium()) {
                Log.d("myBilling", "billing Calling")
                binding.bottomMenu.saveProImg.visibility =
                    if (PriceUtils.isPremium()) View.GONE else View.VISIBLE
                binding.loadGifImg.visibility =
                    if (PriceUtils.isPremium()) View.GONE else View.VISIBLE
                binding.bannerAdRl.visibility =
                    if (PriceUtils.isPremium()) View.GONE else View.VISIBLE

                binding.bannerAdRemoveImg.visibility =
                    if (PriceUtils.isPremium()) View.GONE else View.VISIBLE
            }
        }

        // Printing has no premium or ad check, and it clears pendingAction so a deferred save is
        // not replayed on resume.
        binding.printImg.setOnClickListener {
            printDocument()
            pendingAction = 0
            logEvent(this, "PrintedFromSaveActivity")
        }

        // Import guide dialog
        val guideDialog = UpdateSheetDialog(this, this)
        binding.bottomMenu.howToImportImg.setOnClickListener {
            guideDialog.show()

        }
        // Preloads the rewarded ad under the same condition the save and share buttons use before
        // opening the watermark dialog.
        if (!App.getInstance()
                .getBoolean("PREMIUM_COUNTRIES") && App.getInstance().getBoolean("ENABLE_DISABLE_KEY")
        ) {

            // preload the rewarded ad
            RewardedAdController.requestRewardedAd(this, this, false, false)

        }
        if (App.getInstance().getBoolean("ENABLE_DISABLE_KEY")) {
            Handler(Looper.getMainLooper()).post {
                InterstitialAdManager.loadAd(true)
            }
        }
        // The import help button appears only when the IMPORT_HELP remote flag is true.
        binding.bottomMenu.howToImportImg.visibility =
            if (!App.getInstance().getBoolean("IMPORT_HELP")) View.GONE else View.VISIBLE

    }


    /*!!FOR SAVE OPPERATION!!*/


    private fun saveToGallery() {
        // Runs on the main dispatcher, so the view capture and the file writes in saveImage happen
        // on the UI thread. drawToBitmap must run there, which is why the work is not moved to a
        // background dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            val pathImage: String =
                saveImage(100, outputWidth, outputHeight, true, false)
            // The preview row is hidden while the toast is queued and then shown again. The toast
            // shows the path that saveImage returned, which on Android 10 and later is the path
            // part of a MediaStore URI.
            binding.previewLayout.visibility = View.GONE
            try {
                showToast("Image Saved => $pathImage")
                binding.previewLayout.visibility = View.VISIBLE
            } catch (eX: NullPointerException) {
                eX.message
            }
        }
    }

    // asks the Play review flow and launches it when available
    private fun requestReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        // If the review request fails, nothing is shown and no error is raised. On success, the
        // launch result is only logged.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { rate ->
                    Log.d("showRateUs", "showRateUs: " + rate.result)
                }
            }
        }
    }


    /*!!FOR SHARE OPPERTAIONS!!*/

    private fun shareImage() {
        // Builds a share for the current format. On Android 10 and later it writes a temp image
        // and a cached PDF and shares one of them; below Android 10 it writes only the file that
        // is needed and shares it with a file URI.
        logEvent(this, "ClickToShareFromSaveActivity")
        // Before the capture, the watermark animation is replaced by the app icon and the backdrop
        // is cleared. The capture therefore shows the icon and no backdrop, and both are restored
        // right after drawToBitmap.
        binding.loadGifImg.setImageResource(R.drawable.app_icon)
        binding.mainImage.setImageResource(R.color.transparent)
        val bitmap = binding.saveScreenMainCL.drawToBitmap()
        Glide.with(this).load(R.raw.watermark_cricut)
            .into(binding.loadGifImg)
        binding.mainImage.setImageResource(R.drawable.editor_screen_transparent_image)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        // On Q and later, both a temp image in the chosen encoding and a cached PDF are always
        // written. fileExtension only decides which one goes into the share intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                binding.saveScreenResultImage.isDrawingCacheEnabled = true
                // The temp image is written at the captured view size with compressQuality.
                // outputWidth and outputHeight are not applied on this path.
                val imageFile = saveTempImage(bitmap, "temp")
                // If saveTempImage returns null, this line throws. The outer catch at the end of
                // the Q branch then only prints the error, so nothing is shared.
                val imageUri = getFileUri(this, imageFile!!)
                binding.mainImage.setImageResource(R.color.transparent)
                // The cached PDF is drawn from saveScreenResultImage, not from the full layout, on
                // a fixed 1116 by 1116 page. It is written even when an image is shared.
                val pdfPath = savePdfToCache(binding.saveScreenResultImage)
                val pdfFile = File(pdfPath)
                binding.mainImage.setImageResource(R.drawable.editor_screen_transparent_image)
                // Both shares wait for this check, so if the PDF file is missing, no share sheet
                // opens even for a JPEG or PNG.
                if (pdfFile.exists()) {
                    Log.d("myFilePath", pdfFile.toString())
                    val uri: Uri?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(
                            this,
                            AppConfig.authority, File(pdfFile.toString())
                        )
                    } else {
                        uri = Uri.fromFile(File(pdfFile.toString()))
                    }
                    if (uri != null) {
                        try {
                            // A single choice here picks which of the two files is shared. The
                            // MIME type follows the file: application/pdf for the PDF, or
                            // image/jpeg or image/png for the temp image.
                            if (fileExtension == ".pdf") {
                                val pdfShare = Intent(Intent.ACTION_SEND).apply {
                                    type = "application/pdf"
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    putExtra(Intent.EXTRA_STREAM, uri)
                                }
                                startActivity(Intent.createChooser(pdfShare, "Share file"))
                            } else {
                                val shareIntent = Intent()
                                shareIntent.action = Intent.ACTION_SEND
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                                // The type of the encoding saveTempImage used.
                                shareIntent.type = "image/${compressFormat.name.lowercase()}"
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                startActivity(
                                    Intent.createChooser(
                                        shareIntent,
                                        "send"
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        try {
                            showToast("File not found")
                        } catch (eX: NullPointerException) {
                            eX.message
                        }
                    }
                }
            } catch (e: Exception) {
                System.err.println(e.toString())
            }
        } else {
            // Below Android 10 only the needed file is produced. A PDF goes to the cache, and an
            // image goes through saveImage into public Pictures at the chosen quality size. Both
            // are shared by file URI, which depends on the StrictMode reset above.
            val pathImage: String = if (fileExtension == ".pdf") savePdfToCache(binding.saveScreenResultImage)
                else saveImage(100, outputWidth, outputHeight, true, false)
            val newFile = File(pathImage)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = if (fileExtension == ".pdf") "application/pdf" else "image/${compressFormat.name.lowercase()}"
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile))
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(shareIntent)
        }
    }

    // storage permission check
    private fun checkStoragePermission(): Boolean {
        // The boolean tells the caller whether it can export now. A false return means a request
        // was launched with code 300, and onRequestPermissionsResult retries the share when it is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true // Scoped storage: no permission needed
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    300
                )
                return false
            }
            return true
        }
    }

    //! =====This is check size =====
    private fun getAdSize(): AdSize {
        // The banner needs its width in dp. When adLayout has not been laid out yet and reports 0,
        // the screen width is used instead; for example, 1080 px at density 2.625 gives 411 dp.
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

    //! ======= Folder for saved files ====
    private fun getSaveDirectory(): String {
        // Android 10 and later use the public Documents folder; older versions use
        // defaultSavePath. The folder is created if needed, and the returned path ends with a
        // slash.
        val dirPath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)?.absolutePath}/"
        } else {
            defaultSavePath
        }
        val dir = File(dirPath)
        if (!dir.exists()) dir.mkdirs()
        return dirPath
    }

    //! === For loading add inside the Banner ===
    private fun loadBannerAd() {
        // Called from every onResume, so the previous AdView is destroyed and removed before a new
        // one is added. This stops banners from stacking up over repeated resumes.
        binding.adLayout.visibility = View.VISIBLE
        adView?.destroy()
        adView = AdView(this)
        adView!!.setAdUnitId(getAdUnitId())

        binding.adLayout.removeAllViews()
        binding.adLayout.addView(adView)

        // The size is computed after the view is added, so getAdSize can use adLayout's width once
        // it is laid out and otherwise falls back to the screen width.
        val adSize = getAdSize()
        adView?.setAdSize(adSize)

        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
    }

    //interstitial ad
    private fun exitWithAdCheck() {
        // Every branch clears the shared bitmaps and calls finish(). An interstitial is shown
        // first only for non-premium users with ads enabled and an ad already loaded. If the ad
        // fails, the screen closes the same way as when it is dismissed.
        if (!PriceUtils.isPremium() && App.getInstance().getBoolean("ENABLE_DISABLE_KEY")) {
            try {
                if (InterstitialAdManager.isAdLoaded) {
                    InterstitialAdManager.showAd(this, object : InterstitialAdManager.InterstitialListener {
                        override fun onShown() {

                        }

                        override fun onDismissed() {
                            AppUtils.cachedBitmap = null
                            AppUtils.cachedBitmap?.recycle()
                            AppUtils.previewBitmap?.recycle()
                            AppUtils.previewBitmap = null
                            finish()
                        }

                        override fun onFailed(errorCode: AdError) {

                            AppUtils.cachedBitmap = null
                            AppUtils.cachedBitmap?.recycle()

                            AppUtils.previewBitmap?.recycle()
                            AppUtils.previewBitmap = null
                            finish()
                        }
                    })
                } else {
                    AppUtils.cachedBitmap = null
                    AppUtils.previewBitmap = null
                    AppUtils.cachedBitmap?.recycle()
                    AppUtils.previewBitmap?.recycle()
                    finish()
                }
                logEvent(this, "LoadInterstitialAdFromSaveActivity")

            } catch (eO: OutOfMemoryError) {
                eO.message
            }
        } else {
            AppUtils.cachedBitmap = null
            AppUtils.previewBitmap = null
            AppUtils.cachedBitmap?.recycle()
            AppUtils.previewBitmap?.recycle()
            finish()
        }
    }

    //! === Print file ===
    private fun printDocument() {
        // Prints the full layout as a single PDF page on ISO A4 with zero minimum margins. The
        // same icon swap used for sharing runs around the capture, and FilePrintAdapter is given
        // the path that savePdf returns.
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobname = "Document"
        try {
            logEvent(this, "printViewSaveActivity")
            binding.mainImage.setImageResource(R.color.transparent)
            binding.loadGifImg.setImageResource(R.drawable.app_icon)
            binding.mainImage.setImageResource(R.color.transparent)
            // On Android 10 and later, this is the path of the Documents/pdf copy written inside
            // savePdf. If MediaStore could not open a stream, the value is null, and toString()
            // below turns it into the text "null".
            val printFilePath = savePdf(binding.saveScreenMainCL)
            binding.mainImage.setImageResource(R.drawable.editor_screen_transparent_image)
            Glide.with(this).load(R.raw.watermark_cricut).into(binding.loadGifImg)
            // Start a print job, passing in a PrintDocumentAdapter implementation
            // to handle the generation of a print document
            printManager.print(
                jobname, FilePrintAdapter(this, printFilePath.toString(), "CuriCut"),
                PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setMinMargins(PrintAttributes.Margins(0, 0, 0, 0)).build()
            )
        } catch (e: IllegalStateException) {
            e.message
        } catch (eR: RuntimeException) {
            eR.message
        }
    }

    //! =====This is check all on resume option
    private fun handlePendingSave() {
        // Finishes an export that was deferred behind the watermark dialog. Each branch needs the
        // format's ad flag, the matching fileExtension and the stored action. For example, a user
        // picks PDF, taps save and watches the ad; on return isPdfSaveVideoAdWatched is true and
        // pendingAction is 1, so the PDF is saved and exportType becomes 2.
        if (App.getInstance().isPngSaveVideoAdWatched && fileExtension == ".png" && pendingAction == 1) {
            binding.bottomMenu.saveProImg.visibility = View.GONE
            pendingAction = 0
            exportType = 1
            saveToGallery()
        } else if (App.getInstance().isPdfSaveVideoAdWatched && fileExtension == ".pdf" && pendingAction == 1) {
            binding.bottomMenu.saveProImg.visibility = View.GONE
            pendingAction = 0
            exportType = 2
            saveToGallery()
        } else if (App.getInstance().isPngSaveVideoAdWatched && fileExtension == ".png" && pendingAction == 2) {
            // Share branches also need storage permission. If a request is launched instead,
            // pendingAction stays 2 and exportType is unchanged, so the permission result or the
            // next resume picks the share up again.
            if (checkStoragePermission()) {
                try {
                    pendingAction = 0
                    exportType = 1
                    binding.bottomMenu.saveProImg.visibility = View.GONE
                    shareImage()
                } catch (e: Exception) {
                    Log.i(logTag, "onCreate: SAVE TO GALLERY BUTTON TAP ERROR --> " + e.message)
                }
            }
        } else if (App.getInstance()
                .isPdfSaveVideoAdWatched && fileExtension == ".pdf" && pendingAction == 2
        ) {
            if (checkStoragePermission()) {
                try {
                    pendingAction = 0
                    exportType = 2
                    binding.bottomMenu.saveProImg.visibility = View.GONE
                    shareImage()
                } catch (e: Exception) {
                    Log.i(logTag, "onCreate: SAVE TO GALLERY BUTTON TAP ERROR --> " + e.message)
                }
            }
        }
        // The banner is reloaded on every resume for non-premium users with ads on. Premium users,
        // or users with ads turned off, get all banner-related views hidden instead.
        try {
            if (!PriceUtils.isPremium() && App.getInstance()
                    .getBoolean("ENABLE_DISABLE_KEY")
            ) {
                loadBannerAd()
                logEvent(this, "LoadBannerAdFromSaveActivity")
            } else {
                binding.crossImg.visibility = View.GONE
                binding.bannerAdRemoveImg.visibility = View.GONE
                binding.bannerAdRl.visibility = View.GONE
            }
        } catch (eX: Exception) {
            eX.message
        } catch (eO: OutOfMemoryError) {
            eO.message
        }
    }

    // ============ Insert Any Image TO MEDIA STORE ============
    //! Just change its parameters to set the type of image anyone
    fun insertImageToMediaStore(
        context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat
    ): String {
        // VOLUME_EXTERNAL_PRIMARY and RELATIVE_PATH exist only from Android 10, and saveImage
        // calls this only in its Android 10 branch. The image is placed in Pictures/Cricut.
        val imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val relativePath = File(Environment.DIRECTORY_PICTURES, "Cricut")
        val dateModified = System.currentTimeMillis()
        val contentValues = ContentValues()
        contentValues.apply {
            // The display name takes its suffix from fileExtension, while the MIME type comes from
            // the format argument. For ".pdf", saveImage passes PNG, so the entry gets a .pdf name
            // with an image/png type.
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "cricut-$dateModified$fileExtension")
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/${format.name.lowercase()}")
            put(MediaStore.Images.ImageColumns.DATE_ADDED, dateModified)
            put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateModified)
            put(MediaStore.Images.ImageColumns.SIZE, bitmap.byteCount)
            put(MediaStore.Images.ImageColumns.WIDTH, bitmap.width)
            put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.height)

            put(MediaStore.MediaColumns.RELATIVE_PATH, "$relativePath${File.separator}")
            // IS_PENDING = 1 hides the entry from other apps while the bytes are written. It is
            // set back to 0 below once compress has finished.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // If the insert fails and returns null, the !! on the next call throws. saveImage's catch
        // then logs the error, and the file is not saved.
        val uri = context.contentResolver.insert(imageCollection, contentValues)
        val contentResolver = context.contentResolver
        contentResolver.openOutputStream(uri!!, "w").use { outputStream ->
            if (outputStream != null) {
                bitmap.compress(format,compressQuality, outputStream)
            }
        }
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        context.contentResolver.update(uri, contentValues, null, null)
        // The returned value is the path part of the content URI, not a filesystem path. saveImage
        // wraps it in a File only to report it and to media-scan it.
        return uri.path!!
    }

    //saving image
    private fun saveImage(
        quality: Int, width: Int, height: Int, isOriginal: Boolean, shareCountvalue11: Boolean
    ): String {
        // Captures the full layout, scales it into the outputWidth by outputHeight square, and
        // writes it to the gallery. On Android 10 and later it also writes a copy into
        // app-specific storage. It returns the path shown to the user. The quality and
        // shareCountvalue11 arguments are only logged.
        logEvent(this, "SaveImageFromSaveActivity")
        // For ".pdf", a PDF of the result image is written here. The image steps below still run,
        // and compressFormat resolves to PNG for that extension.
        if (fileExtension == ".pdf") {
            savePdf(binding.saveScreenResultImage)
        }
        Log.d(logTag, "saveImage: $quality")
        Log.d(logTag, "saveImage: $shareCountvalue11")
        var bitmap: Bitmap? = null
        try {
            binding.loadGifImg.setImageResource(R.drawable.app_icon)
            binding.mainImage.setImageResource(R.color.transparent)
            // drawToBitmap throws IllegalStateException when the layout has not been laid out. The
            // bitmap then stays null, the whole write block is skipped, and the Pictures/Cricut
            // folder path is returned.
            bitmap = binding.saveScreenMainCL.drawToBitmap()
            Glide.with(this).load(R.raw.watermark_cricut).into(binding.loadGifImg)
            binding.mainImage.setImageResource(R.drawable.editor_screen_transparent_image)
        } catch (e: IllegalStateException) {
            e.message
        }
        var destDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cricut"
        )
        val stickerDir = File(destDir.absolutePath)
        var bitmapWidth = bitmap?.width
        var bitmapHeight = bitmap?.height
        // Width and height values of the source image.
        if (bitmapWidth != null && bitmapHeight != null) {
            if (bitmapWidth > bitmapHeight) {
                bitmapHeight = ((bitmapHeight) / (bitmapWidth.toFloat() / bitmapWidth)).toInt()
            } else if (bitmapHeight > bitmapWidth) {
                bitmapWidth = ((bitmapWidth.toFloat()) / (bitmapHeight.toFloat() / bitmapHeight)).toInt()
            }

            // The canvas is allocated at the output size. On Android O and later, RGBA_F16 uses 8
            // bytes per pixel, so 1116 by 1116 needs about 9.96 MB, compared with about 4.98 MB in
            // ARGB_8888. If the allocation runs out of memory, it yields null, and the !! below
            // throws an exception that the outer catch logs.
            val resizedBitmap = try {
                Bitmap.createBitmap(
                    width, height,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.RGBA_F16 else Bitmap.Config.ARGB_8888
                )
            } catch (eO: OutOfMemoryError) {
                eO.message
                null
            }
            try {
                val canvas = Canvas(resizedBitmap!!)
                canvas.drawColor(Color.TRANSPARENT)
                val scaleMatrix = Matrix()
                val src = RectF(
                    0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat()
                )

                // fit the captured layout into the requested output size
                scaleMatrix.setRectToRect(
                    src, RectF(0f, 0f, width.toFloat(), height.toFloat()),
                    Matrix.ScaleToFit.CENTER
                )
                val paint = Paint()
                // Bitmap filtering smooths the downscale for the low and medium sizes, where the
                // capture is usually shrunk a lot.
                paint.isFilterBitmap = true
                canvas.drawBitmap(bitmap!!, scaleMatrix, paint)

                if (!isOriginal && !App.getInstance().isVideoAdWatched) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    System.gc()
                } else if (!isOriginal && App.getInstance().isVideoAdWatched) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                }
                if (!stickerDir.exists()) {
                    stickerDir.mkdirs()
                }
                // Android 10 and later must go through MediaStore, and destDir then holds the URI
                // path. Older versions write a timestamped file directly into Pictures/Cricut. The
                // timestamp keeps names unique, so the delete before writing only matters for a
                // clash within the same millisecond.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val mediaStoreUri = insertImageToMediaStore(
                        this@SaveActivity,
                        resizedBitmap,
                        compressFormat
                    )
                    destDir = File(mediaStoreUri)
                } else {
                    val stickerTitle = "Cricut-" + System.currentTimeMillis() + fileExtension
                    destDir = File(stickerDir, stickerTitle)
                    if (destDir.exists()) {
                        destDir.delete()
                    }
                    val bytes = ByteArrayOutputStream()
                    resizedBitmap.compress(compressFormat, compressQuality, bytes)
                    destDir.createNewFile()
                    val fos = FileOutputStream(destDir)
                    fos.write(bytes.toByteArray())
                    fos.flush()
                    fos.close()
                }


                //CACHE DIRECTORY SAVING
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val dirPath =
                        getExternalFilesDir("cricut").toString() + "/" + "save"
                    val dir = File(dirPath)
                    if (!dir.exists()) {
                        dir.mkdir()
                        dir.mkdirs()
                    }
                    val stickerTitle = "Cricut-" + System.currentTimeMillis() + fileExtension
                    val file = File(dir, stickerTitle)
                    if (file.exists()) {
                        file.delete()
                    }
                    try {
                        val fos = FileOutputStream(file)
                        resizedBitmap.compress(compressFormat, compressQuality, fos)
                        Log.d("valueeeeee", compressQuality.toString())
                        fos.flush()
                        fos.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (eO: Exception) {
                Log.d("Failed To Save", eO.toString())
                eO.printStackTrace()
            } catch (error: Error) {
                error.printStackTrace()
            }

            // The media scan and savedPath both use destDir. On Android 10 and later that is the
            // URI path from insertImageToMediaStore, not the location of a real file.
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val mediaScanUri = Uri.fromFile(destDir)
            mediaScanIntent.data = mediaScanUri
            applicationContext.sendBroadcast(mediaScanIntent)
            App.getInstance().savedPath = destDir.absolutePath
            Log.d("BITMAP", "saveImage:************ ")
        }
        return destDir.absolutePath
    }

    //Saving Temp image for sharing
    private fun saveTempImage(bitmap: Bitmap, temp: String): File? {

        // The file name depends only on the extension, so each share overwrites the previous temp
        // file of that format. Any write failure returns null, which shareImage does not handle.
        logEvent(this, "SaveImageTempFromSaveActivity")
        val cacheDirPath = externalCacheDir.toString()
        val dir = File("$cacheDirPath/.temp")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val stickerTitle = "Image-$temp$fileExtension"
        val file = File(dir, stickerTitle)
        if (file.exists()) {
            file.delete()
        }
        Log.d("LOADss", "$cacheDirPath$stickerTitle")
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(compressFormat, compressQuality, fos)
            Log.d("valueeeeee", compressQuality.toString())
            fos.flush()
            fos.close()
            return file
        } catch (ignored: Exception) {
            return null
        }
    }

    //! ======= Save Pdf to the Documents/pdf folder ============
    private fun savePdfToScopedStorage(view: View, filename: String): String {
        // The page is the view's laid-out size in pixels, so the PDF matches what is on screen.
        // The path is returned whether or not the stream opened, so a caller cannot tell from it
        // that the file was written.
        val dirPath = File(getSaveDirectory(), "pdf")
        if (!dirPath.exists()) dirPath.mkdirs()
        val pdfFile = File(dirPath, filename)
        Log.d("myFilePath", pdfFile.toString())

        val pathfile = pdfFile.toString()
        val stream = try {
            FileOutputStream(pdfFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
        stream?.use {
            val document = PdfDocument()
            val pageInfo = PdfDocument.PageInfo.Builder(
                view.width,
                view.height,
                1
            ).create()
            val page = document.startPage(pageInfo)
            val canvas = page.canvas
            view.draw(canvas)
            view.draw(page.canvas)
            document.finishPage(page)
            document.writeTo(it)
            document.close()
        }
        return pathfile
    }

    //!===== For creating Pdf File ====== Like Image Save to Gallery want to save pdf to gallary===
    private fun savePdf(view: View): String? {
        // On Android 10 and later, the PDF is inserted into Documents through MediaStore, and a
        // second copy is written to Documents/pdf whose path is returned. Below Android 10, one
        // file goes to the save directory's pdf folder. A null return means the MediaStore stream
        // could not be opened.
        val filename = "pdf_${System.currentTimeMillis()}.pdf"
        logEvent(this, "SavePdfFileToScopeStorageFromSaveActivity")
        var pathfile: String? = null
        var stream: OutputStream? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Android 10+: write the pdf into Documents through MediaStore
            val contentResolver = applicationContext?.contentResolver
            if (contentResolver != null) {
                val values = ContentValues()
                values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, filename)
                values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf")
                values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
                try {
                    // If the insert fails, the stream stays null, the use block is skipped, and
                    // the method returns null without writing either copy.
                    val uri = contentResolver.insert(MediaStore.Files.getContentUri("external_primary"), values)
                    stream = if (uri != null) contentResolver.openOutputStream(uri) else null
                } catch (e: FileNotFoundException) {
                    e.message
                }
            }
        } else {
            val dirPath = File(getSaveDirectory(), "pdf")
            if (!dirPath.exists()) dirPath.mkdirs()
            val pdfFile = File(dirPath, filename)
            pathfile = pdfFile.toString()
            // This constructor throws FileNotFoundException when the folder cannot be written. The
            // exception is not caught here, so it reaches the caller.
            stream = FileOutputStream(pdfFile)
        }

        stream?.use {
            val document = PdfDocument()
            val pageInfo = PdfDocument.PageInfo.Builder(
                view.width, view.height, 1
            ).create()
            val page = document.startPage(pageInfo)
            val canvas = page.canvas
            view.draw(canvas)
            view.draw(page.canvas)
            document.finishPage(page)
            document.writeTo(it)
            document.close()


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // also write a copy to Documents/pdf and return its path
                pathfile = savePdfToScopedStorage(view, filename)
            } else {
                Log.d(logTag, "savePdfFileToScopeStorage: ")
            }
        }
        return pathfile
    }

    //!==== For Saving PDF To the external cache, a temp file for sharing ====
    private fun savePdfToCache(view: View): String {
        // Writes a share-only PDF to the external cache with a timestamped name. The page is
        // always 1116 by 1116, and the view is drawn at its own size from the top-left corner, so
        // a larger view is clipped and a smaller one leaves blank space.
        val filename = "pdf_${System.currentTimeMillis()}.pdf"
        val dirPath = File("$externalCacheDir", "pdf")
        if (!dirPath.exists()) dirPath.mkdirs()
        val pdfFile = File(dirPath, filename)
        val pathfile = pdfFile.toString()
        FileOutputStream(pdfFile).use {
            val document = PdfDocument()
            val pageInfo = PdfDocument.PageInfo.Builder(
                1116, 1116, 1
            ).create()
            val page = document.startPage(pageInfo)
            val canvas = page.canvas
            view.draw(canvas)
            view.draw(page.canvas)
            document.finishPage(page)
            document.writeTo(it)
            document.close()
        }
        return pathfile
    }

    //select Img Type and its sharing
    private fun setupShareButtons() {
        // This event is logged once when the listeners are set up, not on each tap.
        logEvent(this, "selectImageAndShareTypeFromSaveActivity")
        // Share button: JPEG is always shared right away. PNG and PDF need premium, or an unlock
        // in this visit with the pro badge hidden; otherwise the watermark dialog or a
        // subscription screen opens. pendingAction stays 2 so onResume can finish the share after
        // an ad.
        binding.shareButton.setOnClickListener {
            App.getInstance().putInt("PRINT_AD_WATCHED_NUMBER", 4)
            pendingAction = 2
            if (fileExtension == ".jpeg") {
                if (checkStoragePermission()) {
                    try {
                        shareImage()
                    } catch (e: Exception) {
                        Log.i(logTag, "onCreate: SAVE TO GALLERY BUTTON TAP ERROR --> " + e.message)
                    }
                }
                logEvent(this, "ShareForNonSubscribeUsersFromSaveActivity")
            } else {
                if (!PriceUtils.isPremium()) {
                    if (!App.getInstance()
                            .getBoolean("PREMIUM_COUNTRIES") && App.getInstance()
                            .getBoolean("ENABLE_DISABLE_KEY")
                    ) {
                        // This direct path needs all three: the ad flag, the pro badge already
                        // hidden, and selectedFormat matching the flag. If the ad was watched but
                        // handlePendingSave has not yet run, the dialog opens again.
                        if (App.getInstance().isPngSaveVideoAdWatched && binding.bottomMenu.saveProImg.visibility != View.VISIBLE && selectedFormat == 1) {
                            if (checkStoragePermission()) {
                                try {
                                    shareImage()
                                    pendingAction = 0
                                    Log.d("OpenPremiumSaleDialog", "SHARe Png")
                                } catch (e: Exception) {
                                }
                            }
                        } else if (App.getInstance().isPdfSaveVideoAdWatched && binding.bottomMenu.saveProImg.visibility != View.VISIBLE && selectedFormat == 2) {
                            if (checkStoragePermission()) {
                                try {
                                    shareImage()
                                    pendingAction = 0
                                    Log.d("OpenPremiumSaleDialog", "SHARe Pdf")
                                } catch (e: Exception) {
                                    Log.i(
                                        logTag,
                                        "onCreate: SAVE TO GALLERY BUTTON TAP ERROR --> " + e.message
                                    )
                                }
                            }
                        } else {
                            showWatermarkDialog(this, this, fileExtension)
                        }

                        logEvent(this, "OpenPremiumSaleDialogFromSaveActivity")
                    } else { // ===else open Subscription===
                        try { // open subscription Screen
                            // With OPEN_PRO_SAVE_SCREEN off, the offer or subscription screen
                            // opens directly. With it on, openSubscription chooses the screen
                            // based on PREMIUM_COUNTRIES.
                            if (!App.getInstance().getBoolean("OPEN_PRO_SAVE_SCREEN")) {
                                if (App.getInstance()
                                        .getBoolean("GET_OFFER_SCREEN") || App.getInstance()
                                        .getBoolean(
                                            "GET_HALLOWEEN_OFFER_SCREEN"
                                        )
                                ) {
                                    startActivity(
                                        Intent(
                                            this,
                                            FourthJulyActivity::class.java
                                        )
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            this,
                                            SubscriptionActivity::class.java
                                        )
                                    )
                                }
                            } else {

                                openSubscription()
                            }
                        } catch (eFi: NullPointerException) {
                            eFi.message
                        } catch (eO: OutOfMemoryError) {
                            eO.message
                        }
                    }

                } else {
                    if (checkStoragePermission()) {
                        try {
                            shareImage()
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    logEvent(this, "shareForSubscribeUserFromSaveActivity")
                }
            }
        }
        // Gallery button: it follows the same gating as share, with pendingAction 1. Each direct
        // save also starts the Play review flow alongside the save.
        binding.bottomMenu.saveToGalleryButton.setOnClickListener {
            pendingAction = 1
            if (fileExtension == ".jpeg") {
                CoroutineScope(Dispatchers.Main).launch { requestReview() }
                saveToGallery()
                logEvent(this, "SaveToGalleryForNonSubscribeUsersFromSaveActivity")
            } else {

                if (!PriceUtils.isPremium()) {
                    if (!App.getInstance()
                            .getBoolean("PREMIUM_COUNTRIES") && App.getInstance()
                            .getBoolean("ENABLE_DISABLE_KEY")
                    ) {
                        if (App.getInstance().isPngSaveVideoAdWatched && binding.bottomMenu.saveProImg.visibility != View.VISIBLE && selectedFormat == 1) {
                            CoroutineScope(Dispatchers.Main).launch { requestReview() }
                            saveToGallery()
                            pendingAction = 0
                            Log.d("OpenPremiumSaleDialog", "Save Png")
                        } else if (App.getInstance().isPdfSaveVideoAdWatched && binding.bottomMenu.saveProImg.visibility != View.VISIBLE && selectedFormat == 2) {
                            CoroutineScope(Dispatchers.Main).launch { requestReview() }
                            saveToGallery()
                            pendingAction = 0
                            Log.d("OpenPremiumSaleDialog", "savePdf: ")
                        } else {
                            showWatermarkDialog(this, this, fileExtension)
                            Log.d("OpenPremiumSaleDialog", "nonProFromSave: ")
                        }
                    } else { // ===else open Subscription===
                        try { // open subscription Screen
                            if (!App.getInstance().getBoolean("OPEN_PRO_SAVE_SCREEN")) {
                                if (App.getInstance()
                                        .getBoolean("GET_OFFER_SCREEN") || App.getInstance()
                                        .getBoolean(
                                            "GET_HALLOWEEN_OFFER_SCREEN"
                                        )
                                ) {
                                    startActivity(
                                        Intent(
                                            this,
                                            FourthJulyActivity::class.java
                                        )
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            this,
                                            SubscriptionActivity::class.java
                                        )
                                    )
                                }
                            } else {

                                openSubscription()
                            }
                        } catch (eFi: NullPointerException) {
                            eFi.message
                        } catch (eO: OutOfMemoryError) {
                            eO.message
                        }
                        logEvent(this, "OpenPremiumSaleDialogFromSaveActivity")
                        Log.d("OpenPremiumSaleDialog", "SavePNg")
                    }

                } else {
                    CoroutineScope(Dispatchers.Main).launch { requestReview() }
                    saveToGallery()
                    logEvent(this, "SaveToGalleryForSubscribeUserFromSaveActivity")
                }
            }
        }
        // Choosing a format updates the badge before fileExtension changes. The badge logic reads
        // exportType, not fileExtension, so the order of these two steps does not matter.
        binding.bottomMenu.pngTypeLl.setOnClickListener {
            selectPngUi()
            fileExtension = ".png"
            selectedFormat = 1
            App.getInstance().putInt("CHECK_SALE_EVENT", 24)
        }
        binding.bottomMenu.pdfTypeLl.setOnClickListener {
            selectPdfUi()
            fileExtension = ".pdf"
            selectedFormat = 2
            App.getInstance().putInt("CHECK_SALE_EVENT", 25)
        }
        // JPEG leaves selectedFormat and exportType unchanged, and selectJpegUi always hides the
        // pro badge because JPEG is free.
        binding.bottomMenu.jpgTypeLl.setOnClickListener {
            selectJpegUi()
            fileExtension = ".jpeg"
        }

    }

    // Jpegui
    private fun selectJpegUi() {
        logEvent(this, "SelectJpgFromSaveActivity")
        binding.bottomMenu.jpgImg.setImageResource(R.drawable.selected_img_type)
        binding.bottomMenu.pngImg.setImageResource(R.drawable.unselected_img_type)
        binding.bottomMenu.pdfImg.setImageResource(R.drawable.unselected_img_type)
        binding.bottomMenu.saveProImg.visibility = View.GONE
    }


    // Pdfui
    private fun selectPdfUi() {
        binding.bottomMenu.jpgImg.setImageResource(R.drawable.unselected_img_type)
        binding.bottomMenu.pngImg.setImageResource(R.drawable.unselected_img_type)
        binding.bottomMenu.pdfImg.setImageResource(R.drawable.selected_img_type)
        // For non-premium users, the badge is hidden only when PDF was unlocked in this visit,
        // that is, when exportType is 2. Premium users never see it.
        if (!PriceUtils.isPremium()) {
            if (exportType == 2) {
                binding.bottomMenu.saveProImg.visibility = View.GONE
            } else {
                binding.bottomMenu.saveProImg.visibility = View.VISIBLE
            }
        } else {
            binding.bottomMenu.saveProImg.visibility =
                if (PriceUtils.isPremium()) View.GONE else View.VISIBLE
        }
    }

    // Pngui
    private fun selectPngUi() {
        logEvent(this, "SelectPngFromSaveActivity")
        binding.bottomMenu.jpgImg.setImageResource(R.drawable.unselected_img_type)
        binding.bottomMenu.pngImg.setImageResource(R.drawable.selected_img_type)
        binding.bottomMenu.pdfImg.setImageResource(R.drawable.unselected_img_type)
        // This first assignment is always replaced by the if/else below, which also accounts for a
        // PNG unlock through exportType 1.
        binding.bottomMenu.saveProImg.visibility =
            if (PriceUtils.isPremium()) View.GONE else View.VISIBLE
        if (!PriceUtils.isPremium()) {
            if (exportType == 1) {
                binding.bottomMenu.saveProImg.visibility = View.GONE
            } else {
                binding.bottomMenu.saveProImg.visibility = View.VISIBLE
            }
        } else {
            binding.bottomMenu.saveProImg.visibility =
                if (PriceUtils.isPremium()) View.GONE else View.VISIBLE
        }
    }

    //setup Quality Buttons
    private fun setupQualityButtons() {
        // The three sizes are 1, 2 and 3 times 372 px square, paired with JPEG quality 50, 75 and
        // 100. They apply to saveImage output. Shares on Android 10 and later keep the captured
        // size and use only the quality value.
        binding.bottomMenu.qualityOptions.saveLowButton.setOnClickListener {
            compressQuality = 50
            outputWidth = 372
            outputHeight = 372
            binding.bottomMenu.qualityOptions.lowImg.setImageResource(R.drawable.selected_img_type)
            binding.bottomMenu.qualityOptions.mediumImg.setImageResource(R.drawable.unselected_img_type)
            binding.bottomMenu.qualityOptions.highImg.setImageResource(R.drawable.unselected_img_type)
        }
        binding.bottomMenu.qualityOptions.saveMediumButton.setOnClickListener {
            compressQuality = 75
            outputWidth = 744
            outputHeight = 744
            binding.bottomMenu.qualityOptions.lowImg.setImageResource(R.drawable.unselected_img_type)
            binding.bottomMenu.qualityOptions.mediumImg.setImageResource(R.drawable.selected_img_type)
            binding.bottomMenu.qualityOptions.highImg.setImageResource(R.drawable.unselected_img_type)
        }
        binding.bottomMenu.qualityOptions.saveHighButton.setOnClickListener {
            compressQuality = 100
            outputWidth = 1116
            outputHeight = 1116
            binding.bottomMenu.qualityOptions.lowImg.setImageResource(R.drawable.unselected_img_type)
            binding.bottomMenu.qualityOptions.mediumImg.setImageResource(R.drawable.unselected_img_type)
            binding.bottomMenu.qualityOptions.highImg.setImageResource(R.drawable.selected_img_type)
        }
    }


    //setup SubScription View
    private fun setupSubscriptionViews() {
        // This only hides the badge and the watermark for users who are already premium. For other
        // users, the visibility set in onCreate stays until onResume recomputes it.
        logEvent(this, "SubscriptionsViewsFromSaveActivity")
        // banner for removing ads

        binding.bannerAdRemoveImg.setOnClickListener { openSubscription() }

        // Pro watermark visibility
        if (PriceUtils.isPremium()) {
            binding.bottomMenu.saveProImg.visibility =
                if (PriceUtils.isPremium()) View.GONE else View.VISIBLE
            binding.loadGifImg.visibility =
                if (PriceUtils.isPremium() || App.getInstance().isVideoAdWatched) View.GONE else View.VISIBLE
        }
    }

    //Open Subscription Screen
    fun openSubscription() {
        // PREMIUM_COUNTRIES picks between the offer or subscription screens and
        // NonPremiumActivity. The offer screen wins when either offer flag is true.
        logEvent(this, "bannerAdRemoveImgSaveActivity")
        if (App.getInstance().getBoolean("PREMIUM_COUNTRIES")) {
            if (App.getInstance().getBoolean("GET_OFFER_SCREEN") || App.getInstance()
                    .getBoolean("GET_HALLOWEEN_OFFER_SCREEN")
            ) {
                startActivity(
                    Intent(
                        this,
                        FourthJulyActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        this,
                        SubscriptionActivity::class.java
                    ).putExtra("openSubscriptionUsa", 11)
                )
            }
        } else {
            startActivity(Intent(this, NonPremiumActivity::class.java))
        }

    }

    // runs when the activity is destroyed
    override fun onDestroy() {
        // The banner is destroyed here so it stops loading and refreshing after the screen closes.
        adView?.destroy()
        System.gc()
        super.onDestroy()
    }

    // 200: save to gallery, 300: share after the storage permission was granted
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two request codes are checked independently, so a granted 300 still writes the "not
        // granted" log line before the share runs.
        if (requestCode == 200 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveToGallery()
        } else {
            Log.d("error", "Permission Not granted")
        }
        if (requestCode == 300 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareImage()
        }
    }


    //! ======= Run On resume functions ==============
    override fun onResume() {
        super.onResume()
        // Returning from the watermark dialog, an ad or a permission prompt resumes the deferred
        // export here, and the banner is reloaded.
        handlePendingSave()
        // Recomputed because watching the watermark ad or buying premium elsewhere can change the
        // flags while this screen is paused.
        binding.loadGifImg.visibility =
            if (!PriceUtils.isPremium() && !App.getInstance().isWaterMarkVideoAdWatched) View.VISIBLE else View.GONE
    }

    //! ====== banner ad unit id =====
    private fun getAdUnitId(): String {
        // Each AdView created in loadBannerAd is given this unit id.
        return "ca-app-pub-0000000000000000/0000000000"
    }

    // ======= JPEG IMG Local Path getting creating uri for sharing =======
    private fun getFileUri(context: Context, file: File): Uri {
        // The authority has to match a FileProvider declared in the manifest, or getUriForFile
        // throws. shareImage uses this literal for images but AppConfig.authority for PDFs.
        return FileProvider.getUriForFile(
            context, "com.graphic.design.space.print.sticker.provider", file
        )
    }

}
