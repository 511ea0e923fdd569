/*
 * Touch state used by SwipeTouchListener while a horizontal drag is under way. onDrag shifts the
 * owner's GroupPresenter by each batch's horizontal delta, scaled by a resistance divisor, and
 * updates every child's progress from its shifted left edge. It switches to idle when the first
 * pointer id differs from c_2.b_3, and to hold when the drag crosses back to c_2.c. onRelease
 * measures travel since downX to either shrink the front child away or reset it, then always
 * returns to idle.
 */
package app.peltedor.gesture;

import app.async.CommonUtils;
import app.display.ColorUtils;
import app.kotlin.util.Intrinsics;
import app.peer.FileUploadRequest;
import app.peltedor.ui.AnimationEndListener;
import app.peltedor.ui.BottomSheetConstants;
import app.peltedor.ui.GroupPresenter;
import com.bumptech.glide.c_2;
import trust.MediaTypes;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.Iterator;

public final class SwipeState implements TouchState {
    /**
     * Divisors for the drag delta: edgeResistance (3) applies when the drag direction matches
     * c_2.d, and dragResistance (1) applies otherwise.
     */
    public final float dragResistance;
    public final float edgeResistance;
    public final SwipeTouchListener owner;

    public SwipeState(SwipeTouchListener swipeTouchListener) {
        Intrinsics.checkNotNullParameter(swipeTouchListener, "this$0");
        this.owner = swipeTouchListener;
        this.edgeResistance = 3.0f;
        this.dragResistance = 1.0f;
    }

    @Override
    public void onEnter(TouchState touchState) {
        Intrinsics.checkNotNullParameter(touchState, "fromState");
    }

