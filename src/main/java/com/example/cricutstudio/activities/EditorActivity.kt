package com.example.cricutstudio.activities

import adapters.ShadowAdapter
import app.ads.InterstitialAdManager
import android.annotation.SuppressLint
import android.util.Log
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.example.cricutstudio.editor.TextControls.SliderLayoutManager
import com.google.android.gms.ads.AdError
import app.categories.ItemEntry
import app.prefs.AppUtils
import app.ui.withAlpha
import kotlin.math.roundToInt

class EditorActivity  {
    private var emptyAction: (() -> Unit) = {}

    private fun cacheCustomLayoutBitmap() {
        AppUtils.setCachedBitmap(binding.customLayout.drawToBitmap())
    }

    /**
     * Reacts to the shadow slider settling on an item by selecting it and applying its shadow to
     * the current text view.
     */
    private class ShadowSliderListener(
        private val items: ArrayList<ItemEntry>,
        private val shadowAdapter: ShadowAdapter,
        private val activity: EditorActivity
    ) : SliderLayoutManager.OnCenterItemListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onCenterItemChanged(position: Int) {
            Log.d("shadowRecycler", position.toString())
            // Ignores an empty list or a slider with no centred item.
            if (items.size > 0 && position != RecyclerView.NO_POSITION) {
                shadowAdapter.setSelectedPosition(position)
                shadowAdapter.setCenterPosition(position)
                activity.onShadowModelSelected(items[position].category)
                shadowAdapter.notifyDataSetChanged()
                val view = activity.currentView
                if (view is EditText) {
                    // Item 0 resets the shadow of every model whose index matches the focused
                    // EditText's id.
                    if (position == 0) {
                        shadowAdapter.setSelectedPosition(position)
                        shadowAdapter.setCenterPosition(position)
                        shadowAdapter.notifyDataSetChanged()
                        for (i in 0 until activity.shadowModels.size) {
                            if (activity.shadowModels[i].index == view.id) {
                                val model = activity.shadowModels[i]
                                model.visible = false
                                // Transparent colour plus zero size, rotation and spacing. Opacity
                                // 255 is rounded to 255 for withAlpha.
                                model.textColor = ContextCompat.getColor(activity, android.R.color.transparent)
                                model.opacity = 255f
                                model.textSize = 0
                                model.rotation = 0f
                                model.spacing = 0f
                                // The shadow is applied to currentEditText, not to the view that
                                // was checked above.
                                if (activity.currentEditText != null) {
                                    activity.applyShadow(
                                        model.shadowRadius,
                                        model.rotation,
                                        model.spacing,
                                        withAlpha(model.textColor, model.opacity.roundToInt()),
                                        activity.currentEditText as EditText
                                    )
                                }
                            }
                        }


                    }
                }
            }
        }
    }

    private class InterstitialCloseListener(private val activity: EditorActivity) : InterstitialAdManager.InterstitialListener {
        override fun onShown() {}
        /**
         * Dismissal and failure both cancel the sheet and close the editor, so a failed ad still
         * lets the user leave.
         */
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
