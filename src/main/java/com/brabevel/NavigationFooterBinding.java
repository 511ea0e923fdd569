/*
 * Wraps the view_navigation_footer layout. inflate builds it, attaches it to the given parent,
 * looks up four views in a fixed order and stores them for direct access. The first absent id
 * stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavigationFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cancelButton;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView poiNameText;

    /**
     * Called only from inflate with the four views in lookup order, so the argument order must
     * match the parameter order.
     */
    private NavigationFooterBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CardView cancelButton,
            @NonNull TextView cancelText,
            @NonNull TextView distanceText,
            @NonNull TextView poiNameText) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.cancelText = cancelText;
        this.distanceText = distanceText;
        this.poiNameText = poiNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static NavigationFooterBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup root) {
        @NonNull
        View rootView = inflater.inflate(R.layout.view_navigation_footer, root, false);
        // The footer is attached before any lookup, so a failed binding still leaves it inside
        // root, and each call adds one more footer.
        root.addView(rootView);
        int id;
        // The field names differ from the ids: navigationFooterCancelBtn becomes cancelButton, and
        // so on in constructor order.
        id = R.id.navigationFooterCancelBtn;
        @Nullable
        CardView navigationFooterCancelBtn = (CardView) ViewBindings.findChildViewById(rootView, id);

        if (navigationFooterCancelBtn != null) {
            id = R.id.navigationFooterCancelTxt;
            @Nullable
            TextView navigationFooterCancelTxt = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (navigationFooterCancelTxt != null) {
                id = R.id.navigationFooterDistanceTv;
                @Nullable
                TextView navigationFooterDistanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (navigationFooterDistanceTv != null) {
                    id = R.id.navigationFooterPoiNameTv;
                    @Nullable
                    TextView navigationFooterPoiNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (navigationFooterPoiNameTv != null) {
                        // The cast comes after all lookups, so a root of another type throws
                        // ClassCastException only when every required view exists.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

                        return new NavigationFooterBinding(rootLayout, navigationFooterCancelBtn, navigationFooterCancelTxt, navigationFooterDistanceTv, navigationFooterPoiNameTv);
                    }
                }
            }
        }

        // id still holds the failed lookup. Example: an absent navigationFooterDistanceTv leaves
        // id at that value, since the next assignment is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
