/*
 * Shows one category's items as a three-column thumbnail grid and turns a tapped item into an
 * image path handed to the current preview. A tap reaches onItemClick, which decides by purchase
 * state and remote flags: ids 0 and 1, or any id for a purchaser, download at once, while other
 * ids open a watermark dialog whose reward button runs a rewarded ad and falls back to an
 * interstitial. Unlocked items reach downloadZipFolder, which fetches a zip; unzipToFolder expands
 * it and notifyCallback passes the image path to PreviewController. One shared loading dialog is
 * shown before each download and dismissed by the completion and error callbacks.
 */
package app.editor.categories

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.Purchase
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.EditorActivity
import com.graphic.design.space.print.sticker.R
import app.adapters.ThumbnailAdapter
import app.ads.InterstitialAdManager
import app.ads.RewardedAdController
import app.binding.EditorScreenCategoriesBinding
import app.binding.WatermarkNonProDialogBinding
import app.categories.Category
import app.download.FileDownloader
import app.listeners.ItemClickListener
import app.listeners.CategoryListener
import app.preview.LoadingDialog
import app.preview.PreviewController
import app.prefs.AppUtils
import billing.PriceUtils
import com.google.android.gms.ads.AdError
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listens for thumbnail taps as the ItemClickListener given to its own ThumbnailAdapter, so every
 * tap in the grid comes back through onItemClick.
 */
class EditorScreenCategoriesFragment : Fragment(),ItemClickListener  {

    /**
     * Together with parentKey, this decides both the remote zip path and the local extraction
     * folder. It is set by newInstance and replaced from the arguments in onCreateView.
     */
    var category : Category = Category()

    /**
     * Mapped through the cached config's getCategoryNameForTag to get the folder name used in
     * every download and extraction path.
     */
    private var parentKey : String = ""

    private var binding: EditorScreenCategoriesBinding? = null

    /**
     * Told onCategorySelected(id, true) on the ad-driven unlock paths. Every call is null-safe, so
     * a missing listener only skips the notification.
     */
    var listener: CategoryListener? = null
        private set

    /**
     * Built in onCreateView. A purchase update calls hideSelectedView on it.
     */
    private var adapter : ThumbnailAdapter? = null

    /**
     * Created in onCreateView. It stays null until then, and every use is null-safe.
     */
    private var dialog: LoadingDialog? = null

    companion object Factory {
        /**
         * Writes the values both to the argument bundle and to the fields. The fields are usable
         * at once, and onCreateView reads the same values back from the bundle.
         */
        fun newInstance(
            parentKey: String,
            categoryObject: Category
        ): EditorScreenCategoriesFragment {
            // Fragment may only have constructors without arguments
            val fragment = EditorScreenCategoriesFragment()
            val args = Bundle()
            args.putSerializable("Categories_Object", categoryObject)
            args.putString("Parent_Key", parentKey)
            fragment.arguments = args
            fragment.parentKey = parentKey
            fragment.category = categoryObject
            return fragment
        }
    }


    /**
     * Builds three paths from the config name N, category key K and id. For id 3, the remote path
     * is icons/N/K/Zips/3.zip, extraction goes into <files>/.savedData/.zipFiles/N/K, and the
     * expected image is .../N/K/3/3.png. It returns without any callback when no cached config
     * exists.
     */
    private suspend fun downloadZipFolder(id: Int) {
        AppUtils.logAnalyticsEvent(context, "DownloadZipFolderFromBottomSheetRecyclerAdapter")
        val config = AppUtils.cachedConfig ?: return

        // Cache directory
        val filePath: String = requireContext().getExternalFilesDir(".savedData")!!.absolutePath
        // The extraction root is shared by all ids of this category; each archive is expected to
        // hold its own folder named after the id.
        val zipFolderPath: String = filePath + "/.zipFiles/" + config.getCategoryNameForTag(parentKey) + "/" + category.key
        val zipPath = "$zipFolderPath/$id.zip"
        val downloadURL = "icons/" + config.getCategoryNameForTag(parentKey) + "/" + category.key + "/Zips/" + id + ".zip"

        Log.d("ExceptionDownloadA",downloadURL)
        Log.d("ExceptionDownloadB",zipPath)
        Log.d("ExceptionDownloadC","$zipFolderPath/$id/$id.png")
        // Each outcome either hands the image on or dismisses the loading dialog. The extracting
        // paths do this through unzipToFolder.
        FileDownloader.fetchFile(downloadURL,requireContext(),object : FileDownloader.DownloadCallback {
            // An existing file whose image is there was extracted before, so this goes straight
            // to the image path; otherwise it is extracted again.
            override fun onFileAvailable(file: File) {
                Log.d("ExceptionDownload","already Present")
                // unzipToFolder reports the path itself, or dismisses the dialog on failure, so
                // returning here skips the lines below.
                if (!File("$zipFolderPath/$id/$id.png").exists()) return unzipToFolder(file, File(zipFolderPath), id)
                notifyCallback("$zipFolderPath/$id/$id.png")
                dialog?.dismiss()
            }

            override fun onDownloaded(file: File) {
                Log.d("ExceptionDownload","Downloaded")
                // Extracts into the shared category folder, not into a per-id folder, because the
                // archive already nests its files under the id.
                unzipToFolder(file, File(zipFolderPath), id)
            }

            override fun onError() {
                Log.d("ExceptionDownload","onFailure")
                dialog?.dismiss()
                // The sheet, and this page with it, has usually closed by now.
                AppUtils.showToast(App.appContext, "Network Problem. Please try again later")
            }
        })
    }

