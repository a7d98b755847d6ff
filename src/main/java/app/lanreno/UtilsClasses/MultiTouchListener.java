/*
 * Touch listener that lets a view be dragged with one finger, and moved, scaled and rotated with
 * two, by changing the view's own pivot, translation, scale and rotation. Every event goes first
 * to TouchGestureDetector. Its MultiTouchGestureListener turns each multi-finger update into a
 * TransformInfo, which applyTransform then applies. onTouch separately tracks one active pointer
 * for plain drags and skips them while the detector reports a gesture in progress. The clamped
 * scale is also written to the static currentScale, which all instances share.
 */
package app.lanreno.UtilsClasses;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {
    /**
     * Written after clamping on every transform update, by whichever instance applied it.
     */
    public static float currentScale;

    public boolean isRotateEnabled = true;
    public boolean isTranslateEnabled = true;
    public boolean isScaleEnabled = true;
    /**
     * Scale clamp range, 0.2 to 2 unless changed.
     */
    public float minimumScale = 0.2f;
    public float maximumScale = 2.0f;

    /**
     * Touch position of the active pointer, set on down and when the active pointer is handed to
     * another finger.
     */
    private float prevX;

    private float prevY;

    /**
     * Pointer that drives one-finger drags; INVALID_POINTER_ID while no drag is tracked.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    private TouchGestureDetector gestureDetector = new TouchGestureDetector(new MultiTouchGestureListener());

    /**
     * Per-update values built by the gesture listener and consumed once by applyTransform.
     */
    private class TransformInfo {
        public float deltaX;

        public float deltaY;

        public float deltaScale;

        public float deltaAngle;

        public float pivotX;

        public float pivotY;

        public float minimumScale;

        public float maximumScale;

        private TransformInfo() {
        }
    }

    private class MultiTouchGestureListener extends TouchGestureDetector.SimpleTouchGestureListener {
        /**
         * Focus point and span captured in onGestureBegin; each update measures its shift and
         * angle from these.
         */
        private float pivotX;

        private float pivotY;

        private Vector2D prevSpanVector;


        public MultiTouchGestureListener() {
            this.prevSpanVector = new Vector2D();
        }

        public boolean onGestureBegin(View view, TouchGestureDetector motionDetector) {
            this.pivotX = motionDetector.getFocusX();
            this.pivotY = motionDetector.getFocusY();
            this.prevSpanVector.set(motionDetector.getCurrentSpanVector());
            return true;
        }

        /**
         * A disabled feature contributes a neutral value: scale 1, angle 0 or no shift. The view
         * is still re-pivoted to the focus captured at gesture begin.
         */
        public boolean onGestureUpdate(View view, TouchGestureDetector motionDetector) {
            TransformInfo info = new TransformInfo();
            info.deltaScale = MultiTouchListener.this.isScaleEnabled ? motionDetector.getScaleFactor() : 1.0f;
            info.deltaAngle = MultiTouchListener.this.isRotateEnabled ? Vector2D.getAngle(this.prevSpanVector, motionDetector.getCurrentSpanVector()) : 0.0f;
            info.deltaX = MultiTouchListener.this.isTranslateEnabled ? motionDetector.getFocusX() - this.pivotX : 0.0f;
            info.deltaY = MultiTouchListener.this.isTranslateEnabled ? motionDetector.getFocusY() - this.pivotY : 0.0f;
            info.pivotX = this.pivotX;
            info.pivotY = this.pivotY;
            info.minimumScale = MultiTouchListener.this.minimumScale;
            info.maximumScale = MultiTouchListener.this.maximumScale;
            MultiTouchListener.applyTransform(view, info);
            return false;
        }
    }

    /**
     * Wraps the angle into -180..180 with a single 360 step: 190 becomes -170 and -200 becomes
     * 160. Inputs beyond ±540 stay outside that range.
     */
    private static float adjustAngle(float degrees) {
        if (degrees > 180.0f) {
            return degrees - 360.0f;
        }
        return degrees < -180.0f ? degrees + 360.0f : degrees;
    }

    /**
     * The delta is in the view's local coordinates. mapVectors applies the view's scale and
     * rotation, but not its translation, to get a parent-space shift: at scale 2, a 10 px local
     * move adds 20 to the translation.
     */
    private static void adjustTranslation(View view, float deltaX, float deltaY) {
        float[] delta = new float[]{deltaX, deltaY};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    // Moves the pivot while keeping the view visually in place.
    private static void adjustPivot(View view, float pivotX, float pivotY) {
        // Compares where local (0,0) maps before and after the pivot change; subtracting the
        // difference cancels the jump the new pivot alone would cause.
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] prevOrigin = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(prevOrigin);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] origin = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(origin);
            float offsetX = origin[0] - prevOrigin[0];
            float offsetY = origin[1] - prevOrigin[1];
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
    }

    /**
     * The pivot is moved first, so the scale and rotation that follow turn about the gesture
     * focus. Scale multiplies scaleX and is clamped: a scaleX of 1.5 with a factor of 1.6 gives
     * 2.4, which the default range clamps to 2.0. scaleY is set to the same value.
     */
    private static void applyTransform(View view, TransformInfo transformInfo) {
        adjustPivot(view, transformInfo.pivotX, transformInfo.pivotY);
        adjustTranslation(view, transformInfo.deltaX, transformInfo.deltaY);
        currentScale = view.getScaleX() * transformInfo.deltaScale;
        currentScale = Math.max(transformInfo.minimumScale, Math.min(transformInfo.maximumScale, currentScale));
        Log.e("scale",currentScale+"-");
        view.setScaleX(currentScale);
        view.setScaleY(currentScale);
        view.setRotation(adjustAngle(view.getRotation() + transformInfo.deltaAngle));
    }

    /**
     * Always returns true, consuming each event it receives.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector sees every event even when translation is off, so two-finger scale and
        // rotate keep working.
        this.gestureDetector.onTouchEvent(view, motionEvent);
        int newPointerIndex = 1;
        if (!this.isTranslateEnabled) {
            return true;
        }
        float  y;
        // Yields the masked action, because the masked value's bits are a subset of getAction().
        int action = motionEvent.getAction() & motionEvent.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            int pointerIndex;
            float x;
            if (action == MotionEvent.ACTION_UP) {
                this.activePointerId = MotionEvent.INVALID_POINTER_ID;
            } else if (action != MotionEvent.ACTION_MOVE) {
                if (action != MotionEvent.ACTION_CANCEL) {
                    if (action == MotionEvent.ACTION_POINTER_UP) {
                        // Index of the lifted finger, taken from the action's pointer-index bits.
                        int liftedIndex = ((MotionEvent.ACTION_POINTER_INDEX_MASK &motionEvent.getAction()) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                        if (motionEvent.getPointerId(liftedIndex) == this.activePointerId) {
                            // If the active finger lifted, control passes to index 0, or to index
                            // 1 when index 0 is the finger lifting. Resetting prevX and prevY to
                            // that finger stops the drag from jumping.
                            if (liftedIndex != 0) {
                                newPointerIndex = 0;
                            }
                            this.prevX = motionEvent.getX(newPointerIndex);
                            this.prevY = motionEvent.getY(newPointerIndex);
                            this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                        }
                    }
                } else {
                    // A cancel ends the drag, like an up.
                    this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                }
            } else {
                pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                    x = motionEvent.getX( pointerIndex);
                     y = motionEvent.getY( pointerIndex);
                    // Skipped during a multi-finger gesture, because applyTransform already
                    // translates the view there.
                    if (!this.gestureDetector.isInProgress()) {
                        // prevX and prevY are not updated here. Event coordinates are local to the
                        // view, and moving the view by the delta brings the finger back to the
                        // same local point, so each delta stays the offset from where the drag
                        // started.
                        adjustTranslation(view, x - this.prevX, y - this.prevY);
                    }
                }
            }
        } else {
            this.prevX = motionEvent.getX();
             y = motionEvent.getY();
            this.prevY = y;
            // The first finger down becomes the active pointer.
            this.activePointerId = motionEvent.getPointerId( 0);
        }

        return true;

    }
}
