/*
 * Lets the user move a text view with one finger, resize its text with two, and double tap to ask
 * for editing. onTouch passes every event to a gesture detector and a scale detector, then acts on
 * the action. A first finger down makes the view the current selection in EditorActivity and
 * records where the finger sits on it. A move drags the view, and up and pointer events commit any
 * pending move and show the text controls through the Refreshable listener. touchMode is shared by
 * the scale listener and onTouch and decides whether a move drags, and most paths need the context
 * to be EditorActivity.
 */
package app.prefs

import android.app.Activity
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.EditText
import app.ui.forceShow
import app.ui.hide
import com.example.cricutstudio.activities.EditorActivity
import com.graphic.design.space.print.sticker.R

/**
 * Holds the text view to move and resize; onTouch replaces it with whichever view sent the event,
 * so the same listener always works on the view being touched.
 */
class TextTouchListener(var context: Context, mView: EditText, mActivity: Activity) : View.OnTouchListener {
    private var editText: EditText = mView
    private var activity: Activity = mActivity
    private var dragEnabled: Boolean = true
    private var dragOffsetX: Float = 0f
    private var dragOffsetY: Float = 0f
    /**
     * Set by every move event and cleared once a move has been committed on up or pointer events;
     * it is read and written through index 0.
     */
    private val pendingMove = arrayOf(false)
    /**
     * Raised by a double tap; in this class it is read only for the up log.
     */
    var forceEdit = false
    /**
     * Called on up and pointer-down events to let the owner show the text controls.
     */
    interface Refreshable {
        fun showTextControls()
    }
    var listener: Refreshable? = null
    /**
     * Text size in pixels that scaling multiplies; init replaces the starting 100 with the view's
     * real size.
     */
    private var textSize: Float = 100f
    private val modeDrag = 1
    val modeScale = 2
    /**
     * Position of the selected view when the first finger went down, used as the old position when
     * a move is committed.
     */
    private val downX = floatArrayOf(0f)
    private val downY = floatArrayOf(0f)
    /**
     * Position of the current view at commit time, passed as the new position.
     */
    private val viewX = floatArrayOf(0f)
    private val viewY = floatArrayOf(0f)

