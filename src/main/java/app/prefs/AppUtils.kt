/*
 * Groups helpers for a drawing editor: toasts, a store link, throttled actions, keyboard hiding,
 * screen size, a network check, purchase status, analytics events, reading JSON and raw text, and
 * saving images. Most helpers are stateless; the throttle shares lastActionTime, and the cache
 * fields hold a config and bitmaps for other screens to read. createOverlayEditText clones an
 * EditText into the EditorActivity layout and hands it to copyTextViewStyle. That method copies
 * the look at once and finishes setup in a one-shot layout callback, where the overlay becomes the
 * editor's current view. Saving scales the bitmap and then writes it through MediaStore on Android
 * 10 and later, or as a file on older versions.
 */
package app.prefs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.InputType
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.categories.CategoriesSingleton
import app.categories.TextProperties
import app.billing.PlanType
import app.subscription.SubscriptionPlan
import billing.PriceUtils
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.EditorActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.graphic.design.space.print.sticker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import kotlin.math.roundToInt

/**
 * A Kotlin object has one instance per process, so lastActionTime and the cache fields below are
 * shared by every caller.
 */
object AppUtils {
    /**
     * Time of the last run of runIfIntervalElapsed, in elapsedRealtime milliseconds; starting at 0
     * lets the first call run once uptime reaches the interval.
     */
    private var lastActionTime = 0L
    /**
     * Casts to Activity; any other Context throws ClassCastException, which is caught and printed,
     * so no toast appears. A finishing Activity is skipped, and runOnUiThread lets background
     * threads call this.
     */
    fun showToastSafely(context: Context, message: String) {
        try {
            if (!(context as Activity).isFinishing) {
                context.runOnUiThread {
                    showToast(context, message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showToast(context: Context, message: String) {
        // The application context keeps the toast from holding a reference to an Activity.
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The market: URI needs an installed store app; if none handles it, ActivityNotFoundException
     * falls through to the https page. An exception from that second start is not caught here.
     */
    fun openPlayStore(activity: Context) {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                )
            )
        }
    }

    /**
     * Runs callback only when at least interval ms have passed since the previous run; one shared
     * timestamp throttles every caller together. Example: interval 500, last run stamped at 1000,
     * a call at 1400 gives 400 and is skipped, while a call at 1600 runs.
     */
    fun runIfIntervalElapsed(interval: Long = 0, callback: () -> Unit) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastActionTime >= interval) {
            callback()
            // The stamp is taken after callback returns, so the wait is counted from the end of a
            // slow callback.
            lastActionTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * context must be an EditorActivity. The overlay is added to customLayout before styling, so
     * its layout pass, which finishes setup, happens after this returns. The soft input request is
     * followed by hiding the keyboard of the focused view and disabling text editing.
     */
    fun createOverlayEditText(editText: EditText, context: Context) :EditText{
        val overlayEditText = EditText(context)
        (context as EditorActivity).binding.customLayout.addView(overlayEditText)
        copyTextViewStyle(overlayEditText, editText, context)

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.showSoftInput(overlayEditText, InputMethodManager.SHOW_IMPLICIT)
            context.hideKeyboard()
            context.disableTextEditing()
        return overlayEditText
    }

    /**
     * Copies the text, font tags, size, transform and shadow of sourceTextView onto
     * targetTextView, records a shadow entry, and defers layout-dependent setup to the first
     * global layout.
     */
    private fun copyTextViewStyle(targetTextView: EditText, sourceTextView: EditText, context: EditorActivity) {
        targetTextView.background = null
        targetTextView.setText(sourceTextView.text)
        targetTextView.textAlignment = sourceTextView.textAlignment
        targetTextView.alpha = sourceTextView.alpha
        targetTextView.typeface = sourceTextView.typeface
        // A generated id keeps the overlay distinct from the source and becomes the key of its
        // TextProperties entry.
        targetTextView.id = View.generateViewId()
        targetTextView.setTag(R.id.fontName, sourceTextView.getTag(R.id.fontName))
        targetTextView.setTag(R.id.fontLanguage, sourceTextView.getTag(R.id.fontLanguage))
        targetTextView.setTag(R.id.fontFolder, sourceTextView.getTag(R.id.fontFolder))
        targetTextView.setTag(R.id.fontIndex, sourceTextView.getTag(R.id.fontIndex))
        // textSize reads back in pixels, so setting it with COMPLEX_UNIT_PX keeps the size exact;
        // the default unit, sp, would scale it again.
        targetTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sourceTextView.textSize)
        val offsetX = 16f
        val offsetY = 16f
        // The overlay sits 16 px right and below the source: a source at (100, 200) gives an
        // overlay at (116, 216).
        targetTextView.x = sourceTextView.x + offsetX
        targetTextView.y = sourceTextView.y + offsetY

        targetTextView.rotation = sourceTextView.rotation
        targetTextView.rotationX = sourceTextView.rotationX
        targetTextView.rotationY = sourceTextView.rotationY
        targetTextView.textAlignment = sourceTextView.textAlignment
        targetTextView.letterSpacing = sourceTextView.letterSpacing
        targetTextView.paintFlags = sourceTextView.paintFlags
        targetTextView.setShadowLayer(
            sourceTextView.shadowRadius, sourceTextView.shadowDx,
            sourceTextView.shadowDy, sourceTextView.shadowColor
        )
        // Any exception while building the shadow entry is printed, and copying goes on without
        // it.
        try {
            // With no previous shadowModel the new entry is fully opaque (255) and hidden;
            // otherwise it takes opacity and visibility from the previous entry.
            var opacity=255f
            var isVisible=false


            if (context.shadowModel!==null )
            {
                opacity=context.shadowModel!!.opacity
            }

            if (context.shadowModel!==null )
            {
                isVisible=context.shadowModel!!.getVisible()
            }

            // The radius is truncated to Int, so 4.7 is stored as 4.
            context.shadowModel = TextProperties(
                targetTextView.id,
                isVisible,
                sourceTextView.shadowDx,sourceTextView.shadowDy,
                sourceTextView.shadowRadius.toInt(),
                sourceTextView.shadowColor,
                opacity
            )
            Log.d("checkShadowDuplicate", "added G")
            // Every overlay appends a new entry, so shadowModelList grows by one per call.
            context.shadowModelList.add(context.shadowModel!!)
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        Log.e("radius",sourceTextView.shadowDx.toString())
        // Puts the cursor after the copied text while keeping it hidden.
        targetTextView.setSelection(sourceTextView.length())
        targetTextView.isCursorVisible = false
        targetTextView.setTextColor(sourceTextView.currentTextColor)
        targetTextView.setHintTextColor(ContextCompat.getColor(context, R.color.black))
        val observer: ViewTreeObserver = targetTextView.getViewTreeObserver()
        // The listener removes itself first, so setup runs on the first layout pass only, once
        // sourceTextView has a measured width.
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onGlobalLayout() {
                observer.removeOnGlobalLayoutListener(this)
                val height = sourceTextView.height
                val width = sourceTextView.width.toFloat()

                // Width and the offset position are stored as strings under the integer resource
                // ids used as tag keys.
                targetTextView.setTag(R.integer.tag1, width.toString())
                targetTextView.setTag(R.integer.tag2, targetTextView.x.toString())
                targetTextView.setTag(R.integer.tag3, targetTextView.y.toString())
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                targetTextView.setLayoutParams(params)
                targetTextView.gravity = sourceTextView.gravity
                // The overlay becomes editTextTemp and currentView, so later edits in the activity
                // act on it. The same touch listener is set through both references, and the
                // activity receives its events.
                context.editTextTemp=targetTextView
                val touchListener = TextTouchListener(context, targetTextView,context)
                targetTextView.setOnTouchListener(touchListener)
                context.editTextTemp!!.setOnTouchListener(touchListener)
                touchListener.listener = context
                context.currentView = context.editTextTemp
                context.editTextTemp!!.setLayoutParams(params)
                // Multi-line text without suggestions, with Done as the keyboard action and Enter
                // kept for new lines.
                context.editTextTemp!!.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                context.editTextTemp!!.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION or EditorInfo.IME_ACTION_DONE
                context.editTextTemp!!.post(::doNothing)
            }
        })
    }

    private fun doNothing() {

    }

    /**
     * Width of the default display in pixels, read from its DisplayMetrics.
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Height of the default display in pixels, taken the same way as the width.
     */
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
    /**
     * Renders the view at its current size into an ARGB_8888 bitmap, which keeps transparent
     * areas. A view with zero width or height makes Bitmap.createBitmap throw, and errors while
     * drawing are swallowed, which leaves the bitmap partly or fully blank.
     */
    fun captureViewBitmap(view: ViewGroup): Bitmap {
        val originalHeight = view.getHeight()
        val newHeight = originalHeight.toFloat()
        val screenshot = Bitmap.createBitmap(
            view.width,
            newHeight.roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(screenshot)
        try {
            view.draw(canvas)
        } catch (e: Exception) {
        }
        return screenshot
    }
    /**
     * Uses the focused view's window token; with no focused view nothing happens.
     */
    fun Activity.hideKeyboard() {
        val view = this.currentFocus
        view?.let {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0) // Hide the keyboard
        }
    }

    /**
     * Hides the keyboard through the given view's window token; a null view does nothing.
     */
    fun Activity.hideKeyboardForView(view: View?) {
        view?.let {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0) // Hide the keyboard with the view's window token
        }
    }


