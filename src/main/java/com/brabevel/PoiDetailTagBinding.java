/*
 * View binding for the POI detail tag card layout: inflate builds the card, attaches it to the
 * parent and looks up its required tag text view.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galnotro.forumevents.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PoiDetailTagBinding implements ViewBinding {
    private final CardView rootCard;
    public final TextView tagText;

    public final CardView getRootCard() {
        return this.rootCard;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootCard;
    }

    /**
     * The view is inflated detached and then added to the parent here, so the parent must be
     * non-null and callers must not add the root again. If the text view is missing, the exception
     * is thrown after the card was already added to the parent.
     */
    public static PoiDetailTagBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.poi_detail_tag_layout, parent, false);
        parent.addView(root);
        // The layout's root must be a CardView; any other root type fails this cast.
        CardView rootCard = (CardView) root;
        int i = R.id.poiDetailTagTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
        if (textView != null) {
            return new PoiDetailTagBinding(rootCard, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    private PoiDetailTagBinding(CardView rootCard, TextView tagText) {
        this.rootCard = rootCard;
        this.tagText = tagText;
    }
}
