/*
 * Per-state touch callbacks: onEnter gets the previous state, and the booleans become onTouch's
 * result.
 */
package app.peltedor.gesture;

import android.view.MotionEvent;

public interface TouchState {
    boolean onDrag(MotionEvent motionEvent);

    void onEnter(TouchState touchState);

    boolean onRelease(MotionEvent motionEvent);
}
