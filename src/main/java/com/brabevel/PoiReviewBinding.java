/*
 * View binding for the poi_review_layout layout. inflate creates the view without attaching it,
 * adds it to the given parent, and exposes the root RelativeLayout as reviewLayout together with
 * four children: the review count, star count and total star count text views and the star image.
 * Each child is looked up by ID in that order, and the first missing one throws a
 * NullPointerException naming its resource.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galnotro.forumevents.R;

public final class PoiReviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView_RelativeLayout0;

  @NonNull
  public final RelativeLayout reviewLayout;

  @NonNull
  public final TextView reviewCountTextView;

  @NonNull
  public final TextView reviewStarCountTextView;

  @NonNull
  public final ImageView reviewStarImageView;

  @NonNull
  public final TextView reviewStarTotalCountTextView;

  private PoiReviewBinding(@NonNull RelativeLayout rootViewRelativeLayout0,
      @NonNull RelativeLayout reviewLayout, @NonNull TextView reviewCountTextView,
      @NonNull TextView reviewStarCountTextView, @NonNull ImageView reviewStarImageView,
      @NonNull TextView reviewStarTotalCountTextView) {
    this.rootView_RelativeLayout0 = rootViewRelativeLayout0;
    this.reviewLayout = reviewLayout;
    this.reviewCountTextView = reviewCountTextView;
    this.reviewStarCountTextView = reviewStarCountTextView;
    this.reviewStarImageView = reviewStarImageView;
    this.reviewStarTotalCountTextView = reviewStarTotalCountTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_RelativeLayout0;
  }

  @NonNull
  public static PoiReviewBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup viewGroupParent) {
    // Passing false still gives the root layout params from the parent. The explicit addView then
    // attaches it once.
    View root = layoutInflater.inflate(R.layout.poi_review_layout, viewGroupParent, false);
    viewGroupParent.addView(root);
    // The layout's root must be a RelativeLayout, otherwise this cast throws ClassCastException.
    // It serves as both the root and reviewLayout.
    RelativeLayout reviewLayout = (RelativeLayout) root;

    int id_reviewCountTextView;
    id_reviewCountTextView = R.id.reviewCount;
    TextView reviewCountTextView = (TextView) ViewBindings.findChildViewById(root, id_reviewCountTextView);

    if (reviewCountTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id_reviewCountTextView)));
    }

    int id_reviewStarCountTextView;
    id_reviewStarCountTextView = R.id.reviewStarCount;
    TextView reviewStarCountTextView = (TextView) ViewBindings.findChildViewById(root, id_reviewStarCountTextView);

    if (reviewStarCountTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id_reviewStarCountTextView)));
    }

    int id_reviewStarImageView;
    id_reviewStarImageView = R.id.reviewStarImage;
    ImageView reviewStarImageView = (ImageView) ViewBindings.findChildViewById(root, id_reviewStarImageView);

    if (reviewStarImageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id_reviewStarImageView)));
    }

    int id_reviewStarTotalCountTextView;
    id_reviewStarTotalCountTextView = R.id.reviewStarTotalCount;
    TextView reviewStarTotalCountTextView = (TextView) ViewBindings.findChildViewById(root, id_reviewStarTotalCountTextView);

    if (reviewStarTotalCountTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id_reviewStarTotalCountTextView)));
    }

    // The same RelativeLayout is passed twice, once as the root and once as reviewLayout.
    return new PoiReviewBinding(reviewLayout, reviewLayout, reviewCountTextView, reviewStarCountTextView, reviewStarImageView, reviewStarTotalCountTextView);
  }
}
