/*
 * Inflates the banner card layout, attaches it to the given parent and collects its child views
 * into public fields, so callers can fill in the header, app name, description, icon and install
 * button without repeated lookups. inflate() looks up each required child by id in a fixed order
 * and builds the binding only when every one is found. Otherwise the first missing id is reported
 * by resource name in a NullPointerException. The inflated root card is both what getRoot()
 * returns and the bannerCard field.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerBinding implements ViewBinding {
    /**
     * Same object as rootCard: the inflated root itself, exposed publicly.
     */
    public final CardView bannerCard;
    public final TextView appNameText;
    public final TextView descriptionText;
    public final View headerSeparator;
    public final TextView headerText;
    public final ImageView iconImage;
    public final CardView iconContainer;
    public final PTRLoader iconLoader;
    public final CardView installButton;
    public final TextView installText;
    private final CardView rootCard;

    @Override
    public final View getRoot() {
        return this.rootCard;
    }

    private BannerBinding(CardView rootCard, CardView bannerCard, TextView appNameText, TextView descriptionText, View headerSeparator, TextView headerText, ImageView iconImage, CardView iconContainer, PTRLoader iconLoader, CardView installButton, TextView installText) {
        this.rootCard = rootCard;
        this.bannerCard = bannerCard;
        this.appNameText = appNameText;
        this.descriptionText = descriptionText;
        this.headerSeparator = headerSeparator;
        this.headerText = headerText;
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.iconLoader = iconLoader;
        this.installButton = installButton;
        this.installText = installText;
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params here, and the view is
        // attached explicitly on the next line; parent must therefore be non-null.
        View root = inflater.inflate(R.layout.banner_layout, parent, false);
        // The root is attached before the child lookups, so if a lookup fails the exception is
        // thrown with the view already inside the parent.
        parent.addView(root);
        // Throws ClassCastException if the layout's root element is not a CardView.
        CardView bannerLayout = (CardView) root;
        // id always holds the id most recently looked up, so when the nesting falls through it
        // names exactly the view that was missing.
        int id = R.id.bannerAppNameText;
        TextView bannerAppNameText = (TextView) ViewBindings.findChildViewById(root, id);
        if (bannerAppNameText != null) {
            id = R.id.bannerDescriptionText;
            TextView bannerDescriptionText = (TextView) ViewBindings.findChildViewById(root, id);
            if (bannerDescriptionText != null) {
                id = R.id.bannerHeaderSeparator;
                View bannerHeaderSeparator = ViewBindings.findChildViewById(root, id);
                if (bannerHeaderSeparator != null) {
                    id = R.id.bannerHeaderText;
                    TextView bannerHeaderText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (bannerHeaderText != null) {
                        id = R.id.bannerIcon;
                        ImageView bannerIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (bannerIcon != null) {
                            id = R.id.bannerIconContainer;
                            CardView bannerIconContainer = (CardView) ViewBindings.findChildViewById(root, id);
                            if (bannerIconContainer != null) {
                                id = R.id.bannerIconLoader;
                                PTRLoader bannerIconLoader = (PTRLoader) ViewBindings.findChildViewById(root, id);
                                if (bannerIconLoader != null) {
                                    id = R.id.bannerInstallButton;
                                    CardView bannerInstallButton = (CardView) ViewBindings.findChildViewById(root, id);
                                    if (bannerInstallButton != null) {
                                        id = R.id.bannerInstallText;
                                        TextView bannerInstallText = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (bannerInstallText != null) {
                                            // bannerLayout is passed twice, once as the private
                                            // root and once as bannerCard.
                                            return new BannerBinding(bannerLayout, bannerLayout, bannerAppNameText, bannerDescriptionText, bannerHeaderSeparator, bannerHeaderText, bannerIcon, bannerIconContainer, bannerIconLoader, bannerInstallButton, bannerInstallText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the icon is absent, id is
        // still R.id.bannerIcon and its full resource name goes into the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
