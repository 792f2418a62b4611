/*
 * Static helpers that read the display density and set a view's background on any API level.
 */
package open.fantasy.views.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewUtils {

    /**
     * Pixels per dp of the context's display, e.g. 2.0 on an xhdpi screen.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * View.setBackground exists only from API 16; older versions take the deprecated setter.
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            // Does the same on older versions; the annotation only silences the deprecation
            // warning.
            view.setBackgroundDrawable(drawable);
        }
    }
}
