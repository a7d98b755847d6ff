/*
 * ImageView that installs itself as its own touch listener and takes its zoom settings from XML
 * attributes. Every constructor sets the same starting state: no mode, scale 1, identity matrices
 * and a 720 by 1280 size. The two constructors that receive an AttributeSet then also read the
 * attributes. onTouch returns false, so each event still reaches the view's own touch handling.
 */
package app.lanreno.UtilsClasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.lanreno.R;

@SuppressLint("AppCompatCustomView")
public class ImageZoomViewCustom extends ImageView implements View.OnTouchListener {

    int animationDuration;
    float currentScale;
    Matrix drawMatrix;
    private long lastDoubleTapTime;
    PointF lastPoint;
    boolean layoutDone;
    float maxScale;
    PointF midPoint;
    float minScale;
    /**
     * Holds one of the five mode constants declared below.
     */
    int mode;
    final int modeNone = 0;
    final int modeDrag = 1;
    final int modeZoom = 2;
    final int modeFling = 3;
    final int modeAnimate = 4;
    Matrix savedMatrix;
    int viewHeight;
    int viewWidth;
    float doubleTapScale;
    boolean doubleTapEnabled;
    boolean scrollEnabled;
    boolean rotateEnabled;
    boolean zoomEnabled;
    boolean flingEnabled;
    boolean animateEnabled;

    /**
     * Built from code, this view reads no attributes, so the scale limits, the feature flags and
     * animationDuration keep the Java defaults of 0 and false rather than the XML defaults.
     */
    public ImageZoomViewCustom(Context context) {
        super(context);
        this.mode = modeNone;
        this.currentScale = 1.0f;
        this.lastPoint = new PointF();
        this.midPoint = new PointF();
        this.layoutDone = false;
        this.viewWidth = 720;
        this.viewHeight = 1280;
        this.drawMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.lastDoubleTapTime = 0;
        commonInitialization();
    }

    public ImageZoomViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = modeNone;
        this.currentScale = 1.0f;
        this.lastPoint = new PointF();
        this.midPoint = new PointF();
        this.layoutDone = false;
        this.viewWidth = 720;
        this.viewHeight = 1280;
        this.drawMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.lastDoubleTapTime = 0;
        commonInitialization();
        readAttributes(context, attrs);
    }

    public ImageZoomViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mode = modeNone;
        this.currentScale = 1.0f;
        this.lastPoint = new PointF();
        this.midPoint = new PointF();
        this.layoutDone = false;
        this.viewWidth = 720;
        this.viewHeight = 1280;
        this.drawMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.lastDoubleTapTime = 0;
        commonInitialization();
        readAttributes(context, attrs);
    }


    private void commonInitialization() {
        // The view listens to itself, so a later outside call to setOnTouchListener replaces this
        // listener.
        setOnTouchListener(this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Defaults: max scale 3, min 1, double tap 2, duration 250.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageZoomViewCustom, 0, 0);
        // The finally block recycles the TypedArray even when a read throws.
        try {
            this.maxScale = a.getFloat(R.styleable.ImageZoomViewCustom_maxScale, 3.0f);
            this.minScale = a.getFloat(R.styleable.ImageZoomViewCustom_minScale, 1.0f);
            this.doubleTapScale = a.getFloat(R.styleable.ImageZoomViewCustom_doubleTapScale, 2.0f);
            this.scrollEnabled = a.getBoolean(R.styleable.ImageZoomViewCustom_scrollEnabled, true);
            this.doubleTapEnabled = a.getBoolean(R.styleable.ImageZoomViewCustom_doubleTapEnabled, true);
            this.rotateEnabled = a.getBoolean(R.styleable.ImageZoomViewCustom_rotateEnabled, true);
            this.zoomEnabled = a.getBoolean(R.styleable.ImageZoomViewCustom_zoomEnabled, true);
            // Fling is the only feature that is off by default.
            this.flingEnabled = a.getBoolean(R.styleable.ImageZoomViewCustom_flingEnabled, false);
            this.animateEnabled = a.getBoolean(R.styleable.ImageZoomViewCustom_animateEnabled, true);
            this.animationDuration = a.getInteger(R.styleable.ImageZoomViewCustom_animationDuration, 250);
        } finally {
            a.recycle();
        }
    }

    /**
     * Returning false consumes nothing, so the view's onTouchEvent still receives each event.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


}
