/*
 * A pluggable CircleViewMode repositions every visible child after each layout pass and each
 * scroll. Mode, centre snapping and looping are set independently, and only setViewMode requests a
 * layout so a new mode applies at once. When a scroll goes idle the nearest child is
 * smooth-scrolled onto the centre. When a scroll cannot continue, the list jumps to the opposite
 * end.
 */
package com.example.cricutstudio.editor.circularview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A RecyclerView whose children the view mode places after each layout and scroll. It can bring
 * the child nearest the centre to it when a scroll ends, and go on from the other end at either
 * end of the list.
 */
class CircleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var viewMode: CircleViewMode? = null
    private var needCenterForce = false
    private var needLoop = false

    fun setViewMode(mode: CircleViewMode?) {
        viewMode = mode
        requestLayout()
    }

    fun setNeedCenterForce(need: Boolean) {
        needCenterForce = need
    }

    fun setNeedLoop(need: Boolean) {
        needLoop = need
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        placeChildren()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Horizontal movement takes precedence, and a scroll with dx 0 is treated as vertical.
        val step = if (dx != 0) dx else dy
        // Loops only once the list cannot move further that way: forward past the end jumps to 0,
        // and backward past the start jumps to itemCount - 1, which needs an adapter.
        if (needLoop && step != 0 && !(if (dx != 0) canScrollHorizontally(step) else canScrollVertically(step))) {
            scrollToPosition(if (step > 0) 0 else adapter!!.itemCount - 1)
        }
        placeChildren()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Requiring childCount > 0 guarantees that minByOrNull finds a value, so the !! below
        // holds.
        if (needCenterForce && state == SCROLL_STATE_IDLE && childCount > 0) {
            val horizontal = layoutManager!!.canScrollHorizontally()
            // Signed distance from a child's centre to the view's centre. For example, left 100,
            // right 300 and width 600 give (400 - 600) / 2 = -100, so scrolling by -100 centres
            // that child.
            val offset = (0 until childCount).map { getChildAt(it) }
                .map { if (horizontal) (it.left + it.right - width) / 2 else (it.top + it.bottom - height) / 2 }
                .minByOrNull { abs(it) }!!
            if (horizontal) smoothScrollBy(offset, 0) else smoothScrollBy(0, offset)
        }
    }

    private fun placeChildren() {
        val mode = viewMode ?: return
        // Every child is recomputed from its current position, so it runs on each scroll callback
        // as well.
        for (i in 0 until childCount) mode.applyToView(getChildAt(i), this)
    }
}
