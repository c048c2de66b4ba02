/*
 * Shows a list of design templates, lets the user pick one, then downloads, extracts and opens it.
 * Each row's thumbnail URL is built from the cached config's category name, the item's category
 * key and the row position. A tap checks storage permissions and, when allowed, opens a purchase
 * bottom sheet. That sheet's listener decides between the editor and the save screen. It then runs
 * the download, extraction and screen launch in that order. One shared loading dialog is shown
 * before the download starts and dismissed on the outcomes that the code below handles.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.example.cricutstudio.activities.AllTemplatesActivity
import com.example.cricutstudio.activities.EditorActivity
import com.example.cricutstudio.activities.SaveActivity
import com.graphic.design.space.print.sticker.R
import billing.PriceUtils
import app.categories.TemplateModel
import app.download.FileDownloader
import app.preview.LoadingDialog
import app.preview.PurchaseBottomSheet
import app.prefs.AppConfig
import app.prefs.AppUtils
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
 * The context is cast to AllTemplatesActivity inside the download callbacks, so it must be that
 * activity. Otherwise those callbacks throw ClassCastException.
 */
class SeeAllTemplatesAdapter(private val items : ArrayList<TemplateModel>,private val context: Context, private val lifecycle: androidx.lifecycle.LifecycleOwner, private val activity: AllTemplatesActivity) :
    RecyclerView.Adapter<SeeAllTemplatesAdapter.RowViewHolder>() {
    /**
     * A single sheet and dialog serve every row; the sheet reports the chosen row back through the
     * listener set in init.
     */
    private val purchaseBottomSheet = PurchaseBottomSheet(context, lifecycle)
    private val loadingDialog = LoadingDialog(context)
    private val circularProgressDrawable = CircularProgressDrawable(context)

    init {
        circularProgressDrawable.strokeWidth = 3f
        circularProgressDrawable.centerRadius = 10f
        circularProgressDrawable.start()
        // Confirming leads to the editor (toSave false) and declining leads to the save screen
        // (toSave true). In both cases the dialog is shown on the main thread before the download
        // call, which is made from the IO coroutine.
        purchaseBottomSheet.setListener(object : PurchaseBottomSheet.SelectionListener {
            override fun onCustomizeConfirmed(position: Int) {
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        loadingDialog.show()
                        AppUtils.logAnalyticsEvent( context ,"downloadZipFolderFromSeeAllFromCustomizedToEditorActivity")
                    }
                    downloadZipFolder(false,position)
                }
            }

            override fun onCustomizeDeclined(position: Int) {
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        loadingDialog.showSaving()
                        AppUtils.logAnalyticsEvent(context ,"downloadZipFolderFromSeeAllFromSaveToSaveActivity")
                    }
                    downloadZipFolder(true,position)
                }
            }
        })
    }

    /**
     * Exposes the shared dialog so the hosting screen can dismiss or inspect it.
     */
    val progressDialogProperty : LoadingDialog
        get() = loadingDialog

    // Requests the missing permissions; returns true only when all are already granted
    private fun requestStoragePermissions(): Boolean {
        val result: Boolean
        if (!arePermissionsGranted()) {
            // Request code 123 identifies this request in the activity's permission-result
            // callback; this method itself returns false right away, before the user answers.
            ActivityCompat.requestPermissions(activity, AppConfig.requiredPermissions, 123)
            result = false
        } else {
            result = true
        }
        return result
    }

    /**
     * Only the value 1 opens the sheet. The default 2 means a tap with missing permissions does
     * nothing beyond the permission request; setting it to 1 lets taps open the sheet even then.
     */
    private var downloadMode: Int = 2
    fun setDownloadMode(mode : Int) {
        downloadMode = mode
    }

    private fun resolveClickAction(): Int{
        return if (requestStoragePermissions()) {
            1
        } else {
            downloadMode
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.see_all_templates_row,
            parent, false
        )
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Marking the holder non-recyclable keeps one view per position, so the click listener and
        // purchase observer set below never end up on another row's view.
        holder.setIsRecyclable(false)
        Log.d("ClickedA",items[position].parentKey)
        // The URL stays empty if the config is not cached yet or building it throws; a later tap
        // then passes an empty path to the sheet.
        var thumbnailUrl = ""
        try{
            val config = AppUtils.cachedConfig
            if(config!=null) {
                // The base comes from the "content.base.url" system property, with the literal as
                // fallback. For position 3, category name X and key k it yields base +
                // "icons/X/k/Thumbnails/3.png", so the list order must match the server's file
                // numbering.
                thumbnailUrl = System.getProperty("content.base.url", "https://cdn.templates.example/") + "icons/"+config.getCategoryNameForTag(items[position].parentKey)+"/"+items[position].categoryKey+"/Thumbnails/"+position+".png"
                Glide.with(context).load(thumbnailUrl)
                    .placeholder(circularProgressDrawable)
                    .into(holder.thumbnailView)
                Log.d("ClickedA",thumbnailUrl)
                Log.d("ClickedA",items[position].parentKey)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        // Only NullPointerException is caught here; other exceptions from the tap propagate.
        holder.thumbnailView.setOnClickListener { view ->
            try{
                sendToEditor(position,thumbnailUrl)
            }catch (e : NullPointerException){
                e.message
            }
        }

        // For non-premium users the first two rows (positions 0 and 1) show the free badge;
        // premium users never see it.
        if(!PriceUtils.isPremium()) {
            if (position == 0 || position == 1) {
                holder.freeLogoView.visibility = View.VISIBLE
            } else {
                holder.freeLogoView.visibility = View.GONE
            }
        }  else {
            holder.freeLogoView.visibility = View.GONE
        }
        // A new observer is registered on every bind; it only hides the badge once premium becomes
        // active and never shows it again.
        PriceUtils.observePurchases(lifecycle) {
            if (PriceUtils.isPremium()) {
                Log.d("myBilling","billing Calling")
                holder.freeLogoView.visibility = View.GONE
            }
        }
    }

    /**
     * The thumbnail URL is what the sheet receives as the image path; nothing happens unless
     * resolveClickAction returns 1.
     */
    private fun sendToEditor(position : Int,stickerImagePath: String) {
        if (resolveClickAction() == 1) {
            purchaseBottomSheet.showSheet(position,stickerImagePath)
        }
    }

    /*
    This is the RecyclerView ViewHolder class
     */
    class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once in init, so binding does no view lookups.
         */
        val thumbnailView: ImageView
        val freeLogoView : ImageView

        init {
            thumbnailView = itemView.findViewById(R.id.seeAllAdapterRowImage)
            freeLogoView = itemView.findViewById(R.id.seeAllFreeLogoImg)
        }
    }

    override fun getItemCount() : Int {
        return items.size
    }

    // Downloads the template's zip, then extracts it and opens the next screen
    private suspend fun downloadZipFolder(toSave: Boolean, position: Int) {
        val config = AppUtils.cachedConfig
        // Uses the same position index as the thumbnail, e.g. position 3 maps to ".../Zips/3.zip".
        val zipPath = "icons/${config?.getCategoryNameForTag(items[position].parentKey)}/${items[position].categoryKey}/Zips/$position.zip"
        Log.d("loadStickerImageToStickerView", "downloadZipFolder: $zipPath")

        // Without a network the download is skipped and the user gets the same message as for a
        // failed download.
        if (AppUtils.isNetworkAvailable(context)) {
            FileDownloader.fetchFile(zipPath,context, object : FileDownloader.DownloadCallback {
                // A fresh download and an already cached file are handled identically. Extraction
                // runs in the activity's lifecycleScope on IO, so it is cancelled if the activity
                // is destroyed.
                override fun onDownloaded(file: File) {
                    if (AppUtils.cachedConfig != null) {
                        (context as AllTemplatesActivity).lifecycleScope.launch(Dispatchers.IO) {
                            // All templates of one category and key extract into the same folder
                            // under the app's external ".savedData/.zipFiles" directory, so files
                            // with the same name are overwritten.
                            val zipExtractPath = "${context.getExternalFilesDir(".savedData")!!.absolutePath}/.zipFiles/${AppUtils.cachedConfig!!.getCategoryNameForTag(items[position].parentKey)}/${items[position].categoryKey}"
                            unzipAndOpen(toSave, file, File(zipExtractPath), items[position].number)
                        }
                    }
                }

                override fun onFileAvailable(file: File) {
                    Log.d("fileAlreadyDownloaded", "fileAlreadyDownloaded: ")
                    if (AppUtils.cachedConfig != null) {
                        (context as AllTemplatesActivity).lifecycleScope.launch(Dispatchers.IO) {
                            val zipExtractPath = "${context.getExternalFilesDir(".savedData")!!.absolutePath}/.zipFiles/${AppUtils.cachedConfig!!.getCategoryNameForTag(items[position].parentKey)}/${items[position].categoryKey}"
                            unzipAndOpen(toSave, file, File(zipExtractPath), items[position].number)
                        }
                    }
                }

                // Download failure closes the dialog and reuses the no-internet message.
                override fun onError() {
                    loadingDialog.dismiss()
                    AppUtils.showToastSafely(context, context.resources.getString(R.string.internet_not_conected))
                }
            })
        } else {
            loadingDialog.dismiss()
            AppUtils.showToastSafely(context, context.resources.getString(R.string.internet_not_conected))
        }
    }

    // Opens the save screen or the editor with the extracted image
    private fun openNextScreen(toSave: Boolean, stickersPath: String) {
        // The save screen gets the path through AppUtils.lastFileName, while the editor gets it as
        // the "ImagePath" extra.
        if (toSave) {
            AppUtils.lastFileName = stickersPath
            val intent = Intent(context, SaveActivity::class.java)
            context.startActivity(intent)
            loadingDialog.dismiss()
        } else {
            val intent = Intent(context, EditorActivity::class.java)
            intent.putExtra("ImagePath",stickersPath)
            context.startActivity(intent)
            loadingDialog.dismiss()
        }
    }

    private fun unzipAndOpen(toSave: Boolean, file: File, targetDirectory: File, imageName: String) {
        val zipInputStream = ZipInputStream(BufferedInputStream(FileInputStream(file)))

        try {
            val buffer = ByteArray(8192)
            // Canonical paths resolve "..", so the containment check below compares real
            // locations.
            val targetPath = targetDirectory.canonicalPath
            var zipEntry: ZipEntry? = null
            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {

                val entryFile: File = File(targetDirectory, zipEntry!!.name)
                // Reject entries that would be written outside the target directory
                val entryPath = entryFile.canonicalPath
                // With target /a/b, the entry "../c" resolves to /a/c and is rejected. The added
                // separator also rejects a sibling like /a/bc. The exception lands in the catch
                // below, so no screen opens.
                if (entryPath != targetPath && !entryPath.startsWith(targetPath + File.separator)) throw SecurityException("Zip entry outside target directory: " + zipEntry!!.name)
                // A file entry needs its parent folder, because archives may omit separate
                // directory entries.
                val dir: File = if (zipEntry!!.isDirectory) entryFile else entryFile.getParentFile()
                if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)

                if (zipEntry!!.isDirectory) continue

                val fout = FileOutputStream(entryFile)
                try {
                    var count: Int
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // each file gets only its own bytes.
                    while (zipInputStream.read(buffer).also { count = it } != -1) {
                        fout.write(buffer, 0, count)
                    }
                } finally {
                    fout.close()
                }
            }
            zipInputStream.close()
            // Assumes the archive holds <number>/<number>.png; for number "7" this opens
            // target/7/7.png without checking that it exists.
            openNextScreen(toSave, "${targetDirectory.path}/$imageName/$imageName.png")
        } catch (e: Exception) {
            // Any failure while extracting only closes the archive and the dialog, and no screen
            // is opened.
            zipInputStream.close()
            loadingDialog.dismiss()
        }
    }

    // Checks whether all required permissions are granted
    fun arePermissionsGranted(): Boolean {
        // Stops at the first denied permission; an empty permission list counts as granted.
        var result = true
        for (permission in AppConfig.requiredPermissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result = false
                break
            }
        }
        return result
    }

    /*
        This Function is to Check wheater to shows Permission Denied Message or no
     */
    fun shouldShowPermissionRationale(): Boolean {
        // The loop doesn't stop early, so every permission is logged, and the result is true if
        // any one of them warrants a rationale.
        var result = false
        for (permission in AppConfig.requiredPermissions) {
            if ((activity.shouldShowRequestPermissionRationale(permission))) {
                result = true
            }
            Log.d("myPermissionRationale",activity.shouldShowRequestPermissionRationale(permission).toString())
        }
        return result
    }

}
