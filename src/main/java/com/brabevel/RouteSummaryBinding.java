/*
 * Inflates the route summary layout into a given parent and binds its views to public fields:
 * close icon, destination and source texts, step list, card, header, peek-height view, navigation
 * button and notch. Views are looked up in a fixed order, and the first one missing ends the chain
 * with a NullPointerException that names its resource. Two views, the button text container and
 * the shadow, must exist but are not kept in the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotro.forumevents.R;

public final class RouteSummaryBinding
implements androidx.viewbinding.ViewBinding {
    /**
     * All view fields are final and set only by the private constructor with views inflate has
     * already checked, so a built binding holds no null view.
     */
    public final ImageView closeRouteSummaryImageView;
    public final TextView destinationTitleTv;
    public final TextView routeDestinationNameTextView;
    public final RecyclerView routeDetailsRecyclerView;
    public final TextView routeSourceLabelTextView;
    public final TextView routeSourceValueTextView;
    public final TextView routeStepDetailsLabelTextView;
    /**
     * Typed FrameLayout, so the view with this id must be a FrameLayout or a subclass of it, or
     * the cast in inflate throws ClassCastException.
     */
    public final FrameLayout routeSummaryCardView;
    public final ConstraintLayout routeSummaryHeader;
    public final TextView routeSummaryLocationInformationText;
    public final View routeSummaryPeekHeightView;
    public final CardView startNavigationButton;
    public final TextView startNavigationButtonTextView;
    public final View viewNotchRouteSummary;
    /**
     * Root of the inflated layout; getRoot returns this same object.
     */
    private final ConstraintLayout rootView;

    /**
     * The arguments must arrive in the same order as the fields they fill. Many of them are
     * TextViews, so swapping two would still compile but bind the wrong views.
     */
    private RouteSummaryBinding(ConstraintLayout rootView, ImageView closeRouteSummaryImageView, TextView destinationTitleTv, TextView routeDestinationNameTextView, RecyclerView routeDetailsRecyclerView, TextView routeSourceLabelTextView, TextView routeSourceValueTextView, TextView routeStepDetailsLabelTextView, FrameLayout routeSummaryCardView, ConstraintLayout routeSummaryHeader, TextView routeSummaryLocationInformationText, View routeSummaryPeekHeightView, CardView startNavigationButton, TextView startNavigationButtonTextView, View viewNotchRouteSummary) {
        this.rootView = rootView;
        this.closeRouteSummaryImageView = closeRouteSummaryImageView;
        this.destinationTitleTv = destinationTitleTv;
        this.routeDestinationNameTextView = routeDestinationNameTextView;
        this.routeDetailsRecyclerView = routeDetailsRecyclerView;
        this.routeSourceLabelTextView = routeSourceLabelTextView;
        this.routeSourceValueTextView = routeSourceValueTextView;
        this.routeStepDetailsLabelTextView = routeStepDetailsLabelTextView;
        this.routeSummaryCardView = routeSummaryCardView;
        this.routeSummaryHeader = routeSummaryHeader;
        this.routeSummaryLocationInformationText = routeSummaryLocationInformationText;
        this.routeSummaryPeekHeightView = routeSummaryPeekHeightView;
        this.startNavigationButton = startNavigationButton;
        this.startNavigationButtonTextView = startNavigationButtonTextView;
        this.viewNotchRouteSummary = viewNotchRouteSummary;
    }

    /**
     * viewGroup must be non-null. It supplies layout params during inflation, with attachToRoot
     * false, and then receives the view through addView.
     */
    public static RouteSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.view_route_summary, viewGroup, false);
        // The view is added before any lookup, so when a required view is missing, the exception
        // is thrown with the inflated view already inside viewGroup.
        viewGroup.addView(view);
        // id always holds the id of the child view looked up last, for the error message
        int id = R.id.closeRouteSummaryImageView;
        // ViewBindings.findChildViewById searches the root's descendants for the id and returns
        // null when it is absent.
        ImageView closeImageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (closeImageView != null) {
            id = R.id.destinationTitleTv;
            TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, id);
            if (titleTextView != null) {
                id = R.id.routeDestinationNameTextView;
                TextView destinationNameTextView = (TextView)ViewBindings.findChildViewById(view, id);
                if (destinationNameTextView != null) {
                    id = R.id.routeDetailsRecyclerView;
                    RecyclerView detailsRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                    if (detailsRecyclerView != null) {
                        id = R.id.routeSourceLabelTextView;
                        TextView sourceLabelTextView = (TextView)ViewBindings.findChildViewById(view, id);
                        if (sourceLabelTextView != null) {
                            id = R.id.routeSourceValueTextView;
                            TextView sourceValueTextView = (TextView)ViewBindings.findChildViewById(view, id);
                            if (sourceValueTextView != null) {
                                id = R.id.routeStepDetailsLabelTextView;
                                TextView stepDetailsLabelTextView = (TextView)ViewBindings.findChildViewById(view, id);
                                if (stepDetailsLabelTextView != null) {
                                    id = R.id.routeSummaryButtonTextContainer;
                                    // Presence check only: the container is not stored, yet a
                                    // layout without it still makes inflate throw.
                                    if ((RelativeLayout)ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.routeSummaryCardView;
                                        FrameLayout cardFrameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                        if (cardFrameLayout != null) {
                                            id = R.id.routeSummaryHeader;
                                            ConstraintLayout headerLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                            if (headerLayout != null) {
                                                id = R.id.routeSummaryLocationInformationText;
                                                TextView locationInformationTextView = (TextView)ViewBindings.findChildViewById(view, id);
                                                if (locationInformationTextView != null) {
                                                    id = R.id.routeSummaryPeekHeightView;
                                                    View peekHeightView = ViewBindings.findChildViewById(view, id);
                                                    if (peekHeightView != null) {
                                                        id = R.id.shadow;
                                                        // Like the button text container, the shadow must
                                                        // exist but is not kept.
                                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                                            id = R.id.startNavigationButton;
                                                            CardView navigationButton = (CardView)ViewBindings.findChildViewById(view, id);
                                                            if (navigationButton != null) {
                                                                id = R.id.startNavigationButtonTextView;
                                                                TextView navigationButtonTextView = (TextView)ViewBindings.findChildViewById(view, id);
                                                                if (navigationButtonTextView != null) {
                                                                    id = R.id.viewNotchRouteSummary;
                                                                    View notchView = ViewBindings.findChildViewById(view, id);
                                                                    if (notchView != null) {
                                                                        // The root is cast to ConstraintLayout, so the
                                                                        // layout's top element must be one.
                                                                        return new RouteSummaryBinding((ConstraintLayout)view, closeImageView, titleTextView, destinationNameTextView, detailsRecyclerView, sourceLabelTextView, sourceValueTextView, stepDetailsLabelTextView, cardFrameLayout, headerLayout, locationInformationTextView, peekHeightView, navigationButton, navigationButtonTextView, notchView);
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
        // For example, if only the notch view is missing, every earlier check passes and the
        // message carries the resource name of R.id.viewNotchRouteSummary.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the ConstraintLayout root typed as View, as the ViewBinding interface requires.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
