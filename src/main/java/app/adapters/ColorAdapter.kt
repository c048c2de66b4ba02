/*
 * Shows a row of colour swatches in a RecyclerView, marks one row as selected and reports taps to
 * a listener. A tap stores the position and passes the swatch view to the callback. It then
 * redraws every row so the old highlight clears and the new one appears.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.categories.MockupModel
import app.listeners.MockItemSelectionListener
import app.ui.setTintByIndex
import com.graphic.design.space.print.sticker.R
import java.util.ArrayList

class ColorAdapter(
    private val context: Context,
    private val colors: ArrayList<MockupModel>,
    private val callback: MockItemSelectionListener
) :
    RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    /**
     * Index of the highlighted row; it starts at 0, so the first swatch shows as selected before
     * any tap.
     */
    private var selectedPosition = 0

    class ColorViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val colorView: View = item.findViewById(R.id.mockItemColorView)
    }


    /**
     * notifyDataSetChanged rebinds all rows, which is how the previously selected row loses its
     * highlight.
     */
    private fun onColorClicked(position: Int, holder: ColorViewHolder, view: View) {
        selectedPosition = position
        callback.onColorSelected(position, holder.colorView)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // The highlight goes on the row around the colour, which keeps the item's own drawable.
        if (position == selectedPosition) {
           holder.itemView.setBackgroundResource(R.drawable.mock_selected_bg)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
        }

        // The listener captures the bound position, so it is replaced on every bind when a holder
        // is reused.
        holder.colorView.setOnClickListener {
            onColorClicked(position, holder, it)

        }

        // The tint is chosen by list index, not by the item.
        holder.colorView.setBackgroundResource(colors[position].mockImg)
        holder.colorView.setTintByIndex(context,position)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_mock_item_color, parent, false)
        return ColorViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return colors.size
    }
}
