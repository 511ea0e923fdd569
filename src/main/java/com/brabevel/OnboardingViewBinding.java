/*
 * Inflates the onboarding layout and exposes its views as typed fields: a close image, a content
 * container, a permission title and description, two buttons, an image, and three explanation
 * sections, each wrapped in an ExplanationBinding. Instances come only from the static inflate
 * method, which looks up each child by resource ID in a fixed order. It throws as soon as one is
 * missing, naming that ID. The inflated root view, cast to ConstraintLayout, is what getRoot
 * returns.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class OnboardingViewBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * The three ExplanationBinding fields wrap included sub-layouts bound through
     * ExplanationBinding.bind, so their description, image and title come from inside each
     * sub-layout.
     */
    public final ExplanationBinding bluetoothConnectivity;

    public final ImageView closeButton;

    public final ConstraintLayout contentContainer;

    public final TextView grantPermissionDescription;

    public final TextView grantPermissionTitle;

    public final ExplanationBinding locationServices;

    public final ExplanationBinding privacyDisclosure;

    public final Button readMoreButton;

    public final Button viewOptionsButton;

    public final ImageView wayFinderImage;

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static OnboardingViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and without attaching, so the caller must add getRoot to a
        // parent itself, and layout parameters declared on the root element are not applied here.
        View view = layoutInflater.inflate(R.layout.ptr_onboarding_view, null, false);
        // id is reassigned before every lookup so that, if that lookup returns null, the exception
        // at the end can name exactly that ID.
        int id = R.id.bluetooth_connectivity;
        View view2 = ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
            // ExplanationBinding.bind throws its own NullPointerException, naming the inner ID, if
            // this section lacks a description, image or title; the same holds for the other two
            // sections below.
            ExplanationBinding explanationBinding = ExplanationBinding.bind(view2);
            id = R.id.close_button;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.content_container;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    // The divider must exist, but only its presence is checked; it is not kept in
                    // a field.
                    id = R.id.divider;
                    if (ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.grant_permission_description;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.grant_permission_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.location_services;
                                View view4 = ViewBindings.findChildViewById(view, id);
                                if (view4 != null) {
                                    ExplanationBinding locationServices = ExplanationBinding.bind(view4);
                                    id = R.id.privacy_disclosure;
                                    View view5 = ViewBindings.findChildViewById(view, id);
                                    if (view5 != null) {
                                        ExplanationBinding privacyDisclosure = ExplanationBinding.bind(view5);
                                        id = R.id.read_more_button;
                                        Button button = (Button) ViewBindings.findChildViewById(view, id);
                                        if (button != null) {
                                            id = R.id.view_options_button;
                                            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                                            if (button2 != null) {
                                                id = R.id.way_finder_image;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView2 != null) {
                                                    // The root is the inflated view cast to
                                                    // ConstraintLayout without a check, so the layout's
                                                    // top element must be one.
                                                    return new OnboardingViewBinding((ConstraintLayout)view, explanationBinding, imageView, constraintLayout, textView, textView2, locationServices, privacyDisclosure, button, button2, imageView2);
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
        // Reached only when some lookup returned null; e.g. a missing read_more_button leaves id
        // at R.id.read_more_button, and the message carries its resource name as given by
        // getResourceName.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    private OnboardingViewBinding(ConstraintLayout constraintLayout, ExplanationBinding explanationBinding, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, ExplanationBinding explanationBinding2, ExplanationBinding explanationBinding3, Button button, Button button2, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.bluetoothConnectivity = explanationBinding;
        this.closeButton = imageView;
        this.contentContainer = constraintLayout2;
        this.grantPermissionDescription = textView;
        this.grantPermissionTitle = textView2;
        this.locationServices = explanationBinding2;
        this.privacyDisclosure = explanationBinding3;
        this.readMoreButton = button;
        this.viewOptionsButton = button2;
        this.wayFinderImage = imageView2;
    }
}
