/*
 * Inflates the rate_thank_dialog layout and binds its close button and its two thank-you text
 * views. Each required child is checked in a fixed order, and a NullPointerException naming the
 * first missing ID is thrown if one is absent.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotro.forumevents.R;

public final class RateThankDialogBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final Button closeButton;
    public final TextView thankYouSubtitle;
    public final TextView thankYouTitle;

    /**
     * The first TextView argument is the subtitle and the second is the title, matching the order
     * used in inflate.
     */
    private RateThankDialogBinding(ConstraintLayout rootLayout, Button button, TextView textView, TextView textView2) {
        this.rootLayout = rootLayout;
        this.closeButton = button;
        this.thankYouSubtitle = textView;
        this.thankYouTitle = textView2;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public static RateThankDialogBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated without a parent and is not attached, so the caller must add the
        // root view to a container or dialog.
        View view = layoutInflater.inflate(R.layout.rate_thank_dialog, null, false);

        // viewId is reassigned before each lookup, so on failure it still holds the ID of the
        // first view that was not found.
        int viewId = R.id.close_button;
        Button button = (Button) ViewBindings.findChildViewById(view, viewId);
        if (button != null) {
            viewId = R.id.rate_thank_you_image;
            // The image view is only required to exist. It is not stored in the binding.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.thank_you_subtitle;
                TextView textView1 = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView1 != null) {
                    viewId = R.id.thank_you_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView2 != null) {
                        // The inflated root is cast to ConstraintLayout, and that cast fails if
                        // the layout's root has another type.
                        return new RateThankDialogBinding((ConstraintLayout) view, button, textView1, textView2);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
