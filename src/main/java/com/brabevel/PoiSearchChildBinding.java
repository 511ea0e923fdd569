/*
 * Inflates the item_search_poi_child layout and binds its card view and a nested child binding. A
 * NullPointerException naming the first missing view's resource is thrown if either view is
 * absent.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.galnotro.forumevents.R;

public final class PoiSearchChildBinding
implements androidx.viewbinding.ViewBinding {
    public final CardView poiSummaryCardView;
    public final SearchPoiChildBinding poiSummaryChild;
    private final FrameLayout rootView;

    private PoiSearchChildBinding(FrameLayout frameLayout, CardView cardView, SearchPoiChildBinding searchPoiChildBinding) {
        this.rootView = frameLayout;
        this.poiSummaryCardView = cardView;
        this.poiSummaryChild = searchPoiChildBinding;
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * container itself. The layout's root must be a FrameLayout for the cast below to succeed.
     */
    public static PoiSearchChildBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.item_search_poi_child, null, false);
        int id = R.id.poiSummaryCardView;
        CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.poiSummaryChild;
            // The nested child is found as a plain View and then passed to
            // SearchPoiChildBinding.bind.
            View childView = ViewBindings.findChildViewById(view, id);
            if (childView != null) {
                SearchPoiChildBinding searchPoiChildBinding = SearchPoiChildBinding.bind(childView);
                return new PoiSearchChildBinding((FrameLayout)view, cardView, searchPoiChildBinding);
            }
        }
        // Reached only when a lookup returns null; id then holds the id of the view that was
        // missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
