/*
 * Holds typed references to the views of the mark_my_car_sheet layout, so callers reach them
 * without repeated lookups. The private constructor is called only from inflate, which inflates
 * the layout, adds it to the given parent, and then looks up each required id in a fixed chain.
 * The chain stops at the first absent id and throws with that id's resource name. When the chain
 * succeeds, the constructor stores the found views and runs a second, lenient set of lookups whose
 * fields stay null when an id is absent. getRoot and getRootLayout both return the root
 * ConstraintLayout.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned exactly once in the constructor, so the set of bound views is
 * fixed when inflate returns.
 */
public final class MarkMyCarSheetBinding implements ViewBinding {
    /**
     * The inflated root of the sheet. inflate passes this same object as contentLayout too, so the
     * two fields hold one view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Found under the id accessibilityIndicatorContainer, not under an id matching the field name.
     */
    @NonNull
    public final RelativeLayout accessibilityContainer;

    @NonNull
    public final ImageView accessibilityIndicatorImage;

    @NonNull
    public final TextView accessibilityIndicatorText;

    @NonNull
    public final TextView cancelButtonText;

    /**
     * The cancel button is a CardView, while clearButton and editButton below are plain TextViews.
     */
    @NonNull
    public final CardView cancelButton;

    @NonNull
    public final TextView clearButton;

    @NonNull
    public final CardView confirmButton;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView editButton;

    @NonNull
    public final LinearLayout locationParent;

    @NonNull
    public final LinearLayout markActionView;

    @NonNull
    public final TextView markerDetailButtonText;

    @NonNull
    public final ImageView markerDetailCloseButton;

    /**
     * Always the root layout itself, because the only caller, inflate, passes rootLayout for this
     * parameter as well.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CardView markerDetailTakeMeThereCard;

    /**
     * Marker details title
     */
    @NonNull
    public final TextView markerDetailsTitleText;

    @NonNull
    public final FrameLayout markerDetailsViewContainer;

    @NonNull
    public final Space markerLocationInformationSpace;

    @NonNull
    public final TextView markerLocationInformationText;

    @NonNull
    public final ImageView markerLogoImage;

    @NonNull
    public final PTRLoader routeToPoiLoader;

    /**
     * Bound to the view with id txt_view_marker_location.
     */
    @NonNull
    public final TextView markerLocationText;

    /**
     * Bound to the view with id txt_view_poi_name.
     */
    @NonNull
    public final TextView poiNameText;

    /** Bound by id; the layout declares it beside the views above. */
    public final ConstraintLayout contentContainer;

    /** Bound by id; the layout declares it beside the views above. */
    public final TextView poiText;

    /** Bound by id; the layout declares it beside the views above. */
    public final TextView levelText;

    /** Bound by id; the layout declares it beside the views above. */
    public final CardView saveCard;

    /** Bound by id; the layout declares it beside the views above. */
    public final TextView pathInfoText;

    /** Bound by id; the layout declares it beside the views above. */
    public final ImageView accessibilityIndicatorImg;

    /** Bound by id; the layout declares it beside the views above. */
    public final RelativeLayout accessibilityIndicatorLayout;

    /** Bound by id; the layout declares it beside the views above. */
    public final ImageView closeButton;

    /** Bound by id; the layout declares it beside the views above. */
    public final LinearLayout markingButtons;

    /** Bound by id; the layout declares it beside the views above. */
    public final TextView saveText;

    /** Bound by id; the layout declares it beside the views above. */
    public final CardView cancelCard;

    /** Bound by id; the layout declares it beside the views above. */
    public final ImageView carIcon;

    /** Bound by id; the layout declares it beside the views above. */
    public final View iconBorder;

    /** Bound by id; the layout declares it beside the views above. */
    public final View iconBackground;

    /** Bound by id; the layout declares it beside the views above. */
    public final ImageView pathInfoIcon;

    /** Bound by id; the layout declares it beside the views above. */
    public final TextView titleText;

    /** Bound by id; the layout declares it beside the views above. */
    public final TextView descriptionText;

    /** Bound by id; the layout declares it beside the views above. */
    public final TextView hintText;

