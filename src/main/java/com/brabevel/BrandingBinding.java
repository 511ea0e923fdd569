/*
 * View binding for the branding_view layout. inflate creates the view under the given parent
 * without attaching it, then adds it to the parent itself. It looks up the attribution text view
 * and the logo image view by ID and fails with a NullPointerException naming the first missing
 * resource.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galnotro.forumevents.R;

public final class BrandingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView_LinearLayout0;

  @NonNull
  public final TextView attributionTextView;

  @NonNull
  public final ImageView logoImageView;

  private BrandingBinding(@NonNull LinearLayout rootViewLinearLayout0,
      @NonNull TextView attributionTextView, @NonNull ImageView logoImageView) {
    this.rootView_LinearLayout0 = rootViewLinearLayout0;
    this.attributionTextView = attributionTextView;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_LinearLayout0;
  }

  @NonNull
  public static BrandingBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup viewGroupParent) {
    // Passing false still gives the inflated root layout params from the parent. The explicit
    // addView then attaches it once.
    View root = layoutInflater.inflate(R.layout.branding_view, viewGroupParent, false);
    viewGroupParent.addView(root);

    int id_attributionTextView;
    id_attributionTextView = R.id.attribution;
    TextView attributionTextView = (TextView) ViewBindings.findChildViewById(root, id_attributionTextView);

    if (attributionTextView == null) {
      // The message uses the full resource name of the missing ID, so a layout that lacks the view
      // fails here rather than later at first use.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id_attributionTextView)));
    }

    int id_logoImageView;
    id_logoImageView = R.id.logo;
    ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(root, id_logoImageView);

    if (logoImageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id_logoImageView)));
    }

    // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new BrandingBinding((LinearLayout) root, attributionTextView, logoImageView);
  }
}
