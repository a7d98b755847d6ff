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

import app.lanreno.Styleable;

/**
 * ImageView that registers itself as its own touch listener and reads its zoom settings from XML
 * attributes.
 */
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
     * Holds one of modeNone to modeAnimate and starts at modeNone.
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
     * This constructor reads no attributes, so the scale limits, duration and flags stay at Java
     * defaults (0 and false).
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
        setOnTouchListener(this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Each index is a position within Styleable.ImageZoomViewCustom, so reordering that array
        // changes which attribute each read gets. Defaults: max scale 3, min 1, double tap 2,
        // duration 250.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.ImageZoomViewCustom, 0, 0);
        try {
            this.maxScale = a.getFloat(8, 3.0f);
            this.minScale = a.getFloat(9, 1.0f);
            this.doubleTapScale = a.getFloat(5, 2.0f);
            this.scrollEnabled = a.getBoolean(6, true);
            this.doubleTapEnabled = a.getBoolean(7, true);
            this.rotateEnabled = a.getBoolean(0, true);
            this.zoomEnabled = a.getBoolean(3, true);
            this.flingEnabled = a.getBoolean(1, false);
            this.animateEnabled = a.getBoolean(2, true);
            this.animationDuration = a.getInteger(4, 250);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so it falls through to the view's own handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


}