    /**
     * True when the active network has a Wi-Fi, cellular, Ethernet or Bluetooth transport. No
     * active network gives null capabilities and so false. Validated internet access is not
     * checked.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        result = networkCapabilities?.let {
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        } ?: false

        return result
    }

    /**
     * Queries the subscription ids from both plan enums, plus one in-app id from the life_time
     * string, through PriceUtils tied to lifecycleOwner, and passes the answer to notifyCallback.
     */
    fun checkPurchaseStatus(lifecycleOwner: LifecycleOwner, callback: (Boolean) -> Unit) {
        val App = App.thisApp.applicationContext
        PriceUtils.queryPurchases(
            arrayListOf(PlanType.Weekly.sku,
                PlanType.Monthly.sku,
                PlanType.Yearly.sku,
                PlanType.MonthlySale.sku,
                PlanType.MonthlyNew.sku,
                SubscriptionPlan.WeeklyNew.productId,
                SubscriptionPlan.MonthlyNew.productId,
                SubscriptionPlan.YearlyNew.productId,
                SubscriptionPlan.YearlyOfferNew.productId,
                SubscriptionPlan.HalloweenMonthlyPlan.productId ),
            arrayListOf(App.resources.getString(R.string.life_time)),

            lifecycleOwner
        ) { isSubscribed ->
            notifyCallback( callback,
                isSubscribed)
        }
    }

