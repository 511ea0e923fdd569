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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabevel.core.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;

import binding.LayoutBinding;
import views.ViewLookup;

/**
 * Binding for the mark-my-car sheet. Every field is non-null once inflate returns. A layout that
 * lacks any looked-up view makes inflation fail rather than produce a partial binding.
 */
public final class MarkMyCarSheetBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bound from the accessibilityIndicatorContainer ID, so the field and ID names differ.
     */
    @NonNull
    public final RelativeLayout accessibilityContainer;

    @NonNull
    public final ImageView accessibilityIndicatorImage;

    @NonNull
    public final TextView accessibilityIndicatorText;

    @NonNull
    public final TextView cancelButtonText;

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
     * Same instance as rootLayout. Inflate passes the root ConstraintLayout for both.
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
     * Bound from txt_view_marker_location.
     */
    @NonNull
    public final TextView markerLocationText;

    /**
     * Bound from txt_view_poi_name.
     */
    @NonNull
    public final TextView poiNameText;

    /**
     * The argument order must match the call in inflate. Many neighbouring parameters share a
     * type, so swapping two of them still compiles.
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
     * Returns the sheet itself, not the root passed to inflate.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Typed access to the same view that getRoot returns.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates mark_my_car_sheet and adds it to root as its last child. Throws
     * NullPointerException when a required view is missing, naming the first one in lookup order.
     */
    @NonNull
    public static MarkMyCarSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup root) {
        // attachToRoot is false, so root only supplies layout params here. The explicit addView
        // that follows does the attaching.
        @NonNull
        View rootView = inflater.inflate(R.layout.mark_my_car_sheet, root, false);
        // Attached before any lookup, so when a required view is missing the exception is thrown
        // with the sheet already a child of root.
        root.addView(rootView);
        // Holds the ID of the current lookup. When the chain falls through, it is the ID that came
        // back null, which the error message reports.
        int id;
        id = R.ViewIds.accessibilityIndicatorContainer;
        // Each cast assumes the layout declares that ID on the class named here. A different class
        // throws ClassCastException, not the missing-view exception.
        @Nullable
        RelativeLayout accessibilityContainer = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);

        // Each check guards the next, so when several views are absent, this order decides which
        // ID is reported.
        if (accessibilityContainer != null) {
            id = R.ViewIds.accessibilityIndicatorImg;
            @Nullable
            ImageView accessibilityIndicatorImage = (ImageView) ViewLookup.findChildViewById(id, rootView);

            if (accessibilityIndicatorImage != null) {
                id = R.ViewIds.accessibilityIndicatorText;
                @Nullable
                TextView accessibilityIndicatorText = (TextView) ViewLookup.findChildViewById(id, rootView);

                if (accessibilityIndicatorText != null) {
                    // IDs switch to snake_case from here, and field names do not follow them;
                    // cancel_btn_text becomes cancelButtonText.
                    id = R.ViewIds.cancel_btn_text;
                    @Nullable
                    TextView cancelButtonText = (TextView) ViewLookup.findChildViewById(id, rootView);

                    if (cancelButtonText != null) {
                        id = R.ViewIds.cancel_button;
                        @Nullable
                        CardView cancelButton = (CardView) ViewLookup.findChildViewById(id, rootView);

                        if (cancelButton != null) {
                            id = R.ViewIds.clear_btn;
                            @Nullable
                            TextView clearButton = (TextView) ViewLookup.findChildViewById(id, rootView);

                            if (clearButton != null) {
                                id = R.ViewIds.confirm_button;
                                @Nullable
                                CardView confirmButton = (CardView) ViewLookup.findChildViewById(id, rootView);

                                if (confirmButton != null) {
                                    id = R.ViewIds.confirm_text;
                                    @Nullable
                                    TextView confirmText = (TextView) ViewLookup.findChildViewById(id, rootView);

                                    if (confirmText != null) {
                                        id = R.ViewIds.edit_btn;
                                        @Nullable
                                        TextView editButton = (TextView) ViewLookup.findChildViewById(id, rootView);

                                        if (editButton != null) {
                                            id = R.ViewIds.location_parent;
                                            @Nullable
                                            LinearLayout locationParent = (LinearLayout) ViewLookup.findChildViewById(id, rootView);

                                            if (locationParent != null) {
                                                id = R.ViewIds.mark_action_view;
                                                @Nullable
                                                LinearLayout markActionView = (LinearLayout) ViewLookup.findChildViewById(id, rootView);

                                                if (markActionView != null) {
                                                    id = R.ViewIds.markerDetailButtonText;
                                                    @Nullable
                                                    TextView markerDetailButtonText = (TextView) ViewLookup.findChildViewById(id, rootView);

                                                    if (markerDetailButtonText != null) {
                                                        // Required by the chain but not kept in the binding.
                                                        // Removing this view from the layout makes inflate
                                                        // throw.
                                                        id = R.ViewIds.markerDetailButtonTextContainer;
                                                        @Nullable
                                                        LinearLayout markerDetailButtonTextContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);

                                                        if (markerDetailButtonTextContainer != null) {
                                                            id = R.ViewIds.markerDetailCloseButton;
                                                            @Nullable
                                                            ImageView markerDetailCloseButton = (ImageView) ViewLookup.findChildViewById(id, rootView);

                                                            if (markerDetailCloseButton != null) {
                                                                // The layout root must be a ConstraintLayout or this
                                                                // cast throws ClassCastException. It is used only in
                                                                // the constructor call below.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                id = R.ViewIds.markerDetailTakeMeThereCard;
                                                                @Nullable
                                                                CardView markerDetailTakeMeThereCard = (CardView) ViewLookup.findChildViewById(id, rootView);

                                                                if (markerDetailTakeMeThereCard != null) {
                                                                    // Presence check only, like the button text
                                                                    // container: it must exist but is not stored.
                                                                    id = R.ViewIds.markerDetailTitleContainer;
                                                                    @Nullable
                                                                    RelativeLayout markerDetailTitleContainer = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);

                                                                    if (markerDetailTitleContainer != null) {
                                                                        id = R.ViewIds.markerDetailsTitleText;
                                                                        @Nullable
                                                                        TextView markerDetailsTitleText = (TextView) ViewLookup.findChildViewById(id, rootView);

                                                                        if (markerDetailsTitleText != null) {
                                                                            id = R.ViewIds.markerDetailsViewContainer;
                                                                            @Nullable
                                                                            FrameLayout markerDetailsViewContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);

                                                                            if (markerDetailsViewContainer != null) {
                                                                                id = R.ViewIds.markerLocationInformationSpace;
                                                                                @Nullable
                                                                                Space markerLocationInformationSpace = (Space) ViewLookup.findChildViewById(id, rootView);

                                                                                if (markerLocationInformationSpace != null) {
                                                                                    id = R.ViewIds.markerLocationInformationText;
                                                                                    @Nullable
                                                                                    TextView markerLocationInformationText = (TextView) ViewLookup.findChildViewById(id, rootView);

                                                                                    if (markerLocationInformationText != null) {
                                                                                        // Also checked but not stored; markerLogoImage is
                                                                                        // the view that is kept.
                                                                                        id = R.ViewIds.markerLogoContainerCard;
                                                                                        @Nullable
                                                                                        CardView markerLogoContainerCard = (CardView) ViewLookup.findChildViewById(id, rootView);

                                                                                        if (markerLogoContainerCard != null) {
                                                                                            id = R.ViewIds.markerLogoImage;
                                                                                            @Nullable
                                                                                            ImageView markerLogoImage = (ImageView) ViewLookup.findChildViewById(id, rootView);

                                                                                            if (markerLogoImage != null) {
                                                                                                id = R.ViewIds.routeToPoiLoader;
                                                                                                @Nullable
                                                                                                PTRLoader routeToPoiLoader = (PTRLoader) ViewLookup.findChildViewById(id, rootView);

                                                                                                if (routeToPoiLoader != null) {
                                                                                                    id = R.ViewIds.txt_view_marker_location;
                                                                                                    @Nullable
                                                                                                    TextView txt_view_marker_location = (TextView) ViewLookup.findChildViewById(id, rootView);

                                                                                                    if (txt_view_marker_location != null) {
                                                                                                        id = R.ViewIds.txt_view_poi_name;
                                                                                                        @Nullable
                                                                                                        TextView txt_view_poi_name = (TextView) ViewLookup.findChildViewById(id, rootView);

                                                                                                        if (txt_view_poi_name != null) {
                                                                                                            // rootLayout is passed twice, as the root and as
                                                                                                            // contentLayout. txt_view_marker_location and
                                                                                                            // txt_view_poi_name become markerLocationText and
                                                                                                            // poiNameText.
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

        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