    /** Bound by id; the layout declares it beside the views above. */
    public final ProgressBar loadingIndicator;

    /**
     * The parameters are positional and many share a type, such as the TextViews. Swapping two of
     * the same type in the call from inflate still compiles but binds the wrong views.
     */
    private MarkMyCarSheetBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RelativeLayout accessibilityContainer,
            @NonNull ImageView accessibilityIndicatorImage,
            @NonNull TextView accessibilityIndicatorText,
            @NonNull TextView cancelButtonText,
            @NonNull CardView cancelButton,
            @NonNull TextView clearButton,
            @NonNull CardView confirmButton,
            @NonNull TextView confirmText,
            @NonNull TextView editButton,
            @NonNull LinearLayout locationParent,
            @NonNull LinearLayout markActionView,
            @NonNull TextView markerDetailButtonText,
            @NonNull ImageView markerDetailCloseButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CardView markerDetailTakeMeThereCard,
            @NonNull TextView markerDetailsTitleText,
            @NonNull FrameLayout markerDetailsViewContainer,
            @NonNull Space markerLocationInformationSpace,
            @NonNull TextView markerLocationInformationText,
            @NonNull ImageView markerLogoImage,
            @NonNull PTRLoader routeToPoiLoader,
            @NonNull TextView markerLocationText,
            @NonNull TextView poiNameText) {
        // Each lookup searches the children of rootLayout and yields null when the id is absent,
        // with no exception, unlike the chain in inflate. These fields therefore need a null check
        // before use. They are looked up once here, so views added later under these ids are not
        // picked up.
        this.contentContainer = ViewBindings.findChildViewById(rootLayout, R.id.contentContainer);
        this.poiText = ViewBindings.findChildViewById(rootLayout, R.id.poiText);
        this.levelText = ViewBindings.findChildViewById(rootLayout, R.id.levelText);
        this.saveCard = ViewBindings.findChildViewById(rootLayout, R.id.saveCard);
        this.pathInfoText = ViewBindings.findChildViewById(rootLayout, R.id.pathInfoText);
        // Uses the same id, searched from the same root, as the accessibilityIndicatorImage lookup
        // in inflate, so both fields refer to one ImageView.
        this.accessibilityIndicatorImg = ViewBindings.findChildViewById(rootLayout, R.id.accessibilityIndicatorImg);
        this.accessibilityIndicatorLayout = ViewBindings.findChildViewById(rootLayout, R.id.accessibilityIndicatorLayout);
        this.closeButton = ViewBindings.findChildViewById(rootLayout, R.id.closeButton);
        this.markingButtons = ViewBindings.findChildViewById(rootLayout, R.id.markingButtons);
        this.saveText = ViewBindings.findChildViewById(rootLayout, R.id.saveText);
        this.cancelCard = ViewBindings.findChildViewById(rootLayout, R.id.cancelCard);
        this.carIcon = ViewBindings.findChildViewById(rootLayout, R.id.carIcon);
        // iconBorder and iconBackground are typed as plain View, so no cast is inserted. The other
        // fields get a cast at assignment that throws ClassCastException if the id names a widget
        // of another class.
        this.iconBorder = ViewBindings.findChildViewById(rootLayout, R.id.iconBorder);
        this.iconBackground = ViewBindings.findChildViewById(rootLayout, R.id.iconBackground);
        this.pathInfoIcon = ViewBindings.findChildViewById(rootLayout, R.id.pathInfoIcon);
        this.titleText = ViewBindings.findChildViewById(rootLayout, R.id.titleText);
        this.descriptionText = ViewBindings.findChildViewById(rootLayout, R.id.descriptionText);
        this.hintText = ViewBindings.findChildViewById(rootLayout, R.id.hintText);
        this.loadingIndicator = ViewBindings.findChildViewById(rootLayout, R.id.loadingIndicator);
        // The lookups above read the rootLayout parameter, not the field, so they do not depend on
        // this assignment coming after them.
        this.rootLayout = rootLayout;
        this.accessibilityContainer = accessibilityContainer;
        this.accessibilityIndicatorImage = accessibilityIndicatorImage;
        this.accessibilityIndicatorText = accessibilityIndicatorText;
        this.cancelButtonText = cancelButtonText;
        this.cancelButton = cancelButton;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
        this.confirmText = confirmText;
        this.editButton = editButton;
        this.locationParent = locationParent;
        this.markActionView = markActionView;
        this.markerDetailButtonText = markerDetailButtonText;
        this.markerDetailCloseButton = markerDetailCloseButton;
        this.contentLayout = contentLayout;
        this.markerDetailTakeMeThereCard = markerDetailTakeMeThereCard;
        this.markerDetailsTitleText = markerDetailsTitleText;
        this.markerDetailsViewContainer = markerDetailsViewContainer;
        this.markerLocationInformationSpace = markerLocationInformationSpace;
        this.markerLocationInformationText = markerLocationInformationText;
        this.markerLogoImage = markerLogoImage;
        this.routeToPoiLoader = routeToPoiLoader;
        this.markerLocationText = markerLocationText;
        this.poiNameText = poiNameText;
    }

    /**
     * Meets the ViewBinding contract by returning the same object as getRootLayout, typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same root as getRoot, but typed as ConstraintLayout so callers can use it without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * root must be non-null: it supplies layout params and receives the sheet through addView.
     * Each call therefore adds one more copy of the sheet to it.
     */
    @NonNull
    public static MarkMyCarSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup root) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which the lookups and the ConstraintLayout cast below need. root still generates the
        // LayoutParams from the layout's root attributes.
        @NonNull
        View rootView = inflater.inflate(R.layout.mark_my_car_sheet, root, false);
        // The sheet is added before any lookup, so when a required view is absent, the exception
        // below leaves it attached to root.
        root.addView(rootView);
        // id always holds the id of the latest lookup. When a check fails, control drops past all
        // the nested blocks to the throw with that id still set.
        int id;
        id = R.id.accessibilityIndicatorContainer;
        @Nullable
        RelativeLayout accessibilityContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);

        // The first null ends the chain. Example: if cancel_button is absent, id was last set to
        // R.id.cancel_button, so the exception names that resource and clear_btn is never looked
        // up.
        if (accessibilityContainer != null) {
            id = R.id.accessibilityIndicatorImg;
            @Nullable
            ImageView accessibilityIndicatorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (accessibilityIndicatorImage != null) {
                id = R.id.accessibilityIndicatorText;
                @Nullable
                TextView accessibilityIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (accessibilityIndicatorText != null) {
                    // The ids from here on are snake_case while the fields are camelCase;
                    // cancel_btn_text ends up in cancelButtonText.
                    id = R.id.cancel_btn_text;
                    @Nullable
                    TextView cancelButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (cancelButtonText != null) {
                        id = R.id.cancel_button;
                        @Nullable
                        CardView cancelButton = (CardView) ViewBindings.findChildViewById(rootView, id);

                        if (cancelButton != null) {
                            // clear_btn is cast to TextView, not CardView, so the layout must
                            // declare it as a text view.
                            id = R.id.clear_btn;
                            @Nullable
                            TextView clearButton = (TextView) ViewBindings.findChildViewById(rootView, id);

                            if (clearButton != null) {
                                id = R.id.confirm_button;
                                @Nullable
                                CardView confirmButton = (CardView) ViewBindings.findChildViewById(rootView, id);

                                if (confirmButton != null) {
                                    id = R.id.confirm_text;
                                    @Nullable
                                    TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);

                                    if (confirmText != null) {
                                        id = R.id.edit_btn;
                                        @Nullable
                                        TextView editButton = (TextView) ViewBindings.findChildViewById(rootView, id);

                                        if (editButton != null) {
                                            id = R.id.location_parent;
                                            @Nullable
                                            LinearLayout locationParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                                            if (locationParent != null) {
                                                id = R.id.mark_action_view;
                                                @Nullable
                                                LinearLayout markActionView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                                                if (markActionView != null) {
                                                    id = R.id.markerDetailButtonText;
                                                    @Nullable
                                                    TextView markerDetailButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                    if (markerDetailButtonText != null) {
                                                        id = R.id.markerDetailButtonTextContainer;
                                                        @Nullable
                                                        LinearLayout markerDetailButtonTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                                                        // This container must exist for binding to succeed,
                                                        // but it is only checked: it is not passed to the
                                                        // constructor or kept in a field.
                                                        if (markerDetailButtonTextContainer != null) {
                                                            id = R.id.markerDetailCloseButton;
                                                            @Nullable
                                                            ImageView markerDetailCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);

                                                            if (markerDetailCloseButton != null) {
                                                                // The cast sits mid-chain, so a root that is not a
                                                                // ConstraintLayout throws ClassCastException here.
                                                                // It does so only after every lookup before it has
                                                                // succeeded.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                id = R.id.markerDetailTakeMeThereCard;
                                                                @Nullable
                                                                CardView markerDetailTakeMeThereCard = (CardView) ViewBindings.findChildViewById(rootView, id);

                                                                if (markerDetailTakeMeThereCard != null) {
                                                                    id = R.id.markerDetailTitleContainer;
                                                                    @Nullable
                                                                    RelativeLayout markerDetailTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);

                                                                    if (markerDetailTitleContainer != null) {
                                                                        id = R.id.markerDetailsTitleText;
                                                                        @Nullable
                                                                        TextView markerDetailsTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                        if (markerDetailsTitleText != null) {
                                                                            id = R.id.markerDetailsViewContainer;
                                                                            @Nullable
                                                                            FrameLayout markerDetailsViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

                                                                            if (markerDetailsViewContainer != null) {
                                                                                // A Space is required as well, so a layout without
                                                                                // this spacer fails the whole binding.
                                                                                id = R.id.markerLocationInformationSpace;
                                                                                @Nullable
                                                                                Space markerLocationInformationSpace = (Space) ViewBindings.findChildViewById(rootView, id);

                                                                                if (markerLocationInformationSpace != null) {
                                                                                    id = R.id.markerLocationInformationText;
                                                                                    @Nullable
                                                                                    TextView markerLocationInformationText = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                    if (markerLocationInformationText != null) {
                                                                                        id = R.id.markerLogoContainerCard;
                                                                                        @Nullable
                                                                                        CardView markerLogoContainerCard = (CardView) ViewBindings.findChildViewById(rootView, id);

                                                                                        if (markerLogoContainerCard != null) {
                                                                                            id = R.id.markerLogoImage;
                                                                                            @Nullable
                                                                                            ImageView markerLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

                                                                                            if (markerLogoImage != null) {
                                                                                                id = R.id.routeToPoiLoader;
                                                                                                @Nullable
                                                                                                PTRLoader routeToPoiLoader = (PTRLoader) ViewBindings.findChildViewById(rootView, id);

                                                                                                if (routeToPoiLoader != null) {
                                                                                                    id = R.id.txt_view_marker_location;
                                                                                                    @Nullable
                                                                                                    TextView txt_view_marker_location = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                                    if (txt_view_marker_location != null) {
                                                                                                        id = R.id.txt_view_poi_name;
                                                                                                        @Nullable
                                                                                                        TextView txt_view_poi_name = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                                        if (txt_view_poi_name != null) {
                                                                                                            // rootLayout fills both the root and the
                                                                                                            // contentLayout slots, and the last two arguments
                                                                                                            // are the views found under the txt_view_ ids.
                                                                                                            return new MarkMyCarSheetBinding(rootLayout, accessibilityContainer, accessibilityIndicatorImage, accessibilityIndicatorText, cancelButtonText, cancelButton, clearButton, confirmButton, confirmText, editButton, locationParent, markActionView, markerDetailButtonText, markerDetailCloseButton, rootLayout, markerDetailTakeMeThereCard, markerDetailsTitleText, markerDetailsViewContainer, markerLocationInformationSpace, markerLocationInformationText, markerLogoImage, routeToPoiLoader, txt_view_marker_location, txt_view_poi_name);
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

        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full package:type/name form, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to handle a layout that
        // lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
