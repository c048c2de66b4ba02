/*
 * Shows a row of toolbar buttons from a list of ToolbarButton and highlights the one at
 * selectedPosition. onBindViewHolder hides the icon when an item has no imageRes. It then styles
 * the row green and bold if it is at the selected position, or grey and normal otherwise. Taps on
 * every row go through one shared click listener. That listener passes the tapped View, not its
 * index, to the OnItemClickListener set by setOnItemClickListener.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.categories.ToolbarButton
import com.graphic.design.space.print.sticker.R
import java.util.ArrayList

class BottomNavAdapter(mContext: Context, arrayList: ArrayList<ToolbarButton>) :
    RecyclerView.Adapter<BottomNavAdapter.BottomNavViewHolder>() {
    private val items: ArrayList<ToolbarButton>
    private val inflater: LayoutInflater
    private val context: Context
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still takes
     * effect.
     */
    private var listener: OnItemClickListener? = null
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private var selectedPosition = 0
    private val clickListener =
        View.OnClickListener { view -> listener!!.onItemClick(view) }

    init {
        context = mContext
        items = arrayList
        inflater = LayoutInflater.from(context)
    }

    inner class BottomNavViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val text: TextView = itemView.findViewById(R.id.text)

    }

    override fun onBindViewHolder(holder: BottomNavViewHolder, position: Int) {
        try {
            if (items[position].imageRes != null) {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(items[position].imageRes!!)
            } else {
                holder.icon.visibility = View.GONE
            }
            // The icon's enabled state marks the selected row: it is false here and set to true
            // only in the selected branch below.
            holder.icon.isEnabled = false
            holder.text.text = items[position].name
            holder.text.setTextColor(Color.WHITE)
            // The selected row gets a green-tinted icon and green bold text; every other row gets
            // a grey tint and normal weight.
            if (selectedPosition == position) {
                Log.d("eee", "ggg")
                holder.icon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.dark_green
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.dark_green))
                holder.icon.isEnabled = true
                holder.text.setTypeface(holder.text.typeface, Typeface.BOLD)
            } else {
                holder.icon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.text_icon_default_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.text.setTextColor(context.resources.getColor(R.color.text_icon_default_grey))
                holder.icon.isEnabled = false
                holder.text.setTypeface(holder.text.typeface, Typeface.NORMAL)
            }
            // One listener object serves all rows; the receiver gets only the View, so it must
            // work out which item was tapped from that View.
            holder.itemView.setOnClickListener(clickListener)
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomNavViewHolder {
        val view = inflater.inflate(R.layout.item_text_controls_bottom_navigation, parent, false)
        return BottomNavViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Only stores the index. Rows restyle when they are bound again, so the caller must trigger a
     * refresh, such as a notify call, before the change shows.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Width of one item in pixels: the _75sdp dimension truncated to an int, plus 2. For example,
     * 112.5 px gives 112 + 2 = 114.
     */
    fun getItemWidth(): Int {
        return context.resources.getDimension(R.dimen._75sdp).toInt() + 2
    }
}
