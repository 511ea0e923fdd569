/*
 * Inflates the facility item layout and checks that it contains the imageViewYouAreHere and
 * textViewFacilityName children before returning a binding around its RelativeLayout root.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnotro.forumevents.R;

public final class FacilityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FacilityItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_facility, null, false);
    // The root is cast before the lookups, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than with the missing-view message.
    RelativeLayout rootView2 = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.imageViewYouAreHere;
      ImageView imageViewYouAreHere = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewYouAreHere == null) {
        break missingId;
      }

      id = R.id.textViewFacilityName;
      TextView textViewFacilityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFacilityName == null) {
        break missingId;
      }

      // Only the root reaches the constructor; the two lookups act as a presence check, and
      // getRoot is the binding's only accessor.
      return new FacilityItemBinding(rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
