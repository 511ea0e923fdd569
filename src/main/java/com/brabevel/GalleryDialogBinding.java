package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;
import viewutil.ViewLookup;

import com.brabevel.core.R;
import com.brabevel.core.util.BlurImageView;

/**
 * Holds the views of gallery_dialog. An instance exists only when all five lookups succeed, so no
 * field is null.
 */
public final class GalleryDialogBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final BlurImageView background;

  public final RecyclerView carouselLarge;

  public final RecyclerView carouselSmall;

  public final ImageView closeButton;

  public final ConstraintLayout dotsContainer;

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static GalleryDialogBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached, and its XML layout attributes are not turned into
    // layout params until it is added somewhere.
    View root = inflater.inflate(com.brabevel.core.R.layout.gallery_dialog, null, false);
    int id = R.id.background;
    // Any failed lookup breaks out with id still set to that lookup's id, which the message below
    // reports.
    missingId: {
      BlurImageView background = (BlurImageView) ViewLookup.findChildView(id, root);
      if (background == null) {
        break missingId;
      }

      id = R.id.carousel_large;
      RecyclerView carouselLarge = (RecyclerView) ViewLookup.findChildView(id, root);
      if (carouselLarge == null) {
        break missingId;
      }

      id = R.id.carousel_small;
      RecyclerView carouselSmall = (RecyclerView) ViewLookup.findChildView(id, root);
      if (carouselSmall == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = (ImageView) ViewLookup.findChildView(id, root);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dots_container;
      ConstraintLayout dotsContainer = (ConstraintLayout) ViewLookup.findChildView(id, root);
      if (dotsContainer == null) {
        break missingId;
      }

      return new GalleryDialogBinding((ConstraintLayout) root, background, carouselLarge,
          carouselSmall, closeButton, dotsContainer);
    }
    // Reached only when a lookup returned null; the message names that view's resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private GalleryDialogBinding(ConstraintLayout rootView,
      BlurImageView background, RecyclerView carouselLarge,
      RecyclerView carouselSmall, ImageView closeButton,
      ConstraintLayout dotsContainer) {
    this.rootView = rootView;
    this.background = background;
    this.carouselLarge = carouselLarge;
    this.carouselSmall = carouselSmall;
    this.closeButton = closeButton;
    this.dotsContainer = dotsContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
