/*
 * Inflates the gallery_dialog layout with no parent and binds its blurred background, its two
 * RecyclerView carousels, a close button and a dots container. inflate checks the five ids in
 * order inside a labeled block and throws a NullPointerException naming the first missing one.
 * Otherwise the private constructor stores all six references.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotro.forumevents.R;
import com.brabevel.core.util.BlurImageView;

public final class GalleryDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BlurImageView background;

  public final RecyclerView carouselLarge;

  public final RecyclerView carouselSmall;

  public final ImageView closeButton;

  public final ConstraintLayout dotsContainer;

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Takes no parent, so the root is created without parent layout parameters, and its layout_
   * attributes have no effect until it is added to a container. The caller decides where the root
   * goes.
   */
  public static GalleryDialogBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(com.galnotro.forumevents.R.layout.gallery_dialog, null, false);
    // id always holds the view being looked up, so a break leaves it naming the missing one. For
    // example, a layout without close_btn throws with a message ending in id/close_btn.
    int id = R.id.background;
    missingId: {
      BlurImageView background = (BlurImageView) ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.carousel_large;
      RecyclerView carouselLarge = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (carouselLarge == null) {
        break missingId;
      }

      id = R.id.carousel_small;
      RecyclerView carouselSmall = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (carouselSmall == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dots_container;
      ConstraintLayout dotsContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (dotsContainer == null) {
        break missingId;
      }

      // All five lookups succeeded. root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new GalleryDialogBinding((ConstraintLayout) root, background, carouselLarge,
          carouselSmall, closeButton, dotsContainer);
    }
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
