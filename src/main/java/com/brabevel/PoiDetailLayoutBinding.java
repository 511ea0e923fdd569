/*
 * Binds the views of the poi_detail_layout resource to typed fields so callers can reach them
 * without doing their own lookups. The static inflate method inflates the layout and attaches it
 * to the given parent. It then looks up each required child by id, in a fixed order, inside a
 * labeled block. The first lookup that returns null breaks out, and that view's id is turned into
 * its resource name for a NullPointerException. When every lookup succeeds, the private
 * constructor stores the views and also resolves poiRatingPriceContainer itself from the root;
 * getRoot and getRootLayout both hand back that same root ConstraintLayout.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;
import com.brabevel.core.map.views.helper_views.PoiDetailInformationView;
import com.brabevel.core.map.views.helper_views.PoiOpeningTagView;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only be built through inflate, because the constructor is private; every field is
 * final, so each binding keeps the views it was created with.
 */
public final class PoiDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout accessibilityIndicatorContainer;

  @NonNull
  public final ImageView accessibilityIndicatorImage;

  @NonNull
  public final TextView accessibilityIndicatorText;

  @NonNull
  public final ImageView openingHoursCaret;

  @NonNull
  public final View openingHoursClickerView;

  @NonNull
  public final RecyclerView openingHoursRecyclerView;

  @NonNull
  public final PoiOpeningTagView openingHoursTag;

  @NonNull
  public final TextView openingHoursText;

  @NonNull
  public final View peekHeightView;

  @NonNull
  public final RecyclerView poiDetailActionsRecyclerView;

  @NonNull
  public final TextView poiDetailButtonText;

  @NonNull
  public final ImageView poiDetailCloseButton;

  @NonNull
  public final TextView poiDetailDescriptionView;

  @NonNull
  public final RecyclerView poiDetailImagesRecyclerView;

  /**
   * When built by inflate, this holds the view found under poiDetailInnerContentContainer, not the
   * root layout that getRootLayout returns.
   */
  @NonNull
  public final ConstraintLayout innerContentContainer;

  @NonNull
  public final TextView poiDetailReadMoreView;

  @NonNull
  public final RecyclerView poiDetailTagsRecyclerView;

  @NonNull
  public final CardView poiDetailTakeMeThereCard;

  @NonNull
  public final RelativeLayout poiDetailTitleContainer;

  @NonNull
  public final TextView poiDetailsTitleText;

  @NonNull
  public final FrameLayout poiDetailsViewContainer;

  @NonNull
  public final TextView poiLocationInformationText;

  @NonNull
  public final TextView poiLocationText;

  @NonNull
  public final CardView poiLogoContainerCard;

  @NonNull
  public final ImageView poiLogoImage;

  @NonNull
  public final PTRLoader poiLogoImageLoader;

  @NonNull
  public final LinearLayout poiMultiInformationView;

  @NonNull
  public final NestedScrollView poiNestedScrollView;

  @NonNull
  public final PoiDetailInformationView poiPriceInformationText;

  @NonNull
  public final PoiDetailInformationView poiReviewText;

  @NonNull
  public final PTRLoader routeToPoiLoader;

  @NonNull
  public final View viewNotchPoiDetail;

    /** Bound by id; the layout declares it beside the views above. */
    public final LinearLayout poiRatingPriceContainer;

  /**
   * Receives views that inflate has already resolved, so it does no null checks of its own. The
   * argument order must match the call in inflate exactly: neighbouring parameters often share a
   * type (four RecyclerViews, several TextViews), so a swapped pair would still compile.
   */
  private PoiDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accessibilityIndicatorContainer,
      @NonNull ImageView accessibilityIndicatorImage, @NonNull TextView accessibilityIndicatorText,
      @NonNull ImageView openingHoursCaret, @NonNull View openingHoursClickerView,
      @NonNull RecyclerView openingHoursRecyclerView, @NonNull PoiOpeningTagView openingHoursTag,
      @NonNull TextView openingHoursText, @NonNull View peekHeightView,
      @NonNull RecyclerView poiDetailActionsRecyclerView, @NonNull TextView poiDetailButtonText,
      @NonNull ImageView poiDetailCloseButton, @NonNull TextView poiDetailDescriptionView,
      @NonNull RecyclerView poiDetailImagesRecyclerView,
      @NonNull ConstraintLayout innerContentContainer, @NonNull TextView poiDetailReadMoreView,
      @NonNull RecyclerView poiDetailTagsRecyclerView,
      @NonNull CardView poiDetailTakeMeThereCard,
      @NonNull RelativeLayout poiDetailTitleContainer, @NonNull TextView poiDetailsTitleText,
      @NonNull FrameLayout poiDetailsViewContainer,
      @NonNull TextView poiLocationInformationText, @NonNull TextView poiLocationText,
      @NonNull CardView poiLogoContainerCard, @NonNull ImageView poiLogoImage,
      @NonNull PTRLoader poiLogoImageLoader, @NonNull LinearLayout poiMultiInformationView,
      @NonNull NestedScrollView poiNestedScrollView,
      @NonNull PoiDetailInformationView poiPriceInformationText,
      @NonNull PoiDetailInformationView poiReviewText, @NonNull PTRLoader routeToPoiLoader,
      @NonNull View viewNotchPoiDetail) {
        // Unlike the other fields, this one is not passed in; it is searched for under the
        // rootView parameter, which is why it can run before this.rootView is assigned. It has no
        // @NonNull and no check follows, so it holds null when no child carries this id. The
        // generic result is cast to LinearLayout on assignment, so a view of another type there
        // throws ClassCastException.
        this.poiRatingPriceContainer = ViewBindings.findChildViewById(rootView, R.id.poiRatingPriceContainer);
    this.rootView = rootView;
    this.accessibilityIndicatorContainer = accessibilityIndicatorContainer;
    this.accessibilityIndicatorImage = accessibilityIndicatorImage;
    this.accessibilityIndicatorText = accessibilityIndicatorText;
    this.openingHoursCaret = openingHoursCaret;
    this.openingHoursClickerView = openingHoursClickerView;
    this.openingHoursRecyclerView = openingHoursRecyclerView;
    this.openingHoursTag = openingHoursTag;
    this.openingHoursText = openingHoursText;
    this.peekHeightView = peekHeightView;
    this.poiDetailActionsRecyclerView = poiDetailActionsRecyclerView;
    this.poiDetailButtonText = poiDetailButtonText;
    this.poiDetailCloseButton = poiDetailCloseButton;
    this.poiDetailDescriptionView = poiDetailDescriptionView;
    this.poiDetailImagesRecyclerView = poiDetailImagesRecyclerView;
    this.innerContentContainer = innerContentContainer;
    this.poiDetailReadMoreView = poiDetailReadMoreView;
    this.poiDetailTagsRecyclerView = poiDetailTagsRecyclerView;
    this.poiDetailTakeMeThereCard = poiDetailTakeMeThereCard;
    this.poiDetailTitleContainer = poiDetailTitleContainer;
    this.poiDetailsTitleText = poiDetailsTitleText;
    this.poiDetailsViewContainer = poiDetailsViewContainer;
    this.poiLocationInformationText = poiLocationInformationText;
    this.poiLocationText = poiLocationText;
    this.poiLogoContainerCard = poiLogoContainerCard;
    this.poiLogoImage = poiLogoImage;
    this.poiLogoImageLoader = poiLogoImageLoader;
    this.poiMultiInformationView = poiMultiInformationView;
    this.poiNestedScrollView = poiNestedScrollView;
    this.poiPriceInformationText = poiPriceInformationText;
    this.poiReviewText = poiReviewText;
    this.routeToPoiLoader = routeToPoiLoader;
    this.viewNotchPoiDetail = viewNotchPoiDetail;
  }

  /**
   * Returns the root typed as ConstraintLayout so callers can use its layout APIs without a cast;
   * it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Meets the ViewBinding contract, which promises only a View; the object is identical to the one
   * getRootLayout returns.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Always adds the inflated layout to parent, so parent must be a ViewGroup able to take another
   * child. Throws NullPointerException naming the first required id it cannot find under the
   * inflated root.
   */
  @NonNull
  public static PoiDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing false for attachToRoot lets the inflater build layout params from parent without
    // adding the view; the addView on the next line does the attaching, so the view is added
    // exactly once.
    View root = inflater.inflate(R.layout.poi_detail_layout, parent, false);
    // The view is attached before any lookup runs, so if a required id turns out to be missing,
    // the exception is thrown with the inflated layout already inside parent.
    parent.addView(root);
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and that is the id the message below reports.
    int id;
    // Each break missingId jumps past the whole block to the code that builds the exception,
    // skipping the constructor call; only falling through every check reaches the return.
    missingId: {
      id = R.id.accessibilityIndicatorContainer;
      // findChildViewById searches the children of root, not root itself, for the id. The cast to
      // RelativeLayout throws ClassCastException, rather than the missing-id error, if a view of
      // another type carries this id.
      RelativeLayout accessibilityIndicatorContainer = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (accessibilityIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.accessibilityIndicatorImg;
      ImageView accessibilityIndicatorImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (accessibilityIndicatorImage == null) {
        break missingId;
      }

      id = R.id.accessibilityIndicatorText;
      TextView accessibilityIndicatorText = (TextView) ViewBindings.findChildViewById(root, id);
      if (accessibilityIndicatorText == null) {
        break missingId;
      }

      id = R.id.openingHoursCaret;
      ImageView openingHoursCaret = (ImageView) ViewBindings.findChildViewById(root, id);
      if (openingHoursCaret == null) {
        break missingId;
      }

      id = R.id.openingHoursClickerView;
      // Kept as a plain View, so any view type with this id passes; only its absence makes inflate
      // fail.
      View openingHoursClickerView = ViewBindings.findChildViewById(root, id);
      if (openingHoursClickerView == null) {
        break missingId;
      }

      id = R.id.openingHoursRecyclerView;
      RecyclerView openingHoursRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (openingHoursRecyclerView == null) {
        break missingId;
      }

      id = R.id.openingHoursTag;
      PoiOpeningTagView openingHoursTag = (PoiOpeningTagView) ViewBindings.findChildViewById(root, id);
      if (openingHoursTag == null) {
        break missingId;
      }

      id = R.id.openingHoursText;
      TextView openingHoursText = (TextView) ViewBindings.findChildViewById(root, id);
      if (openingHoursText == null) {
        break missingId;
      }

      id = R.id.peekHeightView;
      View peekHeightView = ViewBindings.findChildViewById(root, id);
      if (peekHeightView == null) {
        break missingId;
      }

      id = R.id.poiDetailActionsRecyclerView;
      RecyclerView poiDetailActionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (poiDetailActionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.poiDetailButtonText;
      TextView poiDetailButtonText = (TextView) ViewBindings.findChildViewById(root, id);
      if (poiDetailButtonText == null) {
        break missingId;
      }

      id = R.id.poiDetailButtonTextContainer;
      RelativeLayout poiDetailButtonTextContainer = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (poiDetailButtonTextContainer == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. If both poiDetailCloseButton
      // and poiLogoImage were absent, id would still hold poiDetailCloseButton when the block is
      // left, so only that name would reach the message.
      id = R.id.poiDetailCloseButton;
      ImageView poiDetailCloseButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (poiDetailCloseButton == null) {
        break missingId;
      }

      id = R.id.poiDetailDescriptionView;
      TextView poiDetailDescriptionView = (TextView) ViewBindings.findChildViewById(root, id);
      if (poiDetailDescriptionView == null) {
        break missingId;
      }

      id = R.id.poiDetailImagesRecyclerView;
      RecyclerView poiDetailImagesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (poiDetailImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.poiDetailInnerContentContainer;
      // This lookup also searches only below root, so although it shares the ConstraintLayout type
      // with the root, it can never resolve to the root itself.
      ConstraintLayout innerContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (innerContentContainer == null) {
        break missingId;
      }

      // The cast runs only after the earlier lookups have succeeded; if the layout's top element
      // is not a ConstraintLayout, it throws ClassCastException here instead of the missing-id
      // exception.
      ConstraintLayout rootView = (ConstraintLayout) root;

      id = R.id.poiDetailReadMoreView;
      TextView poiDetailReadMoreView = (TextView) ViewBindings.findChildViewById(root, id);
      if (poiDetailReadMoreView == null) {
        break missingId;
      }

      id = R.id.poiDetailTagsRecyclerView;
      RecyclerView poiDetailTagsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (poiDetailTagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.poiDetailTakeMeThereCard;
      CardView poiDetailTakeMeThereCard = (CardView) ViewBindings.findChildViewById(root, id);
      if (poiDetailTakeMeThereCard == null) {
        break missingId;
      }

      id = R.id.poiDetailTitleContainer;
      RelativeLayout poiDetailTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (poiDetailTitleContainer == null) {
        break missingId;
      }

      id = R.id.poiDetailViewContentContainer;
      RelativeLayout poiDetailViewContentContainer = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (poiDetailViewContentContainer == null) {
        break missingId;
      }

      id = R.id.poiDetailsTitleText;
      TextView poiDetailsTitleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (poiDetailsTitleText == null) {
        break missingId;
      }

      id = R.id.poiDetailsViewContainer;
      FrameLayout poiDetailsViewContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (poiDetailsViewContainer == null) {
        break missingId;
      }

      id = R.id.poiLocationAlertView;
      ImageView poiLocationAlertView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (poiLocationAlertView == null) {
        break missingId;
      }

      id = R.id.poiLocationInformationText;
      TextView poiLocationInformationText = (TextView) ViewBindings.findChildViewById(root, id);
      if (poiLocationInformationText == null) {
        break missingId;
      }

      id = R.id.poiLocationText;
      TextView poiLocationText = (TextView) ViewBindings.findChildViewById(root, id);
      if (poiLocationText == null) {
        break missingId;
      }

      id = R.id.poiLogoContainerCard;
      CardView poiLogoContainerCard = (CardView) ViewBindings.findChildViewById(root, id);
      if (poiLogoContainerCard == null) {
        break missingId;
      }

      id = R.id.poiLogoImage;
      ImageView poiLogoImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (poiLogoImage == null) {
        break missingId;
      }

      id = R.id.poiLogoImageLoader;
      PTRLoader poiLogoImageLoader = (PTRLoader) ViewBindings.findChildViewById(root, id);
      if (poiLogoImageLoader == null) {
        break missingId;
      }

      id = R.id.poiMultiInformationView;
      LinearLayout poiMultiInformationView = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (poiMultiInformationView == null) {
        break missingId;
      }

      id = R.id.poiNestedScrollView;
      NestedScrollView poiNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
      if (poiNestedScrollView == null) {
        break missingId;
      }

      id = R.id.poiPriceInformationText;
      // The found view is cast to PoiDetailInformationView, so the layout must declare that class
      // or a subclass at this id; the same holds for poiReviewText below.
      PoiDetailInformationView poiPriceInformationText = (PoiDetailInformationView) ViewBindings.findChildViewById(root, id);
      if (poiPriceInformationText == null) {
        break missingId;
      }

      id = R.id.poiReviewText;
      PoiDetailInformationView poiReviewText = (PoiDetailInformationView) ViewBindings.findChildViewById(root, id);
      if (poiReviewText == null) {
        break missingId;
      }

      id = R.id.routeToPoiLoader;
      PTRLoader routeToPoiLoader = (PTRLoader) ViewBindings.findChildViewById(root, id);
      if (routeToPoiLoader == null) {
        break missingId;
      }

      id = R.id.viewNotchPoiDetail;
      View viewNotchPoiDetail = ViewBindings.findChildViewById(root, id);
      if (viewNotchPoiDetail == null) {
        break missingId;
      }

      // The root layout fills the root slot; the looked-up inner container fills the content slot.
      return new PoiDetailLayoutBinding(rootView, accessibilityIndicatorContainer,
          accessibilityIndicatorImage, accessibilityIndicatorText, openingHoursCaret,
          openingHoursClickerView, openingHoursRecyclerView, openingHoursTag, openingHoursText,
          peekHeightView, poiDetailActionsRecyclerView, poiDetailButtonText, poiDetailCloseButton,
          poiDetailDescriptionView, poiDetailImagesRecyclerView, innerContentContainer,
          poiDetailReadMoreView, poiDetailTagsRecyclerView, poiDetailTakeMeThereCard,
          poiDetailTitleContainer, poiDetailsTitleText, poiDetailsViewContainer,
          poiLocationInformationText, poiLocationText, poiLogoContainerCard, poiLogoImage,
          poiLogoImageLoader, poiMultiInformationView, poiNestedScrollView, poiPriceInformationText,
          poiReviewText, routeToPoiLoader, viewNotchPoiDetail);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing poiLogoImage
    // yields a message ending in :id/poiLogoImage.
    String missingId = root.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no throws clause from callers; id is the last value
    // assigned before the break, since each break directly follows its own assignment and lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
