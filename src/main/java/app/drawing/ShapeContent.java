/*
 * Builds the outline of one animated shape as an Android Path and caches it until something
 * changes. The constructor registers the path animation with the layer and listens to it, and
 * setContents later hooks in trim paths and shape modifiers. Any change from those animations
 * reaches onValueChanged, which drops the cache and asks the drawable to redraw, so the next
 * getPath call rebuilds the outline.
 */
package app.drawing;

import android.graphics.Path;

import animation.AnimationListener;
import animation.KeyframeAnimation;
import animation.ShapeAnimation;

import core.AnimationDrawable;
import core.AnimationProperty;

import java.util.ArrayList;
import java.util.List;

import keypath.KeyPath;

import layer.BaseLayer;

import model.ShapePath;

import trim.TrimPathGroup;

import util.KeyPathUtils;

import value.ValueCallback;

public final class ShapeContent implements PathContent, AnimationListener, KeyPathElementContent {

    public final AnimationDrawable drawable;
    public final Path path = new Path();
    public final TrimPathGroup trimPaths = new TrimPathGroup(0);
    public final String name;
    public final boolean hidden;
    public final ShapeAnimation pathAnimation;
    /**
     * True once path holds the current outline; onValueChanged sets it back to false.
     */
    public boolean valid;

    public ShapeContent(
            AnimationDrawable drawable, BaseLayer layer, ShapePath shape) {
        this.name = shape.name;
        this.hidden = shape.hidden;
        this.drawable = drawable;
        this.pathAnimation = new ShapeAnimation((List) shape.path.keyframes);
        layer.addAnimation(this.pathAnimation);
        this.pathAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        this.valid = false;
        this.drawable.invalidateSelf();
    }

    /**
     * Walks the contents placed before this shape. Trim paths of type 1 join trimPaths and get
     * this object as a listener, so their changes also clear the cache. Every other shape modifier
     * goes into a list handed to the path animation, and that list stays null when none are found.
     * contentsAfter is not read.
     */
    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        List<ShapeModifierContent> contents = null;
        for (int i = 0; i < ((ArrayList) contentsBefore).size(); i++) {
            Content content = (Content) ((ArrayList) contentsBefore).get(i);
            TrimPathContent trimPathContent;
            // Only trim paths of type 1 apply to this shape.
            if (content instanceof TrimPathContent
                    && (trimPathContent = (TrimPathContent) content).type == 1) {
                this.trimPaths.contents.add(trimPathContent);
                trimPathContent.addListener(this);
            } else if (content instanceof ShapeModifierContent) {
                if (contents == null) {
                    contents = new ArrayList();
                }
                contents.add((ShapeModifierContent) content);
            }
        }
        this.pathAnimation.shapeModifiers = contents;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Only the PATH property is handled; any other property is ignored here.
     */
    @Override
    public final void addValueCallback(ValueCallback callback, Object property) {
        if (property == AnimationProperty.PATH) {
            this.pathAnimation.setValueCallback(callback);
        }
    }

    @Override
    public final Path getPath() {
        boolean wasValid = this.valid;
        KeyframeAnimation pathAnimation = this.pathAnimation;
        Path p = this.path;
        // A value callback can change the result on any frame, so the cache is bypassed whenever
        // one is set.
        if (wasValid && pathAnimation.valueCallback == null) {
            return p;
        }
        p.reset();
        // A hidden shape yields an empty path and counts as valid, so it is not rebuilt until a
        // change arrives.
        if (this.hidden) {
            this.valid = true;
            return p;
        }
        Path path = (Path) pathAnimation.getValue();
        // With no animated value the path stays empty and valid stays false, so the next call
        // tries again.
        if (path == null) {
            return p;
        }
        // The animation's path is copied into the cached one, so the trims below change only the
        // copy.
        p.set(path);
        p.setFillType(Path.FillType.EVEN_ODD);
        this.trimPaths.apply(p);
        this.valid = true;
        return p;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator,
                        KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
