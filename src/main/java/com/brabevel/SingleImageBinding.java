/*
 * Binds an already inflated view, whose root must be a FrameLayout, to its child image view. If
 * that child is absent, it throws a NullPointerException that names the missing ID.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.galnotro.forumevents.R;

public final class SingleImageBinding implements ViewBinding {
    private final FrameLayout rootLayout;
    public final ImageView imageView;

    private SingleImageBinding(FrameLayout rootLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout.
     */
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * The root is supplied by the caller and is not inflated here.
     */
    public static SingleImageBinding bind(View root) {

        int imageViewId = R.id.image;

        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, imageViewId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(imageViewId)));
        }

        // A root that is not a FrameLayout throws ClassCastException at this cast.
        return new SingleImageBinding((FrameLayout) root, imageView);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
