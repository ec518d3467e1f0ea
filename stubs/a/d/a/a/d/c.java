// Stands in for VectorMasterView's path model (minified a.d.a.a.d.c): one named <path> of the drawable.
package a.d.a.a.d;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class c {

    /** android:name */
    public final String name;
    /** The path as android:pathData gives it, in viewport units. */
    public final Path source;
    /** The path in view pixels (the view fits the viewport into its size). */
    public final Path r;
    /** Fill colour; e() applies it. */
    public int c;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final View view;

    public c(View view, String name, Path source, int fillColor) {
        this.view = view;
        this.name = name;
        this.source = source;
        this.r = new Path(source);
        this.c = fillColor;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
    }

    /** Applies the fill colour c and redraws the view. */
    public void e() {
        paint.setColor(c);
        view.invalidate();
    }
}
