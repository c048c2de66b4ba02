/*
 * Lists template categories by display name and, on a tap, opens the all-templates screen for the
 * chosen one. Non-premium users with the purchase manager's ENABLE_DISABLE_KEY flag on first see
 * an interstitial if one is loaded. The screen then opens after the ad is dismissed or fails.
 * filterItems replaces the shown list in place.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import app.ads.InterstitialAdManager
import app.binding.SearchTypeItemBinding
import app.categories.Category
import billing.PriceUtils
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.AllTemplatesActivity
import java.util.ArrayList

class TemplateCategoryAdapter(
    private val headCategory: String,
    private val context: Context,
    private val items: ArrayList<Category>,
    private val activity: Activity
) : RecyclerView.Adapter<TemplateCategoryAdapter.TemplateViewHolder>() {

    inner class TemplateViewHolder(val binding: SearchTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onItemClicked(position: Int, view: View) {
        openCategory(position)
    }

    private fun openCategory(position: Int) {
        // Premium users, and anyone when the flag is off, skip the ad entirely.
        if (PriceUtils.isPremium() || !App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
            startTemplatesActivity(position)
        } else {
            // If no ad is loaded the screen opens at once, so a tap never waits for an ad to load.
            if (InterstitialAdManager.isAdLoaded) {
                InterstitialAdManager.showAd(
                    activity,
                    object : InterstitialAdManager.InterstitialListener {
                        // Nothing happens when the ad shows; navigation waits for onDismissed or
                        // onFailed.
                        override fun onShown() {

                        }

                        override fun onDismissed() {
                            startTemplatesActivity(position)
                        }

                        override fun onFailed(error: AdError) {
                            startTemplatesActivity(position)
                        }

                    })

            } else {
                startTemplatesActivity(position)
            }
        }
    }

    private fun startTemplatesActivity(position: Int) {
        // The intent carries a one-element list holding the category rebuilt with the head
        // category, plus its display name. FLAG_ACTIVITY_NEW_TASK lets this start from a
        // non-activity context.
        context.startActivity(
            Intent(App.instance.applicationContext, AllTemplatesActivity::class.java).putExtra(
                "CategoriesArray",
                arrayListOf(items[position].createCustomCategory(headCategory))
            ).putExtra(
                "DisplayName",
                items[position].displayName
            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val category = items[position]
        with(holder.binding) {
            searchTypeItemTv.text = category.displayName
            searchTypeItemTv.setOnClickListener {
                onItemClicked(position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val binding =
            SearchTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TemplateViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterItems(filteredList: ArrayList<Category>) {
        // An empty filtered list is ignored, so the previous items stay shown. Otherwise items is
        // cleared and refilled, which also changes the list the caller passed to the constructor.
        if (filteredList.size > 0) {
            items.clear()
            items.addAll(filteredList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
