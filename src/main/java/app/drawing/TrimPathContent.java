/*
 * Holds the animated start, end and offset of a trim-path modifier and relays their changes. Each
 * of the three animations is registered with the layer and reports to this object. This object
 * then forwards every change to the listeners added through addListener, for example a shape whose
 * cached path then goes stale.
 */
package app.drawing;

import animation.AnimationListener;
import animation.FloatAnimation;
import animation.KeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

import layer.BaseLayer;

import model.ShapeTrimPath;

public final class TrimPathContent implements Content, AnimationListener {

    public final boolean hidden;
    /**
     * ShapeContent reads this and only attaches trim paths whose type is 1.
     */
    public final int type;
    public final FloatAnimation start;
    public final FloatAnimation end;
    public final FloatAnimation offset;
    public final ArrayList listeners = new ArrayList();

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {

        // Throws NullPointerException at once when trimPath is null.
        trimPath.getClass();
        this.hidden = trimPath.hidden;
        this.type = trimPath.type;
        KeyframeAnimation startAnimation = trimPath.start.createAnimation();
        this.start = (FloatAnimation) startAnimation;
        KeyframeAnimation endAnimation = trimPath.end.createAnimation();
        this.end = (FloatAnimation) endAnimation;
        KeyframeAnimation offsetAnimation = trimPath.offset.createAnimation();
        this.offset = (FloatAnimation) offsetAnimation;
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {}

    public final void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }
}