    /**
     * When prepareRewardedAd says an ad can run, callbacks are registered before
     * requestRewardedAd, so the reward result reaches this id. Otherwise the item counts as
     * unlocked and the interstitial path takes over.
     */
    private fun openRewardedAd(id: Int, activity: Activity, context: Context) {
        val rewardedAdController = RewardedAdController.instance
        if (rewardedAdController.prepareRewardedAd(activity, context, false)) {
            registerRewardedAdCallbacks(id,activity,context)
            rewardedAdController.requestRewardedAd(activity, context, true, false)
        } else {
            listener?.onCategorySelected(id,true)
            // loadInterstitialAd does nothing unless the user is not a purchaser and
            // ENABLE_DISABLE_KEY is on, so in that case no download starts from this branch.
            loadInterstitialAd(id)
        }
    }



    /**
     * All three outcomes do the same work: a shown-then-dismissed ad, a failed ad, or no loaded
     * ad. Each requests a fresh rewarded ad, notifies the listener, shows the loading dialog,
     * starts the download on the IO dispatcher and signals onPreviewComplete.
     */
    private fun loadInterstitialAd(id: Int) {
        if (!PriceUtils.instance.isPurchased() && App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
            val isLoaded = InterstitialAdManager.instance.isAdLoaded()
            if (isLoaded) {
                // Unlocking waits for the ad to be dismissed or to fail, so the download never
                // overlaps the full-screen ad.
                InterstitialAdManager.instance.showAd(requireActivity(), object : InterstitialAdManager.InterstitialListener {

                    override fun onDismissed() {
                        Log.d("showBottomSheet111", "interstitialDismissedFullScreenContent")
                        val rewardedAdController = RewardedAdController.instance
                        rewardedAdController.requestRewardedAd(requireActivity(), requireContext(), false, false)
                        listener?.onCategorySelected(id,true)
                        dialog?.show()
                        CoroutineScope(Dispatchers.IO).launch {
                            downloadZipFolder(id)
                        }
                        PreviewController.current()?.onPreviewComplete()
                        Log.d("onBindViewHolder11", "onBindViewHolder: reward is got")
                    }

                    override fun onFailed(adError: AdError) {
                        val rewardedAdController = RewardedAdController.instance
                        rewardedAdController.requestRewardedAd(requireActivity(), requireContext(), false, false)
                        listener?.onCategorySelected(id,true)
                        dialog?.show()
                        CoroutineScope(Dispatchers.IO).launch {
                            downloadZipFolder(id)
                        }
                        PreviewController.current()?.onPreviewComplete()
                        Log.d("onBindViewHolder11", "onBindViewHolder: reward is got")
                    }

                    override fun onShown() {

                    }

                })
            } else {
                val rewardedAdController = RewardedAdController.instance

                rewardedAdController.requestRewardedAd(requireActivity(), requireContext(), false, false)

                listener?.onCategorySelected(id,true)
                dialog?.show()
                CoroutineScope(Dispatchers.IO).launch {
                    downloadZipFolder(id)
                }
                PreviewController.current()?.onPreviewComplete()
                Log.d("onBindViewHolder11", "onBindViewHolder: reward is got")

            }

        }

    }


    /**
     * The dialog is not cancelable, so only its three buttons close it; each handler dismisses it.
     */
    private fun showWatermarkDialog(id: Int, activity: Activity, context: Context) {
        val dialog = Dialog(context)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val dialogBinding = WatermarkNonProDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)

        // --- Show Dialog ---
        dialog.show()

        // --- Close button ---
        dialogBinding.cancelText.setOnClickListener {
            onDialogCloseClicked(dialog,it)
        }

