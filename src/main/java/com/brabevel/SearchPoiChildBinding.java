/*
 * Binds an existing POI child row, without inflating anything, to typed references for its arrow,
 * expand indicator and its icon, description, name and expand-status views. SearchPoiGroupBinding
 * uses it for the nested row inside a group item.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class SearchPoiChildBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageViewRightArrow;

    public final RelativeLayout poiChildExpandIndicator;

    public final ImageView poiChildExpandIndicatorImageView;

    public final TextView poiDescriptionTextView;

    public final TextView poiNameTextView;

    public final TextView textViewChildExpandStatus;

    /**
     * Returns the same view as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * root must already contain all six children. They are checked in field order, and the first
     * one missing stops the bind.
     */
    public static SearchPoiChildBinding bind(View root) {
        // id is overwritten before each lookup, so after a failure it still holds the ID that came
        // back null. For example, a missing name view leaves R.id.poiNameTextView for the message.
        int id = R.id.imageViewRightArrow;
        ImageView arrowImage = (ImageView)ViewBindings.findChildViewById(root, id);
        if (arrowImage != null) {
            id = R.id.poiChildExpandIndicator;
            RelativeLayout expandIndicator = (RelativeLayout)ViewBindings.findChildViewById(root, id);
            if (expandIndicator != null) {
                id = R.id.poiChildExpandIndicatorImageView;
                ImageView expandIndicatorImageView = (ImageView)ViewBindings.findChildViewById(root, id);
                if (expandIndicatorImageView != null) {
                    id = R.id.poiDescriptionTextView;
                    TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(root, id);
                    if (descriptionTextView != null) {
                        id = R.id.poiNameTextView;
                        TextView nameTextView = (TextView)ViewBindings.findChildViewById(root, id);
                        if (nameTextView != null) {
                            id = R.id.textViewChildExpandStatus;
                            TextView expandStatus = (TextView)ViewBindings.findChildViewById(root, id);
                            if (expandStatus != null) {
                                // root is cast only after all lookups succeed; a root that is not
                                // a ConstraintLayout throws ClassCastException here.
                                return new SearchPoiChildBinding((ConstraintLayout)root, arrowImage, expandIndicator, expandIndicatorImageView, descriptionTextView, nameTextView, expandStatus);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the missing ID, so a missing child is reported
        // by name rather than surfacing later as a null field.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so bind is the only way to create a binding and every field is non-null.
     */
    private SearchPoiChildBinding(ConstraintLayout rootView, ImageView imageViewRightArrow, RelativeLayout poiChildExpandIndicator, ImageView poiChildExpandIndicatorImageView, TextView poiDescriptionTextView, TextView poiNameTextView, TextView textViewChildExpandStatus) {
        this.rootView = rootView;
        this.imageViewRightArrow = imageViewRightArrow;
        this.poiChildExpandIndicator = poiChildExpandIndicator;
        this.poiChildExpandIndicatorImageView = poiChildExpandIndicatorImageView;
        this.poiDescriptionTextView = poiDescriptionTextView;
        this.poiNameTextView = poiNameTextView;
        this.textViewChildExpandStatus = textViewChildExpandStatus;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
