/*
 * Exposes the scroller's current fling velocity through one static call marked for Ice Cream
 * Sandwich.
 */
package open.fantasy.views.scrollview;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Scroller;

class ScrollerCompatIcs {
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static float getCurrVelocity(Scroller scroller) {
        return scroller.getCurrVelocity();
    }
}