    init {
        textSize = editText.textSize
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true
        // Only marks forceEdit when the editor is not already editing, so a double tap during
        // editing changes nothing.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (context is EditorActivity) {
                if (!(context as EditorActivity).editing) {
                    forceEdit = true
                }
            }
            return true
        }



    }
    private val gestureDetector = GestureDetector(context, gestureListener)


    /**
     * Every first finger down resets this to modeDrag, and a second finger or the start of a scale
     * sets modeScale, which stops dragging until the next first finger down.
     */
    var touchMode = modeDrag

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            Log.d("scale", "Before: " + scaleGestureDetector.scaleFactor)


            // Size grows by the gesture's factor and is clamped to 49 to 299 px, so 100 with
            // factor 1.1 becomes 110, while 290 with 1.1 gives 319 and is held at 299.
            textSize *= scaleGestureDetector.scaleFactor
            textSize = textSize.coerceIn(49f, 299f)
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Starts from the size the text has now, which the size ruler may have changed.
            textSize = editText.textSize
            // From here move events stop dragging the view, so a pinch resizes it without also
            // moving it.
            touchMode = modeScale
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {}
    }


    private var scaleDetector = ScaleGestureDetector(context, ScaleListener())

    /**
     * Writes the view's x and y only when either differs from the old position. Passing the down
     * position 120,40 with the current 120,40 assigns nothing, while a current 150,40 gives dx 30
     * and sets both.
     */
    private fun setEditTextPosition(
        newX: Float,
        newY: Float,
        oldX: Float,
        oldY: Float,
        text: EditText
    ) {
        // Calculate the difference between old and new positions
       Log.d("UndoRedo", "setEditTextXY")
        Log.d("UndoRedo", "dx " + deltaX(newX, oldX))
        Log.d("UndoRedo", "dy " + deltaY(newY, oldY))
        if (deltaX(newX, oldX) != 0f || deltaY(newY, oldY) != 0f) {
            text.x=newX
            text.y=newY
        }


    }
    private fun deltaX(first: Float, second: Float): Float { return first - second }

    private fun deltaY(first: Float, second: Float): Float { return first - second }
    /**
     * The argument is only written to the log; the panels are always shown the same way.
     */
    private fun showTextPanels(i: Int) {
        Log.d("texttooltip", "texttooltip visibility" + i)
        if (context is EditorActivity) {
            (context as EditorActivity).clearControls()
            (context as EditorActivity).binding.editorActivityTextPropertyLayout.forceShow()
            (context as EditorActivity).binding.editorActivityTextOptionsLayout.forceShow()
            (context as EditorActivity).binding.doneAll.forceShow()
            (context as EditorActivity).binding.editorActivityStickersLayout.hide()
        }

    }

    /**
     * Returns true for the handled actions and false for any other action, such as a cancel, so
     * those are left to the framework.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        editText = v as EditText

        // Both detectors see each event before the switch, so a scale can set touchMode before a
        // move is handled.
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)


        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                touchMode = modeDrag
                // A fresh scale detector starts each gesture without state from the one before;
                // the down event itself already went to the previous detector above.
                scaleDetector = ScaleGestureDetector(context, ScaleListener())

                (context as EditorActivity).binding.logoControlsView.rootLayout.logoCircularRulerView.mCircleRecyclerView?.stopScroll()
                (context as EditorActivity).binding.rotationCircle.mCircleRecyclerView?.stopScroll()
                pendingMove[0] = false
                if (context is EditorActivity) {
                    (context as EditorActivity).hideBackgroundFrame()
                    (context as EditorActivity).disableTextEditing()

                    if ((context as EditorActivity).currentView is EditText) {
                        (context as EditorActivity).hideBackgroundFrame()
                    } else {
                        (context as EditorActivity).disableTextEditing()
                    }
                    // Only when selection is unlocked and no editing is under way does isDirty
                    // record whether the touched view differs from the previous selection. The
                    // down position is taken only in this branch.
                    if (!(context as EditorActivity).isSelectionLocked && !(context as EditorActivity).editing) {
                        (context as EditorActivity).isDirty = editText != (context as EditorActivity).currentView
                        (context as EditorActivity).currentView = editText
                        (context as EditorActivity).editTextTemp = editText
                        (context as EditorActivity).resetRuler()
                        Log.d("currentView", "editText")
                        // The current view is this text view now, so this records its position
                        // before any drag.
                        downX[0] = (context as EditorActivity).currentView!!.x
                        downY[0] = (context as EditorActivity).currentView!!.y
                        if (listener != null) {
                            (context as EditorActivity).showTextToolTip()
                            (context as EditorActivity).hideTooltipAndResetStickers()
                            (context as EditorActivity).hideBackgroundFrame()
                            editText.setBackgroundResource(R.drawable.border)
                            (context as EditorActivity).resetRuler()
                            Log.d(
                                "tooltip",
                                editText.y.toString() + ", " + (context as EditorActivity).tempValueForUndoRedo1 + ", " + (context as EditorActivity).binding.toolTipLayoutText.y
                            )

                        }
                    } else {
                        (context as EditorActivity).currentView = editText
                        (context as EditorActivity).editTextTemp = editText
                        (context as EditorActivity).resetRuler()
                        (context as EditorActivity).editTextTemp?.let { edt ->
                            val rotation = edt.rotation.toInt()
                            (context as EditorActivity).binding.rotationCircle.setProgress(rotation)
                        }

                    }
                }
                // The offset between the view and the finger is kept for the whole drag. With the
                // view at x 200 and the finger at raw x 350 the offset is -150, so a finger at 400
                // places the view at 250.
                dragOffsetX = editText.x - event.rawX
                dragOffsetY = editText.y - event.rawY
                Log.d("textTouch", "ACTION_DOWN: ${editText.text}")


            }

            MotionEvent.ACTION_UP -> {
                if (context is EditorActivity) {
                    Log.d("textTouch", "ACTION_UP: " + forceEdit)
                    // Lifting the finger hides the cursor, whatever the selection state.
                    editText.isCursorVisible = false
                    if (!(context as EditorActivity).isSelectionLocked) {
                        // A drag commits here from the stored down position to where the view
                        // ended.
                        if (pendingMove[0]) {
                            viewX[0] = (context as EditorActivity).currentView!!.x
                            viewY[0] = (context as EditorActivity).currentView!!.y
                            setEditTextPosition(viewX[0], viewY[0], downX[0], downY[0], editText)
                            pendingMove[0] = false
                        }
                        // While editing, the touched view becomes the selection again and the full
                        // text panels are shown. Otherwise only the tooltip and the listener's
                        // controls appear.
                        if ((context as EditorActivity).editing) {
                            Log.d("texttooltip", "in editing mode")
                            (context as EditorActivity).isDirty = editText != (context as EditorActivity).currentView
                            (context as EditorActivity).currentView = editText
                            (context as EditorActivity).editTextTemp = editText
                            listener!!.showTextControls()
                            showTextPanels(4)

                        } else {
                            Log.d("texttooltip", "not in editing mode")
                            (context as EditorActivity).showTextToolTip()
                            listener!!.showTextControls()

                        }
                        editText.setBackgroundResource(R.drawable.border)
                    }
                }
            }

            // Marks a move as pending and hides the panels before the view is moved.
            MotionEvent.ACTION_MOVE -> {
                pendingMove[0] = true
                if (context is EditorActivity) {
                    showTextPanels(View.GONE)
                }
                // Raw screen coordinates plus the down offset keep the finger on the same spot of
                // the view, and a zero duration moves it at once.
                if (dragEnabled && touchMode == modeDrag) {
                    editText.animate()
                        .x(event.rawX + dragOffsetX)
                        .y(event.rawY + dragOffsetY)
                        .setDuration(0)
                        .start()
                }
            }

            // Lifting one of several fingers commits a pending move too, so a drag ended by a
            // pinch still gets its position written.
            MotionEvent.ACTION_POINTER_UP -> {
                if (context is EditorActivity) {
                    if ((context as EditorActivity).currentView != null) {
                        // Any exception while committing is printed and swallowed so touch
                        // handling goes on.
                        try {
                            if (pendingMove[0]) {
                                viewX[0] = (context as EditorActivity).currentView!!.x
                                viewY[0] = (context as EditorActivity).currentView!!.y
                                setEditTextPosition(
                                    viewX[0],
                                    viewY[0],
                                    downX[0],
                                    downY[0],
                                    editText
                                )
                                pendingMove[0] = false
                            }

                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                (context as EditorActivity).binding.rotationCircle.mCircleRecyclerView?.stopScroll()
                // A second finger turns off dragging for the rest of this gesture.
                touchMode = modeScale
                if (context is EditorActivity) {
                    editText.isCursorVisible = false
                    if (!(context as EditorActivity).isSelectionLocked) {
                        // Commits a drag that was under way before the second finger landed, then
                        // reselects and shows the controls as on finger up.
                        if (pendingMove[0]) {
                            viewX[0] = (context as EditorActivity).currentView!!.x
                            viewY[0] = (context as EditorActivity).currentView!!.y
                            setEditTextPosition(viewX[0], viewY[0], downX[0], downY[0], editText)
                            pendingMove[0] = false
                        }
                        if ((context as EditorActivity).editing) {
                            Log.d("texttooltip", "in editing mode")
                            if (pendingMove[0]) {
                                viewX[0] = (context as EditorActivity).currentView!!.x
                                viewY[0] = (context as EditorActivity).currentView!!.y
                                setEditTextPosition(viewX[0], viewY[0], downX[0], downY[0], editText)
                                pendingMove[0] = false
                            }
                            (context as EditorActivity).isDirty =
                                editText != (context as EditorActivity).currentView
                            (context as EditorActivity).currentView = editText
                            (context as EditorActivity).editTextTemp = editText
                            listener!!.showTextControls()

                        } else {
                            Log.d("texttooltip", "not in editing mode")
                            (context as EditorActivity).showTextToolTip()
                            listener!!.showTextControls()

                        }
                        editText.setBackgroundResource(R.drawable.border)
                    }

                }
                // Sets the border even when selection is locked, unlike the inner call above.
                editText.setBackgroundResource(R.drawable.border)

            }

            else -> return false
        }
        // Every handled action reports the event as consumed so the view keeps getting the rest of
        // the gesture.
        return true
    }
}
