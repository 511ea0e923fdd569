/*
 * Wraps the dots_image_view layout, whose root is the ImageView itself, so rootView and imageView
 * hold the same object.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnotro.forumevents.R;

/**
 * Binding for one page-indicator dot: the layout's root is the dot's image view itself.
 */
public final class DotsImageViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imageView;

    private DotsImageViewBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
        this.imageView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static DotsImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.dots_image_view, parent, false);
        // With a null parent, attachToParent true attaches nothing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DotsImageViewBinding bind(@NonNull View root) {
        // Casts the root to ImageView without any lookup by id, so a layout whose root is another
        // view type throws ClassCastException here.
        return new DotsImageViewBinding((ImageView) root);
    }
}
