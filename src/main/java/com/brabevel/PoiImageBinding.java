/*
 * Binds the item_poi_image layout, whose root is a CardView, and exposes that card, its PTRLoader
 * and its ImageView. inflate does not add the result to parent; attaching it is left to the
 * caller. An absent loader or image view throws with that id's name.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// View binding for the poi image list item.
public final class PoiImageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same object as the root, because inflate passes the inflated card for both.
     */
    @NonNull
    public final CardView cardView;
    /**
     * Found under the id poiImageLoaderView; the constructor parameter keeps that name.
     */
    @NonNull
    public final PTRLoader poiImageLoader;
    @NonNull
    public final ImageView poiImageView;

    private PoiImageBinding(
            @NonNull CardView rootView,
            @NonNull CardView cardView,
            @NonNull PTRLoader poiImageLoaderView,
            @NonNull ImageView poiImageView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.poiImageLoader = poiImageLoaderView;
        this.poiImageView = poiImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same root as getRoot, typed as CardView.
     */
    @NonNull
    public CardView getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PoiImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent only supplies layout params here; the view is not added to it.
        @NonNull
        View v = inflater.inflate(R.layout.item_poi_image, parent, false);
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when both children exist.
        CardView cardView = (CardView) v;
        int id;

        id = R.id.poiImageLoaderView;
        @Nullable
        PTRLoader poiImageLoaderView = (PTRLoader) ViewBindings.findChildViewById(v, id);

        if (poiImageLoaderView != null) {
            id = R.id.poiImageView;
            @Nullable
            ImageView poiImageView = (ImageView) ViewBindings.findChildViewById(v, id);

            if (poiImageView != null) {
                return new PoiImageBinding(cardView, cardView, poiImageLoaderView, poiImageView);
            }
        }

        // id names the first absent view; the loader is checked before the image.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
