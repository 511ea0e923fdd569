/*
 * Inflates a POI group list item and binds seven views to typed fields: its divider, card, expand
 * indicator, the indicator's icon, locations text, nested child row and expand-status text. The
 * nested row is bound through SearchPoiChildBinding.bind, so the group binding also reaches that
 * row's own views through a typed child binding.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galnotro.forumevents.R;

public final class SearchPoiGroupBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    public final View dividerPoiGroup;

    public final CardView poiGroupCardView;

    public final RelativeLayout poiGroupExpandIndicator;

    public final ImageView poiGroupExpandIndicatorImageView;

    public final TextView poiGroupLocationsTextView;

    /**
     * Holds the nested row's binding, not a plain view.
     */
    public final SearchPoiChildBinding searchPoiLayoutBinding;

    public final TextView textViewExpandStatus;

    /**
     * Returns the same view as getRoot, typed as FrameLayout.
     */
    public final FrameLayout getRootView() {
        return this.rootView;
    }

    public static SearchPoiGroupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent; parent only supplies layout params, so adding getRoot to a
        // parent is up to the caller.
        View root = inflater.inflate(R.layout.item_search_poi_group, parent, false);
        // id is reassigned before each lookup, so a failure reports the first required view
        // missing in the order checked.
        int id = R.id.dividerPoiGroup;
        View divider = ViewBindings.findChildViewById(root, id);
        if (divider != null) {
            id = R.id.poiGroupCardView;
            CardView card = (CardView)ViewBindings.findChildViewById(root, id);
            if (card != null) {
                id = R.id.poiGroupExpandIndicator;
                RelativeLayout expandIndicator = (RelativeLayout)ViewBindings.findChildViewById(root, id);
                if (expandIndicator != null) {
                    id = R.id.poiGroupExpandIndicatorImageView;
                    ImageView expandIndicatorImageView = (ImageView)ViewBindings.findChildViewById(root, id);
                    if (expandIndicatorImageView != null) {
                        id = R.id.poiGroupLocationsTextView;
                        TextView locationsTextView = (TextView)ViewBindings.findChildViewById(root, id);
                        if (locationsTextView != null) {
                            id = R.id.searchPoiLayout;
                            View searchPoiLayout = ViewBindings.findChildViewById(root, id);
                            if (searchPoiLayout != null) {
                                // bind throws its own NullPointerException naming a missing child
                                // of the nested row, before textViewExpandStatus is even looked
                                // up.
                                SearchPoiChildBinding childBinding = SearchPoiChildBinding.bind(searchPoiLayout);
                                id = R.id.textViewExpandStatus;
                                TextView expandStatus = (TextView)ViewBindings.findChildViewById(root, id);
                                if (expandStatus != null) {
                                    // root is cast only after every lookup succeeds; a layout root
                                    // that is not a FrameLayout throws ClassCastException here.
                                    return new SearchPoiGroupBinding((FrameLayout)root, divider, card, expandIndicator, expandIndicatorImageView, locationsTextView, childBinding, expandStatus);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without the divider fails at the first check, and the message
        // names dividerPoiGroup's resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so inflate is the only creator and every field refers to a view that was found.
     */
    private SearchPoiGroupBinding(FrameLayout rootView, View dividerPoiGroup, CardView poiGroupCardView, RelativeLayout poiGroupExpandIndicator, ImageView poiGroupExpandIndicatorImageView, TextView poiGroupLocationsTextView, SearchPoiChildBinding searchPoiLayoutBinding, TextView textViewExpandStatus) {
        this.rootView = rootView;
        this.dividerPoiGroup = dividerPoiGroup;
        this.poiGroupCardView = poiGroupCardView;
        this.poiGroupExpandIndicator = poiGroupExpandIndicator;
        this.poiGroupExpandIndicatorImageView = poiGroupExpandIndicatorImageView;
        this.poiGroupLocationsTextView = poiGroupLocationsTextView;
        this.searchPoiLayoutBinding = searchPoiLayoutBinding;
        this.textViewExpandStatus = textViewExpandStatus;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