    @Override
    public boolean onRelease(MotionEvent motionEvent) {
        int i;
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        SwipeTouchListener swipeTouchListener = this.owner;
        // Without a recorded downX, a storyGroupView, or a BottomSheetConstants first child,
        // nothing animates, but the state still returns to idle and downX is cleared below.
        Float f = swipeTouchListener.downX;
        if (f != null) {
            float floatValue = f.floatValue();
            FileUploadRequest fileUploadRequest = swipeTouchListener.storyGroupView;
            if (fileUploadRequest != null) {
                View childAt = ((GroupPresenter) fileUploadRequest.recyclerView).getChildAt(0);
                BottomSheetConstants bottomSheetConstants = childAt instanceof BottomSheetConstants ? (BottomSheetConstants) childAt : null;
                if (bottomSheetConstants != null) {
                    // A swipe wider than 35% of the list dismisses the current group with a shrink animation
                    if (Math.abs(motionEvent.getRawX() - floatValue) > ((float) ((GroupPresenter) fileUploadRequest.recyclerView).getMeasuredWidth()) * 0.35f) {
                        ((GroupPresenter) fileUploadRequest.recyclerView).getBackgroundLayout().setBackgroundColor(0);
                        Integer selectedPeltedorGroupIndex = ((GroupPresenter) fileUploadRequest.recyclerView).getSelectedPeltedorGroupIndex();
                        // The shrink pivots on the right edge at mid-height, except when the
                        // selected index is the last one, where it pivots on the left edge. With 5
                        // items, index 4 gives pivot x 0, and a null index takes the right edge.
                        int size = ((GroupPresenter) fileUploadRequest.recyclerView).getPeltedorGroupItems().size() - 1;
                        float height = (float) (((GroupPresenter) fileUploadRequest.recyclerView).getHeight() / 2);
                        if (selectedPeltedorGroupIndex == null || selectedPeltedorGroupIndex.intValue() != size) {
                            i = ((GroupPresenter) fileUploadRequest.recyclerView).getWidth();
                        } else {
                            i = 0;
                        }
                        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 0, (float) i, 0, height);
                        GroupPresenter groupPresenter = (GroupPresenter) fileUploadRequest.recyclerView;
                        scaleAnimation.setAnimationListener(new AnimationEndListener(bottomSheetConstants, groupPresenter));
                        scaleAnimation.setDuration(200);
                        bottomSheetConstants.startAnimation(scaleAnimation);
                    } else {
                        // A shorter swipe restores the child instead. With a 1000 px list, 300 px
                        // of travel stays under the 350 px threshold and lands here.
                        bottomSheetConstants.reset();
                    }
                }
            }
        }
        // Clearing downX makes the next drag record a fresh origin. Returning false leaves the
        // release unconsumed through onTouch.
        this.owner.setState(this.owner.idleState);
        this.owner.downX = null;
        return false;
    }

    @Override
    public boolean onDrag(MotionEvent motionEvent) {
        boolean z;
        float f;
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // A different first pointer abandons the swipe for idle while still consuming the event.
        if (c_2.b_3 != motionEvent.getPointerId(0)) {
            this.owner.setState(this.owner.idleState);
            return true;
        }
        SwipeTouchListener swipeTouchListener = this.owner;
        View draggedView = swipeTouchListener.recyclerView;
        Intrinsics.checkNotNullParameter(draggedView, "view");
        int historySize = motionEvent.getHistorySize();
        // With no batched history there is no earlier sample to diff against, so the event is
        // consumed without moving anything.
        if (historySize == 0) {
            return true;
        }
        // Deltas run from the oldest historical sample in this batch to the current position. A
        // mostly vertical move is consumed but ignored.
        float historicalY = motionEvent.getY(0) - motionEvent.getHistoricalY(0, 0);
        float historicalX = motionEvent.getX(0) - motionEvent.getHistoricalX(0, 0);
        if (Math.abs(historicalX) < Math.abs(historicalY)) {
            return true;
        }
        float translationX = draggedView.getTranslationX();
        CommonUtils.cornerRadius = translationX;
        if (historicalX > 0.0f) {
            z = true;
        } else {
            z = false;
        }
        CommonUtils.enabled = z;
        boolean z2 = c_2.d;
        // Example: with c_2.d true, a rightward 30 px delta moves the view 10 px, while a leftward
        // 30 px delta moves it the full 30 px.
        if (z == z2) {
            f = this.edgeResistance;
        } else {
            f = this.dragResistance;
        }
        float f2 = historicalX / f;
        float f3 = f2 + translationX;
        // Set once, on the first drag that passes the checks above; onRelease measures total
        // travel from it.
        if (swipeTouchListener.downX == null) {
            swipeTouchListener.downX = Float.valueOf(motionEvent.getRawX());
        }
        // Dragging back past the resting position snaps to it and hands over to the hold state
        if ((z2 && !CommonUtils.enabled && f3 <= c_2.c) || (!z2 && CommonUtils.enabled && f3 >= c_2.c)) {
            // The view is pinned at c_2.c and the event's x is shifted to that position, so the
            // hold state continues from the snap point.
            float f4 = c_2.c;
            draggedView.setTranslationX(f4);
            GroupPresenter groupPresenter = swipeTouchListener.recyclerView;
            // Each child's progress is its left edge plus the translation over the list's inner
            // width. For example, left 200, translation 100 and width 1000 with 50 padding each
            // side gives 300/900 ≈ 0.33.
            for (Iterator iterator = MediaTypes.getChildViews(groupPresenter).iterator(); iterator.hasNext(); ) {
                View view = (View) iterator.next();
                ColorUtils.applyProgress(view, ((((float) view.getLeft()) + f4) * 1.0f) / ((float) (groupPresenter.getMeasuredWidth() - (groupPresenter.getPaddingLeft() + groupPresenter.getPaddingRight()))));
            }
            motionEvent.offsetLocation(f4 - motionEvent.getX(0), 0.0f);
            swipeTouchListener.setState(swipeTouchListener.holdState);
            return true;
        }
        // Stops ancestors from intercepting the rest of this gesture once a horizontal move is
        // accepted.
        if (draggedView.getParent() != null) {
            draggedView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Velocity is the scaled delta per millisecond over the batch; a zero time span is skipped
        // to avoid dividing by zero.
        long j = motionEvent.getEventTime() - motionEvent.getHistoricalEventTime(0);
        if (j > 0) {
            swipeTouchListener.velocity = f2 / ((float) j);
        }
        draggedView.setTranslationX(f3);
        GroupPresenter groupPresenter2 = swipeTouchListener.recyclerView;
        for (Iterator iterator = MediaTypes.getChildViews(groupPresenter2).iterator(); iterator.hasNext(); ) {
            View view2 = (View) iterator.next();
            ColorUtils.applyProgress(view2, ((((float) view2.getLeft()) + f3) * 1.0f) / ((float) (groupPresenter2.getMeasuredWidth() - (groupPresenter2.getPaddingLeft() + groupPresenter2.getPaddingRight()))));
        }
        return true;
    }
}
