/*
 * Converts dp to pixels using the system display density, truncating the result toward zero; for
 * example, 3 dp at density 1.5 gives 4.5 and returns 4.
 */
package app.util;

import android.content.res.Resources;

/** Converts dp to pixels with the display density. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
