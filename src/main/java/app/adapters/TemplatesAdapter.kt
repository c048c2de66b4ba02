/*
 * Shows a grid of template thumbnails for one category and turns a tap into a downloaded, unpacked
 * template opened in the editor or the save screen. A tap opens the purchase bottom sheet when all
 * required permissions are granted; otherwise it is passed to the item click listener. Either
 * sheet choice shows the loading dialog, fetches the template's zip, unpacks it under the app's
 * external files folder and then navigates, with an optional interstitial ad first. The single
 * loading dialog is shared by every step: failure paths and every navigation branch dismiss it.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.ads.InterstitialAdManager
import billing.PriceUtils
import app.categories.Category
import app.download.FileDownloader
import app.listeners.ItemClickListener
import app.preview.LoadingDialog
import app.preview.PurchaseBottomSheet
import app.prefs.AppConfig
import app.prefs.AppUtils
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.example.cricutstudio.App
import com.example.cricutstudio.MainActivity
import com.example.cricutstudio.activities.EditorActivity
import com.example.cricutstudio.activities.SaveActivity
import com.graphic.design.space.print.sticker.R
import com.google.android.gms.ads.AdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

class TemplatesAdapter(private val category: Category,
                       private val headCategory: String,
                       private val context: Context,
                       private var lifecycle: LifecycleOwner,
                       var activity: Activity,
                       private var itemClickListener: ItemClickListener)
    : RecyclerView.Adapter<TemplatesAdapter.TemplateViewHolder>() {
    /**
     * One bottom sheet serves every row; its listener is attached once in init, and the tapped
     * position is handed back through the callbacks.
     */
    private var purchaseBottomSheet = PurchaseBottomSheet(context, lifecycle)
    private var loadingDialog = LoadingDialog(context)
    /**
     * A single spinner drawable is shared by all rows as the Glide placeholder, so it is
     * configured and started once in init.
     */
    private var placeholderSpinner = CircularProgressDrawable(context)
    class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.templatesAdapterRowImage)
        val freeLogo:ImageView=itemView.findViewById(R.id.freeLogoImg)

    }

    /**
     * The listener methods differ only in the dialog variant they show and the toSave flag they
     * pass on.
     */
    init {
        placeholderSpinner.strokeWidth = 3f
        placeholderSpinner.centerRadius = 10f
        placeholderSpinner.start()
        purchaseBottomSheet.setListener(object : PurchaseBottomSheet.SelectionListener{
            override fun onCustomizeConfirmed(position: Int) {
                if (!AppUtils.isNetworkAvailable(context)) {
                    AppUtils.showToastSafely(activity,context.resources.getString(R.string.internet_not_conected))
                } else {

                    // The dialog and analytics call are switched to Main because they touch UI,
                    // and the download is started only after they return. Each tap creates its own
                    // IO scope.
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) { // Show the dialog on the main thread
                            loadingDialog.show()
                            AppUtils.logAnalyticsEvent(context,"CustomizedDownloadZipFolderFromTemplatesAdapter")
                        }
                        // toSave false ends in EditorActivity; the decline path below passes true
                        // and ends in SaveActivity.
                        downloadZipFolder(false,position)
                    }
                }
            }

            override fun onCustomizeDeclined(position: Int) {
                if (!AppUtils.isNetworkAvailable(context)) {
                 AppUtils.showToastSafely(activity,context.resources.getString(R.string.internet_not_conected))
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) { // Show the dialog on the main thread
                            loadingDialog.showSaving()
                            AppUtils.logAnalyticsEvent(context,"SaveDownloadZipFolderFromTemplatesAdapter")
                        }
                        downloadZipFolder(true,position)

                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.templates_adapter_row, parent, false)
        return TemplateViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count comes from the category, and each position doubles as the file index for both
        // the thumbnail and the zip.
        return category.count
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        var onlinePath=""
        // The holder is marked non-recyclable, so the click listener and purchase observer bound
        // here stay with this row's holder.
        holder.setIsRecyclable(false)
        // The thumbnail URL is built only when a cached config exists; otherwise onlinePath stays
        // empty and that empty path is what a tap passes on. For example, position 3 in a category
        // with key k gives base + icons/<category name>/k/Thumbnails/3.png.
        AppUtils.cachedConfig?.let { config ->
                  onlinePath="${System.getProperty("content.base.url", "https://assets.example/")}icons/${config.getCategoryNameForTag(headCategory)}/${category.key}/Thumbnails/${position}.png"
                    // Glide is given the application context rather than the activity.
                    Glide.with(App.instance.applicationContext).load(onlinePath).placeholder(placeholderSpinner).into(holder.thumbnail)
                }
        holder.thumbnail.setOnClickListener {
            try {
                // The sheet needs every permission in AppConfig.requiredPermissions; if any is
                // missing, the listener handles the tap instead.
                if (hasPermissions()){
                    purchaseBottomSheet.showSheet(position,onlinePath)
                    AppUtils.logAnalyticsEvent(context,"BottomSheetOpenFromTemplatesAdapter")
                }
                else{
                    itemClickListener.onItemClick(position,onlinePath)
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                // Handle Out of Memory Error here, and avoid crashing
            } catch (e: NullPointerException) {
                e.printStackTrace()
                // Handle NullPointerException here, and avoid crashing
            }
        }
        // Non-pro users see the free badge on positions 0 and 1 only; pro users never see it.
        if (!PriceUtils.isProUser()){
            if (position==0 || position==1){
                holder.freeLogo.visibility=View.VISIBLE
            }else{
                holder.freeLogo.visibility=View.GONE
            }
        }else{
            holder.freeLogo.visibility=View.GONE
        }
        // A purchase observer is registered on every bind; later updates can only hide the badge.
        PriceUtils.observePurchases(lifecycle) { purchase ->
            onPurchaseUpdated(holder,purchase)
        }

    }

    /**
     * Returns false at the first permission not granted; an empty permission list yields true.
     */
    private fun hasPermissions(): Boolean {
        AppConfig.requiredPermissions.forEach { perm ->
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }
 /**
  * Runs on the caller's IO coroutine. The server path mirrors the thumbnail path with Zips instead
  * of Thumbnails, e.g. position 4 gives .../<key>/Zips/4.zip.
  */
 private suspend fun downloadZipFolder(toSave:Boolean,position: Int) {
        // Generate filename for the zip file
        val fileName = "$position"
        val filePath =
            "icons/${AppUtils.cachedConfig?.getCategoryNameForTag(headCategory)}/${category.key}/Zips/${fileName}.zip"

        // The network is checked again here, because it may have dropped since the sheet choice.
        if (AppUtils.isNetworkAvailable(context)){
            // Both the cached-file and fresh-download callbacks unpack into the same destination,
            // so either path continues identically.
            FileDownloader.fetchFile(filePath,context,object :FileDownloader.DownloadCallback{
                override fun onFileAvailable(file: File) {
                    Log.d("fileAlreadyDownloaded", "fileAlreadyDownloaded: ")
                    // Unpacking needs the config for the folder name, and the cast requires the
                    // context to be MainActivity for its lifecycleScope. If the config is null,
                    // nothing happens and the dialog stays up.
                    if (AppUtils.cachedConfig != null) {
                        (context as MainActivity).lifecycleScope.launch(Dispatchers.IO) {
                            // Destination example: <external files>/.savedData/.zipFiles/<category
                            // name>/<key>.
                            unzipTemplate(toSave,file,  File("${context.getExternalFilesDir(".savedData")!!.absolutePath}/.zipFiles/${AppUtils.cachedConfig!!.getCategoryNameForTag(headCategory)}/${category.key}"),position)

                        }
                    }
                }

                override fun onDownloaded(file: File) {
                    Log.d("fileAlreadyDownloaded", "onCompleted: ")
                    if (AppUtils.cachedConfig != null) {
                        (context as MainActivity).lifecycleScope.launch(Dispatchers.IO) {
                            unzipTemplate(toSave,file,
                                File("${context.getExternalFilesDir(".savedData")!!.absolutePath}/.zipFiles/${AppUtils.cachedConfig!!.getCategoryNameForTag(headCategory)}/${category.key}"),position
                            )

                        }
                    }

                }

                // A failed fetch dismisses the dialog and shows the no-connection message on Main.
                override fun onError() {
                    Log.d("fileAlreadyDownloaded", "onFailure: ")
                    loadingDialog.dismiss()
                    (context as MainActivity).lifecycleScope.launch(Dispatchers.Main) {
                        AppUtils.showToastSafely(
                            context,
                            context.resources.getString(R.string.internet_not_conected)
                        )
                    }

                }

            })
        }else{
            // Offline at this point: the dialog is dismissed and the same message is shown without
            // attempting a fetch.
            loadingDialog.dismiss()
            AppUtils.showToastSafely(context, context.resources.getString(R.string.internet_not_conected))
        }
    }


    /**
     * toSave chooses SaveActivity, which gets the path through AppUtils.lastFileName, or
     * EditorActivity, which gets it as the ImagePath extra. An interstitial is shown first only
     * when storage is ready, the ENABLE_DISABLE_KEY flag is true and an ad is loaded. Ad dismissal
     * and ad failure both continue to the same screen, and every branch dismisses the dialog after
     * starting it.
     */
    private fun jumpToEditorScreen(file: String,toSave:Boolean){
        Log.d("bottomSheetFragmentDialog", "jumpToEditorScreen: ${file}")
        if (toSave){
            if (AppConfig.isStorageReady) {
                if (App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")){


                    if (InterstitialAdManager.isAdLoaded) {
                        InterstitialAdManager.showAd(
                            context as Activity,
                            object : InterstitialAdManager.InterstitialListener {
                                override fun onShown() {}
                                override fun onDismissed() {
                                    // lastFileName must be set before SaveActivity starts, since
                                    // the path reaches it only through this shared value.
                                    AppUtils.lastFileName=file
                                    val intent = Intent(context, SaveActivity::class.java)
                                    context.startActivity(intent)
                                    loadingDialog.dismiss()
                                }

                                override fun onFailed(error: AdError) {
                                    AppUtils.lastFileName=file
                                    val intent = Intent(context, SaveActivity::class.java)
                                    context.startActivity(intent)
                                    loadingDialog.dismiss()
                                }

                            })

                    } else {
                        AppUtils.lastFileName=file
                        val intent = Intent(context, SaveActivity::class.java)
                        context.startActivity(intent)
                        loadingDialog.dismiss()
                    }
                }else{
                    AppUtils.lastFileName=file
                    val intent = Intent(context, SaveActivity::class.java)
                    context.startActivity(intent)
                    loadingDialog.dismiss()
                }

            }else{
                AppUtils.lastFileName=file
                val intent = Intent(context, SaveActivity::class.java)
                context.startActivity(intent)
                loadingDialog.dismiss()
            }
        }else{
            if (AppConfig.isStorageReady) {
                if (App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")){

                    if (InterstitialAdManager.isAdLoaded) {
                        InterstitialAdManager.showAd(
                            context as Activity,
                            object : InterstitialAdManager.InterstitialListener {
                                override fun onShown() {}
                                override fun onDismissed() {
                                    val intent = Intent(context, EditorActivity::class.java)
                                    // EditorActivity receives the unpacked PNG path under the
                                    // ImagePath key.
                                    intent.putExtra("ImagePath", file)
                                    context.startActivity(intent)
                                    loadingDialog.dismiss()

                                }

                                override fun onFailed(error: AdError) {
                                    val intent = Intent(context, EditorActivity::class.java)
                                    intent.putExtra("ImagePath", file)
                                    context.startActivity(intent)
                                    loadingDialog.dismiss()

                                }

                            })

                    } else {
                        val intent = Intent(context, EditorActivity::class.java)
                        intent.putExtra("ImagePath", file)
                        context.startActivity(intent)
                        loadingDialog.dismiss()
                    }
                }else{
                    val intent = Intent(context, EditorActivity::class.java)
                    intent.putExtra("ImagePath", file)
                    context.startActivity(intent)
                    loadingDialog.dismiss()
                }

            }else{
                val intent = Intent(context, EditorActivity::class.java)
                intent.putExtra("ImagePath", file)
                context.startActivity(intent)
                loadingDialog.dismiss()
            }
        }
    }
    /**
     * Only hides the badge once the user is pro; it never makes the badge visible again.
     */
    private fun onPurchaseUpdated(holder: TemplateViewHolder, purchase: Purchase?) {
        if (PriceUtils.isProUser()) {
            Log.d("myBilling", "billing Calling")
            holder.freeLogo.visibility = View.GONE
        }

    }
    /**
     * Streams every zip entry into destinationDir, creating folders as needed, then opens the
     * expected PNG. Any exception, including the path check below, closes the stream and dismisses
     * the dialog without navigating.
     */
    private fun unzipTemplate(toSave:Boolean,zipFile: File, destinationDir: File, position: Int) {
        val zipInputStream = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            val buffer = ByteArray(8192)
            // The canonical form is needed so that the prefix comparison below matches the
            // resolved entry paths.
            val destinationPath = destinationDir.canonicalPath
            while (true) {
                val entry = zipInputStream.nextEntry ?: break
                val file = File(destinationDir, entry.name)
                val filePath = file.canonicalPath
                // Entries must resolve to the destination itself or inside it. An entry named ../x
                // resolves outside, so the whole unpack is abandoned.
                if (filePath != destinationPath && !filePath.startsWith(destinationPath + File.separator)) {
                    throw SecurityException("Entry outside target directory: " + entry.name)
                }
                // For a file entry, its parent folder is created, because zips may list files
                // without separate directory entries.
                val dir = if (entry.isDirectory) file else file.parentFile
                // The directory is created only if it is missing; a failed mkdirs aborts with an
                // exception.
                if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (!entry.isDirectory) FileOutputStream(file).use { fos ->
                    var read: Int
                    // read returns -1 at the end of the current entry, not the end of the archive;
                    // bytes are copied through the 8 KB buffer.
                    while (zipInputStream.read(buffer).also { read = it } != -1) {
                        fos.write(buffer, 0, read)
                    }
                }
            }
            zipInputStream.close()
            // This assumes the archive holds <position>/<position>.png, e.g. position 2 opens
            // destination/2/2.png.
            jumpToEditorScreen(destinationDir.path + "/" + position + "/" +position+".png",toSave)
        }catch (e:Exception){
            zipInputStream.close()
            loadingDialog.dismiss()

        }
    }

}
