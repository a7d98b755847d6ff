package app.lanreno.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame that draws its children, then its stickers, and on the current sticker a border and the
 * corner icons. One finger on a sticker selects and drags it, a second finger zooms and rotates
 * it, and the icons delete, flip or zoom it. Touches that miss every sticker and icon go to the
 * children.
 */
public class StickerView extends FrameLayout {

    public static final int POSITION_CENTER = 1;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    // Static, so the current sticker is shared by every sticker view.
    private static Sticker currentSticker;

    private final List<Sticker> stickers = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    private StickerListener stickerListener;
    private boolean locked;
    private boolean constrained;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] corners = new float[8];
    private final float[] unrotatedCorners = new float[8];
    private final float[] pointSource = new float[2];
    private final float[] pointDestination = new float[2];
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    // Pivot of the zoom: the sticker's mapped centre for the zoom icon, the fingers' midpoint for
    // a two-finger gesture.
    private final PointF pivot = new PointF();
    private final int touchSlop;

    private int mode = MODE_NONE;
    private StickerIcon activeIcon;
    private float downX;
    private float downY;
    private float downSpacing;
    private float downAngle;
    private boolean moved;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.borderPaint.setColor(Color.BLACK);
        this.borderPaint.setAlpha(128);
        this.borderPaint.setStrokeWidth(2.0f);
    }

    /**
     * Reports what a touch or a call did to a sticker. onStickerRotated is never called: rotation
     * comes with a zoom and is reported as onStickerZoomed.
     */
    public interface StickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerMoved(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomed(Sticker sticker);

        void onStickerRotated(Sticker sticker);

        void onStickerReleased(Sticker sticker);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    public void setStickerListener(StickerListener stickerListener) {
        setOnStickerOperationListener(stickerListener);
    }

    public StickerListener getOnStickerOperationListener() {
        return this.stickerListener;
    }

    public static Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setCurrentSticker(Sticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    /**
     * No sticker is current afterwards, so no border or icon is drawn.
     */
    public void clearSelection() {
        setCurrentSticker(null);
    }

    /**
     * Redraws only. The touched sticker stays current, because the opacity bar and the colour
     * swatches act on it after a click.
     */
    public void deselect() {
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    public void refreshStickers() {
        invalidate();
    }

    public int getStickerCount() {
        return this.stickers.size();
    }

    /**
     * Adds the sticker on top and makes it current. Before the first layout the placing waits
     * until the view has a size.
     */
    public void addSticker(Sticker sticker) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(new StickerDelayedRunnable(this, sticker, POSITION_CENTER));
        } else {
            placeSticker(sticker, POSITION_CENTER);
        }
        this.stickers.add(sticker);
        setCurrentSticker(sticker);
        if (this.stickerListener != null) {
            this.stickerListener.onStickerAdded(sticker);
        }
    }

    /**
     * Scales the sticker so its longer side is half the view's shorter side, and centres it.
     * Every position places it in the centre.
     */
    public void placeSticker(Sticker sticker, int position) {
        float width = getWidth();
        float height = getHeight();
        float scale = Math.min(width, height) / 2.0f / Math.max(sticker.getWidth(), sticker.getHeight());
        Matrix matrix = new Matrix();
        matrix.postTranslate((width - sticker.getWidth()) / 2.0f, (height - sticker.getHeight()) / 2.0f);
        matrix.postScale(scale, scale, width / 2.0f, height / 2.0f);
        sticker.setMatrix(matrix);
        invalidate();
    }

    /**
     * Takes the sticker out; when it was current, none is current afterwards.
     */
    boolean remove(Sticker sticker) {
        if (!this.stickers.remove(sticker)) {
            return false;
        }
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
        if (this.stickerListener != null) {
            this.stickerListener.onStickerDeleted(sticker);
        }
        return true;
    }

    /**
     * Zoom icon drag: scales and rotates the current sticker about its centre so the corner
     * follows the finger, starting from the matrix it had at touch-down.
     */
    public void transformCurrentSticker(MotionEvent motionEvent) {
        if (currentSticker == null) {
            return;
        }
        float downDistance = distance(this.pivot.x, this.pivot.y, this.downX, this.downY);
        float distance = distance(this.pivot.x, this.pivot.y, motionEvent.getX(), motionEvent.getY());
        float scale = downDistance == 0 ? 1.0f : distance / downDistance;
        float rotation = angle(this.pivot.x, this.pivot.y, motionEvent.getX(), motionEvent.getY()) - angle(this.pivot.x, this.pivot.y, this.downX, this.downY);
        zoomCurrentSticker(scale, rotation);
    }

    /**
     * Scales and rotates the current sticker about the pivot, from the matrix it had when the
     * gesture began.
     */
    private void zoomCurrentSticker(float scale, float rotation) {
        this.moveMatrix.set(this.downMatrix);
        this.moveMatrix.postScale(scale, scale, this.pivot.x, this.pivot.y);
        this.moveMatrix.postRotate(rotation, this.pivot.x, this.pivot.y);
        currentSticker.setMatrix(this.moveMatrix);
        invalidate();
        if (this.stickerListener != null) {
            this.stickerListener.onStickerZoomed(currentSticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : this.stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null || !this.stickers.contains(currentSticker)) {
            return;
        }
        float[] c = this.corners;
        placeIcons(currentSticker);
        // corners: 0,1 left-top, 2,3 right-top, 4,5 left-bottom, 6,7 right-bottom
        canvas.drawLine(c[0], c[1], c[2], c[3], this.borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], this.borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], this.borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], this.borderPaint);
        for (StickerIcon icon : this.icons) {
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.locked || motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        return findIcon(motionEvent.getX(), motionEvent.getY()) != null || findSticker(motionEvent.getX(), motionEvent.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.locked) {
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(motionEvent);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a drag of the current sticker into zoom and rotate.
                if (this.mode == MODE_DRAG && currentSticker != null) {
                    this.mode = MODE_ZOOM;
                    this.moved = true;
                    this.downMatrix.set(currentSticker.getMatrix());
                    this.pivot.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.downSpacing = distance(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
                    this.downAngle = angle(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(motionEvent);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(motionEvent);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.mode = MODE_NONE;
                this.activeIcon = null;
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent motionEvent) {
        this.downX = motionEvent.getX();
        this.downY = motionEvent.getY();
        this.moved = false;
        this.activeIcon = findIcon(this.downX, this.downY);
        if (this.activeIcon != null) {
            this.mode = MODE_ICON;
            this.downMatrix.set(currentSticker.getMatrix());
            currentSticker.mapCenterPoint(this.pivot, this.pointDestination, this.pointSource);
            this.activeIcon.getIconEvent().onStickerTap(this, motionEvent);
            return true;
        }
        Sticker sticker = findSticker(this.downX, this.downY);
        if (sticker == null) {
            this.mode = MODE_NONE;
            return false;
        }
        this.mode = MODE_DRAG;
        this.downMatrix.set(sticker.getMatrix());
        setCurrentSticker(sticker);
        if (this.stickerListener != null) {
            this.stickerListener.onStickerTouchedDown(sticker);
        }
        return true;
    }

    private void onTouchMove(MotionEvent motionEvent) {
        if (this.mode == MODE_ICON) {
            this.activeIcon.getIconEvent().onStickerMove(this, motionEvent);
        } else if (this.mode == MODE_DRAG && currentSticker != null) {
            float dx = motionEvent.getX() - this.downX;
            float dy = motionEvent.getY() - this.downY;
            if (Math.hypot(dx, dy) > this.touchSlop) {
                this.moved = true;
            }
            this.moveMatrix.set(this.downMatrix);
            this.moveMatrix.postTranslate(dx, dy);
            currentSticker.setMatrix(this.moveMatrix);
            if (this.constrained) {
                constrain(currentSticker);
            }
            invalidate();
            if (this.stickerListener != null) {
                this.stickerListener.onStickerMoved(currentSticker);
            }
        } else if (this.mode == MODE_ZOOM && currentSticker != null && motionEvent.getPointerCount() > 1) {
            float spacing = distance(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
            float scale = this.downSpacing == 0 ? 1.0f : spacing / this.downSpacing;
            float rotation = angle(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1)) - this.downAngle;
            zoomCurrentSticker(scale, rotation);
        }
    }

    private void onTouchUp(MotionEvent motionEvent) {
        if (this.mode == MODE_ICON) {
            this.activeIcon.getIconEvent().onStickerRelease(this, motionEvent);
        } else if ((this.mode == MODE_DRAG || this.mode == MODE_ZOOM) && currentSticker != null && this.stickerListener != null) {
            // Less than the touch slop of movement counts as a click.
            if (this.moved) {
                this.stickerListener.onStickerReleased(currentSticker);
            } else {
                this.stickerListener.onStickerClicked(currentSticker);
            }
        }
        this.mode = MODE_NONE;
        this.activeIcon = null;
    }

    /**
     * Moves the sticker back so its mapped centre lies inside the view.
     */
    private void constrain(Sticker sticker) {
        PointF center = new PointF();
        sticker.mapCenterPoint(center, this.pointDestination, this.pointSource);
        float dx = center.x < 0 ? -center.x : (center.x > getWidth() ? getWidth() - center.x : 0);
        float dy = center.y < 0 ? -center.y : (center.y > getHeight() ? getHeight() - center.y : 0);
        sticker.getMatrix().postTranslate(dx, dy);
    }

    /**
     * Maps the sticker's corners into corners and puts each icon on the corner its gravity names.
     */
    private void placeIcons(Sticker sticker) {
        sticker.getUnrotatedPoints(this.unrotatedCorners);
        sticker.mapPoints(this.corners, this.unrotatedCorners);
        for (StickerIcon icon : this.icons) {
            icon.setPosition(this.corners[icon.getGravity() * 2], this.corners[icon.getGravity() * 2 + 1]);
        }
    }

    private StickerIcon findIcon(float x, float y) {
        if (currentSticker == null || !this.stickers.contains(currentSticker)) {
            return null;
        }
        placeIcons(currentSticker);
        // Icons overlap on a thin sticker: the one whose centre is nearest the touch wins.
        StickerIcon nearest = null;
        for (StickerIcon icon : this.icons) {
            if (icon.contains(x, y) && (nearest == null || icon.distanceTo(x, y) < nearest.distanceTo(x, y))) {
                nearest = icon;
            }
        }
        return nearest;
    }

    /**
     * Topmost sticker under the point, or null.
     */
    private Sticker findSticker(float x, float y) {
        for (int i = this.stickers.size() - 1; i >= 0; i--) {
            if (this.stickers.get(i).contains(new float[]{x, y})) {
                return this.stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
