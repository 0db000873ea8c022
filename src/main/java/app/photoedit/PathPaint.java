/*
 * Pairs a drawing Path with the Paint it is drawn with.
 */
package app.photoedit;

import android.graphics.Paint;
import android.graphics.Path;

public final class PathPaint {
    public Path path;
    public Paint paint;

    public PathPaint(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
