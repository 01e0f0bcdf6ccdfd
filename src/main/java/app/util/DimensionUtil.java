/*
 * Converts a dp value to pixels with the display density, and the int cast drops any fraction: 6
 * dp at density 2.75 is 16.5, which becomes 16.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtil {

    public static int dpToPx(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }


}
