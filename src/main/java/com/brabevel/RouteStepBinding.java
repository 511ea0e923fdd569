/*
 * Inflates item_route_step without a parent and checks six ids in order. It stores four of those
 * views plus the RelativeLayout root; the separator and the text container must exist but are not
 * kept. The first absent id ends the checks with a NullPointerException naming it.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouteStepBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound to the view with id lessThanTextView.
     */
    @NonNull
    public final TextView lessThanText;

    @NonNull
    public final ImageView directionImage;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView messageText;

    private RouteStepBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView lessThanText,
            @NonNull ImageView directionImage,
            @NonNull TextView distanceText,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.lessThanText = lessThanText;
        this.directionImage = directionImage;
        this.distanceText = distanceText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same root as getRoot, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Takes no parent, so the returned root has no parent and receives no LayoutParams from the
     * inflater.
     */
    @NonNull
    public static RouteStepBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null root, the layout_width and layout_height of the layout's root are not turned
        // into LayoutParams. The container that later adds the view decides its size params.
        @NonNull
        View rootView = inflater.inflate(R.layout.item_route_step, null, false);
        int id;
        id = R.id.lessThanTextView;
        @Nullable
        TextView lessThanTextView = (TextView) ViewBindings.findChildViewById(rootView, id);

        if (lessThanTextView != null) {
            id = R.id.routeStepDirectionImageView;
            @Nullable
            ImageView routeStepDirectionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (routeStepDirectionImageView != null) {
                id = R.id.routeStepDistanceTextView;
                @Nullable
                TextView routeStepDistanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (routeStepDistanceTextView != null) {
                    id = R.id.routeStepItemSeparatorView;
                    @Nullable
                    View routeStepItemSeparatorView = ViewBindings.findChildViewById(rootView, id);

                    // The separator is required but only checked, not stored. It is fetched as a
                    // plain View, so any widget type passes.
                    if (routeStepItemSeparatorView != null) {
                        id = R.id.routeStepMessageTextView;
                        @Nullable
                        TextView routeStepMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);

                        if (routeStepMessageTextView != null) {
                            id = R.id.routeStepTextContainer;
                            @Nullable
                            ConstraintLayout routeStepTextContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

                            // The text container is likewise required but not stored.
                            if (routeStepTextContainer != null) {
                                // The cast comes after all lookups, so a root that is not a
                                // RelativeLayout throws ClassCastException only when all six ids
                                // are present.
                                RelativeLayout rootLayout = (RelativeLayout) rootView;

                                return new RouteStepBinding(rootLayout, lessThanTextView, routeStepDirectionImageView, routeStepDistanceTextView, routeStepMessageTextView);
                            }
                        }
                    }
                }
            }
        }

        // Example: if routeStepMessageTextView is absent, id was last set at that lookup. The
        // message names that resource, and routeStepTextContainer is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
