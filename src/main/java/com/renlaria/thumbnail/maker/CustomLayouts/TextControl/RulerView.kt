/*
 * Provides a horizontal percentage ruler with increment and decrement buttons and reports the
 * chosen value. A scroll listener divides the first fully visible item index by five and pushes
 * the result to sizePercentage and to the listener from setCallBacks, forcing values below 1 back
 * to 1. The buttons share direction and position through RulerUtils: a touch sets the direction (1
 * forward, 2 back), a click asks shiftBy to move five items that way, and a long press starts a 50
 * ms handler loop that keeps stepping until the finger lifts. setProgress maps a value back to an
 * index, five items per unit.
 */
package com.renlaria.thumbnail.maker.CustomLayouts.TextControl

import app.adapters.RulerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RulerViewBinding
import app.prefs.AppUtils
import rulers.OnRulerValueListener

@SuppressLint("ClickableViewAccessibility")
class RulerView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: RulerViewBinding = RulerViewBinding.inflate(LayoutInflater.from(context), this, true)

    var adapter: RulerAdapter
    var spacingView = false
    var newCurrentview: View? = null
    var mValue = 0
    /**
     * Set by either button's long press and cleared on ACTION_UP or ACTION_CANCEL; the auto-scroll
     * loop continues only while it is true.
     */
    private var isHolding = false
    private var isReversing = false
    var rulerRecyclerView: RecyclerView? = null
    private val handler = Handler()
    private var callBacks: OnRulerValueListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        adapter =  RulerAdapter(context)
        AppUtils.logAnalyticsEvent(context,"initFromRulerView")

        rulerRecyclerView = binding.rulerViewRecyclerView
        binding.rulerViewRecyclerView.adapter = adapter

        binding.rulerViewRecyclerView.addOnScrollListener(
            RulerScrollListener(0,context,this@RulerView)
        )

        // Touch events reach this listener before the click and long-click handlers, so the
        // direction is set first; returning false lets those handlers still fire.
        binding.increment.setOnTouchListener { _: View, event: MotionEvent ->
            RulerUtils.setDirection(1)
            when (event.action){
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if(isHolding){
                        isHolding = false
                    }
                }
            }
            false
        }

        // Returning false leaves the long press unconsumed, so on release the click listener also
        // runs and shifts once more.
        binding.increment.setOnLongClickListener {
            RulerUtils.setDirection(1)
            isHolding = true
            handler.post(AutoScrollRunnable())
            false
        }

        binding.increment.setOnClickListener {
            RulerUtils.setDirection(1)
                    val layoutManager =
                        binding.rulerViewRecyclerView.layoutManager as LinearLayoutManager
                    // Increment counts from the last visible index, so the target lies five items
                    // past the window.
                    shiftBy(layoutManager.findLastVisibleItemPosition(), RulerUtils.getDirection())
        }


        binding.decrement.setOnTouchListener { _: View, event: MotionEvent ->
            RulerUtils.setDirection(2)
            when (event.action){
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if(isHolding){
                        isHolding = false
                    }
                }
            }
            false
        }


        binding.decrement.setOnLongClickListener {
            RulerUtils.setDirection(2)
            isHolding = true
            handler.post(AutoScrollRunnable())
            false
        }

        binding.decrement.setOnClickListener {
            RulerUtils.setDirection(2)

                    val layoutManager =
                        binding.rulerViewRecyclerView.layoutManager as LinearLayoutManager
                    // Decrement counts from the first visible index, so the target lies five items
                    // before the window.
                    shiftBy(layoutManager.findFirstVisibleItemPosition(), RulerUtils.getDirection())
        }
    }

    /**
     * With initialOffset 0, the shown value is getCurrentPosition()/5, so position 250 shows 50%.
     */
    private class RulerScrollListener(
        private val initialOffset: Int,
        private val context: Context,
        private val view: RulerView
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            AppUtils.logAnalyticsEvent(context,"onScrollStateChangedFromCustomPaletteView")
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            RulerUtils.setCurrentPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
            // Integer division truncates toward zero, so indices 0 to 4 and NO_POSITION (-1, when
            // no item is fully visible) all give 0 and reach the else branch; index 37 gives 7.
            val value: Int =
                -(initialOffset - RulerUtils.getCurrentPosition()) / 5
            AppUtils.logAnalyticsEvent(context,"onScrolledFromCustomPaletteView")
            try {
                // Values under 1 are clamped: the list is scrolled via setProgress(1), 1% is shown
                // and reported, and the recycler view is marked disabled.
                if (value >= 1) {
                    view.binding.sizePercentage.text = "$value%"
                    view.callBacks?.onValueChanged(value)
                } else {
                    // setProgress(1) targets index 5, plus the first-to-last visible gap if index 5
                    // lies past the last visible position.
                    view.setProgress(1)
                    view.binding.sizePercentage.text = "1%"
                    view.callBacks?.onValueChanged(1)
                    recyclerView.isEnabled = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Moves in whichever direction RulerUtils holds: 1 shifts from the last visible index, 2 from
     * the first, and any other value passes 0, which shiftBy ignores; mValue grows by one either
     * way.
     */
    fun stepForward() {
        val layoutManager =
            binding.rulerViewRecyclerView.layoutManager as LinearLayoutManager
        shiftBy(
            if (RulerUtils.getDirection() == 1) layoutManager.findLastVisibleItemPosition() else if (RulerUtils.getDirection() == 2) layoutManager.findFirstVisibleItemPosition() else 0,
            RulerUtils.getDirection()
        )
        mValue++
    }

    fun setProgress(progress: Int) {
        // Progress above 500 is ignored. The target index is progress * 5, so 40 maps to 200,
        // moved further by the gap if past the last visible position.
        if (progress <= 500) {
            val layoutManager: LinearLayoutManager = binding.rulerViewRecyclerView.layoutManager as LinearLayoutManager
            val startPos: Int = layoutManager.findFirstVisibleItemPosition()
            val centerPos: Int = layoutManager.findLastVisibleItemPosition()
            val difference: Int = (centerPos - startPos)
            var newProgress: Int = progress * 5
            // scrollToPosition scrolls only as far as needed to show the target, so a target past
            // the window lands at its trailing edge; adding the window width puts the first
            // visible item, which onScrolled reads, near the requested index. Targets before the
            // window already land at its leading edge.
            if (newProgress > centerPos) {
                newProgress += difference
            }
            binding.rulerViewRecyclerView.scrollToPosition(newProgress)
        }
    }

    fun setCallBacks(callBacks: OnRulerValueListener?) {
        this.callBacks = callBacks
    }

    fun stepBackward() {
        mValue--
    }

    /**
     * Acts only when position is above 5 and the adapter holds more than position + 4 items;
     * direction 1 then smooth-scrolls to position + 5, direction 2 to position - 5, and other
     * directions do nothing. From index 40 with 500 items that is 45 or 35.
     */
    private fun shiftBy(position: Int, direction: Int) {
        if (position > 5) {
            val itemCount: Int = binding.rulerViewRecyclerView.adapter!!.itemCount
            if (itemCount > position + 4) {
                when (direction) {
                    1 -> {
                        binding.rulerViewRecyclerView.smoothScrollToPosition(position + 5)
                    }

                    2 -> {
                        binding.rulerViewRecyclerView.smoothScrollToPosition(position - 5)
                    }
                }
            }
        }
    }

    /**
     * Each run steps once and, while isHolding stays true, posts a fresh instance 50 ms later;
     * clearing isHolding ends the chain.
     */
    private inner class AutoScrollRunnable : Runnable {
        override fun run() {
            if (isHolding) {
                stepForward()
                handler.postDelayed(AutoScrollRunnable(), 50)
            } else if (isReversing) {
                stepBackward()
                handler.postDelayed(AutoScrollRunnable(), 50)
            }
        }
    }
}
