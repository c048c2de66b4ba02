/*
 * Shows MenuOption entries as icon-and-label cells, tinting the cell at the highlighted index
 * green and the others grey. A tap on a cell whose keyValue differs from selectedName calls the
 * OnSelectionListener. It then records the index and key, redraws all cells and scrolls the
 * passed-in RecyclerView to that cell; select does the same without the listener. The highlighted
 * index lives in the companion object, so every IconGridAdapter instance shares it, while
 * selectedName belongs to each instance.
 */
package app.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.categories.MenuOption
import com.graphic.design.space.print.sticker.R
import java.util.ArrayList

class IconGridAdapter(
    context: Context,
    items: ArrayList<MenuOption>,
    selectionListener: OnSelectionListener,
    recyclerView: RecyclerView
) :
    RecyclerView.Adapter<IconGridAdapter.IconGridViewHolder>() {
    /**
     * Key of the current selection; a tap on the item with this key does nothing, so repeated taps
     * don't call the listener again.
     */
    private var selectedName = ""
    private val context: Context
    private val items: ArrayList<MenuOption>
    private val recyclerView: RecyclerView

    inner class IconGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView
        val text: TextView

        init {
            text = itemView.findViewById(R.id.text)
            icon = itemView.findViewById(R.id.icon)
        }
    }

    private val selectionListener: OnSelectionListener

    init {
        this.context = context
        this.items = items
        this.selectionListener = selectionListener
        this.recyclerView = recyclerView
    }

    interface OnSelectionListener {
        fun onItemSelected(selectedItem: MenuOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconGridViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.editor_screen_recycler_view_items_layout, parent, false)
        return IconGridViewHolder(view)
    }

    /**
     * Moves the highlight without calling the selection listener, then passes the position to
     * recyclerView.smoothScrollToPosition.
     */
    public fun select(position: Int) {
        selectedPosition = position
        selectedName = items[position].keyValue
        notifyDataSetChanged()
        recyclerView.smoothScrollToPosition(position)


    }


    override fun onBindViewHolder(holder: IconGridViewHolder, position: Int) {
        holder.text.text = items[position].displayName
        holder.icon.setImageResource(items[position].iconResId)
        // The position is captured at bind time; notifyDataSetChanged after a selection rebinds
        // every cell so the green tint moves.
        holder.itemView.setOnClickListener { view ->
            if (items[position].keyValue != selectedName) {
                selectionListener.onItemSelected(items[position])
                selectedPosition = position
                selectedName = items[position].keyValue
                notifyDataSetChanged()
                recyclerView.smoothScrollToPosition(position)


            }
        }
        // The tint follows the shared index, not selectedName, so a select or tap in another
        // instance moves the highlight here on the next bind.
        if (Companion.selectedPosition == position) {
            holder.icon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.dark_green
                ), PorterDuff.Mode.SRC_IN
            )
            holder.text.setTextColor(context.resources.getColor(R.color.dark_green))
        } else {
            holder.icon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.text_icon_default_grey
                ), PorterDuff.Mode.SRC_IN
            )
            holder.text.setTextColor(context.resources.getColor(R.color.text_icon_default_grey))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Pixel width of one cell: the _75sdp dimension plus 2, then truncated. For example, 112.5 px
     * gives 114.
     */
    fun getItemWidth(): Int {
        return (context.resources.getDimension(R.dimen._75sdp) + 2).toInt()
    }

    companion object {
        /**
         * Starts at 0, so the first cell is highlighted before any selection.
         */
        private var selectedPosition = 0
    }
}