    /**
     * A null result never reaches callback; true and false are passed on as they are.
     */
    private fun notifyCallback(callback: (Boolean) -> Unit, isSubscribed: Boolean?) {
        if (isSubscribed !== null)
        {
            callback(isSubscribed == true)
        }
    }

    /**
     * Skips logging when context is null or isNetworkAvailable is false; the event has an empty
     * Bundle, and any exception is printed.
     */
    fun logAnalyticsEvent(context: Context?, eventName: String) {

        if (context != null && isNetworkAvailable(context)){
            try {
                FirebaseAnalytics
                    .getInstance(context)
                    .logEvent(
                        eventName, Bundle()
                    )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * On Android 10 and later reads jsons/fileName under the app's external files dir; on older
     * versions reads from its .savedData dir. Any failure, such as a missing file or a null dir,
     * returns null.
     */
    fun readJsonFile(fileName: String): String? {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val file = File("${App.thisApp.applicationContext.getExternalFilesDir(null)!!.absolutePath}/jsons/$fileName")
                val reader = BufferedReader(FileReader(file))
                val stringBuilder = StringBuilder()
                var line: String? = reader.readLine()
                while (line != null) {
                    // readLine strips line breaks, so a file holding "{" and "}" on two lines
                    // comes back as "{}".
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
                reader.close()
                return stringBuilder.toString()
            } else {
                val file = File("${App.thisApp.applicationContext.getExternalFilesDir(".savedData")!!.absolutePath}/$fileName")
                val reader = BufferedReader(FileReader(file))
                val stringBuilder = StringBuilder()
                var line: String? = reader.readLine()
                while (line != null) {
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
                reader.close()
                return stringBuilder.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null

    }

    /**
     * Reads the raw resource as UTF-8 in 1024-char chunks and keeps line breaks, unlike
     * readJsonFile. use closes the stream, and an unknown id throws Resources.NotFoundException
     * from openRawResource.
     */
    fun readRawResource(resourceId: Int): String {
        val inputStream = App.thisApp.applicationContext.resources.openRawResource(resourceId)
        val writer = StringWriter()
        val buffer = CharArray(1024)
        inputStream.use {
            val reader = BufferedReader(InputStreamReader(it, "UTF-8"))
            var length: Int
            // also assigns the count of chars read to length before the comparison; -1 marks the
            // end of the stream.
            while (reader.read(buffer).also { length = it } != -1) {
                writer.write(buffer, 0, length)
            }
        }
        return writer.toString()
    }

    /**
     * Process-wide holders that stay null, or empty for lastFileName, until other code sets them.
     */
    var cachedConfig: CategoriesSingleton? = null

    var cachedBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    var lastFileName : String = ""

    // The editor hands its capture over in cachedBitmap, which SaveActivity shows.
    @JvmName("hideKeyboardOf") fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    /**
     * A main-looper Handler runs callback on the UI thread after delayMillis; 0 runs it on a later
     * pass of the loop.
     */
    fun postDelayed(delayMillis: Long = 0, callback: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis)
    }

    /**
     * Scales to 1116 x 1020 px whatever the source aspect, with filtering off. Android 10 and
     * later inserts a PNG into a Pictures subfolder through MediaStore; older versions write a
     * JPEG file under the app's Pictures dir and register its path.
     */
    suspend fun savePngImage(
        fileName: String, bitmap: Bitmap, quality: Int,

        ) {
        val resizedBitmap = Bitmap.createScaledBitmap(
            bitmap, 1116, 1020, false
        )
        //      Handle Saving on different devices per version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = App.thisApp.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/PNG")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "Cricut"
                )

            }
            // insert returns null on failure; uri!! then throws, and the catch shows the not-saved
            // toast.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            try {
                val fos: OutputStream = resolver.openOutputStream(uri!!)!!
                resizedBitmap.compress(Bitmap.CompressFormat.PNG, quality, fos)
                fos.close()
                Toast.makeText(
                    App.thisApp,
                    "Image Saved => " + Environment.DIRECTORY_PICTURES + File.separator + "Cricut", Toast.LENGTH_SHORT
                ).show()

            } catch (e: Exception) {
               Toast.makeText(App.thisApp, "Image Not  Saved: \n $e", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        } else {
            val directory = File(App.thisApp.getExternalFilesDir(Environment.DIRECTORY_PICTURES), File.separator + "Cricut")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // The name gets a .jpg extension to match the JPEG encoding in saveBitmapToStream.
            val file = File(directory.absolutePath + File.separator + fileName  + ".jpg")
            // Only opening the stream runs on the IO dispatcher; compressing then runs on the
            // caller's dispatcher.
            val fos = withContext(Dispatchers.IO) {
                FileOutputStream(file)
            }
            saveBitmapToStream(resizedBitmap, fos)
            val values = ContentValues()
            // The DATA column gives MediaStore the file's absolute path so the image is indexed.
            values.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
            App.thisApp.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
    }

    /**
     * Writes JPEG at quality 100 and closes the stream; a null stream does nothing. Toasts are
     * launched on Main because the caller may be on another thread.
     */
    private fun saveBitmapToStream(bitmap: Bitmap, outputStream: OutputStream?) {

        println("saveImageToStream")
        if (outputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()
                CoroutineScope(Dispatchers.Main).launch {
                    showToast(App.thisApp, "Image Saved => " + Environment.DIRECTORY_PICTURES + File.separator + "Cricut")
                }
                } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    showToast(App.thisApp, "Image Not  Saved: \n $e")
                    e.printStackTrace()
                }
            }
        }
    }

}
