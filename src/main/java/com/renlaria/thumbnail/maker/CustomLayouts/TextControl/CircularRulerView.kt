/*
 * Shows a looping horizontal ruler of rotation angles and reports the angle scrolled to. Init
 * chooses a CircleRulerViewMode from the screen width, attaches a horizontal LinearLayoutManager
 * and the RotationPointAdapter to the CircleRecyclerView, scrolls to a start index derived from
 * the item count, then listens for scrolls. Each scroll turns a visible item index into a signed
 * degree value for sizeDegreeText and for the listener from setCallBacks. setProgress goes the
 * other way, turning an offset from that same start index into a scroll target.
 */
package com.renlaria.thumbnail.maker.CustomLayouts.TextControl

import app.adapters.RotationPointAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cricutstudio.editor.circularview.CircleRecyclerView
import app.binding.CircularRulerViewBinding
import com.example.cricutstudio.editor.circularview.CircleRulerViewMode
import com.example.cricutstudio.editor.circularview.CircleViewMode
import app.prefs.AppUtils
import rulers.OnCircularValueListener

class CircularRulerView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Its itemCount sets both the start index scrolled to in init and the base index that
     * setProgress adds to.
     */
    val adapter = RotationPointAdapter(context)
    private val binding: CircularRulerViewBinding =
        CircularRulerViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setCallBacks runs; while null, scrolling still updates sizeDegreeText but
     * notifies no one.
     */
    private var callBacks: OnCircularValueListener? = null
    private var viewMode: CircleViewMode? = null
    private var layoutManager: LinearLayoutManager? = null
    var mCircleRecyclerView: CircleRecyclerView? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        mCircleRecyclerView = binding.circleRecyclerView

        // The first argument is always width/7; the third depends on the width band: up to 720 px
        // width/1.5, under 1000 width/3, under 1400 width/3.5, else width/5. A 1080 px screen
        // gives 154.28f and 308, since 308.57 is truncated by toInt.
        viewMode = if (AppUtils.getScreenWidth(context) <= 720) CircleRulerViewMode(
            (AppUtils.getScreenWidth(context) / 7).toFloat(),
            false,
            (AppUtils.getScreenWidth(context) / 1.5).toInt()
        )else{

            if(AppUtils.getScreenWidth(context) < 1000){
                CircleRulerViewMode(
                    (AppUtils.getScreenWidth(context) / 7).toFloat(),
                    false,
                    AppUtils.getScreenWidth(context) / 3
                )
            }else{
                if(AppUtils.getScreenWidth(context) < 1400){
                    CircleRulerViewMode(
                        (AppUtils.getScreenWidth(context) / 7).toFloat(),
                        false,
                        (AppUtils.getScreenWidth(context) / 3.5).toInt()
                    )
                }else{
                    CircleRulerViewMode(
                        (AppUtils.getScreenWidth(context) / 7).toFloat(),
                        false,
                        AppUtils.getScreenWidth(context) / 5
                    )
                }
            }

        }
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mCircleRecyclerView?.layoutManager = layoutManager
        mCircleRecyclerView?.setViewMode(viewMode)
        mCircleRecyclerView?.setNeedCenterForce(true)
        mCircleRecyclerView?.setNeedLoop(true)

        // The two narrower branches match, so only the 1400 px threshold changes the offset; with
        // 721 items, 721/2 - 14 gives 346.
        var startPosition: Int = if (AppUtils.getScreenWidth(context)>=1400) (adapter.itemCount / 2 - 15) else if(AppUtils.getScreenWidth(context) <= 720) adapter.itemCount / 2 - 14 else adapter.itemCount / 2 - 14  // Start near the middle of the ruler
        mCircleRecyclerView?.adapter = adapter
        mCircleRecyclerView?.scrollToPosition(startPosition)
        mCircleRecyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                // The shown angle is the first visible position (wider than 720 px) or the first
                // completely visible one, minus 360.
                // A value of 300 shows -60°.
                val angle: Int =
                    -(360 - if(AppUtils.getScreenWidth(context)>720) layoutManager.findFirstVisibleItemPosition() else layoutManager.findFirstCompletelyVisibleItemPosition())
                // This runs on every scroll callback, so the text and listener see each
                // intermediate angle during a fling, not only the last one.
                binding.sizeDegreeText.text = "$angle°"
                callBacks?.onAngleChanged(angle)
            }
        })



    }

    /**
     * Only one listener is held: a later call replaces it, and null stops notifications.
     */
    fun setCallBacks(callBacks: OnCircularValueListener?) {
        this.callBacks = callBacks
    }

    fun setProgress(progress: Int) {
        // An IllegalStateException, SecurityException or OutOfMemoryError anywhere in the body is
        // caught and dropped, so the call then ends without notice.
        try {
            AppUtils.logAnalyticsEvent(context,"setProgressFromCircularRulerView")
            val layoutManager: LinearLayoutManager = mCircleRecyclerView?.layoutManager as LinearLayoutManager
            // The same 720 px split as onScrolled picks partly or completely visible items, so the
            // window measured here matches the one the angle is read from.
            val startPos = (if(AppUtils.getScreenWidth(context) > 720) layoutManager.findFirstVisibleItemPosition() else layoutManager.findFirstCompletelyVisibleItemPosition())
            val centerPos = (if(AppUtils.getScreenWidth(context) > 720) layoutManager.findLastVisibleItemPosition() else layoutManager.findLastCompletelyVisibleItemPosition())
            val difference = (centerPos - startPos)
            // The base is init's start index, so progress 0 returns there. Past centerPos the
            // target is pushed further by centerPos minus startPos.
            var newProgress: Int =
                (if(AppUtils.getScreenWidth(context) >= 1400) (adapter.itemCount / 2 - 15) else (adapter.itemCount / 2 - 14)) + progress
            if (newProgress > centerPos) {
                newProgress += difference
            }
            mCircleRecyclerView?.scrollToPosition(newProgress)
        } catch (e: IllegalStateException) {
            e.message
        } catch (e: OutOfMemoryError) {
            e.message
        } catch (e: SecurityException) {
            e.message
        }
    }
}
