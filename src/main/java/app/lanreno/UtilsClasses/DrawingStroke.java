/*
 * Snapshot of one drawn stroke. The constructor copies the path, matrix and paint, so later edits
 * to the caller's objects do not change it, while the getters hand out the held copies themselves.
 */
package app.lanreno.UtilsClasses;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class DrawingStroke {
    Matrix  matrix;
    Paint   paint;
    Path    path;

    public DrawingStroke(Path path, Matrix matrix, Paint paint) {
        this.path = new Path(path);
        this.matrix = new Matrix(matrix);
        this.paint = new Paint(paint);
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public Paint getPaint() {
        return this.paint;
    }

    public Path getPath() {
        return this.path;
    }
}
