/*
 * Inflates item_search_poi without a parent and exposes its CardView plus a nested
 * SearchPoiChildBinding built from the poiSummary child. If either view is absent, inflate throws
 * with that view's resource name. The layout's root must be a FrameLayout.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.galnotro.forumevents.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// View binding for the search poi list item.
public final class SearchPoiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final CardView cardView;

    /**
     * Nested binding; the views inside the poiSummary child are reached through it.
     */
    @NonNull
    public final SearchPoiChildBinding poiSummary;

    private SearchPoiBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull CardView cardView,
            @NonNull SearchPoiChildBinding poiSummary) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.poiSummary = poiSummary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same root as getRoot, typed as FrameLayout.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static SearchPoiBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no LayoutParams here.
        @NonNull
        View rootView = inflater.inflate(R.layout.item_search_poi, null, false);
        int id;
        id = R.id.item_search_poi_card_view;
        @Nullable
        CardView item_search_poi_card_view = (CardView) ViewBindings.findChildViewById(rootView, id);

        if (item_search_poi_card_view != null) {
            id = R.id.poiSummary;
            @Nullable
            View childView = ViewBindings.findChildViewById(rootView, id);

            if (childView != null) {
                // bind runs only once both required views exist, and before the FrameLayout cast.
                SearchPoiChildBinding poiSummary = SearchPoiChildBinding.bind(childView);
                FrameLayout rootLayout = (FrameLayout) rootView;

                return new SearchPoiBinding(rootLayout, item_search_poi_card_view, poiSummary);
            }
        }

        // The card view is checked first, so a layout lacking both views names
        // item_search_poi_card_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
