/*
 * Provides the editing panel for a selected logo in the editor. It inflates its layout binding,
 * builds a centred scrolling strip of four tool buttons, and shows the controls, size, opacity or
 * rotation panel for whichever button is centred. Input from the arrows, the size ruler, the
 * circular ruler, the opacity seek bar and the colour palette is forwarded to the
 * LogoControlsCallback in callBack, so the host must set callBack for any edit to take effect.
 * Several handlers cast context to EditorActivity to read currentView, so the view must be created
 * inside that activity. Holding an arrow runs a Handler loop that keeps repeating the move until
 * the touch ends.
 */
package com.example.cricutstudio.editor

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.cricutstudio.activities.EditorActivity
import com.example.cricutstudio.adapters.SliderLayoutManager
import com.example.cricutstudio.editor.circularview.CircleRecyclerView
import com.graphic.design.space.print.sticker.R
import app.adapters.BottomNavAdapter
import app.binding.LogoControlsBinding
import app.categories.ClipArtView
import app.categories.ToolbarButton
import rulers.OnRulerValueListener
import app.editor.LogoControlsCallback
import app.prefs.AppUtils
import app.views.RulerCallback
import callbacks.PaletteCallbacks
import rulers.OnCircularValueListener

/**
 * Implements the ruler, circular-ruler and palette listener interfaces so that each child widget
 * can be given this instance through setCallBacks(this).
 */
class LogoControlsView : ConstraintLayout, OnCircularValueListener, OnRulerValueListener, RulerCallback, PaletteCallbacks {

