/*
 * Draws a shape's stroke with an animated colour and an optional colour filter, leaving the rest
 * of the stroke setup to BaseStrokeContent. The constructor turns the model's numeric cap and join
 * codes into Paint values before passing them to the base class, then registers the colour
 * animation with the layer and listens to it. Value callbacks can later replace the colour or
 * attach a filter animation, and draw reads both just before delegating to the base class.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import animation.ColorAnimation;
import animation.KeyframeAnimation;
import animation.ValueCallbackAnimation;

import core.AnimationDrawable;
import core.AnimationProperty;

import layer.BaseLayer;

import model.ShapeStroke;

import value.ValueCallback;

public final class StrokeContent extends BaseStrokeContent {

    /**
     * Kept so a filter animation can be added to or removed from the layer after construction.
     */
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final KeyframeAnimation colorAnimation;
    /**
     * Null until a COLOR_FILTER callback is set, and null again after that callback is cleared.
     */
    public ValueCallbackAnimation colorFilterAnimation;

    public StrokeContent(
            AnimationDrawable drawable, BaseLayer layer, ShapeStroke
                    stroke) {
        super(
                drawable,
                layer,
                toCap(stroke.capType),
                toJoin(stroke.joinType),
                stroke.miterLimit,
                stroke.opacity,
                stroke.width,
                stroke.lineDashPattern,
                stroke.dashOffset);
        this.layer = layer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        KeyframeAnimation animation = stroke.color.createAnimation();
        this.colorAnimation = animation;
        animation.addUpdateListener(this);
        layer.addAnimation(animation);
    }

    // Cap types start at 1; 0 is not a valid type.
    private static Paint.Cap toCap(int capType) {
        if (capType == 0) {
            throw null;
        }
        // Maps 1 to BUTT, 2 to ROUND and any other nonzero value to SQUARE; for example, capType 2
        // gives index 1 and so ROUND.
        int index = capType - 1;
        return index != 0 ? index != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    // Join types start at 1; 0 is not a valid type.
    private static Paint.Join toJoin(int joinType) {
        if (joinType == 0) {
            throw null;
        }
        // Maps 1 to MITER, 2 to ROUND and 3 to BEVEL; for example, joinType 3 gives index 2 and so
        // BEVEL.
        int index = joinType - 1;
        return index != 0 ? index != 1 ? index != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(ValueCallback callback, Object property) {
        // The base class handles its own properties first, and then this method handles colour and
        // colour filter.
        super.addValueCallback(callback, property);
        BaseLayer layer = this.layer;
        KeyframeAnimation colorAnimation = this.colorAnimation;
        if (property == AnimationProperty.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == AnimationProperty.COLOR_FILTER) {
            ValueCallbackAnimation colorFilterAnimation = this.colorFilterAnimation;
            if (colorFilterAnimation != null) {
                // The old filter animation is taken off the layer before being replaced, so the
                // layer never holds two.
                layer.removeAnimation(colorFilterAnimation);
            }
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                ValueCallbackAnimation filterAnimation = new ValueCallbackAnimation(callback, null);
                this.colorFilterAnimation = filterAnimation;
                filterAnimation.addUpdateListener(this);
                layer.addAnimation(filterAnimation);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        ColorAnimation animation = (ColorAnimation) this.colorAnimation;
        // The colour is worked out from the current keyframe at the interpolated progress on every
        // draw and is not cached.
        int color = animation.getIntValue(animation.keyframes.getCurrentKeyframe(), animation.getInterpolatedProgress());
        Paint paint = this.paint;
        paint.setColor(color);
        ValueCallbackAnimation colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            // The filter is only set on the paint when a filter animation exists.
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        // Colour and filter are put on the paint before the base class draws.
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
