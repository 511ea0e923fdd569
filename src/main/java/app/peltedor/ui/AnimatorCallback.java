/*
 * Reacts to animator events in a way chosen by the integer kind, and casts the target view and the
 * payload to the types that kind needs. On start, only kind 1 does anything: it disables a comment
 * input and queues a focus task. On end, kind 0 finishes a group switch and logs it, and kind 2
 * restores a button view and hides it. Any other kind starts a second, short animation that blends
 * the background color and returns the scale to 1. Cancel and repeat events are ignored.
 */
package app.peltedor.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Iterator;

import app.display.ColorUtils;
import app.peltedor.data.StoryGroupItem;
import app.peltedor.data.PeltedorLayer;
import app.peltedor.text.ColorUpdateListener;
import app.peltedor.text.CommentFocusRunnable;
import app.peltedor.text.CommentView;
import app.peltedor.text.StoryLayer;
import app.views.ViewGroups;
import app.widget.TintedTextView;
import peltedor.core.EventType;
import peltedor.core.PeltedorTracker;

/**
 * Each kind expects its own pairing: kind 0 takes a GroupPresenter with a StoryGroupItem or null,
 * kind 1 a CommentView with an AnimatorSet, kind 2 a TintedTextView with a StoryLayer, and any
 * other kind a StoryLayer with a View. A mismatched pairing fails with ClassCastException when the
 * handled event fires.
 */
public final class
AnimatorCallback
        implements
        Animator.AnimatorListener {

    public final int
    kind;

    public final View
    target;

    public final Object
    payload;

    public AnimatorCallback(
            final View target,
            final Object instance,
            final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = instance ;
    }

    public void
    onAnimationStart(
            Animator animation ) {
        switch (this.kind) {
            case 0:
            default: {
                return;
            }
            case 1: {
                final CommentView commentView = (CommentView)this.target;
                final AnimatorSet animatorSet = (AnimatorSet)this.payload;
                // Input is switched off before the focus task is queued. The delay is read from
                // the payload set's start delay, not from the animation passed in, so the task is
                // timed to that set.
                CommentView.getInputView(commentView).setEnabled(false);
                CommentView.getContentView(commentView).postDelayed((Runnable)(new CommentFocusRunnable(commentView, 0)), animatorSet.getStartDelay());
            }
        }
    }

    public void
    onAnimationEnd(
            final Animator animation) {
        switch (this.kind) {
            case 0: {
                final GroupPresenter groupPresenter = (GroupPresenter)this.target;
                final Iterator i =
                        ViewGroups.children(groupPresenter).iterator();
                // Every child of the presenter goes through ColorUtils.reset before the presenter
                // is marked idle.
                while (i.hasNext()) {

                    final View view =
                            (View)i.next();
                    ColorUtils.reset(view);
                }

                // The flag is cleared first. Then the target index is copied into the selection,
                // and only after that is showSelectedGroup called.
                groupPresenter.isAnimating = false;
                final PeltedorTracker peltedorTracker = groupPresenter.getPeltedorTracker();
                final EventType eventType = EventType.GroupComplete;
                final StoryGroupItem storyGroup = (StoryGroupItem) payload;
                // A null payload is allowed here: the story argument then becomes null instead of
                // throwing, and the remaining optional slots are passed as null.
                PeltedorTracker.track(
                        peltedorTracker,
                        eventType,
                        storyGroup,
                        storyGroup != null ?
                                storyGroup.story :
                                null,
                        null, null,
                        null, null,
                        null, null,
                        null, null,
                        2040);
                groupPresenter.setSelectedPeltedorGroupIndex(groupPresenter.getTargetGroupIndex());
                groupPresenter.showSelectedGroup();

                break;
            }
            case 1: {
                // Kind 1 does all its work at start, so nothing remains to do at end.
                return ;
            }
            case 2: {
                TintedTextView buttonContainerView =
                        (TintedTextView)target;
                // Scale and alpha go back to 1 and Y goes back to the layer's safe frame, so the
                // view is at rest before it is hidden. INVISIBLE hides it but keeps its layout
                // space.
                buttonContainerView.
                        setScaleX(1.0f);
                buttonContainerView.
                        setScaleY(1.0f);
                buttonContainerView.
                        setY(((StoryLayer) payload).
                                getSafeFrame$peltedor_release().getY());
                buttonContainerView.
                        setAlpha(1.0f);
                buttonContainerView.
                        setVisibility(View.INVISIBLE);

                break;
            }
            default: {
                // Animates the background color and restores the view's scale.
                final StoryLayer storyLayer = (StoryLayer)this.target;
                final View view = (View)this.payload;
                PeltedorLayer peltedorLayer = storyLayer.peltedorLayer;
                // peltedorLayer is read again before each use, and both reads must be non-null.
                if (peltedorLayer == null) {
                    fp.a_2.l0("peltedorLayer");
                    throw (RuntimeException)null;
                }

                int primaryColor = peltedorLayer.getPrimaryColor().value;
                peltedorLayer = storyLayer.peltedorLayer;
                if (peltedorLayer == null) {
                    fp.a_2.l0("peltedorLayer");
                    throw (RuntimeException)null;
                }

                final int secondaryColor = peltedorLayer.getSecondaryColor().value;
                // A background that is not a GradientDrawable yields null, and that null is still
                // handed to the color listener.
                final Drawable background = view.getBackground();
                GradientDrawable gradientBackground;
                if (background instanceof GradientDrawable) {
                    gradientBackground = (GradientDrawable)background;
                } else {
                    gradientBackground = null;
                }

                final GradientDrawable drawable = gradientBackground;
                // The set's 200 ms duration and decelerating interpolator apply to all three child
                // animators started below.
                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.setDuration(200L);
                final ArgbEvaluator evaluator = new ArgbEvaluator();
                // The animator only runs a fraction from 0 to 1. The listener gets the evaluator
                // and both layer colors, secondary first and then primary, and uses them to turn
                // that fraction into a color.
                ValueAnimator colorAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                if (colorAnimator != null) {
                    colorAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ColorUpdateListener(evaluator, secondaryColor, primaryColor, drawable, 2)));
                }

                // Each scale runs from the view's current value back to 1, so a partly scaled view
                // does not jump.
                animatorSet.playTogether(new Animator[]{(Animator)colorAnimator, (Animator)ObjectAnimator.ofFloat(view, "scaleY", new float[]{view.getScaleY(), 1.0F}), (Animator)ObjectAnimator.ofFloat(view, "scaleX", new float[]{view.getScaleX(), 1.0F})});
                animatorSet.start();
                return ;
            }
        }
    }


    /**
     * Cancel is ignored for every kind. Under Animator's contract, a cancelled animation still
     * reaches onAnimationEnd, so the end work runs anyway.
     */
    public void
    onAnimationCancel(
            Animator animation) {
    }

    /**
     * No kind needs any handling for repeats.
     */
    public void
    onAnimationRepeat(
            Animator animation) {
    }
}
