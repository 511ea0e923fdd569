/*
 * Inflates one POI carousel item card and binds its children: index label, duration, image with
 * its loader, description, detail and take-me-there buttons with their labels, title, level text
 * and a tag list. Unlike the banner and carousel bindings, inflate() does not add the view to the
 * parent. The parent only supplies layout parameters, and the caller must attach the returned root
 * itself. Each child is looked up in a fixed order, and the first missing one aborts with a
 * NullPointerException naming its resource.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PoiCarouselItemBinding implements ViewBinding {
    public final TextView indexView;
    public final TextView durationText;
    public final CardView imageCard;
    public final PTRLoader imageLoader;
    public final TextView itemDescription;
    public final MaterialCardView detailButton;
    public final TextView detailText;
    public final ImageView itemImage;
    public final PTRLoader itemLoader;
    public final MaterialCardView takeMeThereButton;
    public final TextView takeMeThereText;
    public final TextView itemTitle;
    public final TextView levelText;
    public final RecyclerView tagRecyclerView;
    /**
     * Same object as itemCard; both hold the inflated root.
     */
    private final MaterialCardView rootCard;
    public final MaterialCardView itemCard;

    /**
     * Returns the root typed as MaterialCardView, identical to getRoot().
     */
    public final MaterialCardView getRootCard() {
        return rootCard;
    }

    @Override
    public final View getRoot() {
        return this.rootCard;
    }

    public static PoiCarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false and no addView follows, so the returned root has no parent until
        // the caller adds it.
        View root = inflater.inflate(R.layout.poi_details_carousel_item_layout, parent, false);
        // id tracks the id being looked up, so the failure path can name the view that was not
        // found.
        int id = R.id.index_view;
        TextView indexView = (TextView) ViewBindings.findChildViewById(root, id);
        if (indexView != null) {
            id = R.id.poiCarouselDurationTxt;
            TextView durationText = (TextView) ViewBindings.findChildViewById(root, id);
            if (durationText != null) {
                id = R.id.poiCarouselImageCard;
                CardView imageCard = (CardView) ViewBindings.findChildViewById(root, id);
                if (imageCard != null) {
                    id = R.id.poiCarouselImgLoader;
                    PTRLoader imageLoader = (PTRLoader) ViewBindings.findChildViewById(root, id);
                    if (imageLoader != null) {
                        id = R.id.poiCarouselItemDesc;
                        TextView itemDescription = (TextView) ViewBindings.findChildViewById(root, id);
                        if (itemDescription != null) {
                            id = R.id.poiCarouselItemDetailBtn;
                            MaterialCardView detailButton = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                            if (detailButton != null) {
                                id = R.id.poiCarouselItemDetailTxt;
                                TextView detailText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (detailText != null) {
                                    id = R.id.poiCarouselItemImg;
                                    ImageView itemImage = (ImageView) ViewBindings.findChildViewById(root, id);
                                    if (itemImage != null) {
                                        // The root cast sits between lookups, so a root that is
                                        // not a MaterialCardView fails with ClassCastException
                                        // before the item loader is looked up.
                                        MaterialCardView itemCard = (MaterialCardView) root;
                                        id = R.id.poiCarouselItemLoader;
                                        PTRLoader itemLoader = (PTRLoader) ViewBindings.findChildViewById(root, id);
                                        if (itemLoader != null) {
                                            id = R.id.poiCarouselItemRelativeLayout;
                                            // Required for the binding to succeed, but not stored.
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                            if (relativeLayout != null) {
                                                id = R.id.poiCarouselItemTakeMeThereBtn;
                                                MaterialCardView takeMeThereButton = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                if (takeMeThereButton != null) {
                                                    id = R.id.poiCarouselItemTakeMeThereTxt;
                                                    TextView takeMeThereText = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (takeMeThereText != null) {
                                                        id = R.id.poiCarouselItemTitle;
                                                        TextView itemTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (itemTitle != null) {
                                                            id = R.id.poiCarouselLevelTxt;
                                                            TextView levelText = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (levelText != null) {
                                                                id = R.id.poiDetailTagRecyclerView;
                                                                RecyclerView tagRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                                if (tagRecyclerView != null) {
                                                                    // The root is passed both as rootCard and as
                                                                    // itemCard. The argument order must match the
                                                                    // private constructor, where itemCard comes right
                                                                    // after itemImage.
                                                                    return new PoiCarouselItemBinding((MaterialCardView) root, indexView, durationText, imageCard, imageLoader, itemDescription, detailButton, detailText, itemImage, itemCard, itemLoader, takeMeThereButton, takeMeThereText, itemTitle, levelText, tagRecyclerView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a layout without the tag list, for example,
        // reports R.id.poiDetailTagRecyclerView.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from inflate(), which has already checked that every child
     * view is non-null.
     */
    private PoiCarouselItemBinding(MaterialCardView rootCard, TextView indexView, TextView durationText, CardView imageCard, PTRLoader imageLoader, TextView itemDescription, MaterialCardView detailButton, TextView detailText, ImageView itemImage, MaterialCardView itemCard, PTRLoader itemLoader, MaterialCardView takeMeThereButton, TextView takeMeThereText, TextView itemTitle, TextView levelText, RecyclerView tagRecyclerView) {
        this.rootCard = rootCard;
        this.indexView = indexView;
        this.durationText = durationText;
        this.imageCard = imageCard;
        this.imageLoader = imageLoader;
        this.itemDescription = itemDescription;
        this.detailButton = detailButton;
        this.detailText = detailText;
        this.itemImage = itemImage;
        this.itemCard = itemCard;
        this.itemLoader = itemLoader;
        this.takeMeThereButton = takeMeThereButton;
        this.takeMeThereText = takeMeThereText;
        this.itemTitle = itemTitle;
        this.levelText = levelText;
        this.tagRecyclerView = tagRecyclerView;
    }
}
