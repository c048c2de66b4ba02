/*
 * Shows each shadow option as a text-only row and keeps two separate marks: selectedPosition
 * colours the label, while the selected flag together with centerPosition sets the row's selected
 * state. A tap stores its position, rebinds every row and then passes the item's key to the
 * listener. The three setters only store values, so rows show a new value once the owner has them
 * rebound.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.categories.ItemEntry
import com.graphic.design.space.print.sticker.R

/**
 * The text shadow options (off, angle, blur, color, opacity) in the slider row. An item's
 * key is handed to the listener; the selected item is drawn in the accent colour.
 */
class ShadowAdapter(
    private val context: Context,
    private val items: ArrayList<ItemEntry>,
    private val listener: OnShadowSelectedListener
) : RecyclerView.Adapter<ShadowAdapter.ShadowViewHolder>() {
    /**
     * The row whose label gets the accent colour; it starts at the first item.
     */
    private var selectedPosition = 0
    private var centerPosition = 0
    /**
     * Gates centerPosition: while this is false, no row is marked selected, wherever the center
     * is.
     */
    private var selected = false

    interface OnShadowSelectedListener {
        fun onShadowModelSelected(key: String?)
    }

    class ShadowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
        val text: TextView = itemView.findViewById<TextView>(R.id.text)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.editor_screen_recycler_view_items_layout, parent, false)
        return ShadowViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ShadowViewHolder, position: Int) {
        // The shared row layout has an icon slot, which shadow options never use.
        holder.icon.visibility = View.GONE
        holder.text.text = items[position].name
        val color = if (position == selectedPosition) R.color.dark_green else R.color.text_icon_default_grey
        holder.text.setTextColor(ContextCompat.getColor(context, color))
        // Both conditions must hold. With selected true and centerPosition 2, only the third row
        // is selected.
        holder.itemView.isSelected = selected && position == centerPosition
        holder.itemView.setOnClickListener {
            selectedPosition = position
            // Every row is rebound so that the old row loses the accent colour and the new one
            // gains it, before the listener hears the key.
            notifyDataSetChanged()
            listener.onShadowModelSelected(items[position].key)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setCenterPosition(position: Int) {
        centerPosition = position
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * The dimension in pixels plus two, truncated to an Int; a 150.5 px dimension gives 152.
     */
    fun getItemWidth(): Int = (context.resources.getDimension(R.dimen._75sdp) + 2).toInt()
}
