package app.dialog

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import app.binding.UpdateSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class UpdateSheetDialog(context: Context, private val activity: Activity) :
    BottomSheetDialog(context) {

    private lateinit var updateBinding: UpdateSheetBinding


    private fun dismissIfShowing() {
        try {
            if (this.isShowing) {
                this.dismiss()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    fun showSafely() {
        try {
            if (!this.isShowing && !activity.isFinishing) {
                this.show()
            }
        } catch (e: Exception) {
            e.message
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateBinding = UpdateSheetBinding.inflate(layoutInflater)
        setContentView(updateBinding.root)

        //getting ref of bottomSheet
        val bottomSheet = updateBinding.root.parent as View

        // Set the background to transparent
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The sheet container is the root's parent. Its default background and tint are cleared so
        // only the inflated layout shows through.
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        // Back presses and outside taps do not close the sheet; only the OK button does.
        setCancelable(false)

        // Get the configuration of the current device
        val configuration = context.resources.configuration
        val smallestWidth = configuration.smallestScreenWidthDp

        // At a smallest width of 600dp or more, the display's pixel size is passed to the sheet
        // behavior; for example, a 1600x2560 display passes 2560 and 1600.
        if (smallestWidth >= 600) {
            // Get the screen height and width
            val displayMetrics = context.resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            val screenWidth = displayMetrics.widthPixels

            // Pass the screen height and width to the bottom sheet behavior
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(screenHeight)
            // Material 1.2.1 sets no maximum sheet width, so screenWidth needs no call.

        }
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)

        updateBinding.okButton.setOnClickListener {
            dismissIfShowing()

        }
    }

}
