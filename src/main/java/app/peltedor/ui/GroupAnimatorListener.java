/*
 * Takes a GroupPresenter through a group switch, with the mode choosing which animator events it
 * handles. Every mode except 1 prepares the transition on start and tells the currently selected
 * group view, if there is one, that a transition has begun. Mode 1 does nothing on start. On end,
 * it resets the presenter's children, clears the animating flag, and makes the target group the
 * selected and shown one. Cancel and repeat are ignored.
 */
package app.peltedor.ui;

import android.animation.Animator;
import android.view.View;

import java.util.Iterator;

import app.display.ColorUtils;
import app.views.ViewGroups;

public final class
GroupAnimatorListener
        implements
        Animator.AnimatorListener {

    public final int
    mode;

    public final GroupPresenter
    peltedorView;

    public GroupAnimatorListener(
            final GroupPresenter peltedorView,
            final int mode
    ) {
        this.mode =
                mode;
        this.peltedorView =
                peltedorView;
    }

    public void
    onAnimationEnd(
            Animator animation ) {
        // Only mode 1 has work to do at end; every other mode ends without touching the presenter.
        switch (this.mode) {
            case 1: {
                GroupPresenter presenter = this.peltedorView;

                for (Iterator iterator = ViewGroups.children(presenter).iterator(); iterator.hasNext();) {
                    View child = (View) iterator.next();
                    ColorUtils.reset(child);
                }
                // The steps follow the same order as kind 0 of AnimatorCallback, but this listener
                // logs no event.
                presenter.isAnimating = false;
                presenter.setSelectedPeltedorGroupIndex(presenter.getTargetGroupIndex());
                presenter.showSelectedGroup();
                return;
            }

            default: {
                return;
            }
        }
    }

    public void
    onAnimationCancel(
            Animator animation) {
    }

    public void
    onAnimationRepeat(
            Animator animation) {
    }

    public void
    onAnimationStart(Animator animation) {
        // Mode 0 and the default branch run the same steps, so only mode 1 skips preparation.
        switch (this.mode) {
            case 0:
            {
                this.peltedorView.prepareGroupTransition();
                // Preparation runs before the view at the current selected index is looked up. A
                // null result means there is no view to notify.
                StoryGroupView storySheetView = this.peltedorView.getGroupView(this.peltedorView.getSelectedPeltedorGroupIndex());
                if (storySheetView != null) {
                    storySheetView.onTransitionStart();
                }

                return
                        ;
            }
            case 1: {
                return;
            }

            default: {
                this.peltedorView.prepareGroupTransition();
                StoryGroupView groupView = this.peltedorView.getGroupView(this.peltedorView.getSelectedPeltedorGroupIndex());
                if (groupView != null) {
                    groupView.onTransitionStart();
                }

                return;
            }
        }
    }
}
