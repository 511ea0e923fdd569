/*
 * Binds an already inflated splash screen view. It looks up the logo, name, loading text, progress
 * bar and version text by id and keeps them together with the ConstraintLayout root. Lookup stops
 * at the first missing id, and a NullPointerException names that resource. The logo card and the
 * progress text container must exist but are not kept.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class SplashScreenBinding
implements androidx.viewbinding.ViewBinding {
    public final ImageView clientLogo;
    public final TextView clientName;
    public final TextView loadingText;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final TextView versionText;

    private SplashScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView clientNameTextView, TextView loadingTextView, ProgressBar progressBar, TextView versionTextView) {
        this.rootView = constraintLayout;
        this.clientLogo = imageView;
        this.clientName = clientNameTextView;
        this.loadingText = loadingTextView;
        this.progressBar = progressBar;
        this.versionText = versionTextView;
    }

    /**
     * Takes an existing view rather than inflating one. The view must be the ConstraintLayout
     * root, because it is cast to that type once every lookup succeeds.
     */
    public static SplashScreenBinding bind(View view) {
        int id = R.id.client_logo;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.client_logo_card;
            // Presence check only; the card is not stored in the binding.
            if ((CardView)ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.client_name;
                TextView clientNameTextView = (TextView)ViewBindings.findChildViewById(view, id);
                if (clientNameTextView != null) {
                    id = R.id.loading_text;
                    TextView loadingTextView = (TextView)ViewBindings.findChildViewById(view, id);
                    if (loadingTextView != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = R.id.progress_text_container;
                            // Presence check only; the container is not stored, but a layout
                            // without it still throws.
                            if ((ConstraintLayout)ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.version_text;
                                TextView versionTextView = (TextView)ViewBindings.findChildViewById(view, id);
                                if (versionTextView != null) {
                                    return new SplashScreenBinding((ConstraintLayout)view, imageView, clientNameTextView, loadingTextView, progressBar, versionTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the lookup that failed. For example, if only the version text is missing, the
        // message carries the resource name of R.id.version_text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same object as getRoot, but typed as ConstraintLayout for callers that need layout-specific
     * methods.
     */
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
