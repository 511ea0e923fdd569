/*
 * Drives horizontal swiping of a GroupPresenter through idle, swipe and hold states that share
 * this listener's fields. The constructor installs itself as the list's touch listener and starts
 * in the hold state. onTouch sends move events to the current state's onDrag and up or cancel
 * events to onRelease, returning that state's answer. Other actions are left unconsumed.
 */
package app.peltedor.gesture;

import app.kotlin.util.Intrinsics;
import app.peer.FileUploadRequest;
import app.peltedor.ui.GroupPresenter;
import app.touch.HoldState;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Read by the swipe state on release; while it is null, releases dismiss nothing.
     */
    public FileUploadRequest storyGroupView;
    /**
     * Raw x where the current swipe began, null between gestures.
     */
    public Float downX;
    public final GroupPresenter recyclerView;
    public final HoldState holdState;
    public final IdleState idleState;
    public final SwipeState swipeState;
    public TouchState state;
    public float velocity;

    public SwipeTouchListener(GroupPresenter groupPresenter) {
        Intrinsics.checkNotNullParameter(groupPresenter, "recyclerView");
        this.recyclerView = groupPresenter;
        this.idleState = new IdleState(this);
        this.swipeState = new SwipeState(this);
        HoldState holdState = new HoldState(this);
        this.holdState = holdState;
        this.state = holdState;
        this.recyclerView.setOnTouchListener(this);
        // 2 is View.OVER_SCROLL_NEVER, which turns off overscroll effects on the list.
        this.recyclerView.setOverScrollMode(2);
    }

    public final void setState(TouchState touchState) {
        Intrinsics.checkNotNullParameter(touchState, "state");
        TouchState touchState2 = this.state;
        // The new state is stored before onEnter runs, so during onEnter it is already current and
        // receives the state being left.
        this.state = touchState;
        touchState.onEnter(touchState2);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Integer num;
        if (motionEvent == null) {
            num = null;
        } else {
            num = Integer.valueOf(motionEvent.getAction());
        }
        // 2 is MotionEvent.ACTION_MOVE, 1 is ACTION_UP and 3 is ACTION_CANCEL; a null event falls
        // through to return false.
        if (num != null && num.intValue() == 2) {
            return this.state.onDrag(motionEvent);
        }
        if ((num == null || num.intValue() != 3) && (num == null || num.intValue() != 1)) {
            return false;
        }
        return this.state.onRelease(motionEvent);
    }
}
