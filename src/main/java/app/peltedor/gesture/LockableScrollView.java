/*
 * ScrollView whose scrolling stays off until setScrollable(true) is called, since scrollEnabled
 * starts false.
 */
package app.peltedor.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class LockableScrollView extends ScrollView {

    public boolean scrollEnabled;

    public LockableScrollView(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While disabled, the view never intercepts, so children keep receiving the touch stream.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "ev");
        // Refusing ACTION_DOWN while disabled means the framework sends the rest of that gesture
        // elsewhere. Other actions still reach the ScrollView.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (scrollEnabled) {
                return super.onTouchEvent(motionEvent);
            }
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void setScrollable(boolean scrollable) {
        scrollEnabled = scrollable;
    }
}
