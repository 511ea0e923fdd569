/*
 * Inflates the category item layout without a parent and wraps it in a binding that exposes the
 * root linear layout, the category image and the label. Inflation fails with an exception naming
 * the first required child that is absent.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnotro.forumevents.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryLabel;

  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryImage,
      @NonNull TextView categoryLabel) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryLabel = categoryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and gets no parent-derived layout
    // parameters, so the caller must attach it.
    View rootView = inflater.inflate(R.layout.item_category, null, false);
    int id;
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_label;
      TextView categoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new CategoryItemBinding((LinearLayout) rootView, categoryImage, categoryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
