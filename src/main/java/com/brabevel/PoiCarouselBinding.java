/*
 * Inflates the POI carousel layout, attaches it to the parent and keeps references to its back
 * button, card, loader, empty-state text, recycler view and title. inflate() checks each required
 * child by id in a fixed order and throws a NullPointerException naming the first missing one. The
 * root ConstraintLayout serves both as the root view and as contentLayout.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;
import com.brabevel.core.util.ResistanceRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PoiCarouselBinding implements ViewBinding {
    public final ImageView backButton;
    public final CardView carouselCard;
    public final ConstraintLayout contentLayout;
    public final PTRLoader loader;
    public final TextView noItemText;
    public final ResistanceRecyclerView recyclerView;
    private final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * Returns the same object as getRoot(), typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    private PoiCarouselBinding(ConstraintLayout rootLayout, ImageView backButton, CardView carouselCard, ConstraintLayout contentLayout, PTRLoader loader, TextView noItemText, ResistanceRecyclerView recyclerView, TextView titleText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.carouselCard = carouselCard;
        this.contentLayout = contentLayout;
        this.loader = loader;
        this.noItemText = noItemText;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static PoiCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.poi_details_carousel_layout, parent, false);
        // parent must be non-null. The root is attached before the lookups, so a missing child
        // leaves it attached when the exception is thrown.
        parent.addView(root);
        int id = R.id.poiCarouselBackBtn;
        ImageView recognizedTextBackBtn = (ImageView) ViewBindings.findChildViewById(root, id);
        if (recognizedTextBackBtn != null) {
            id = R.id.poiCarouselCardRelativeLayout;
            // This RelativeLayout must be present, but it is not kept in the binding.
            RelativeLayout recognizedTextCard = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (recognizedTextCard != null) {
                id = R.id.poiCarouselCardView;
                CardView recognizedTextCardHolder = (CardView) ViewBindings.findChildViewById(root, id);
                if (recognizedTextCardHolder != null) {
                    // The root is cast only after three lookups, so a root that is not a
                    // ConstraintLayout fails here with ClassCastException rather than with a
                    // missing-view error.
                    ConstraintLayout holderLayout = (ConstraintLayout) root;
                    id = R.id.poiCarouselLoader;
                    PTRLoader recognizedTextLoader = (PTRLoader) ViewBindings.findChildViewById(root, id);
                    if (recognizedTextLoader != null) {
                        id = R.id.poiCarouselNoItemView;
                        TextView recognizedTextNoItem = (TextView) ViewBindings.findChildViewById(root, id);
                        if (recognizedTextNoItem != null) {
                            id = R.id.poiCarouselRecyclerView;
                            ResistanceRecyclerView resistanceRecyclerView = (ResistanceRecyclerView) ViewBindings.findChildViewById(root, id);
                            if (resistanceRecyclerView != null) {
                                id = R.id.poiCarouselTitle;
                                TextView recognizedTextTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                if (recognizedTextTitle != null) {
                                    // holderLayout fills both the rootLayout and the contentLayout
                                    // slots.
                                    return new PoiCarouselBinding(holderLayout, recognizedTextBackBtn, recognizedTextCardHolder, holderLayout, recognizedTextLoader, recognizedTextNoItem, resistanceRecyclerView, recognizedTextTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the last lookup, which is the one that returned null; a missing title, for
        // example, reports R.id.poiCarouselTitle.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
