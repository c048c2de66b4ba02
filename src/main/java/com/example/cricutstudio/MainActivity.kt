/*
 * Runs the home screen: it builds the design-category pager and the category search from a
 * categories JSON, and it drives ads, consent, upgrade and rating prompts and the permission
 * request in front of the editor. onCreate wires the listeners, starts consent and a background
 * download, then builds the tabs and the search from whatever categories data is on hand. When the
 * download reports a categories file, the same two setup methods run again. setupDesignTabs must
 * run before performSearch, because it stores the parsed config in AppUtils.cachedConfig, which
 * every search reads. Ad and upsell visibility is decided again on each resume from
 * PriceUtils.isPremium and from flags read through App.purchaseManager.
 */
package com.example.cricutstudio

import app.adapters.FragmentListPagerAdapter
import app.adapters.TemplateCategoryAdapter
import app.ads.RewardedAdManager
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import billing.PriceUtils
import app.callback.RatingCallback
import com.android.billingclient.api.Purchase
import com.example.cricutstudio.activities.EditorActivity
import com.example.cricutstudio.activities.FourthJulyActivity
import com.example.cricutstudio.activities.NewYearSaleActivity
import com.example.cricutstudio.activities.NonPremiumActivity
import com.example.cricutstudio.activities.OfferActivity
import com.example.cricutstudio.activities.SettingsActivity
import com.example.cricutstudio.activities.SubscriptionActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.graphic.design.space.print.sticker.R
import app.binding.ActivityMainBinding
import app.dialog.ConfirmDialog
import app.dialog.ExitDialog
import app.dialog.RatingDialog
import app.dialog.UpdateSheetDialog
import app.download.FileDownloader
import app.ui.applyTabSelection
import app.ui.hide
import app.ui.setSearchTypeColors
import app.ui.setVisible
import app.ui.show
import fragments.DesignFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.categories.CategoriesSingleton
import app.categories.Category
import org.json.JSONException
import org.json.JSONObject
import app.prefs.AppConfig
import app.prefs.AppUtils
import utils.FileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {
    /**
     * Holds every category for the current search type. filterSearchResults copies matches out of
     * it into the adapter and never shrinks it, so it stays complete between keystrokes.
     */
    private lateinit var searchList: ArrayList<Category>
    private lateinit var binding: ActivityMainBinding
    /**
     * Design tab last marked as selected, so setSelectedTab can reset its background. It starts
     * null, so the first call only paints the new view.
     */
    private var selectedTabView: View? = null
    /**
     * Assigned only in performSearch. filterSearchResults reads it, so a search must have built it
     * before any filtering runs.
     */
    private lateinit var searchAdapter: TemplateCategoryAdapter
    /**
     * Search-type label last highlighted, reset by setSelectedSearchItem. It stays null until a
     * type label is clicked.
     */
    private var selectedSearchItemView: View? = null
    /**
     * Current banner. loadBannerAd destroys the previous one before creating the next, so adLayout
     * holds at most one AdView at a time.
     */
    private var adView: AdView? = null

    // 1 = all permissions granted, 2 = denied with rationale, 3 = denied without rationale
    private var permissionState = 2

    /**
     * Filled in initConsent and read there right after the asynchronous update request is started.
     */
    private var consentInformation: ConsentInformation? = null
    /**
     * Makes MobileAds.initialize run once per activity instance: getAndSet returns true on every
     * call after the first.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * Used when ads are off. It collapses the banner container, the bottom bar, the banner layout
     * and the crown button that opens the upgrade screens.
     */
    private fun hideBanners() {
        binding.adLayout.visibility = View.GONE
        binding.mainActivityBottomLayout.visibility = View.GONE
        binding.bannerAdLayout.visibility = View.GONE
        binding.proCrownImg.visibility = View.GONE
    }

    /**
     * Runs on every resume. The Halloween banner ends up visible only for a non-premium user with
     * both PREMIUM_COUNTRIES and GET_HALLOWEEN_OFFER_SCREEN true. For example, a premium user, or
     * PREMIUM_COUNTRIES false, gives GONE. The premium layout is shown whenever the user is not
     * premium.
     */
    private fun initButtonsAuto() {
        if (!PriceUtils.isPremium()) {
            setVisible(binding.halloweenBannerImg, !PriceUtils.isPremium())
            if (App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")) {
                binding.halloweenBannerImg.visibility =
                    if (App.purchaseManager.getBoolean("GET_HALLOWEEN_OFFER_SCREEN")) View.VISIBLE
                    else View.GONE
            } else {
                binding.halloweenBannerImg.visibility = View.GONE
            }
        } else {
            binding.halloweenBannerImg.visibility = View.GONE
        }
        setVisible(binding.premiumLayout, !PriceUtils.isPremium())
    }

    /**
     * Every search-type handler passes its own label first to setSearchTypeColors, followed by the
     * five other labels. It then highlights the clicked view and reruns the search with its tag
     * and the text already typed, so switching type keeps the current filter.
     */
    private fun onCutFileTypeClick(v: View) {
        setSearchTypeColors(
            binding.searchTypeCutFileText,
            this,
            binding.searchTypeSublimationText,
            binding.monogramsTypeText,
            binding.waterColorTypeText,
            binding.stickerTypeText,
            binding.shapeTypeText
        )
        setSelectedSearchItem(v)
        performSearch("CutFileAppConst", binding.mainActivitySearchView.text.toString())
    }

    /**
     * Same steps as the cut-file handler, with the sublimation label first and its tag.
     */
    private fun onSublimationTypeClick(v: View) {
        setSearchTypeColors(
            binding.searchTypeSublimationText,
            this,
            binding.searchTypeCutFileText,
            binding.monogramsTypeText,
            binding.waterColorTypeText,
            binding.stickerTypeText,
            binding.shapeTypeText
        )
        setSelectedSearchItem(v)
        performSearch("SublimationAppConst", binding.mainActivitySearchView.text.toString())
    }

    /**
     * Same steps as the cut-file handler, for the monogram tag.
     */
    private fun onMonogramTypeClick(v: View) {
        setSearchTypeColors(
            binding.monogramsTypeText,
            this,
            binding.searchTypeCutFileText,
            binding.searchTypeSublimationText,
            binding.waterColorTypeText,
            binding.stickerTypeText,
            binding.shapeTypeText
        )
        setSelectedSearchItem(v)
        performSearch("MonogramAppConst", binding.mainActivitySearchView.text.toString())
    }

    /**
     * Same steps as the cut-file handler, for the watercolor tag.
     */
    private fun onWatercolorTypeClick(v: View) {
        setSearchTypeColors(
            binding.waterColorTypeText,
            this,
            binding.searchTypeCutFileText,
            binding.searchTypeSublimationText,
            binding.monogramsTypeText,
            binding.stickerTypeText,
            binding.shapeTypeText
        )
        setSelectedSearchItem(v)
        performSearch("WatercolorAppConst", binding.mainActivitySearchView.text.toString())
    }

    /**
     * Same work as the other type handlers, but here the colours are applied after the search
     * instead of before it.
     */
    private fun onStickerTypeClick(v: View) {
        setSelectedSearchItem(v)
        performSearch("StickersAppConst", binding.mainActivitySearchView.text.toString())
        setSearchTypeColors(
            binding.stickerTypeText,
            this,
            binding.searchTypeCutFileText,
            binding.searchTypeSublimationText,
            binding.monogramsTypeText,
            binding.waterColorTypeText,
            binding.shapeTypeText
        )
    }

    /**
     * Same steps as the cut-file handler, for the shape tag.
     */
    private fun onShapeTypeClick(v: View) {
        setSearchTypeColors(
            binding.shapeTypeText,
            this,
            binding.searchTypeCutFileText,
            binding.searchTypeSublimationText,
            binding.monogramsTypeText,
            binding.waterColorTypeText,
            binding.stickerTypeText
        )
        setSelectedSearchItem(v)
        performSearch("ShapeAppConst", binding.mainActivitySearchView.text.toString())
    }

    /**
     * Keeps one design tab highlighted: the previous one gets the unselected background before the
     * new one is painted. A null view only clears the old highlight.
     */
    private fun setSelectedTab(view: View?) {
        selectedTabView?.setBackgroundResource(R.drawable.tabs_unselected_item_bg)
        selectedTabView = view
        view?.setBackgroundResource(R.drawable.tabs_item_bg)
    }

    private fun setSelectedSearchItem(view: View?) {
        // The cut-file label is reset on every call as well, because it is not stored in
        // selectedSearchItemView until it has been clicked once.
        binding.searchTypeCutFileText.setBackgroundResource(R.drawable.shape_border_search_item)
        selectedSearchItemView?.setBackgroundResource(R.drawable.shape_border_search_item)
        selectedSearchItemView = view
        view?.setBackgroundResource(R.drawable.shape_selected_search_item)
    }

    /**
     * Reached from onRequestPermissionsResult after repeated denials on API levels above Q. The
     * dialog cannot be cancelled, so the user must choose Settings or Cancel.
     */
    private fun showPermissionDialog() {
        AlertDialog.Builder(this).setTitle(R.string.permission_req)
            .setMessage(R.string.permission_req_desc)
            .setPositiveButton(R.string.str_settings) { dialog, which ->
                openAppSettings(dialog, which)
            }.setNegativeButton(R.string.cancel) { _, _ ->
            }.setCancelable(false).create().show()
    }

    /**
     * Opens this app's system details page through a package: URI, where permissions can be
     * granted by hand. The which argument is not read.
     */
    private fun openAppSettings(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
        dialog?.dismiss()
    }

    /**
     * True only when every entry in AppConfig.requiredPermissions is granted. An empty list gives
     * true.
     */
    private fun hasAllPermissions(): Boolean {
        return AppConfig.requiredPermissions.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The dialog receives the HARD_UPDATE flag at construction. It is shown only when HIDE_UPDATE
     * is false and NEW_VERSION_CODE is above 89, and both HARD_UPDATE branches test the same
     * limit. Example: HIDE_UPDATE false with NEW_VERSION_CODE 90 shows it; 89 does not.
     */
    private fun checkAppVersion() {
        val confirmDialog = ConfirmDialog(App.purchaseManager.getBoolean("HARD_UPDATE"), this)
        confirmDialog.setCallback(object : RatingCallback {
            override fun onStoreClick() {
                AppUtils.openPlayStore(this@MainActivity)
            }
        })

        if (!App.purchaseManager.getBoolean("HIDE_UPDATE")) {
            if (App.purchaseManager.getBoolean("HARD_UPDATE")) {
                if (App.purchaseManager.getLong("NEW_VERSION_CODE") > 89L) {
                    Log.d("checkAppVersion", "onCreate1: 89")
                    confirmDialog.showSafely()
                }
            } else {
                if (App.purchaseManager.getLong("NEW_VERSION_CODE") > 89L) {
                    Log.d("checkAppVersion", "onCreate2: 89")
                    confirmDialog.showSafely()
                }
            }
        }
    }

    /**
     * Returns true at once when everything is granted. Otherwise it starts the asynchronous system
     * request with code 123 and returns false, so the caller does not go on now and
     * onRequestPermissionsResult records the outcome later.
     */
    private fun requestPermissionsIfNeeded(): Boolean {
        if (!hasAllPermissions()) {
            ActivityCompat.requestPermissions(
                this, AppConfig.requiredPermissions, 123
            )
            return false
        }
        return true
    }

    /**
     * True if the system would show a rationale for at least one required permission. That is the
     * case after a denial without "don't ask again", and it decides between states 2 and 3.
     */
    private fun anyPermissionRationale(): Boolean {
        return AppConfig.requiredPermissions.any { shouldShowRequestPermissionRationale(it) }
    }

    /**
     * Premium users get no launch screen. Others get one a second after onCreate, posted on the
     * main looper.
     */
    private fun scheduleLaunchDialogs() {
        AppUtils.logAnalyticsEvent(this, "checkPremiumMainActivity")
        if (!PriceUtils.isPremium()) {
            Handler(Looper.getMainLooper()).postDelayed({
                showLaunchScreen()
            }, 1000)
        }
    }

    /**
     * CHRISTMAS_NEW_YEAR_ON_LAUNCH takes priority over PREMIUM_COUNTRIES, and if neither flag is
     * set nothing opens. Inside PREMIUM_COUNTRIES, either offer flag opens FourthJulyActivity,
     * otherwise the subscription screen opens.
     */
    private fun showLaunchScreen() {
        when {
            App.purchaseManager.getBoolean("CHRISTMAS_NEW_YEAR_ON_LAUNCH") -> {
                startActivity(Intent(this, NewYearSaleActivity::class.java))
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }

            App.purchaseManager.getBoolean("PREMIUM_COUNTRIES") -> {
                // Recorded in AppConfig before leaving for an offer or subscription screen.
                AppConfig.setPermissionsRequested(true)
                when {
                    App.purchaseManager.getBoolean("GET_OFFER_SCREEN") -> {
                        startActivity(Intent(this, FourthJulyActivity::class.java))
                    }

                    App.purchaseManager.getBoolean("GET_HALLOWEEN_OFFER_SCREEN") -> {
                        startActivity(Intent(this, FourthJulyActivity::class.java))
                    }

                    else -> {
                        startActivity(Intent(this, SubscriptionActivity::class.java))
                    }
                }
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        }
    }

    /**
     * The launch counter is read before it is incremented, so the value tested counts the earlier
     * launches: the first launch sees 0, the second sees 1. The prompt is skipped when that value
     * is 1 or when CHECK_VISIT_STORE is set. Otherwise it appears 2.5 seconds later on the main
     * thread.
     */
    private fun scheduleRateUsPrompt() {
        val prefs = App.purchaseManager
        val launchCount = prefs.getInt("CHECK_LAUNCH")
        prefs.putInt("CHECK_LAUNCH", launchCount + 1)
        Log.d("launchNumber", "checkRateUs: $launchCount")
        if (launchCount != 1 && !prefs.getFlag("CHECK_VISIT_STORE")) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed({
                val ratingDialog = RatingDialog(this)
                ratingDialog.setCallback(RateUsCallback(this))
                ratingDialog.showSafely()
            }, 2500)
        }
    }

    /**
     * Returns 1 when everything is granted right now. Otherwise it fires a new request and returns
     * the state stored by the last result, 2 or 3, which starts at 2.
     */
    private fun getPermissionMode(): Int {
        return if (requestPermissionsIfNeeded()) 1 else permissionState
    }

    /**
     * Both upgrade entry points use method references, so their routing lives in the two handlers
     * below.
     */
    private fun setupPremiumButtons() {
        binding.premiumLayout.setOnClickListener(this::onPremiumBannerClick)
        binding.proCrownImg.setOnClickListener(this::onRemoveBannerAdClick)
    }

    /**
     * Routes the same way as the PREMIUM_COUNTRIES branch of showLaunchScreen. Users outside that
     * group go to NonPremiumActivity instead.
     */
    private fun onPremiumBannerClick(v: View) {
        AppUtils.logAnalyticsEvent(this, "MainPremiumCountriesToMainActivity")
        if (App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")) {
            when {
                App.purchaseManager.getBoolean("GET_OFFER_SCREEN") -> {
                    startActivity(Intent(this, FourthJulyActivity::class.java))
                }

                App.purchaseManager.getBoolean("GET_HALLOWEEN_OFFER_SCREEN") -> {
                    startActivity(Intent(this, FourthJulyActivity::class.java))
                }

                else -> {
                    startActivity(Intent(this, SubscriptionActivity::class.java))
                }
            }
        } else {
            startActivity(Intent(this, NonPremiumActivity::class.java))
        }
    }

    /**
     * Same routing as onPremiumBannerClick, except that the subscription screen receives the extra
     * openSubscriptionUsa with value 11.
     */
    private fun onRemoveBannerAdClick(v: View) {
        AppUtils.logAnalyticsEvent(this, "MainRemoveBannerAdCrossIcon")
        if (App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")) {
            when {
                App.purchaseManager.getBoolean("GET_OFFER_SCREEN") -> {
                    startActivity(Intent(this, FourthJulyActivity::class.java))
                }

                App.purchaseManager.getBoolean("GET_HALLOWEEN_OFFER_SCREEN") -> {
                    startActivity(Intent(this, FourthJulyActivity::class.java))
                }

                else -> {
                    startActivity(
                        Intent(this, SubscriptionActivity::class.java).putExtra(
                            "openSubscriptionUsa", 11
                        )
                    )
                }
            }
        } else {
            startActivity(Intent(this, NonPremiumActivity::class.java))
        }
    }

    /**
     * Runs from the IO coroutine started in onCreate. For categories, a file already present and a
     * fresh download both rebuild the tabs and the search from it. For the fonts archive, the two
     * cases go to different tasks, each on a new IO coroutine. Download errors are ignored, which
     * leaves the data built in onCreate in use.
     */
    private fun downloadResources() {
        try {
            FileDownloader.fetchFileWithoutCheck(
                "jsons/categories.json", this@MainActivity,
                object : FileDownloader.DownloadCallback {
                    override fun onFileAvailable(file: File) {
                        setupDesignTabs()
                        setupSearch()
                    }

                    override fun onDownloaded(file: File) {
                        setupDesignTabs()
                        setupSearch()
                    }

                    override fun onError() {
                    }
                })

            FileDownloader.fetchFileWithoutCheck(
                "jsons/fonts.zip", this@MainActivity, object : FileDownloader.DownloadCallback {
                    override fun onFileAvailable(file: File) {
                        CoroutineScope(Dispatchers.IO).launch {
                            FileAlreadyDownloadedTask(this@MainActivity, file).run()
                        }
                    }

                    override fun onError() {
                    }

                    override fun onDownloaded(file: File) {
                        CoroutineScope(Dispatchers.IO).launch {
                            OnCompletedJsonTask(this@MainActivity, file).run()
                        }
                    }
                })
        } catch (e: Exception) {
            // Any exception thrown while starting the fetches is discarded.
            e.message
        }
    }

    /**
     * Builds a fresh list from searchList instead of narrowing the adapter's current items, so
     * deleting characters widens the results again. Example: the query "heart" matches "Heart
     * Shapes", because that name becomes "heartshapes" before the contains check.
     */
    private fun filterSearchResults(query: String) {
        val filteredList = java.util.ArrayList<Category>()
        for (category in searchList) {
            // Both sides are lowercased with Locale.ROOT, so matching does not follow
            // device-locale case rules, and lose their spaces. An empty query matches every category.
            if (category.displayName.replace(" ", "")
                    .lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
            ) filteredList.add(category)
        }
        searchAdapter.filterItems(filteredList)
    }

    /**
     * Uses the container's measured width, or the full screen width when the container has not
     * been laid out yet and reports 0. The pixels are converted to dp for the adaptive-banner
     * call. Example: 1080 px at density 2.625 gives 411 dp after truncation.
     */
    @SuppressLint("VisibleForTests")
    private fun getBannerAdSize(): AdSize {
        val defaultDisplay = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding.adLayout.width.toFloat()
        if (adWidthPixels == 0F) {
            adWidthPixels = (outMetrics.widthPixels).toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Parses the categories JSON into CategoriesSingleton with Gson and caches it in
     * AppUtils.cachedConfig, then resets the pager to one cut-file DesignFragment. All six tab
     * listeners share the designFragments list, and each click swaps in an adapter holding one
     * fragment for its tag. An OutOfMemoryError while reading or parsing is only printed, so the
     * previous cache stays in place.
     */
    private fun setupDesignTabs() {
        try {
            val gson = Gson()
            // The bundled resource is read up front so a fallback exists even when a downloaded
            // copy is present.
            var rawJson = AppUtils.readRawResource(R.raw.categories)
            val localFileExists = FileUtils.checkLocalTempFile(this, "categories.json")

            val localJsonString: String? = if (localFileExists) {
                AppUtils.readJsonFile("categories.json")
            } else {
                rawJson = AppUtils.readRawResource(R.raw.categories)
                null
            }

            // Prefer the downloaded copy, fall back to the bundled raw resource, also when the
            // copy is partial or malformed.
            val rawObject =
                if (localJsonString != null && !TextUtils.isEmpty(localJsonString)) try { JSONObject(
                    localJsonString
                ) } catch (e: JSONException) { JSONObject(rawJson) }
                else JSONObject(rawJson)

            val configObj = gson.fromJson(rawObject.toString(), CategoriesSingleton::class.java)
            AppUtils.cachedConfig = configObj

            try {
                val designFragments = ArrayList<Fragment>()
                designFragments.clear()

                designFragments.add(DesignFragment.newInstance("CutFileAppConst"))
                binding.designInclude.viewPager.adapter =
                    FragmentListPagerAdapter(this@MainActivity, designFragments)
                // Swiping is turned off, so pages change only through the tab listeners below.
                binding.designInclude.viewPager.isUserInputEnabled = false

                binding.designInclude.cutFilesLayout.setOnClickListener {
                    onCutFileTabClick(designFragments, it)
                }
                binding.designInclude.sublimationLayout.setOnClickListener {
                    onSublimationTabClick(designFragments, it)
                }
                binding.designInclude.monogramsLayout.setOnClickListener {
                    onMonogramTabClick(designFragments, it)
                }
                binding.designInclude.waterColorsLayout.setOnClickListener {
                    onWaterColorTabClick(designFragments, it)
                }
                binding.designInclude.stickersLayout.setOnClickListener {
                    onStickerTabClick(designFragments, it)
                }
                binding.designInclude.shapeLayout.setOnClickListener {
                    onShapeTabClick(designFragments, it)
                }

            } catch (e: Exception) {
                e.message
            }

        } catch (oom: OutOfMemoryError) {
            oom.printStackTrace()
        }
    }

    /**
     * Every tab handler follows one pattern. It marks the tab and refills the shared list with one
     * DesignFragment for the tab's tag. It sets a new adapter so the pager rebuilds, then passes
     * the chosen icon and text first to applyTabSelection, with the other five pairs after.
     */
    private fun onCutFileTabClick(designFragments: ArrayList<Fragment>, view: View) {
        setSelectedTab(view)
        designFragments.clear()
        designFragments.add(DesignFragment.newInstance("CutFileAppConst"))
        binding.designInclude.viewPager.adapter = FragmentListPagerAdapter(this, designFragments)
        // This handler tints the cut-file icon white itself before calling applyTabSelection.
        binding.designInclude.iconTab.setColorFilter(
            ContextCompat.getColor(
                this, R.color.white
            ), PorterDuff.Mode.SRC_IN
        )
        applyTabSelection(
            binding.designInclude.iconTab,
            binding.designInclude.text,
            binding.designInclude.sublimationIcon,
            binding.designInclude.SublimationText,
            binding.designInclude.monogramsIcon,
            binding.designInclude.monogramsText,
            binding.designInclude.waterColorsIcon,
            binding.designInclude.waterColorsText,
            binding.designInclude.stickersIcon,
            binding.designInclude.stickersText,
            binding.designInclude.shapeIcon,
            binding.designInclude.shapeText,
            this
        )
    }

    /**
     * Logs the sublimation analytics event, then follows the shared tab pattern with the
     * sublimation icon and text first.
     */
    private fun onSublimationTabClick(designFragments: ArrayList<Fragment>, view: View) {
        AppUtils.logAnalyticsEvent(this, "SublimationIsSelectedFromMainActivity")
        designFragments.clear()
        designFragments.add(DesignFragment.newInstance("SublimationAppConst"))
        binding.designInclude.viewPager.adapter = FragmentListPagerAdapter(this, designFragments)
        setSelectedTab(view)
        // Reset by hand because selectedTabView stays null until a tab has been clicked. Without
        // this, setSelectedTab would leave the cut-file tab painted on the first switch away from
        // it.
        binding.designInclude.cutFilesLayout.setBackgroundResource(R.drawable.tabs_unselected_item_bg)
        applyTabSelection(
            binding.designInclude.sublimationIcon,
            binding.designInclude.SublimationText,
            binding.designInclude.iconTab,
            binding.designInclude.text,
            binding.designInclude.monogramsIcon,
            binding.designInclude.monogramsText,
            binding.designInclude.waterColorsIcon,
            binding.designInclude.waterColorsText,
            binding.designInclude.stickersIcon,
            binding.designInclude.stickersText,
            binding.designInclude.shapeIcon,
            binding.designInclude.shapeText,
            this
        )
    }

    /**
     * Logs the monogram analytics event, then follows the shared tab pattern for the monogram tag.
     */
    private fun onMonogramTabClick(designFragments: ArrayList<Fragment>, view: View) {
        AppUtils.logAnalyticsEvent(this, "MonogramIsSelectedFromMainActivity")
        designFragments.clear()
        designFragments.add(DesignFragment.newInstance("MonogramAppConst"))
        binding.designInclude.viewPager.adapter = FragmentListPagerAdapter(this, designFragments)
        setSelectedTab(view)
        binding.designInclude.cutFilesLayout.setBackgroundResource(R.drawable.tabs_unselected_item_bg)
        applyTabSelection(
            binding.designInclude.monogramsIcon,
            binding.designInclude.monogramsText,
            binding.designInclude.sublimationIcon,
            binding.designInclude.SublimationText,
            binding.designInclude.iconTab,
            binding.designInclude.text,
            binding.designInclude.waterColorsIcon,
            binding.designInclude.waterColorsText,
            binding.designInclude.stickersIcon,
            binding.designInclude.stickersText,
            binding.designInclude.shapeIcon,
            binding.designInclude.shapeText,
            this
        )
    }

    /**
     * Follows the shared tab pattern for the watercolor tag, logging the analytics event after the
     * adapter swap.
     */
    private fun onWaterColorTabClick(designFragments: ArrayList<Fragment>, view: View) {
        designFragments.clear()
        designFragments.add(DesignFragment.newInstance("WatercolorAppConst"))
        binding.designInclude.viewPager.adapter = FragmentListPagerAdapter(this, designFragments)
        AppUtils.logAnalyticsEvent(this, "WaterColorIsSelectedFromMainActivity")
        setSelectedTab(view)
        binding.designInclude.cutFilesLayout.setBackgroundResource(R.drawable.tabs_unselected_item_bg)
        applyTabSelection(
            binding.designInclude.waterColorsIcon,
            binding.designInclude.waterColorsText,
            binding.designInclude.monogramsIcon,
            binding.designInclude.monogramsText,
            binding.designInclude.sublimationIcon,
            binding.designInclude.SublimationText,
            binding.designInclude.iconTab,
            binding.designInclude.text,
            binding.designInclude.stickersIcon,
            binding.designInclude.stickersText,
            binding.designInclude.shapeIcon,
            binding.designInclude.shapeText,
            this
        )
    }

    /**
     * Follows the shared tab pattern for the stickers tag.
     */
    private fun onStickerTabClick(designFragments: ArrayList<Fragment>, view: View) {
        designFragments.clear()
        designFragments.add(DesignFragment.newInstance("StickersAppConst"))
        binding.designInclude.viewPager.adapter = FragmentListPagerAdapter(this, designFragments)
        AppUtils.logAnalyticsEvent(this, "StickerIsSelectedFromMainActivity")
        setSelectedTab(view)
        binding.designInclude.cutFilesLayout.setBackgroundResource(R.drawable.tabs_unselected_item_bg)
        applyTabSelection(
            binding.designInclude.stickersIcon,
            binding.designInclude.stickersText,
            binding.designInclude.monogramsIcon,
            binding.designInclude.monogramsText,
            binding.designInclude.sublimationIcon,
            binding.designInclude.SublimationText,
            binding.designInclude.iconTab,
            binding.designInclude.text,
            binding.designInclude.waterColorsIcon,
            binding.designInclude.waterColorsText,
            binding.designInclude.shapeIcon,
            binding.designInclude.shapeText,
            this
        )
    }

    /**
     * Follows the shared tab pattern for the shape tag.
     */
    private fun onShapeTabClick(designFragments: ArrayList<Fragment>, view: View) {
        designFragments.clear()
        designFragments.add(DesignFragment.newInstance("ShapeAppConst"))
        binding.designInclude.viewPager.adapter = FragmentListPagerAdapter(this, designFragments)
        AppUtils.logAnalyticsEvent(this, "ShapeIsSelectedFromMainActivity")
        setSelectedTab(view)
        binding.designInclude.cutFilesLayout.setBackgroundResource(R.drawable.tabs_unselected_item_bg)
        applyTabSelection(
            binding.designInclude.shapeIcon,
            binding.designInclude.shapeText,
            binding.designInclude.monogramsIcon,
            binding.designInclude.monogramsText,
            binding.designInclude.sublimationIcon,
            binding.designInclude.SublimationText,
            binding.designInclude.iconTab,
            binding.designInclude.text,
            binding.designInclude.waterColorsIcon,
            binding.designInclude.waterColorsText,
            binding.designInclude.stickersIcon,
            binding.designInclude.stickersText,
            this
        )
    }

    /**
     * Called from initConsent once consent allows ads. The atomic flag ends the method early on
     * every later call.
     */
    private fun initMobileAds() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) return
        MobileAds.initialize(this)
    }

    /**
     * Runs on each resume while ads are on, so every resume replaces the banner. The old AdView is
     * destroyed and removed, and the new one is added to adLayout before its size is computed from
     * the container's current width.
     */
    @SuppressLint("VisibleForTests")
    private fun loadBannerAd() {
        binding.adLayout.visibility = View.VISIBLE
        adView?.destroy()
        adView = AdView(this)
        adView?.setAdUnitId(getAdUnitId())
        binding.adLayout.removeAllViews()
        binding.adLayout.addView(adView)
        val adSize = getBannerAdSize()
        adView?.setAdSize(adSize)
        val adRequest = AdRequest.Builder()
            .build()
        adView?.loadAd(adRequest)
    }

    /**
     * Supplies the unit ID that loadBannerAd sets on each new AdView.
     */
    private fun getAdUnitId(): String {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }

    /**
     * The search bar's back arrow goes through onBackPressed, which closes the search overlay when
     * it is open.
     */
    private fun onBackButtonClick(v: View?) {
        onBackPressed()
    }

    /**
     * Opening the search overlay swaps the design content for the result list and the type chips.
     * onBackPressed reverses the same four views.
     */
    private fun onSearchViewClick(v: View?) {
        show(binding.mainActivitySearchExtendedView)
        show(binding.searchViewList)
        show(binding.searchItemTypeScroll)
        hide(binding.designInclude.contentLayout)
    }

    /**
     * Focus gives the same overlay as a click. Losing focus does nothing here; only back closes
     * the overlay.
     */
    private fun onSearchFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            show(binding.mainActivitySearchExtendedView)
            show(binding.searchViewList)
            show(binding.searchItemTypeScroll)
            hide(binding.designInclude.contentLayout)
        }
    }

    /**
     * Only toggles the selected state of the two bottom buttons. No screen changes.
     */
    private fun selectHomeTab(v: View?) {
        binding.mainActivitySettingsButton.isSelected = false
        binding.mainActivityHomeButton.isSelected = true
    }

    /**
     * Settings opens as its own activity, and onResume switches the selection back to home when
     * the user returns.
     */
    private fun openSettingsTab(v: View?) {
        binding.mainActivityHomeButton.isSelected = false
        binding.mainActivitySettingsButton.isSelected = true
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    /**
     * Needs a network connection first. With one, the editor opens only when getPermissionMode
     * returns 1; otherwise the permission request it fired is the only effect, and the user has to
     * tap again after granting.
     */
    private fun onAddButtonClick(v: View?) {
        if (!AppUtils.isNetworkAvailable(this)) {
            val errorMessage = resources.getString(R.string.internet_not_conected)
            AppUtils.showToastSafely(this, errorMessage)
            return
        }

        if (getPermissionMode() == 1) {
            startActivity(Intent(this, EditorActivity::class.java))
            AppUtils.logAnalyticsEvent(this, "MainActivityToEditorWithEmptyContent")
        }
    }

    /**
     * Hides the upsell and the bottom controls once PriceUtils reports premium. The purchase
     * argument is not read, and the banner containers are left to updateBannerVisibility on the
     * next resume.
     */
    private fun onPurchaseUpdate(p: Purchase?) {
        if (PriceUtils.isPremium()) {
            binding.premiumLayout.visibility = View.GONE
            binding.mainActivityBottomLayout.visibility = View.GONE
            binding.proCrownImg.visibility = View.GONE
        }
    }

    /**
     * The guide dialog is built once in onCreate and shown again on each tap. The view argument is
     * not used.
     */
    private fun showGuideDialog(guideDialog: UpdateSheetDialog, v: View) {
        guideDialog.showSafely()
    }

    private fun openHalloweenOffer(v: View) {
        startActivity(Intent(this, OfferActivity::class.java))
        AppUtils.logAnalyticsEvent(this, "OpenHalloweenScreenFromBanner")
    }

    /**
     * Order matters here. The binding is inflated before anything touches views, and searchList
     * exists before setupSearch runs its first search. setupDesignTabs runs before setupSearch, so
     * cachedConfig is filled before the first performSearch reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.logAnalyticsEvent(this, "OpenMainActivity")

        searchList = ArrayList()

        // Consent is requested before anything else that involves ads.
        initConsent()
        binding.invoicesRipple.startRippleAnimation()

        binding.mainActivitySearchView.setOnClickListener(this::onSearchViewClick)

        binding.mainActivitySearchView.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(v, hasFocus)
        }

        binding.mainActivitySearchBack.setOnClickListener(this::onBackButtonClick)
        binding.mainActivityHomeButton.setOnClickListener(this::selectHomeTab)
        binding.mainActivitySettingsButton.setOnClickListener(this::openSettingsTab)
        binding.mainActivityHomeButton.isSelected = true

        binding.mainScreenAddButtonView.setOnClickListener(this::onAddButtonClick)

        // Counts this launch and may schedule the rating dialog.
        scheduleRateUsPrompt()
        checkAppVersion()
        setupPremiumButtons()
        scheduleLaunchDialogs()
        // Download work starts off the main thread while the tabs and search below are built from
        // local or bundled data. The download callbacks rebuild them when a file is reported.
        lifecycleScope.launch(Dispatchers.IO) { downloadResources() }

        // Registers for purchase updates, so the upsell hides as soon as a purchase makes the user
        // premium.
        PriceUtils.setPurchaseListener(this@MainActivity) {
            onPurchaseUpdate(it)
        }

        // Rewarded ads are requested early only for users outside PREMIUM_COUNTRIES who are not
        // premium and have ENABLE_DISABLE_KEY on.
        if (!App.purchaseManager.getBoolean("PREMIUM_COUNTRIES") && !PriceUtils.isPremium() &&
            App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")
        ) {
            RewardedAdManager.requestRewardedAd(this, this, false, false)
        }

        val guideDialog = UpdateSheetDialog(this@MainActivity, this)
        binding.infoAboutImportImg.setOnClickListener { showGuideDialog(guideDialog, it) }
        binding.halloweenBannerImg.setOnClickListener(this::openHalloweenOffer)

        // A smallest width of 600 dp or more gets the tablet banner image; anything narrower gets
        // the phone image.
        when (resources.configuration.smallestScreenWidthDp) {
            in 600..Int.MAX_VALUE -> {
                binding.halloweenBannerImg.setImageResource(R.drawable.halloween_banner_tab_img)
            }

            else -> {
                binding.halloweenBannerImg.setImageResource(R.drawable.halloween_cell_banner_img)
            }
        }

        setupDesignTabs()
        setupSearch()
    }

    /**
     * Only code 123, the one used by requestPermissionsIfNeeded, is handled. Success is judged
     * from the current grants rather than from grantResults. A denial increments the stored count,
     * and above API level Q the settings dialog appears once the count read before incrementing
     * exceeds 2, which is from the fourth denial. Older levels show a toast on every denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            if (hasAllPermissions()) {
                Log.d("myRequestPer", "All permissions granted")
                permissionState = 1
            } else {
                Log.d("myRequestPer", "permissions not granted")
                val prefs = App.purchaseManager
                val count = prefs.getInt("PERMISSION_NUMBER")
                prefs.putInt("PERMISSION_NUMBER", count + 1)
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (count > 2) showPermissionDialog()
                } else {
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                }
                // State 2 while any permission can still show a rationale, otherwise 3.
                permissionState = when {
                    anyPermissionRationale() -> 2
                    else -> 3
                }
                Log.d("myRequestPer", "Some permissions denied ${anyPermissionRationale()}")
            }
        }
    }

    /**
     * Clears the bitmaps shared through AppUtils, then re-applies upsell visibility and the home
     * selection. checkPurchaseStatus is started, and a second later the banner is shown or hidden.
     */
    override fun onResume() {
        super.onResume()

        AppUtils.previewBitmap = null
        AppUtils.cachedBitmap = null

        initButtonsAuto()
        binding.mainActivityHomeButton.isSelected = true
        binding.mainActivitySettingsButton.isSelected = false

        AppUtils.checkPurchaseStatus(this) { }

        refreshOnResume()
        Handler(Looper.getMainLooper()).postDelayed({
            updateBannerVisibility()
        }, 1000)
    }

    /**
     * Ads show only when the user is not premium and ENABLE_DISABLE_KEY is true. A
     * RuntimeException while loading is discarded, leaving the container as loadBannerAd left it.
     */
    private fun updateBannerVisibility() {
        val shouldShowAds = !PriceUtils.isPremium() && App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")

        if (shouldShowAds) {
            try {
                loadBannerAd()
            } catch (e: RuntimeException) {
                e.message
            }
        } else {
            hideBanners()
        }
    }

    /**
     * The update callbacks are asynchronous. On success the consent form is loaded and shown if
     * required; failure is ignored. The canRequestAds check right after reads the consent state
     * already stored, so on a first run it can be false and ads are not initialised here.
     */
    private fun initConsent() {
        val params =
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this@MainActivity)
        consentInformation?.requestConsentInfoUpdate(this@MainActivity, params, {
            showConsentForm()
        }, {
            onConsentFormFailure(it)
        })

        if (consentInformation?.canRequestAds()!!) {
            initMobileAds()
        }
    }

    /**
     * The form appears only when the consent SDK decides one is required. A load failure goes to
     * an empty handler.
     */
    private fun showConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
            onConsentLoadFailure(it)
        }
    }

    private fun onConsentFormFailure(error: FormError?) {}

    private fun onConsentLoadFailure(error: FormError?) {}

    private fun refreshOnResume() {}

    /**
     * Runs in onCreate and again after each categories download. It starts with the cut-file tag
     * and the current text, and the TextWatcher filters again on every text change.
     */
    private fun setupSearch() {
        binding.searchTypeCutFileText.setOnClickListener(this::onCutFileTypeClick)
        binding.searchTypeSublimationText.setOnClickListener(this::onSublimationTypeClick)
        binding.monogramsTypeText.setOnClickListener(this::onMonogramTypeClick)
        binding.waterColorTypeText.setOnClickListener(this::onWatercolorTypeClick)
        binding.stickerTypeText.setOnClickListener(this::onStickerTypeClick)
        binding.shapeTypeText.setOnClickListener(this::onShapeTypeClick)
        performSearch("CutFileAppConst", binding.mainActivitySearchView.text.toString())
        binding.mainActivitySearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Spaces are removed from the query to match the names, which filterSearchResults
                // also strips of spaces.
                val searchQuery = s.toString().replace(" ", "")
                filterSearchResults(searchQuery)
                Log.d("onTextChanged123", "onTextChanged: $s")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Clears searchList, builds an adapter for the tag's categories and attaches it. It then
     * refills searchList with the same categories and applies the query. When the config or the
     * tag's categories are null, the !! throws before the adapter changes, so searchList stays
     * empty and the earlier adapter stays attached.
     */
    private fun performSearch(appConstKey: String, query: String) {
        try {
            searchList.clear()

            val config = AppUtils.cachedConfig
            val categories = config?.getCategoriesForTag(appConstKey)

            searchAdapter = if (categories != null) {
                TemplateCategoryAdapter(appConstKey, this, categories, this)
            } else {
                null
            }!!

            // A new layout manager is set on every search, even when only the type changed.
            binding.searchViewList.layoutManager = LinearLayoutManager(this)

            try {
                val configCheck = AppUtils.cachedConfig
                val catsCheck = configCheck?.getCategoriesForTag(appConstKey)

                if (catsCheck != null && AppUtils.cachedConfig != null) {
                    binding.searchViewList.adapter = searchAdapter
                }

                val configFinal = AppUtils.cachedConfig
                val finalCats = configFinal?.getCategoriesForTag(appConstKey)
                finalCats?.let {
                    searchList.addAll(it)
                }

                // Runs after searchList is refilled, so the typed text applies to the new type's
                // categories.
                filterSearchResults(query)

            } catch (e: NullPointerException) {
                e.message
            }

        } catch (e: IndexOutOfBoundsException) {
            e.message
        } catch (e: NullPointerException) {
            // No cached config, or none of its categories for this tag.
            e.message
        }
    }

    /**
     * Reads entries in order with one 8 KB buffer, creates directories as needed and writes each
     * file entry in full. Any exception, including the directory failure thrown below, is logged
     * and ends extraction, leaving already written files in place.
     */
    fun unzipFile(zipFile: File, targetDirectory: File) {
        try {
            Log.d("localUnzipFolder", "12: $targetDirectory")
            val zipStream = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
            val buffer = ByteArray(8192)
            // Canonical paths resolve ".." segments and symbolic links, so the check below
            // compares real locations. Example: entry "../x.ttf" under /data/fonts resolves to
            // /data/x.ttf and is skipped.
            val targetPath = targetDirectory.canonicalPath

            Log.e("UnzipIssue", "Y ")

            // Continue iterating through all entries in the zip file.
            while (true) {
                val zipEntry = zipStream.nextEntry ?: break
                Log.e("UnzipIssue", "S")
                val name = zipEntry.name
                val extractedFile = File(targetDirectory, name)

                // Skip entries that would land outside the target directory.
                val extractedPath = extractedFile.canonicalPath
                // The added separator keeps a sibling such as /data/fonts2 from passing as inside
                // /data/fonts.
                if (extractedPath != targetPath && !extractedPath.startsWith(targetPath + File.separator)) {
                    continue
                }

                // A file entry needs its parent folder, and a directory entry needs itself.
                // Archives need not list directory entries before their files.
                val directory = if (zipEntry.isDirectory) extractedFile else extractedFile.parentFile

                // Ensure the parent directory exists.
                if (!directory.isDirectory && !directory.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + directory.absolutePath)
                }

                if (!zipEntry.isDirectory) {
                    val fileOutput = FileOutputStream(extractedFile)
                    try {
                        var count: Int
                        // Copies until read returns -1, writing only count bytes each time,
                        // because a read can fill the buffer partly.
                        while (zipStream.read(buffer).also { count = it } != -1) {
                            fileOutput.write(buffer, 0, count)
                        }
                    } finally {
                        Log.e("UnzipIssue", "B")
                        fileOutput.close()
                        Log.e("UnzipIssue", "C")
                    }
                }
            }
            Log.e("UnzipIssue", "close")
            zipStream.close()
        } catch (e: Exception) {
            Log.e("UnzipIssue", (e.message.toString()))
        }

        Log.d("currentThread", "unzipFonts: ${Thread.currentThread()}")
    }

    /**
     * With the search overlay open, back closes it, restores the design content and clears the
     * text. Clearing the text fires the TextWatcher, which resets the filter to all categories.
     * Otherwise the exit dialog appears, and its close action finishes the activity and ends the
     * process. super.onBackPressed is never called, so back never closes the activity directly.
     */
    override fun onBackPressed() {
        if (binding.mainActivitySearchExtendedView.visibility == View.VISIBLE) {
            AppUtils.hideKeyboard(this)
            hide(binding.mainActivitySearchExtendedView)
            hide(binding.searchViewList)
            hide(binding.searchItemTypeScroll)
            show(binding.designInclude.contentLayout)
            binding.mainActivitySearchView.clearFocus()
            try {
                binding.mainActivitySearchView.setText("")
            } catch (e: NullPointerException) {
                e.message
            }
            return
        } else {
            try {
                val exitDialog = ExitDialog(this)
                exitDialog.setCallback(object : RatingCallback {
                    override fun onCloseClick() {
                        this@MainActivity.finish()
                        exitProcess(0)
                    }

                    override fun onStoreClick() {
                        AppUtils.openPlayStore(this@MainActivity)
                    }
                })
                exitDialog.showSafely()
                // The native ad is requested only after the dialog has been shown. Either call
                // throwing a RuntimeException is discarded below.
                exitDialog.showNativeAd()
            } catch (e: RuntimeException) {
                e.message
            }
        }
    }

}