        // --- Reward Ad button ---
        dialogBinding.rewardAdText.setOnClickListener {
            onWatermarkRewardClicked(context,this,id,activity,dialog,it)
        }

        // --- Buy Pro button ---
        dialogBinding.buyProText.setOnClickListener {
            onWatermarkNonProClicked(activity,dialog,this,it)
        }
    }

    /**
     * Checks the network before asking for an ad. The final dismiss runs after every branch, so
     * the dialog closes even when an exception is caught.
     */
    private fun onWatermarkRewardClicked(
        context: Context,
        fragment: EditorScreenCategoriesFragment,
        id: Int,
        activity: Activity,
        dialog: Dialog,
        view: View
    ) {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                try {
                    fragment.openRewardedAd(id, activity, context)
                    AppUtils.logAnalyticsEvent(
                        fragment.requireContext(),
                        "OpenRewardedAdFromWaterMark"
                    )
                    dialog.dismiss()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            } else {
                AppUtils.showToastSafely(
                    context,
                    ("" + context.resources.getString(R.string.internet_not_conected))
                )
                dialog.dismiss()
            }
        } catch (e: Exception) {
            Log.d("ERROR111111", "onCreate: ERROR --> " + e.message)
        }
        dialog.dismiss()
    }
    /**
     * The subscription screen opens only when the host is an EditorActivity. The dialog closes
     * either way.
     */
    private fun onWatermarkNonProClicked(
        activity: Activity,
        dialog: Dialog,
        fragment: EditorScreenCategoriesFragment,
        view: View
    ) {
        if (activity is EditorActivity) {
            activity.openSubscriptionScreen()
        }
        dialog.dismiss()
        AppUtils.logAnalyticsEvent(fragment.requireActivity(), "OpenNonProScreenFromWaterMark")
    }


    /**
     * The purchase argument is not read; only the global purchase state decides whether the
     * adapter hides its selection view.
     */
    private fun onPurchaseBillingUpdate(
        fragment: EditorScreenCategoriesFragment,
        purchase: Purchase?
    ) {
        if (PriceUtils.instance.isPurchased()) {
            Log.d("myBilling", "billing Calling")
            fragment.adapter?.hideSelectedView()
        }
    }

    /**
     * Streams each entry into targetFolder and then reports targetFolder/id/id.png, whether or not
     * that file was in the archive. Any exception only dismisses the loading dialog, so no path is
     * reported.
     */
    private fun unzipToFolder(zipFile: File, targetFolder: File, id : Int) {
        AppUtils.logAnalyticsEvent(context,"UnzipFromBottomSheetRecyclerAdapter")
        try {
            ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipInputStream ->
                var zipEntry: ZipEntry? = null
                val buffer = ByteArray(8192)
                // Canonical paths resolve "..", so the prefix test below compares real locations.
                val targetCanonical = targetFolder.canonicalFile

                while ((zipInputStream.nextEntry.also { zipEntry = it }) != null) {
                    val entryDestination = File(targetFolder, zipEntry!!.name).canonicalFile
                    // The separator is appended so that a sibling such as /a/bc does not pass as
                    // inside /a/b. An entry named ../x.png resolves above the target and throws,
                    // which ends the extraction through the catch below.
                    if (entryDestination != targetCanonical &&
                        !entryDestination.path.startsWith(targetCanonical.path + File.separator)
                    ) {
                        throw SecurityException("Zip entry outside target folder: " + zipEntry!!.name)
                    }
                    // A directory entry needs itself to exist; a file entry needs its parent to
                    // exist.
                    val entryDir =
                        (if (zipEntry!!.isDirectory) entryDestination else entryDestination.parentFile)!!
                    if (!entryDir.isDirectory && !entryDir.mkdirs()) {
                        throw FileNotFoundException("Failed to ensure directory: " + entryDir.absolutePath)
                    }
                    if (!zipEntry!!.isDirectory) {
                        FileOutputStream(entryDestination).use { outputStream ->
                            var count: Int
                            // read returns -1 at the end of the current entry, not at the end of
                            // the archive. Each file therefore gets only its own bytes, copied in
                            // 8192-byte chunks.
                            while ((zipInputStream.read(buffer).also { count = it }) != -1) {
                                outputStream.write(buffer, 0, count)
                            }
                        }
                    }
                }
            }
            notifyCallback("" + targetFolder.path + "/" + id + "/" + id + ".png")
        } catch (e: Exception) {
            dialog?.dismiss()
        }
    }

    /**
     * The loading dialog closes before the path is handed on. When no PreviewController is
     * current, the path is dropped.
     */
    private fun notifyCallback(imagePath: String) {
        Log.d("callbackCalling123", "callbackCalling: $imagePath")
        dialog?.dismiss()
        /* send callback here*/
        PreviewController.current()?.onResult(imagePath)

    }

    /**
     * Runs on the main dispatcher. For non-purchasers, ids 0 and 1 download directly. For other
     * ids, the watermark dialog appears only when PREMIUM_COUNTRIES is off and ENABLE_DISABLE_KEY
     * is on; otherwise the subscription screen opens.
     */
    override fun onItemClick(id: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            if (!PriceUtils.instance.isPurchased()) {
                if (id == 0 || id == 1){
                    dialog?.show()
                    PreviewController.current()?.onPreviewComplete()
                    Log.d("onBindViewHolder11", "onBindViewHolder: free logos ic clicked")
                    // Suspends until downloadZipFolder returns, keeping its file-path work off the
                    // main thread.
                    withContext(Dispatchers.IO) {
                        downloadZipFolder(id)
                    }
                }else{
                    if (!App.purchaseManager.getBoolean("PREMIUM_COUNTRIES") && App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")){
                        showWatermarkDialog(id,requireActivity(),requireContext())
                    }else{
                        if (activity is EditorActivity){
                            (activity as EditorActivity).openSubscriptionScreen()
                        }
                    }

                    Log.d("onBindViewHolder11", "onBindViewHolder: paid Logos is clicked")
                }
            }else {
                dialog?.show()
                // This branch calls downloadZipFolder without switching dispatchers, so its path
                // setup runs on the main dispatcher, and onPreviewComplete fires only after it
                // returns.
                downloadZipFolder(id)
                PreviewController.current()?.onPreviewComplete()
                Log.d("onBindViewHolder11", "onBindViewHolder: Purchased is clicked")

            }
        }
    }

    private fun onDialogCloseClicked(
        dialog: Dialog,
        view: View
    ) {
        dialog.dismiss()
    }


    /**
     * Installs a listener on the shared RewardedAdController instance that carries this id.
     */
    private fun registerRewardedAdCallbacks(id:Int,activity: Activity,context: Context) {
        RewardedAdController.instance.setListener(object : RewardedAdController.RewardedControllerListener {
            // Requests the next rewarded ad before unlocking, mirroring the interstitial path, and
            // then runs the same notify, dialog and download steps.
            override fun onRewardGranted() {
                RewardedAdController.instance.requestRewardedAd(activity, context, false, false)
                listener?.onCategorySelected(id, true)
                dialog?.show()
                CoroutineScope(Dispatchers.IO).launch {
                    downloadZipFolder(id)
                }
                PreviewController.current()?.onPreviewComplete()
                Log.d("onBindViewHolder11", "onBindViewHolder: reward is got")
                AppUtils.logAnalyticsEvent(
                    requireContext(),
                    "ShowVideoAdAndEarnRewardFromWaterMark"
                )
            }

            // A failed reward still tells the listener the id is selected, but nothing is
            // downloaded and no loading dialog is shown.
            override fun onRewardFailed() {
                super.onRewardFailed()
                AppUtils.logAnalyticsEvent(requireContext(), "RewardAdOnWardMarkIsFailed")
                listener?.onCategorySelected(id, true)
            }
        })
    }

    /**
     * Restores category and parentKey from the arguments before building the adapter, because the
     * adapter takes both values. The adapter, loading dialog and purchase listener are created
     * only when the fragment is attached to an activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditorScreenCategoriesBinding.inflate(inflater, container, false)
        // Read back from the arguments, which survive the fragment being recreated.
        arguments?.let {
            // Arguments come from newInstance; when they are absent, the fields keep their
            // defaults.
            category = it.getSerializable("Categories_Object") as Category
            parentKey = it.getString("Parent_Key", "")
        }
        try {
            AppUtils.logAnalyticsEvent(context,"OpenEditorScreenCategoriesFragmentBinding")

            activity?.let {
                adapter = ThumbnailAdapter(
                    it,
                    parentKey,
                    category,
                    it,
                    this)
                dialog = LoadingDialog(requireContext())

                binding?.categoriesRecyclerView?.adapter = adapter
                binding?.categoriesRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)

                // Registers a purchase listener keyed by this fragment, so a purchase can hide the
                // adapter's selection view while the grid is shown.
                PriceUtils.instance.addPurchaseListener(this) {purchase->
                    onPurchaseBillingUpdate(this,purchase)
                }
            }

        } catch (e: IndexOutOfBoundsException) {
            e.message
        }

        // Not null here, because binding was assigned at the start of this method.
        return binding!!.root
    }
}