    /**
     * Refreshed from EditorActivity.currentView in setupClickListeners and on every opacity
     * change; used to limit edits to ClipArtView.
     */
    private var selectedView: View? = null
    var prevView: View? = null
    var currentView: View? = null
    var callBack: LogoControlsCallback? = null
    /**
     * Assigned by inflateLayout, which the constructor calls first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootLayout: LogoControlsBinding
    private var circleRecyclerView: CircleRecyclerView? = null

    /* builds the bottom tool strip and the panels it switches between */
    private fun initBottomControls(c: Context) {
        // toolbarButtons and arrayListColor are lateinit fields declared at the bottom of the
        // class, so they must be assigned here before anything reads them.
        toolbarButtons = ArrayList()
        AppUtils.logAnalyticsEvent(c, "initFromLogoControlsView")
        arrayListColor = ArrayList()

        // The order of these buttons fixes the positions that showControlView and onItemCentered
        // switch on: 0 controls, 1 size, 2 opacity, 3 rotation.
        toolbarButtons.add(
            ToolbarButton(
                "Controls",
                R.drawable.ic_control_text,
                rootLayout.controlTextLayout
            ))
        toolbarButtons.add(
            ToolbarButton(
                "Size",
                R.drawable.ic_size,
                rootLayout.sizeLayout
            ))
        toolbarButtons.add(
            ToolbarButton(
                "Opacity",
                R.drawable.ic_opacity,
                rootLayout.opacityLayout
            ))
        toolbarButtons.add(
            ToolbarButton(
                "Rotation",
                R.drawable.ic_reset,
                rootLayout.rotationLayout
            ))


        // The size ruler reports its values to onValueChanged.
        rootLayout.logoRulerView.setCallBacks(this)
        // Wired now so the controls panel works before any centring callback arrives.
        setupArrowListeners()



        val adapter = BottomNavAdapter(c, toolbarButtons)
        circleRecyclerView = findViewById(R.id.circle_rv)

        val bottomControls = rootLayout.bottomControlsLogo
        val sliderLayoutManager = SliderLayoutManager(c)
        sliderLayoutManager.setOnItemCenteredListener(object :
            SliderLayoutManager.OnItemCenteredListener {
            // Example: centring the third button gives position 2, which shows the opacity panel,
            // highlights item 2 and attaches the seek bar listener.
            override fun onItemCentered(layoutPosition: Int) {

                    showControlView(layoutPosition)
                    adapter.setSelectedPosition(layoutPosition)
                    adapter.notifyDataSetChanged()

                Log.d("logoBottomControlsAdapter","layoutPosition: $layoutPosition")
                // Positions 0 and 2 re-register their listeners each time they are centred. Each
                // setter replaces the previous listener, so repeated centring does not stack
                // handlers.
                when (layoutPosition) {
                    0 -> {
                        setupArrowListeners()
                    }
                    2 -> {
                        setupOpacitySeekBar(c)
                    }
                    else -> {

                    }
                }
            }
        })
        bottomControls.layoutManager = sliderLayoutManager

        adapter.setOnItemClickListener(object : BottomNavAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View) {
                // A click only scrolls the item to the centre; the panel switch is left to the
                // layout manager's onItemCentered callback.
                rootLayout.bottomControlsLogo.smoothScrollToPosition(bottomControls.getChildAdapterPosition(itemView))
                AppUtils.logAnalyticsEvent(c, "BottomControlsAdapterInterfaceFromLogoView")

                }

        })
        rootLayout.bottomControlsLogo.adapter = adapter

        // Half the screen width minus half an item width lets the first and last items scroll to
        // the centre. Example: a 1080 px screen and a 200 px item give 440 px on each side, so the
        // first item spans 440–640 around the centre at 540.
        val padding: Int =
            AppUtils.getScreenWidth(context) / 2 - adapter.getItemWidth() / 2
        rootLayout.bottomControlsLogo.setPadding(padding, 0, padding, 0)
    }


       @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation must run first, because every following call reads rootLayout.
        inflateLayout()
        initBottomControls(context)
        setupOverlayCallbacks()

        // Colour picks arrive in onColorSelected.
        rootLayout.customPaletteViewLogo.setCallBacks(this@LogoControlsView)
        setupClickListeners()
        AppUtils.logAnalyticsEvent(context, "initFromLogoControlsView")
    }


    private fun inflateLayout() {
        // attachToParent = true adds the inflated layout as a child of this ConstraintLayout.
        rootLayout =
            LogoControlsBinding.inflate(LayoutInflater.from(context), this, true)
        AppUtils.logAnalyticsEvent(context, "initFromLogoControlsView")

    }



    private fun setupOverlayCallbacks() {
        // The circular ruler reports angles to onAngleChanged.
        rootLayout.logoCircularRulerView.setCallBacks(this)
    }

    /**
     * The context comes from the constructor. If it is not an EditorActivity, the cast in the
     * listener throws ClassCastException.
     */
    private fun setupOpacitySeekBar(context: Context){
        rootLayout.seekBarOpacity.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.d("CheckOpacityOfLogo","onProgressChanged: $progress")
                    // Progress below 10 is ignored, so the smallest alpha sent is 10. Dragging to
                    // 5 leaves the last value sent in place.
                    if (progress in 10..255) {
                        // Reads currentView again on every change, so the listener follows changes
                        // of selection.
                        selectedView = (context as EditorActivity).currentView
                        if (selectedView != null) {
                            if (selectedView is ClipArtView) {
                                callBack?.onAlphaChanged(progress)
                            }

                       }
                    }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }


        })
    }


    private fun setupClickListeners() {
        // Takes a snapshot at construction; after that, selectedView changes only through the
        // opacity listener.
        if ((context as EditorActivity).currentView != null) {
            selectedView = (context as EditorActivity).currentView
        }

        rootLayout.noneOverlayImage.setOnClickListener {
            if (selectedView is ClipArtView) {
            }
        }

        rootLayout.importOverlayImage.setOnClickListener {
            if (selectedView is ClipArtView) {
            }
        }

        rootLayout.chooseOverlay.setOnClickListener {


        }
    }

    /**
     * Each branch shows its own panel and hides the other three, so only one of the four is
     * visible. Positions outside 0..3 leave visibility unchanged.
     */
    private fun showControlView(position: Int) {
        Log.d("layoutPosition","onItemSelected: $position")
        when (position) {

            0 -> {
                rootLayout.controlTextLayout.visibility = VISIBLE
                rootLayout.sizeLayout.visibility = GONE
                rootLayout.opacityLayout.visibility = GONE
                rootLayout.rotationLayout.visibility = GONE
            }
            1 -> {
                rootLayout.sizeLayout.visibility = VISIBLE
                rootLayout.controlTextLayout.visibility = GONE
                rootLayout.opacityLayout.visibility = GONE
                rootLayout.rotationLayout.visibility = GONE
            }
            2 -> {
                rootLayout.opacityLayout.visibility = VISIBLE
                rootLayout.controlTextLayout.visibility = GONE
                rootLayout.sizeLayout.visibility = GONE
                rootLayout.rotationLayout.visibility = GONE

            }
            3 -> {
                rootLayout.rotationLayout.visibility = VISIBLE
                rootLayout.controlTextLayout.visibility = GONE
                rootLayout.sizeLayout.visibility = GONE
                rootLayout.opacityLayout.visibility = GONE
            }
        }
    }


    /**
     * increaseValue also resends the current arrowDirection to the callback; decreaseValue only
     * changes the counter.
     */
    var mValue = 0
    /**
     * Direction codes as assigned in setupArrowListeners: 1 top, 2 start, 3 bottom, 4 end.
     */
    internal var arrowDirection: Int = 1
    fun increaseValue() {
        mValue += 1
        callBack?.onArrowMoved(arrowDirection)
    }

    fun decreaseValue() {
        mValue -= 1
    }

    /**
     * Each arrow gets three listeners. A click sends one step, a long click starts the repeat
     * loop, and the touch listener's up or cancel ends it.
     */
    fun setupArrowListeners() {

        setArrowClickListener(rootLayout.moveTopTextImage, 1)
        setArrowClickListener(rootLayout.moveStartTextImage, 2)
        setArrowClickListener(rootLayout.moveBottomTextImage, 3)
        setArrowClickListener(rootLayout.moveEndTextImage, 4)

        setArrowLongClickListener(rootLayout.moveTopTextImage, 1)
        setArrowLongClickListener(rootLayout.moveStartTextImage, 2)
        setArrowLongClickListener(rootLayout.moveBottomTextImage, 3)
        setArrowLongClickListener(rootLayout.moveEndTextImage, 4)

        setArrowTouchListener(rootLayout.moveTopTextImage, 1)
        setArrowTouchListener(rootLayout.moveStartTextImage, 2)
        setArrowTouchListener(rootLayout.moveBottomTextImage, 3)
        setArrowTouchListener(rootLayout.moveEndTextImage, 4)

        rootLayout.deleteTextImage.setOnClickListener {
            callBack?.onDelete()
        }
        rootLayout.duplicateImage.setOnClickListener {
            callBack?.onDuplicate()

        }
        rootLayout.flipHorizontalImage.setOnClickListener {
            callBack?.onFlipHorizontal()

        }
        rootLayout.flipVerticalImage.setOnClickListener {
            callBack?.onFlipVertical()
        }

    }

    private var longPressed = false
    private var touchActive = false
    /**
     * The no-argument Handler uses the Looper of the thread that builds the view, so repeats run
     * on that thread.
     */
    private val uiHandler = Handler()

    /* repeats the arrow action every 50 ms while an arrow is held down */
    inner class RepeatRunnable : Runnable {
        // Each run posts a new RepeatRunnable 50 ms later while longPressed holds. Once
        // longPressed is cleared, the next run posts nothing and the loop stops within about 50
        // ms. Example: holding for one second after the long press gives roughly 20 onArrowMoved
        // calls.
        override fun run() {
            if (longPressed) {
                increaseValue()
                uiHandler.postDelayed(RepeatRunnable(), 50)
            } else if (touchActive) {
                decreaseValue()
                uiHandler.postDelayed(RepeatRunnable(), 50)
            }
        }
    }


    /**
     * A tap sends one move and records the direction for a later repeat loop.
     */
    fun setArrowClickListener(view: View, direction: Int) {
        view.setOnClickListener(OnClickListener {
            arrowDirection = direction
            callBack?.onArrowMoved(direction)

        })

    }

    fun setArrowLongClickListener(view: View, direction: Int) {
        view.setOnLongClickListener {
            arrowDirection = direction

            // Set before posting, so the first run already sees it.
            longPressed = true
            uiHandler.post(RepeatRunnable())
            // Returning false leaves the long click unconsumed, so the framework still treats the
            // release as a click, which sends one more move.
            false
        }

    }

    fun setArrowTouchListener(view: View, direction: Int) {

        // Returning false lets the view's own click and long-click handling run as well.
        view.setOnTouchListener(OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (longPressed) {
                    arrowDirection = direction
                    // releasing the arrow stops the repeat loop
                    longPressed = false
                }
            }

            false
        })

    }

    /**
     * The angle is passed on unchanged.
     */
    override fun onAngleChanged(angle: Int) {
        callBack?.onAngleChanged(angle)
    }


    /**
     * Example: 150 is forwarded as the scale; 300 or more is dropped.
     */
    private fun notifyValueChanged(value: Int) {
        // Only values below 300 are forwarded as the size percentage.
        if (value < 300) {
            callBack?.onScaleChanged(value)
        }
    }

    override fun onValueChanged(value: Int) {
        notifyValueChanged(value)
    }

    override fun onRulerTick(position: Int) {
    }

    override fun onRulerReleased() {}

    /**
     * The as? cast yields null when the current view is not a ClipArtView, and then no colour is
     * applied.
     */
    override fun onColorSelected(color: Int) {
        ((context as EditorActivity).currentView as? ClipArtView)?.setColor(color)
    }

    override fun onButtonClicked() {}

    companion object {
        /**
         * Companion storage is shared by all instances; the property and isEnabled read the same
         * flag.
         */
        private var fromStickerFlag = false

        @JvmStatic
        var fromStickerColorPalette: Boolean
            get() = fromStickerFlag
            set(b) {
                fromStickerFlag = b
            }

        fun isEnabled(): Boolean = fromStickerFlag
    }


    lateinit var arrayListColor: ArrayList<Int>
    /**
     * Five colours as #RRGGBB strings.
     */
    var colorList: Array<String> =
        arrayOf("#FF0000", "#0000FF", "#00FF00", "#FF00FF", "#FFFF00")
    private lateinit var toolbarButtons: ArrayList<ToolbarButton>


}
