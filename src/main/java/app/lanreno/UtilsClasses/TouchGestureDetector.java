package app.lanreno.UtilsClasses;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture maths for MultiTouchListener: focus, span vector and scale factor of the
 * first two pointers, in the view's local coordinates. A gesture is in progress while two or more
 * pointers are down.
 */
public class TouchGestureDetector {

    public interface OnTouchGestureListener {
        boolean onGestureBegin(View view, TouchGestureDetector detector);

        /**
         * Returning true makes the current values the previous ones; returning false keeps the
         * previous values, so the next update is measured from the same point.
         */
        boolean onGestureUpdate(View view, TouchGestureDetector detector);

        void onGestureEnd(View view, TouchGestureDetector detector);
    }

    public static class SimpleTouchGestureListener implements OnTouchGestureListener {
        public boolean onGestureBegin(View view, TouchGestureDetector detector) {
            return true;
        }

        public boolean onGestureUpdate(View view, TouchGestureDetector detector) {
            return false;
        }

        public void onGestureEnd(View view, TouchGestureDetector detector) {
        }
    }

    private final OnTouchGestureListener listener;

    private boolean inProgress;

    private float focusX;

    private float focusY;

    private float currentSpan;

    private float prevSpan;

    private final Vector2D currentSpanVector = new Vector2D();

    public TouchGestureDetector(OnTouchGestureListener listener) {
        this.listener = listener;
    }

    /**
     * A pointer going down while in progress, or a move with two or more pointers while not,
     * starts a new gesture from the pointers now down. A pointer going up ends it; if two or more
     * remain, the next move starts another.
     */
    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            endGesture(view);
        }
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        readPointers(event);
        if (!inProgress) {
            prevSpan = currentSpan;
            inProgress = listener.onGestureBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && listener.onGestureUpdate(view, this)) {
            prevSpan = currentSpan;
        }
        return true;
    }

    private void endGesture(View view) {
        if (inProgress) {
            inProgress = false;
            listener.onGestureEnd(view, this);
        }
    }

    private void readPointers(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = currentSpanVector.length();
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public Vector2D getCurrentSpanVector() {
        return currentSpanVector;
    }

    /**
     * Current span over previous span; 1 when the previous span is zero.
     */
    public float getScaleFactor() {
        return prevSpan > 0 ? currentSpan / prevSpan : 1f;
    }

    public boolean isInProgress() {
        return inProgress;
    }
}
