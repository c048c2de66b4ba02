/*
 * Lists MenuOption entries as icon-and-label rows and reports taps to an optional
 * ItemSelectListener. Each row's tap is wrapped in AppUtils.runIfIntervalElapsed with an interval
 * of 0. The listener then receives the MenuOption at the row's bound position. No selection is
 * stored and no row is highlighted.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.categories.MenuOption
import app.prefs.AppUtils
import com.graphic.design.space.print.sticker.R
import java.util.ArrayList

class IconListAdapter(val list: ArrayList<MenuOption>) :
    RecyclerView.Adapter<IconListAdapter.IconViewHolder>() {
    private var listener: ItemSelectListener? = null

    interface ItemSelectListener {
        fun onItemSelected(item: MenuOption)
    }

    class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView
        val icon: ImageView

        init {
            text = itemView.findViewById(R.id.text)
            icon = itemView.findViewById(R.id.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.editor_screen_recycler_view_items_layout, parent, false)
        return IconViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val item = list[position]
        holder.text.setText(item.displayName)
        holder.icon.setImageResource(item.iconResId)
        holder.itemView.setOnClickListener { view ->
            AppUtils.runIfIntervalElapsed(0) {
                if (listener != null) listener!!.onItemSelected(
                    list[position]
                )
            }
        }
    }

    fun getListener(): ItemSelectListener? {
        return listener
    }

    fun setListener(listener: ItemSelectListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
