package open.fantasy.views.scrollview;

import android.annotation.TargetApi;
import android.widget.Scroller;

class ScrollerCompatIcs {
    /**
     * Scroller.getCurrVelocity exists only from API level 14, so callers must check the level
     * first.
     */
    @TargetApi(14)
    public static float getCurrVelocity(Scroller scroller) {
        return scroller.getCurrVelocity();
    }
}
