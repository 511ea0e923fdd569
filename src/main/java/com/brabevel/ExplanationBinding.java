/*
 * Binds an already inflated explanation layout by finding its description text, image and title by
 * resource ID under the given view, with that view itself cast to ConstraintLayout as root.
 * Instances come only from the static bind method, which throws as soon as any of the three
 * children is absent.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class ExplanationBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView description;

    public final ImageView image;

    public final TextView title;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    private ExplanationBinding(ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.description = textView;
        this.image = imageView;
        this.title = textView2;
    }

    public static ExplanationBinding bind(View view) {
        int id = R.id.explanation_description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.explanation_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The root is the passed view itself, cast without a check, so bind must receive
                // the explanation layout's root element; any other view type throws
                // ClassCastException here.
                ConstraintLayout constraintLayout = (ConstraintLayout)view;
                id = R.id.explanation_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null)
                    return new ExplanationBinding(imageView, textView, textView2, constraintLayout);
            }
        }
        // id still holds the last ID tried, which is the one whose lookup returned null; e.g. a
        // missing image leaves id at explanation_image, and the message names it.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
