/*
 * A movable sticker on an editor canvas. A one-finger drag moves it by rewriting its layout
 * margins, the corner handles resize or rotate it about its center, and a pinch, through
 * ScaleListener, resizes it as a percentage of its original size. Touches report to
 * EditorActivity, which this view registers with as the current view, and the activity drives the
 * tooltip, handle refreshes and deletion. Flipping mirrors the ImageView and both stored bitmaps,
 * while color and opacity act on the image drawable. The frozen, disabled, locked, percentage and
 * scaleValue fields are shared by the touch paths and the size setters.
 */
package app.categories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.cricutstudio.App;
import com.example.cricutstudio.activities.EditorActivity;
import com.graphic.design.space.print.sticker.R;

import java.io.File;

import app.ui.BitmapKt;
import app.prefs.AppUtils;

/**
 * Sticker view with its own drag, rotate, resize, flip, lock and delete handles. Its position is
 * the layout margins set by dragging and resizing plus the translation set through setX and setY
 * by the percentage methods. Casts to EditorActivity assume the context is that activity.
 */
public class ClipArtView extends RelativeLayout {
    public LayoutInflater inflater;
    /**
     * Re-read from getParent() at the start of each gesture and in hideSiblingControls, because a
     * view that has just been constructed has no parent yet.
     */
    public RelativeLayout parentLayout;
    ImageButton flipButton, rotateButton, scaleButton, lockButton, deleteButton;
    /**
     * Selection frame: showFrame shows it, and hideControls hides it together with the five
     * handles.
     */
    ImageView imageFrame;
    public ImageView clipArtImage; //image clipArt art
    RelativeLayout container;
    /**
     * Holds the drag position as margins; the resize and rotate handlers fetch it again from the
     * container before use.
     */
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Current size in pixels, updated by the resize handle, applySize and
     * setWidthHeightofLogoByPercentage; touch down on the body applies it again to the view.
     */
    public int logoWidth, logoHeight;
    public int color;
    public int opacity;
    /**
     * Shared by three gestures, each setting them on its own ACTION_DOWN: a drag stores finger
     * minus margin, rotate stores the vector from the center to the finger, and resize stores the
     * raw start point.
     */
    int touchOffsetX, touchOffsetY, centerX, centerY;
    int startHeight, startWidth; // size when resizing starts
    /**
     * Margins at resize start, so a resize can move the top-left back by as much as the size grows
     * on each side.
     */
    int startTopMargin, startLeftMargin;
    public Callback callback;
    public interface Callback {
        void refreshControls();
    }

    /**
     * Rotation at rotate-handle down; each move adds the finger's angle change to it.
     */
    float startRotation;
    public String caption = "";
    public int percentage = 100; // for caliculating size for new comming logo
    public String imagePath = "";
    public String stickerCategory = "";
    int imageId;
    /**
     * Applied to the drawable by getDrawableBitmap when not null.
     */
    ColorMatrixColorFilter colorFilter;
    Context context;
    public Bitmap imageBitmap;
    /**
     * Parity picks the flip direction: an even count means the next flip mirrors the image.
     */
    int flipCount = 0;
    /**
     * Set by the lock button through setFreeze; blocks drag moves, resize, rotate, flip and pinch
     * scaling.
     */
    boolean frozen = false;
    public boolean locked;
    public String description = "";
    public int originalHeight, originalWidth;
    public Boolean flipped = false;
    /**
     * Set by setFreezeAndDisable; the main touch listener then consumes every event without
     * acting, and pinch scaling stops.
     */
    boolean disabled = false;

    float scaleFactor = 1.0f;
    /**
     * Position of the current view at touch down, compared on touch up by restorePosition.
     */
    final float[] originX = {0};
    final float[] originY = {0};
    /**
     * Position of the current view at the last touch up.
     */
    public final float[] lastX = {0};
    public final float[] lastY = {0};
    /**
     * Set by every ACTION_MOVE and cleared on down and after the up handling, so restorePosition
     * runs only for gestures that moved.
     */
    final Boolean[] pendingMove = {false};
    private final ScaleGestureDetector scaleDetector;

