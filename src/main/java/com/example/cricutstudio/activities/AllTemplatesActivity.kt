/*
 * Shows all templates of the categories passed in the launching intent as a two-column grid, with
 * an optional banner ad and an icon that leads to a purchase screen. onCreate inflates the layout,
 * wires the back button and calls setupRecyclerView, which flattens each category's template
 * numbers into TemplateModel rows for SeeAllTemplatesAdapter. On each resume, onResume hides the
 * ad row for premium users or when the stored "ENABLE_DISABLE_KEY" flag is false; otherwise it
 * rebuilds the banner through loadBannerAd. Permission results with request code 123 go back to
 * the adapter as a download mode.
 */
package com.example.cricutstudio.activities

import app.adapters.SeeAllTemplatesAdapter
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cricutstudio.App
import com.example.cricutstudio.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.graphic.design.space.print.sticker.R
import app.binding.AllTemplatesBinding
import app.categories.CustomCategory
import app.categories.TemplateModel
import billing.PriceUtils

class AllTemplatesActivity : BaseActivity() {
    lateinit var binding: AllTemplatesBinding
    /**
     * Filled from the "CategoriesArray" extra. When the activity has no intent it stays empty and
     * the grid shows no rows.
     */
    private var categories = ArrayList<CustomCategory>()
    lateinit var adapter: SeeAllTemplatesAdapter
    /**
     * Kept so the banner can be destroyed: loadBannerAd destroys the previous instance before
     * creating a new one, and onDestroy destroys the last one.
     */
    private var adView: AdView? = null

    private fun setupRecyclerView() {
        logEvent(this, "setRvFromSeeAll")

        try {

            if (intent != null) {
                // The cast is unchecked. If the extra is missing, the cast throws and the catch
                // below skips the rest of setup, so adapter is never assigned.
                categories = intent.getSerializableExtra("CategoriesArray") as ArrayList<CustomCategory>
            }

            // The same cast rule applies to "DisplayName". The heading is set before any rows are
            // built, so a failure here also leaves the grid empty.
            binding.allTemplatesHeading.text = intent.getSerializableExtra("DisplayName") as String

            val templates: ArrayList<TemplateModel> = ArrayList()

            // Rows keep category order, then each category's number order. Categories A with [3,
            // 7] and B with [1] yield (A,3), (A,7), (B,1). A category with an empty list adds no
            // rows.
            for (category in categories) {
                for (templateNumber in category.listOfNumberTemplates) {
                    Log.d("searchTagCheckAll", category.key + " " + category.parentKey)
                    templates.add(TemplateModel(category.key, category.parentKey, templateNumber))
                }
            }

            // adapter is lateinit and is read later in onRequestPermissionsResult, so that path
            // relies on this line having run.
            adapter = SeeAllTemplatesAdapter(templates, this, this@AllTemplatesActivity, this@AllTemplatesActivity)

           binding.allTemplatesRecycler.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)

            binding.allTemplatesRecycler.adapter = adapter

            // The remove icon opens one of three screens. With "PREMIUM_COUNTRIES" set, it opens
            // FourthJulyActivity when either offer flag is set and SubscriptionActivity otherwise.
            // Without that flag it opens NonPremiumActivity.
            binding.bannerAdRemoveImg.setOnClickListener {

                logEvent(this, "removeBannerFromSeeAllTemplate")

                if (App.purchaseManager.getBoolean("PREMIUM_COUNTRIES")){
                    if (App.purchaseManager.getBoolean("GET_OFFER_SCREEN") || App.purchaseManager.getBoolean("GET_HALLOWEEN_OFFER_SCREEN")) {
                        startActivity(Intent(this, FourthJulyActivity::class.java))
                    } else {
                        startActivity(Intent(this, SubscriptionActivity::class.java))
                    }

                }else{
                    startActivity(Intent(this, NonPremiumActivity::class.java))
                }

            }

        }
        catch (exception: Exception){
            exception.message
        }
        catch (e: OutOfMemoryError) {
            e.message
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. The positive button opens this app's
     * system details page through a "package:" URI so permissions can be granted there; the
     * negative button only closes the dialog.
     */
    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.permission_req)
                .setMessage(R.string.permission_denied)
                .setPositiveButton(R.string.str_settings) { dialog, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                    dialog?.dismiss()


                }
                .setNegativeButton(R.string.cancel) { _, _ ->

                }
                .setCancelable(false)
                .create()
                .show()
    }

    /**
     * Converts the ad container's width from pixels to dp for an adaptive banner. Before layout
     * the container width is 0, so the screen width is used instead: 1080 px at density 2.75 gives
     * 392 dp after truncation.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adLayout.getWidth().toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

    }

    /**
     * Order matters here. The old AdView is destroyed, the container is emptied so only one ad
     * view is attached, and the size is set before loadAd, as the ads library requires.
     */
    private fun loadBannerAd() {

        binding.adLayout.visibility = View.VISIBLE
        adView?.destroy()
        adView = AdView(this)
        adView?.adUnitId = getAdUnitId()
        binding.adLayout.removeAllViews()
        binding.adLayout.addView(adView)
        val adSize = getAdSize()
        adView?.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before the listeners and setupRecyclerView touch it.
        binding = AllTemplatesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        binding.allTemplatesBackButton.setOnClickListener {
            onBackPressed()
            logEvent(this, "onBackPressedFromSeeAll")
        }
        logEvent(this, "OpenSeeAllActivity")
        setupRecyclerView()

        // When a purchase makes the user premium, the banner row and remove icon are hidden. The
        // AdView itself stays until onDestroy.
        PriceUtils.addPurchaseListener(this) {
            if (PriceUtils.isPremiumUser) {
                binding.bannerAdRl.visibility = View.GONE
                binding.bannerAdRemoveImg.visibility = View.GONE
            }
        }

    }

    override fun onDestroy() {
        adView?.destroy()
        System.gc()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 123 is handled here; other codes reach only the superclass.
        if (requestCode == 123) {
            if (adapter.arePermissionsGranted()) {
                Log.d("myRequestPer", "All permissions granted")
                adapter.setDownloadMode(1)
            } else {
                // Permission denied: count the refusal; after repeated refusals point the user to the app settings
                val permNo = App.purchaseManager.getInt("PERMISSION_NUMBER")

                // The stored count goes up, but the check uses the value read before the
                // increment. Counts 0, 1 and 2 give no dialog, so from the fourth refusal (count
                // 3) on, Android 10 and later show the settings dialog. Older versions show a
                // toast on every refusal.
                App.purchaseManager.putInt("PERMISSION_NUMBER", permNo + 1)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (permNo > 2) {
                        showPermissionDialog()
                    }
                } else {
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                }
                // Mode 2 when the system says a rationale should be shown, otherwise mode 3.
                adapter.setDownloadMode(if (adapter.shouldShowPermissionRationale()) 2 else 3)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        logEvent(this, "OnResumeFromSeeAll")
        try {
            // This runs on every resume, so non-premium users with ads enabled get a new banner
            // each time the screen returns. Premium status or a false "ENABLE_DISABLE_KEY" hides
            // the banner row, the remove icon and CrossImgView.
            if (PriceUtils.isPremiumUser || !App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
                binding.bannerAdRemoveImg.visibility = View.GONE
                binding.bannerAdRl.visibility = View.GONE
                binding.CrossImgView.visibility = View.GONE
            }  else {
                loadBannerAd()
            }
        } catch (e: OutOfMemoryError){
            e.message
        }
    }

    private fun getAdUnitId(): String {
        return "ca-app-pub-0000000000000000/0000000000"
    }

}
