/*
 * Builds a vertical list of category sections, each with a title, a "see all" link and its own
 * horizontal RecyclerView backed by a TemplatesAdapter for that category. Every section shares the
 * headCategory, lifecycle owner, activity and ItemClickListener passed in. Tapping "see all" goes
 * through checkAndOpen, which may show an interstitial ad first. Every path then ends in
 * openSeeAll, which launches AllTemplatesActivity with a custom category built from the row's
 * category and headCategory.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.InterstitialAdManager
import billing.PriceUtils
import app.categories.Category
import app.listeners.ItemClickListener
import app.prefs.AppUtils
import com.example.cricutstudio.App
import com.example.cricutstudio.activities.AllTemplatesActivity
import com.graphic.design.space.print.sticker.R
import java.util.ArrayList

class CategoryHeadAdapter(
    private val headCategory: String,
    private val categories: ArrayList<Category>,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val activity: Activity,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<CategoryHeadAdapter.CategoryHeadViewHolder>() {
    class CategoryHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.templatesAdapterCategoryName)

        val seeAll: TextView = itemView.findViewById(R.id.templatesAdapterSeeAll)

        val recyclerView: RecyclerView = itemView.findViewById(R.id.templatesAdapterRecyclerView)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHeadViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.templates_adapter_layout, parent, false)
        return CategoryHeadViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryHeadViewHolder, position: Int) {
        val name: String = categories[position].displayName
        // categoryType must be non-null, or !! throws before the row is bound.
        val type: String = categories[position].categoryType!!
        Log.d("checkDataNew", "$name $type")
        // A new horizontal layout manager, built on the application context, and a new
        // TemplatesAdapter are attached on every bind.
        holder.recyclerView.setHasFixedSize(true)
        val appContext = App.getInstance().applicationContext
        val layoutManager = LinearLayoutManager(
            appContext,
            RecyclerView.HORIZONTAL,
            false
        )
        holder.recyclerView.layoutManager = layoutManager
        try {
            holder.recyclerView.adapter = categories[position].let { category ->
                TemplatesAdapter(
                    category,
                    headCategory,
                    context,
                    lifecycleOwner,
                    activity,
                    itemClickListener
                )
            }
            holder.categoryName.text = categories[position].displayName
            Log.d(
                "SeeAllFromTemplatesHeadAdapter",
                "onBindViewHolder: " + categories[position].displayName
            )
            // position is captured at bind time, so the handler opens the category that was at
            // that index when the row was bound.
            holder.seeAll.setOnClickListener { view ->
                try {
                    checkAndOpen(position)

                    // The analytics event is logged as soon as checkAndOpen returns, which can be
                    // before an ad is dismissed and the screen opens.
                    AppUtils.logAnalyticsEvent(context, "SeeAllFromTemplatesHeadAdapter")
                } catch (ex: OutOfMemoryError) {
                    ex.message
                }
            }
        } catch (ex: OutOfMemoryError) {
            ex.message
        }
    }

    private fun checkAndOpen(position: Int) {

        // Ads are considered only for non-premium users when the purchase manager's
        // "ENABLE_DISABLE_KEY" flag is true. Otherwise, or when no interstitial is loaded, the
        // screen opens at once.
        if (!PriceUtils.isPremium() && App.purchaseManager.getBoolean("ENABLE_DISABLE_KEY")) {
            if (InterstitialAdManager.isAdLoaded) {
                InterstitialAdManager
                    .showAd(activity, object : InterstitialAdManager.InterstitialListener {
                        override fun onShown() {}
                        override fun onFailed(adError: com.google.android.gms.ads.AdError) {
                            openSeeAll(position)
                        }

                        override fun onDismissed() {
                            openSeeAll(position)
                        }
                    })
            } else {
                openSeeAll(position)
            }
        } else {
            openSeeAll(position)
        }
    }

    private fun openSeeAll(position: Int) {

        // The event name is the string form of a one-element list holding parentKey, then an
        // underscore, then displayName with spaces removed. If parentKey prints as K and the name
        // is "Birthday Cards", the event is "[K]_BirthdayCards". The log below strips the
        // brackets, but the analytics call keeps them.
        val parentKey = arrayListOf(categories[position].createCustomCategory(headCategory).parentKey)
        val eventName = parentKey.toString() + "_" + categories[position].displayName.replace(" ", "")
        Log.d(
            "cateName123",
            "seeAllClick: " + eventName.replace("[", "")
                .replace("]", "")
        )
        AppUtils.logAnalyticsEvent(context, eventName)
        val intent = Intent(App.getInstance().applicationContext, AllTemplatesActivity::class.java)
        // createCustomCategory is called again for the extra, apart from the call above that built
        // the event name.
        intent.putExtra(
            "CategoriesArray",
            arrayListOf(categories[position].createCustomCategory(headCategory))
        )
        Log.d(
            "getCustomCategorySeeAll12",
            "Arry name: " + categories[position].displayName
        )
        intent.putExtra("DisplayName", categories[position].displayName)
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity,
        // such as the application context.
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never reuses one
     * row's view at a different position; onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