    /**
     * With frozen and disabled, gates pinch scaling.
     */
    public boolean scalable = true;
    /**
     * Pinch resizing acts only while mode equals scaleMode, which onScaleBegin sets, and never
     * while it equals lockedMode.
     */
    final int scaleMode = 2;
    final int rotateMode = 1;
    public int mode = rotateMode;
    final int lockedMode = 3;
    final int defaultMode = 0;
    /**
     * Current scale percent, kept by the pinch listener and setSizeByPercentOfOriginal.
     * previousScale holds the value last applied.
     */
    public float scaleValue = 100;
    public float previousScale = 100;
    /**
     * Bitmap kept in step with flips; getExactBitmap falls back to the drawable's bitmap while
     * this is null.
     */
    Bitmap exactBitmap = null;

    /**
     * The sizes are used as raw pixels for the layout params; the dp conversions below are only
     * logged. Registering with EditorActivity happens before inflation, so the new sticker is the
     * activity's current view before it is added to any parent.
     */
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public ClipArtView(Context context, final int logo_width, final int logo_height) {
        super(context);
        this.context = context;
        // container is this view, so calls on container and on this reach the same object.
        container = this;
        parentLayout = (RelativeLayout) this.getParent();
        //initial height and width of resizable logo
        this.logoWidth = logo_width;
        this.logoHeight = logo_height;

        touchOffsetX = 0;
        touchOffsetY = 0;
        centerX = 0;
        centerY = 0;

        // Base for setSizeByPercentOfOriginal: percent 100 maps back to exactly these values.
        originalWidth = logo_width;
        originalHeight = logo_height;
        Log.d("initialHeight", "ClipArtTemplate: " + originalHeight);
        Log.d("initialHeight", "ClipArtTemplate: logo_width " + logoWidth);

        if (context instanceof EditorActivity) {
            EditorActivity editorActivity = (EditorActivity) context;
            editorActivity.setCurrentView(this);
            editorActivity.attachClipArtCallback();
        }

        //inflate the clip art layout
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clipart_template, this, true);

        //initialize all UI elements with ids defined in layout file
        flipButton = findViewById(R.id.flip);
        rotateButton = findViewById(R.id.rotate);
        scaleButton = findViewById(R.id.sacle);
        lockButton = findViewById(R.id.lock);
        deleteButton = findViewById(R.id.delBtn);
        imageFrame = findViewById(R.id.image);
        // The listener reads the activity through the context field, not through the context given
        // to the detector.
        scaleDetector = new ScaleGestureDetector(App.appContext, new ScaleListener());
        // Quick scale also lets a double tap followed by a drag resize the sticker.
        scaleDetector.setQuickScaleEnabled(true);

