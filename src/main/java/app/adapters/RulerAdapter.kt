/*
 * Supplies a fixed strip of 3000 ticks that carry no data of their own, choosing between two tick
 * layouts by position alone.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.graphic.design.space.print.sticker.R

/**
 * The ticks of a RulerView, five to a unit, every fifth one long; RulerView reads up to 500 units.
 */
class RulerAdapter(context: Context) : RecyclerView.Adapter<RulerAdapter.TickViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    class TickViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = 3000

    /**
     * Type 0 (long) falls on every multiple of five, so positions 0, 5 and 10 start units 0, 1 and
     * 2; every other position is type 1.
     */
    override fun getItemViewType(position: Int): Int = if (position % 5 == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TickViewHolder =
        TickViewHolder(inflater.inflate(if (viewType == 0) R.layout.rotation_point_view_blue else R.layout.rotation_point_view_gray, parent, false))

    /**
     * Ticks have nothing to bind; the inflated layout is the whole view.
     */
    override fun onBindViewHolder(holder: TickViewHolder, position: Int) {
    }
}
