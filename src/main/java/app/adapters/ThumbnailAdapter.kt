/*
 * Binds one category's thumbnails into image cells, loading each with Glide from a remote path and
 * using a spinning progress drawable as the placeholder. Building the path needs
 * AppUtils.cachedConfig to map headCategory to a category name; without it, no image is requested.
 * A tap passes the position to the ItemClickListener and remembers the holder, which
 * hideSelectedView later uses to hide that cell's logo. For non-premium users the logo badge shows
 * on the first two positions only.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import billing.PriceUtils
import app.categories.Category
import app.listeners.ItemClickListener
import app.prefs.AppUtils
import com.bumptech.glide.Glide
import com.graphic.design.space.print.sticker.R

/**
 * Thumbnails for one category. The count comes from category.count, and the image for
 * position N is the file named N.png, numbered from 0.
 */
class ThumbnailAdapter(
    private val context: Context,
    private val headCategory: String,
    private val category: Category,
    private val activity: Activity,
    private val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {
    /**
     * A single progress drawable, started here, serves as the placeholder for every cell.
     */
    private val loader: androidx.swiperefreshlayout.widget.CircularProgressDrawable
    /**
     * Set when a cell is tapped and read only by hideSelectedView; while it is null,
     * hideSelectedView only rebinds.
     */
    private var selectedHolder: ThumbnailViewHolder? = null

    init {
        loader = androidx.swiperefreshlayout.widget.CircularProgressDrawable(context)
        loader.strokeWidth = 3f
        loader.centerRadius = 10f
        loader.start()
    }

    /**
     * Hides the logo on the last tapped holder, then rebinds every cell, which sets each logo's
     * visibility again from the premium check and position.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun hideSelectedView() {
        val logo = selectedHolder?.logo
        logo?.visibility = View.GONE
        notifyDataSetChanged()
    }

    class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView
            get() = logoImage
        private val thumbImage: ImageView = itemView.findViewById(R.id.thumbImage)
        val thumbnail: ImageView
            get() = thumbImage
        val clickableLayout: RelativeLayout = itemView.findViewById(R.id.mainClickableLayout)
        private val logoImage: ImageView = itemView.findViewById(R.id.editorFreeLogoImg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.editor_screen_bottom_sheet_categories_recycler_view_item, parent, false)
        return ThumbnailViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        try {
            if (AppUtils.cachedConfig != null) {
                val config = AppUtils.cachedConfig
                val categoryName = config!!.getCategoryNameForTag(headCategory)
                // The base comes from the system property content.base.url, with a built-in
                // fallback. For categoryName C, key K and position 3, the path ends in
                // icons/C/K/Thumbnails/3.png.
                val path = System.getProperty("content.base.url", "https://cdn.example/") + "icons/" + categoryName + "/" + category.key  + "/Thumbnails/" + position + ".png"
                Log.d("ThumbnailPaths", path)
                Glide.with(context).load(path)
                    .placeholder(loader).into(holder.thumbnail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The click handler captures the bind-time position and stores the holder after the
        // listener returns.
        holder.clickableLayout.setOnClickListener { view ->
            itemClickListener.onItemClick(position)
            selectedHolder = holder
        }
        // Premium hides every logo; otherwise positions 0 and 1 show it and all others hide it.
        if (PriceUtils.isPremium()) {
            holder.logo.visibility = View.GONE
        } else {
            if (position == 0 || position == 1) {
                holder.logo.visibility = View.VISIBLE
            } else {
                holder.logo.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return category.count
    }
}
