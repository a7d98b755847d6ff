/*
 * Base for a drawable item positioned by its own transform matrix. Subclasses supply size, drawing
 * and alpha; this class keeps the matrix and two flip flags and uses them to map points, read the
 * rotation angle and hit-test. contains() chains the other methods: getUnrotatedPoints gives the
 * local corners, mapPoints moves them through the matrix, getCurrentAngle undoes the rotation, and
 * PointBounds turns the result into a box. Calls on one instance share the scratch arrays and
 * overwrite them.
 */
package app.lanreno.StickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

abstract public class Sticker {

    /**
     * Scratch buffers for contains(), holding four x,y pairs: the corners after the sticker
     * matrix, and then after the inverse rotation.
     */
    private final float[] mappedPoints = new float[8];
    private final float[] rotatedPoints = new float[8];
    private final float[] touchPoint = new float[2];
    private final float[] unrotatedPoints = new float[8];
    /**
     * Overwritten by every getMatrixValue call, whichever matrix is passed in.
     */
    private final float[] matrixValues = new float[9];
    private final RectF bounds = new RectF();
    private final Matrix matrix = new Matrix();
    int stickerType;
    private boolean flippedHorizontally = false;
    private boolean flippedVertically = false;

    public abstract void draw(Canvas canvas);

    public abstract int getAlpha();

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract Sticker setAlpha(int i);

    /**
     * Index 0 is scale x and index 1 is skew x. For a rotation by θ these hold cos θ and -sin θ,
     * so negating atan2 returns θ, and a uniform scale cancels out. Example: a 90 degree rotation
     * gives 0 and -1, atan2 gives -90, and the result is 90.
     */
    public float calculateAngle(Matrix matrix) {
        return (float) Math.toDegrees(-Math.atan2(getMatrixValue(matrix, 1), getMatrixValue(matrix, 0)));
    }

    /**
     * Indices follow Matrix.getValues order: 0 scale x, 1 skew x, 2 translate x, 3 skew y, 4 scale
     * y, 5 translate y.
     */
    public float getMatrixValue(Matrix matrix, int i) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[i];
    }

    public Sticker setFlippedHorizontally(boolean flipped) {
        this.flippedHorizontally = flipped;
        return this;
    }

    /**
     * Local, untransformed center, with integer sizes halved as floats: a 101 by 40 sticker gives
     * (50.5, 20).
     */
    public void getCenter(PointF center) {
        center.set(getWidth() / 2.0f, getHeight() / 2.0f);
    }

    /**
     * Both arrays need at least two slots and are overwritten; center ends mapped
     * through the sticker matrix.
     */
    public void mapCenterPoint(PointF center, float[] destination, float[] source) {
        getCenter(center);
        source[0] = center.x;
        source[1] = center.y;
        mapPoints(destination, source);
        center.set(destination[0], destination[1]);

    }

    public void mapPoints(float[] destination, float[] source) {
        this.matrix.mapPoints(destination, source);
    }

    /**
     * The touch point must be in the space the matrix maps into. Rotating the corners and the
     * touch point by the same negative angle about the origin turns a rotated sticker back into an
     * axis-aligned box, so a plain rectangle test works. RectF.contains excludes the right and
     * bottom edges.
     */
    public boolean contains(float[] point) {
        Matrix rotation = new Matrix();
        rotation.setRotate(-getCurrentAngle());
        getUnrotatedPoints(this.unrotatedPoints);

        mapPoints(this.mappedPoints, this.unrotatedPoints);
        rotation.mapPoints(this.rotatedPoints, this.mappedPoints);
        rotation.mapPoints(this.touchPoint, point);
        PointBounds.getBoundingRect(this.bounds, this.rotatedPoints);
        return this.bounds.contains(this.touchPoint[0], this.touchPoint[1]);
    }

    public float getCurrentAngle() {
        return calculateAngle(this.matrix);
    }

    /**
     * Copies the values, so later changes to the argument do not move the sticker.
     */
    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public Sticker setFlippedVertically(boolean flipped) {
        this.flippedVertically = flipped;
        return this;
    }

    /**
     * Writes the corners as four x,y pairs into slots 0 to 7, in the order top-left, top-right,
     * bottom-left, bottom-right of the image as drawn. A horizontal flip swaps each pair's x
     * between 0 and the width; a vertical flip swaps y between 0 and the height. contains() only
     * uses the box around these points, so the order does not change its result.
     */
    public void getUnrotatedPoints(float[] unrotatedPoints) {
        if (!isFlippedHorizontally()) {
            if (!isFlippedVertically()) {
                unrotatedPoints[0] = 0.0f;
                unrotatedPoints[1] = 0.0f;
                unrotatedPoints[2] = getWidth();
                unrotatedPoints[3] = 0.0f;
                unrotatedPoints[4] = 0.0f;
                unrotatedPoints[5] = getHeight();
                unrotatedPoints[6] = getWidth();
                unrotatedPoints[7] = getHeight();
                return;
            }
            unrotatedPoints[0] = 0.0f;
            unrotatedPoints[1] = getHeight();
            unrotatedPoints[2] = getWidth();
            unrotatedPoints[3] = getHeight();
            unrotatedPoints[4] = 0.0f;
            unrotatedPoints[5] = 0.0f;
            unrotatedPoints[6] = getWidth();
            unrotatedPoints[7] = 0.0f;
        } else if (!isFlippedVertically()) {
            unrotatedPoints[0] = getWidth();
            unrotatedPoints[1] = 0.0f;
            unrotatedPoints[2] = 0.0f;
            unrotatedPoints[3] = 0.0f;
            unrotatedPoints[4] = getWidth();
            unrotatedPoints[5] = getHeight();
            unrotatedPoints[6] = 0.0f;
            unrotatedPoints[7] = getHeight();
        } else {
            unrotatedPoints[0] = getWidth();
            unrotatedPoints[1] = getHeight();
            unrotatedPoints[2] = 0.0f;
            unrotatedPoints[3] = getHeight();
            unrotatedPoints[4] = getWidth();
            unrotatedPoints[5] = 0.0f;
            unrotatedPoints[6] = 0.0f;
            unrotatedPoints[7] = 0.0f;
        }
    }



    /**
     * Returns the held matrix itself, not a copy, so changes made through it move the sticker
     * directly.
     */
    public Matrix getMatrix() {
        return this.matrix;
    }

    public boolean isFlippedHorizontally() {
        return this.flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return this.flippedVertically;
    }
}
