/*
 * Lays items out horizontally, snaps them with a LinearSnapHelper once attached to a window, and
 * reports the layout position of the child nearest the RecyclerView's middle when a scroll
 * settles. The RecyclerView reference is only set in onAttachedToWindow, so the scroll handling
 * relies on attach having run first.
 */
package com.example.cricutstudio.adapters

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

// Horizontal LayoutManager that snaps items and reports the item closest to the center when scrolling stops
class SliderLayoutManager(context: Context) : LinearLayoutManager(context) {

    private lateinit var recyclerView: RecyclerView

    private var listener: OnItemCenteredListener? = null

    interface OnItemCenteredListener {
        fun onItemCentered(position: Int)
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.recyclerView = view!!

        // LinearSnapHelper throws when the RecyclerView already has a fling listener, so this
        // check stops a second attach, or one beside another snap helper, from failing.
        if (recyclerView.onFlingListener == null) {
            val snapHelper: SnapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        }

        Log.d("smoothing","a")
    }


    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        try {
            Log.d("smoothing111","c")
            // Only the idle state is measured, so the listener fires once per settled scroll and
            // not during drags or flings.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                val centerX = getCenterX()
                // Starting at the full width means a child counts only if its center is closer
                // than that; with width 1000, centers at 300 and 620 give distances 200 and 120,
                // so the second child's position is reported, and -1 goes out when no child
                // qualifies.
                var minDistance = recyclerView.width
                var centerPosition = -1
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    val childViewCenterX =
                        getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2
                    val distance: Int = abs(childViewCenterX - centerX)
                    if (distance < minDistance) {
                        minDistance = distance
                        centerPosition = recyclerView.getChildLayoutPosition(child)
                    }
                }
                listener?.onItemCentered(centerPosition)
            }
        }catch (e:Exception){
            // An error here, such as recyclerView still unset, is printed instead of thrown out of
            // the scroll callback.
            e.printStackTrace()
        }
    }


    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            Log.d("smoothing","b $dx $state $scrolled")
            return scrolled
        }
        return 0
    }

    private fun getCenterX(): Int {
        // In the RecyclerView's own coordinates, the same ones getDecoratedLeft and Right use.
        return recyclerView.width / 2
    }

    fun setOnItemCenteredListener(listener: OnItemCenteredListener?) {
        this.listener = listener
    }

    init {
        setOrientation(HORIZONTAL)
    }
}