        //set height and width of view
        int pixelsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, logoHeight, getResources().getDisplayMetrics());
        int pixelsWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, logoWidth, getResources().getDisplayMetrics());
        Log.d("heightsss", "ClipArtTemplate:heightsss " + pixelsHeight);
        Log.d("heightsss", "ClipArtTemplate:widthessss " + pixelsWidth);

        // Raw logo values, not the pixel values computed above.
        layoutParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
        container.setLayoutParams(layoutParams);
        clipArtImage = findViewById(R.id.clipart);
        clipArtImage.setTag(0);
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // One-element arrays hold the proposed top-left margin during a drag, so the anonymous
        // listener can write to them.
        final float[] x = new float[1];
        final float[] y = new float[1];
        // Order per event: tooltip, the disabled short-circuit, hiding every sticker's handles,
        // the pinch detector, then the action switch.
        setOnTouchListener(new OnTouchListener() {
            // Double taps are not consumed, and this detector is fed only on ACTION_DOWN.
            final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    return false;
                }
            });
            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                if (context instanceof EditorActivity) {
                    ((EditorActivity) context).showTooltip();
                }
                // Returning true still consumes the event, so views behind a disabled sticker do
                // not get it.
                if (disabled) {
                    return true;
                }
                // The loop includes this view itself, so its handles hide on every event too;
                // showFrame below brings back only the frame.
                hideSiblingControls();
                // Two fingers scale the sticker through ScaleListener.
                scaleDetector.onTouchEvent(event);
                // Extra fingers arrive as pointer actions that match no case here, so only the
                // pinch detector sees them.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pendingMove[0] = false;
                        if (context instanceof EditorActivity && !((EditorActivity) context).isSelectionLocked()) {
                            // isDirty is true when a different sticker becomes selected and false
                            // when the current one is touched again; it must be worked out before
                            // setCurrentView replaces the current view.
                            if (container == ((EditorActivity) context).getCurrentView()) {
                                ((EditorActivity) context).isDirty = false;
                            } else {
                                ((EditorActivity) context ).isDirty = true;
                            }
                            ((EditorActivity) context).disableTextEditing();
                            ((EditorActivity) context).setCurrentView(container);
                            ((EditorActivity) context).setClipArtTemplateView(ClipArtView.this);
                            if (((EditorActivity) context).getEditing()) {
                                ((EditorActivity) context).refreshControls();
                            }

                            ((EditorActivity) context).getCurrentView().bringToFront();
                            // Start position for the comparison in restorePosition on touch up.
                            originX[0] = ((EditorActivity) context).getCurrentView().getX();
                            originY[0] = ((EditorActivity) context).getCurrentView().getY();
                            ((EditorActivity) context).showTooltip();
                            ((EditorActivity) context).hideTooltipAndResetStickers();
                            ((EditorActivity) context).disableTextEditing();
                            if (!((EditorActivity) context).getEditing()) {
                                showFrame();
                            }

                        }
                        if (locked) {
                            hideSiblingControls();
                        }
                        // A frozen sticker is still selected but gets no drag setup.
                        if (frozen)
                            break;
                        container.invalidate();
                        gestureDetector.onTouchEvent(event);
                        container.performClick();
                        // Storing the finger's distance from the margin keeps the grab point under
                        // the finger: margin 100 and finger at 130 give offset 30, so a finger at
                        // 180 later puts the margin at 150.
                        touchOffsetX = (int) (event.getRawX() - layoutParams.leftMargin);
                        touchOffsetY = (int) (event.getRawY() - layoutParams.topMargin);

                        x[0] = event.getRawX() - touchOffsetX;
                        y[0] = event.getRawY() - touchOffsetY;

                        parentLayout = (RelativeLayout) getParent();

                        view.getLayoutParams().height = logoHeight;
                        view.getLayoutParams().width = logoWidth;
                        view.requestLayout();

                        // Large negative right and bottom margins keep those margins from limiting
                        // the view's size when it is dragged past the parent's right or bottom
                        // edge.
                        layoutParams.rightMargin = -9999999;
                        layoutParams.bottomMargin = -9999999;
                        view.setLayoutParams(layoutParams);
                        showFrame();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (context instanceof EditorActivity && !((EditorActivity) context).isSelectionLocked()) {
                            // Only gestures that moved hand the end and start positions to
                            // restorePosition.
                            if (pendingMove[0]) {
                                lastX[0] = ((EditorActivity) context).getCurrentView().getX();
                                lastY[0] = ((EditorActivity) context).getCurrentView().getY();
                                restorePosition(lastX[0], lastY[0], originX[0], originY[0], context, ((EditorActivity) context).getCurrentView());
                                pendingMove[0] = false;
                            }

                            ((EditorActivity) context).showTooltip();
                            // Outside editing the activity refreshes directly; while editing it
                            // goes through the callback.
                            if (!((EditorActivity) context).getEditing()) {
                                ((EditorActivity) context).refreshControls();
                            } else {
                                // callback is the activity, set through attachClipArtCallback when
                                // this view is built.
                                callback.refreshControls();
                            }

                            showFrame();
                            if (!((EditorActivity) context).getEditing()) {
                                showFrame();
                            }

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Set even when frozen, so touch up still runs the position step.
                        pendingMove[0] = true;
                        if (!frozen) {
                            x[0] = event.getRawX() - touchOffsetX;
                            y[0] = event.getRawY() - touchOffsetY;
                            // Margins come from the raw finger position minus the offset from
                            // touch down, and the huge right and bottom margins are set again for
                            // the same reason as on down.
                            parentLayout = (RelativeLayout) getParent();
                            layoutParams.rightMargin = -9999999;
                            layoutParams.bottomMargin = -9999999;
                            layoutParams.leftMargin = (int) x[0];
                            layoutParams.topMargin = (int) y[0];
                            container.setLayoutParams(layoutParams);
                            if (x[0]  > -128 && y[0] > -128 &&
                                    x[0]+view.getWidth() < parentLayout.getWidth() + 128 &&
                                    y[0]+view.getHeight() < parentLayout.getHeight() + 128) {
                                layoutParams.leftMargin = (int) x[0];
                                layoutParams.topMargin = (int) y[0];
                            }
                        }

                        // During a drag the sticker tooltip and all handles hide and only the
                        // frame stays.
                        if (context instanceof EditorActivity) {
                            ((EditorActivity) context).showTooltip();
                            setEditorControlsVisibility(context, View.GONE);
                            hideControls();
                            showFrame();
                        }

                        break;
                }

                return true;
            }
        });

        scaleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, final MotionEvent event) {
                return onResizeTouch(event);
            }
        });
        rotateButton.setOnTouchListener((View v, MotionEvent event) -> onRotateTouch(v, event));
        flipButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                flip();
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                requestDelete();
            }
        });

        // The icon shows what the next tap will do: a frozen sticker shows unlock, and a free one
        // shows lock.
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frozen) {
                    lockButton.setImageResource(R.drawable.ic_lock);
                    setFreeze(false);
                    locked = false;
                } else {
                    lockButton.setImageResource(R.drawable.ic_unlock);
                    setFreeze(true);
                    locked = true;
                }
            }

        });

    }

    /**
     * Passes scale -1 on x and 1 on y with the bitmap's center as pivot, which mirrors it
     * horizontally; a null input returns null.
     */
    static public Bitmap flipBitmap(Bitmap source) {
        if (source != null) {
            return BitmapKt.scaleBitmap(source, -1, 1, (float) source.getWidth() / 2,
                    (float) source.getHeight() / 2);
        }
        return null;
    }

    /**
     * Result is truncated: 10 dp at density 1.5 gives 15, and 10.5 dp gives 15 as well.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Finger and center are both measured relative to the parent, since getX and getY are
     * parent-relative. y is flipped so atan2 counts counterclockwise, and angle1 minus angle2
     * gives a clockwise change, which matches setRotation. Example: a finger that starts right of
     * center (0 degrees) and moves below it (-90 degrees) adds 90 degrees of rotation.
     */
    private boolean onRotateTouch(View v, MotionEvent event) {
        if (!frozen) {
            layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            parentLayout = (RelativeLayout) this.getParent();

            int[] parentLocation = new int[2];
            parentLayout.getLocationOnScreen(parentLocation);
            int x = (int) event.getRawX() - parentLocation[0];
            int y = (int) event.getRawY() - parentLocation[1];

            switch (event.getAction()) {

                case MotionEvent.ACTION_MOVE:
                    // touchOffsetY was stored as centerY - y, so the start vector is already
                    // flipped.
                    double angle1 = Math.toDegrees(Math.atan2(this.touchOffsetY, this.touchOffsetX));
                    double angle2 = Math.toDegrees(Math.atan2(this.centerY - y, x - this.centerX));
                    double angleDiff = angle1 -  angle2;
                    int finalAngle = (int)angleDiff;
                    // The cast truncates the angle; a negative result is brought into 0 to 359,
                    // and the sum with startRotation is reduced modulo 360.
                    if (finalAngle < 0) {
                        finalAngle += 360;
                    }

                    container.setRotation((this.startRotation +  finalAngle) % 360.0f);
                    break;

                case MotionEvent.ACTION_DOWN:
                    container.invalidate();
                    this.startRotation = container.getRotation();
                    // The center includes any translation from setX or setY, and the view turns
                    // about its own pivot.
                    this.centerX = Math.round(this.getX()) + this.getWidth() / 2;
                    this.centerY = Math.round(this.getY()) + this.getHeight() / 2;
                    this.touchOffsetX = x - this.centerX;
                    this.touchOffsetY = this.centerY - y;
                    break;

                // Nothing to do on up; the last rotation stays.
                case MotionEvent.ACTION_UP:

                default:
            }
        }
        // Returning true keeps the handle receiving the rest of the gesture.
        return true;
    }

    /**
     * The finger's offset from the start point is turned into the view's own axes by subtracting
     * the rotation. Each axis grows by twice its component while the margin moves back by one, so
     * the center stays fixed. Example at rotation 0: 300x200 at margins 100,100, dragged by
     * +20,+10, becomes 340x220 at margins 80,90. An axis whose new size would be 150 or less keeps
     * its old size and margin.
     */
    private boolean onResizeTouch(MotionEvent event) {
        if (!frozen) {

            //getting touch co-ordinates
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();

            layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int diffX, diffY;
                    //finding the angle for touch from center on x-axis in clockwise
                    float rawangle = (float) Math.toDegrees(Math.atan2(rawY - touchOffsetY, rawX - touchOffsetX));
                    if (rawangle < 0) {
                        rawangle += 360;//making angle in 0 to 360
                    }
                    diffX = rawX - touchOffsetX;
                    diffY = rawY - touchOffsetY;

                    // Distance to the start point times the cosine and sine of the angle relative
                    // to the view's rotation gives the components along width and height.
                    int x = (int) (Math.sqrt(diffX * diffX + diffY * diffY) * Math.cos(Math.toRadians(rawangle - container.getRotation())));
                    int y = (int) (Math.sqrt(diffX * diffX + diffY * diffY) * Math.sin(Math.toRadians(rawangle - container.getRotation())));
                    int finalWidth = startWidth + x * 2;
                    int finalHeight = startHeight + y * 2;
                    if (finalWidth > 150) {
                        logoWidth = finalWidth;
                        layoutParams.width = finalWidth;
                        layoutParams.leftMargin = startLeftMargin - x;
                    }
                    if (finalHeight > 150) {
                        logoHeight = finalHeight;
                        layoutParams.height = finalHeight;
                        layoutParams.topMargin = startTopMargin - y;
                    }
                    container.setLayoutParams(layoutParams);
                    // Notifies any long-click listener after each resize step.
                    container.performLongClick();
                    break;

                case MotionEvent.ACTION_DOWN:
                    container.invalidate();
                    touchOffsetX = rawX;
                    touchOffsetY = rawY;

                    // Size and margins at touch down are what every later move measures from.
                    startWidth = container.getWidth();
                    startHeight = container.getHeight();
                    Log.d("resizeSticker11111", "resizeSticker:baseh " + startHeight);
                    Log.d("resizeSticker11111", "resizeSticker:basew " + startWidth);
                    int[] location = new int[2];
                    container.getLocationOnScreen(location);
                    startLeftMargin = layoutParams.leftMargin;
                    startTopMargin = layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        return true;
    }

    /**
     * showFrame brings back only the frame; applySize is what can show the delete and scale
     * handles again.
     */
    public void hideControls() {
        flipButton.setVisibility(GONE);
        rotateButton.setVisibility(GONE);
        scaleButton.setVisibility(GONE);
        lockButton.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
        imageFrame.setVisibility(GONE);
    }


    /**
     * The drawable must be a BitmapDrawable or the cast throws. The color filter changes how the
     * drawable draws, not the pixels of the returned bitmap.
     */
    public Bitmap getDrawableBitmap() {
        Bitmap tempBm = null;
        if (clipArtImage.getDrawable() != null) {
            BitmapDrawable bmd = (BitmapDrawable) clipArtImage.getDrawable();
            if (colorFilter != null) {
                bmd.setColorFilter(colorFilter);
            }
            return bmd.getBitmap();
        }
        return tempBm;
    }

    public Bitmap getExactBitmap() {
        if (exactBitmap == null) {
            return getDrawableBitmap();
        }
        return exactBitmap;
    }

    /**
     * Null when there is no drawable or when the capture throws.
     */
    public Bitmap getImageBitmapNew() {
        Bitmap tempBm = null;
        if (clipArtImage.getDrawable() != null) {
            try {
                tempBm = AppUtils.INSTANCE.captureViewBitmap(this);
            } catch (Exception w) {
            }
        }
        return tempBm;
    }

    /**
     * Covers every ClipArtView child of the parent, this one included; with no parent the
     * NullPointerException is caught and nothing happens.
     */
    public void hideSiblingControls() {
        parentLayout = (RelativeLayout) this.getParent();
        try {
            for (int j = 0; j < parentLayout.getChildCount(); j++) {
                if ((parentLayout.getChildAt(j) instanceof ClipArtView)) {
                    ((ClipArtView) parentLayout.getChildAt(j)).hideControls();
                }
            }
        } catch (NullPointerException i) {
        }
    }

    /**
     * On screen only the image view is mirrored through scaleX, so the handles are not. The stored
     * bitmaps are mirrored in pixels, and a null imageBitmap stays null.
     */
    public void flip() {
        if (!frozen) {
            if (this.flipCount % 2 == 0) {
                parentLayout = (RelativeLayout) this.getParent();
                clipArtImage.setScaleX(-1);
                ++this.flipCount;
                flipped = true;
            } else {
                ++this.flipCount;
                clipArtImage.setScaleX(1);
                flipped = false;
            }
            Bitmap tempBitmap = getImageBitmap();
            Bitmap flipBit = flipBitmap(tempBitmap);
            if (flipBit != null) {
                setImageBitmap(flipBitmap(getImageBitmap()));
            }

            // The previous exactBitmap is mirrored again, so a second flip restores the original.
            Bitmap tempExact = getExactBitmap();
            if (tempExact != null) {
                Bitmap fl = flipBitmap(tempExact);
                setExactBitmap(fl);
            }
        }
    }

    /**
     * A null path or any exception or error while decoding, such as running out of memory, returns
     * null, and so does a file that BitmapFactory cannot decode.
     */
    public Bitmap decodeBitmapFile(String filePath) {
        Bitmap bitmap = null;
        if (filePath != null)
            try {
                File file = new File(filePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } catch (Exception | Error w) {
            }
        return bitmap;
    }

    /**
     * The image view gets the rescaled copy; the imageBitmap field is not changed here.
     */
    public void loadImage(Context context, String imagepath) {
        Bitmap decoded = decodeBitmapFile(imagepath);
        Bitmap bitmap = scaleToMaxWidth(decoded);
        getImageView().setImageBitmap(bitmap);
    }

    /**
     * The color field becomes 0 in every case, but the filter and the color tag are cleared only
     * when a drawable is present.
     */
    public void clearColor() {
        this.color = 0;
        if (clipArtImage.getDrawable() != null) {
            clipArtImage.getDrawable().setColorFilter(null);
            clipArtImage.setTag(R.id.imageColorCode, null);
        }
    }

    /**
     * Always scales to a width of 2000 and keeps the aspect ratio, so smaller images are scaled
     * up: 1000x500 gives ratio 0.5 and becomes 2000x1000. No filtering is used, and a failure
     * returns null.
     */
    public Bitmap scaleToMaxWidth(Bitmap bitmap) {
        Bitmap scaled = null;
        if (bitmap != null) {
            try {
                float maxWidth = 2000;
                float initialWidth = bitmap.getWidth();
                float initialHeight = bitmap.getHeight();
                float ratio = initialHeight / initialWidth;
                float maxHeight = maxWidth * ratio;

                scaled = Bitmap.createScaledBitmap(bitmap, Math.round(maxWidth), Math.round(maxHeight), false);
            } catch (Exception | Error w) {
            }
        }
        return scaled;
    }

    /**
     * The boolean callback parameter is a flag, not the Callback field. When it is true, the
     * delete and scale handles show only if both sides are at least 170, such as 160x300 hiding
     * them, and they are hidden whenever the activity reports its logo controls visible. The cast
     * needs the context to be EditorActivity.
     */
    public void applySize(int W, int H, int percentage, boolean callback) {
        layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        this.percentage = percentage;
        this.logoWidth = W;//setting width of logo
        this.logoHeight = H;//setting height of logo
        layoutParams.width = W;
        layoutParams.height = H;
        container.setLayoutParams(layoutParams);
        if (callback) {
            if (logoWidth >= 170 && logoHeight >= 170) {
                deleteButton.setVisibility(VISIBLE);
                scaleButton.setVisibility(VISIBLE);
            } else {
                deleteButton.setVisibility(GONE);
                scaleButton.setVisibility(GONE);
            }
            if (((EditorActivity) context).isLogoControlsVisible()) {
                deleteButton.setVisibility(GONE);
                scaleButton.setVisibility(GONE);
            }
        }
    }


    public void restorePosition(float newX, float newY, float oldX, float oldY, Context context, View currentView) {
        Log.d("UndoRedo", "setEditTextXY");
        // Moves only when the position differs from the start. newX and newY are applied; oldX
        // and oldY are only compared.
        if (context instanceof EditorActivity &&
                (differenceX(newX, oldX) != 0 || differenceY(newY, oldY) != 0)) {
            currentView.setX(newX);
            currentView.setY(newY);
        }
    }

    /**
     * The Float parameters autobox the float arguments; the result is simply a minus b.
     */
    float differenceX(Float a, Float b) {
        return a - b;
    }

    float differenceY(Float a, Float b) {
        return a - b;
    }

    /**
     * The tag holds RGB in hex without alpha, so 0xFF3366CC is stored as #3366CC. It is set before
     * the drawable check, so it is recorded even with no drawable. SRC_ATOP tints the image's
     * pixels and keeps its transparency.
     */
    public void setColor(int color) {
        this.color = color;
        Log.d("logo", "colorSet");
        clipArtImage.setTag(R.id.imageColorCode, String.format("#%06X", (0xFFFFFF & color)));
        if (clipArtImage.getDrawable() != null) {
            Log.d("ColorLog", " Not null");
            clipArtImage.getDrawable().setColorFilter(null);
            Log.d("ColorLog", " Not null");
            clipArtImage.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            clipArtImage.setTag(R.id.imageColorCode, String.format("#%06X", (0xFFFFFF & color)));
            clipArtImage.invalidate();
            clipArtImage.getDrawable().invalidateSelf();
        }
        try {
            // Long-click listeners are notified so they can react to the new color.
            container.performLongClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies 0 to 255 alpha to the image only; the frame and handles stay opaque.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        clipArtImage.setImageAlpha(opacity);
    }

    /**
     * Accepts 26 to 249 and measures from the original size, not the current one. The view shifts
     * by half of each size change so its center stays put. Example: original and current 300x200
     * at percent 150 becomes 450x300, moving left by 75 and up by 50. The resize goes through
     * applySize with its flag set.
     */
    public void setSizeByPercentOfOriginal(int percent) {
        Log.d("Percentage", "" + percent);
        if (percent > 25 & percent < 250) {
            float oldWidth = logoWidth;
            float oldHeight = logoHeight;
            // integer division, as the size is computed in whole pixels
            float newWidth = originalWidth * percent / 100;
            float newHeight = originalHeight * percent / 100;
            Log.d("newPercent", "newWidth : " + newWidth + "  newHeight : " + newHeight);
            if (newWidth > oldWidth) {
                float difference = newWidth - oldWidth;
                float shift = difference / 2;
                setX(getX() - shift);
            } else if (newWidth < oldWidth) {
                float difference = oldWidth - newWidth;
                float shift = difference / 2;
                setX(getX() + shift);
            }
            if (newHeight > oldHeight) {
                float difference = newHeight - oldHeight;
                float shift = difference / 2;
                setY(getY() - shift);
            } else if (newHeight < oldHeight) {
                float difference = oldHeight - newHeight;
                float shift = difference / 2;
                setY(getY() + shift);
            }
            Log.d("logosize", "New values new method: " + newWidth + " ," + newHeight);
             percentage = percent;
            scaleValue = percent;
            applySize(Math.round(newWidth), Math.round(newHeight), percentage,true);
        }
    }

    /**
     * Works relative to the current size: the change in percent from the stored percentage is
     * applied to logoWidth and logoHeight. Example: 200x100 stored at 100, asked for 150, grows by
     * 50 percent to 300x150, moving left 50 and up 25. Values of 300 and above are ignored.
     */
    public void setWidthHeightofLogoByPercentage(int percent) {
        Log.d("logo", "in setWidthHeightofLogoByPercentage");
        Log.d("logo", "previous: " + percentage + ", new:" + percent);

        layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        if (percent < 300) {
            float percentIncrement;
            int incrementalWidth = 0;
            int incrementalHeight = 0;
            float logoBaseWidth = logoWidth;
            float logoBaseHeight = logoHeight;
            int newWidth = 0;
            int newHeight = 0;
            if (percent > percentage) {
                //when increment
                percentIncrement = percent - percentage;
                incrementalWidth = Math.round(logoBaseWidth * (percentIncrement / 100));
                incrementalHeight = Math.round(logoBaseHeight * (percentIncrement / 100));

                newWidth = Math.round(logoBaseWidth + (logoBaseWidth * (percentIncrement / 100)));
                newHeight = Math.round(logoBaseHeight + (logoBaseHeight * (percentIncrement / 100)));
                // Integer division, so an odd increment moves the view half a pixel less than
                // exact centering.
                setX(getX() - incrementalWidth / 2);
                setY(getY() - incrementalHeight / 2);
            } else {
                //when decrement
                percentIncrement = percentage - percent;
                incrementalWidth = Math.round(logoBaseWidth * (percentIncrement / 100));
                incrementalHeight = Math.round(logoBaseHeight * (percentIncrement / 100));

                newWidth = Math.round(logoBaseWidth - (logoBaseWidth * (percentIncrement / 100)));
                newHeight = Math.round(logoBaseHeight - (logoBaseHeight * (percentIncrement / 100)));
                setX(getX() + incrementalWidth / 2);
                setY(getY() + incrementalHeight / 2);
            }
            percentage = percent;
            Log.d("logo", "OLD: " + logoBaseWidth + " ," + logoBaseHeight);
            Log.d("logo", "PERCENT: " + percentIncrement / 100);
            Log.d("logo", "INCREMENT: " + ((logoWidth) * (percentIncrement / 100)) + " ," + (logoHeight * (percentIncrement / 100)));
            Log.d("logo", "NEW: " + newWidth + " ," + newHeight);

            logoWidth = newWidth;
            logoHeight = newHeight;
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            container.setLayoutParams(layoutParams);
        }
    }

    /**
     * Asks the activity to delete this view, which it does after its confirm dialog.
     */
    public void requestDelete() {
        ((EditorActivity) context).deleteView(this);
    }

    //setters and getters
    public int getColor() {
        return this.color;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public int getImageId() {
        return imageId;
    }

    public ImageView getImageView() {
        return clipArtImage;
    }

    /**
     * Only the margin; translation set through setX by the percentage methods is not included.
     */
    public int getLeftPositionOfLogo() {
        return layoutParams.leftMargin;
    }

    /**
     * The image alpha, 0 to 255, returned as a float.
     */
    public float getOpacity() {
        return clipArtImage.getImageAlpha();
    }

    public int getTopPositionOfLogo() {
        return layoutParams.topMargin;
    }

    /**
     * Needs the context to be EditorActivity.
     */
    public void setEditorControlsVisibility(Context context, int visible) {
        ((EditorActivity) context).getStickerTooltip().setVisibility(visible);
    }

    public void setExactBitmap(Bitmap bmp) {
        exactBitmap = bmp;
    }

    /**
     * Does not update the lock icon or the locked field; the lock button sets those itself.
     */
    public void setFreeze(boolean freeze) {
        frozen = freeze;
    }

    public void setFreezeAndDisable(boolean disable) {
        disabled = disable;
    }

    /**
     * Only stores the field used by flip; what the ImageView shows does not change.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.imageBitmap = bitmap;
    }

    public void showFrame() {
        imageFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Feeds resizes through setSizeByPercentOfOriginal and reports each percent to the activity.
     * Scaling acts only between onScaleBegin, which sets scaleMode, and onScaleEnd.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            if (!((EditorActivity) context).isSelectionLocked() && scalable && !frozen && !disabled) {
                if (mode != lockedMode) {
                    // The pinch factor is multiplied into scaleValue, which is kept within 74 to
                    // 249.
                    scaleValue *= scaleGestureDetector.getScaleFactor();
                    scaleValue = Math.max(74, Math.min(scaleValue, 249.f));
                    // Each step of more than half a percent is scaled again by 1.05 in its
                    // direction. Example: at 100 with a pinch factor of 1.02, scaleValue becomes
                    // 102, then 107.1, and 107 is sent to the activity and applied.
                    double tempScaleFactor = 1.05;
                    if (Math.abs(scaleValue - previousScale) > 0.5) {
                        if (mode == scaleMode) {
                            if (previousScale > scaleValue) {
                                scaleValue = (float) (scaleValue / tempScaleFactor);
                            } else if (previousScale < scaleValue) {
                                scaleValue = (float) (scaleValue * tempScaleFactor);
                            }
                            previousScale = scaleValue;
                            // Only values strictly between 74 and 250 reach the activity and the
                            // resize.
                            if(scaleValue > 74 && scaleValue < 250){
                                ((EditorActivity) context).onScaleChanged((Math.round(scaleValue)));
                                setSizeByPercentOfOriginal(Math.round(scaleValue));
                                previousScale = scaleValue;
                            }
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Reports the current percent before any scaling, then switches to scaleMode unless the
         * sticker or the selection is locked.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            ((EditorActivity) context).onScaleChanged((Math.round(scaleValue)));
            if (mode != lockedMode) {
                container.invalidate();
                if (!((EditorActivity) context).isSelectionLocked()) {
                    mode = scaleMode;
                    Log.d("scale", "begin");
                }
            }
            if (!frozen && !disabled) {
                showFrame();
            }
            return true;
        }

        /**
         * Returning to defaultMode means the next pinch has to begin again before onScale resizes
         * anything.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (!((EditorActivity) context).isSelectionLocked()) {
                mode = defaultMode;
                Log.d("scale", "end");
            }
        }
    }
}
