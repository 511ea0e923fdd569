/*
 * Inflates the search_view layout and binds its views in two tiers. inflate requires fifteen ids
 * in a fixed order and throws a NullPointerException naming the first one absent. It takes the
 * root LinearLayout itself as searchRootLayout. The constructor then looks up fourteen more ids
 * with no null check. Those fields hold null whenever the layout lacks them, so callers must test
 * them before use.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;
import com.brabevel.core.map.views.poi.PoiDetailsCarouselView;

public final class SearchViewBinding implements ViewBinding {
  /**
   * The inflated LinearLayout; the same object as searchRootLayout.
   */
  private final LinearLayout rootView;

  /**
   * Required RecyclerView from categories_grid. categoriesGridView is a separate, optional lookup
   * of another id.
   */
  public final RecyclerView categoriesGrid;

  public final FrameLayout collapsePoiGroup;

  public final ImageView collapseSearchViewImg;

  /**
   * Required. The optional carouselView field comes from a different id, carouselView, and may be
   * null.
   */
  public final PoiDetailsCarouselView poiDetailsCarouselView;

  public final HorizontalScrollView searchFiltersHorizontalScrollView;

  public final LinearLayout searchFiltersLayout;

  /**
   * Not looked up by id: inflate assigns the root itself, so this is always the same object as
   * rootView.
   */
  public final LinearLayout searchRootLayout;

  public final View searchFragmentHandle;

  public final LinearLayout searchLayoutContainer;

  public final FrameLayout searchListParent;

  /**
   * Typed as ExpandableListView, so it takes group-and-child list adapters, not RecyclerView
   * adapters.
   */
  public final ExpandableListView searchRecyclerView;

  public final ConstraintLayout searchViewBarLayout;

  /**
   * Required EditText from searchViewEt. searchEditText is an optional lookup of a separate id and
   * can be null even when this one is not.
   */
  public final EditText searchViewEt;

  public final PTRLoader searchViewLoader;

  public final TextView searchViewMessageTv;

  public final ImageView searchViewRightImg;

    /** Bound by id; the layout declares it beside the views above. */
    public final RecyclerView categoriesGridView;

    /** Bound by id; the layout declares it beside the views above. */
    public final PoiDetailsCarouselView carouselView;

    /** Bound by id; the layout declares it beside the views above. */
    public final LinearLayout searchSelectorLayout;

    /** Bound by id; the layout declares it beside the views above. */
    public final ConstraintLayout searchBar;

    /** Bound by id; the layout declares it beside the views above. */
    public final LinearLayout facilitySelectionContainer;

    /** Bound by id; the layout declares it beside the views above. */
    public final View dragHandle;

    /** Bound by id; the layout declares it beside the views above. */
    public final HorizontalScrollView facilitySelectionScrollHolderLevel;

    /** Bound by id; the layout declares it beside the views above. */
    public final ImageView searchCancelIcon;


    /** Bound by id; the layout declares it beside the views above. */
    public final LinearLayout contentContainer;

    /** Bound by id; the layout declares it beside the views above. */
    public final EditText searchEditText;

    /** Bound by id; the layout declares it beside the views above. */
    public final ImageView searchIconTV;

    /** Bound by id; the layout declares it beside the views above. */
    public final ProgressBar searchProgressBar;

    /** Bound by id; the layout declares it beside the views above. */
    public final FrameLayout searchViewContainer;

    /** Bound by id; the layout declares it beside the views above. */
    public final TextView searchInfoText;

  /**
   * Returns the root already typed as LinearLayout; the same object as getRoot and
   * searchRootLayout.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only provides layout parameters and the caller
   * attaches getRoot itself. Each call creates a new view tree and a new binding.
   */
  public static SearchViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(com.galnotro.forumevents.R.layout.search_view, parent, false);
    // id tracks the current lookup, so a break leaves it naming the failed view. For example, a
    // layout lacking searchViewEt leaves id at R.id.searchViewEt, and the message ends in
    // id/searchViewEt.
    int id = R.id.categories_grid;
    // Labeled block serving as the single exit for all fifteen required checks; falling out of it
    // means some lookup returned null.
    missingId: {
      // A view that has the id but another class throws ClassCastException here instead of
      // reaching the missing-view path.
      RecyclerView categoriesGrid = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (categoriesGrid == null) {
        break missingId;
      }

      id = R.id.collapsePoiGroup;
      FrameLayout collapsePoiGroup = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (collapsePoiGroup == null) {
        break missingId;
      }

      id = R.id.collapseSearchViewImg;
      ImageView collapseSearchViewImg = (ImageView) ViewBindings.findChildViewById(root, id);
      if (collapseSearchViewImg == null) {
        break missingId;
      }

      id = R.id.poiDetailsCarouselView;
      PoiDetailsCarouselView poiDetailsCarouselView = (PoiDetailsCarouselView) ViewBindings.findChildViewById(root, id);
      if (poiDetailsCarouselView == null) {
        break missingId;
      }

      id = R.id.searchFiltersHorizontalScrollView;
      HorizontalScrollView searchFiltersHorizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(root, id);
      if (searchFiltersHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.searchFiltersLayout;
      LinearLayout searchFiltersLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (searchFiltersLayout == null) {
        break missingId;
      }

      // The root itself, not a lookup. There is no null check, id stays at searchFiltersLayout,
      // and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout searchRootLayout = (LinearLayout) root;

      id = R.id.searchFragmentHandle;
      View searchFragmentHandle = ViewBindings.findChildViewById(root, id);
      if (searchFragmentHandle == null) {
        break missingId;
      }

      id = R.id.searchLayoutContainer;
      LinearLayout searchLayoutContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (searchLayoutContainer == null) {
        break missingId;
      }

      id = R.id.search_list_parent;
      FrameLayout searchListParent = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (searchListParent == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      ExpandableListView searchRecyclerView = (ExpandableListView) ViewBindings.findChildViewById(root, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchViewBarLayout;
      ConstraintLayout searchViewBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (searchViewBarLayout == null) {
        break missingId;
      }

      id = R.id.searchViewEt;
      EditText searchViewEt = (EditText) ViewBindings.findChildViewById(root, id);
      if (searchViewEt == null) {
        break missingId;
      }

      id = R.id.searchViewLoader;
      PTRLoader searchViewLoader = (PTRLoader) ViewBindings.findChildViewById(root, id);
      if (searchViewLoader == null) {
        break missingId;
      }

      id = R.id.searchViewMessageTv;
      TextView searchViewMessageTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (searchViewMessageTv == null) {
        break missingId;
      }

      id = R.id.searchViewRightImg;
      ImageView searchViewRightImg = (ImageView) ViewBindings.findChildViewById(root, id);
      if (searchViewRightImg == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. root appears twice, as rootView and as
      // searchRootLayout. Arguments must follow the constructor's order, because several
      // parameters share a type.
      return new SearchViewBinding((LinearLayout) root, categoriesGrid, collapsePoiGroup,
          collapseSearchViewImg, poiDetailsCarouselView, searchFiltersHorizontalScrollView,
          searchFiltersLayout, searchRootLayout, searchFragmentHandle, searchLayoutContainer,
          searchListParent, searchRecyclerView, searchViewBarLayout, searchViewEt, searchViewLoader,
          searchViewMessageTv, searchViewRightImg);
    }
    // Runs only after a break; getResourceName turns id into its package:type/entry name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private and called only from inflate after the required checks; the optional lookups happen
   * here instead.
   */
  private SearchViewBinding(LinearLayout rootView, RecyclerView categoriesGrid,
      FrameLayout collapsePoiGroup, ImageView collapseSearchViewImg,
      PoiDetailsCarouselView poiDetailsCarouselView,
      HorizontalScrollView searchFiltersHorizontalScrollView,
      LinearLayout searchFiltersLayout, LinearLayout searchRootLayout,
      View searchFragmentHandle, LinearLayout searchLayoutContainer,
      FrameLayout searchListParent, ExpandableListView searchRecyclerView,
      ConstraintLayout searchViewBarLayout, EditText searchViewEt,
      PTRLoader searchViewLoader, TextView searchViewMessageTv,
      ImageView searchViewRightImg) {
        // Optional tier: these calls are unchecked, and each generic return type is inferred from
        // its field. A missing id stores null, and a view of the wrong class throws
        // ClassCastException while the constructor runs. They use the rootView parameter, not the
        // field, so running them before this.rootView is set is harmless.
        this.searchViewContainer = ViewBindings.findChildViewById(rootView, R.id.searchViewContainer);
        this.searchInfoText = ViewBindings.findChildViewById(rootView, R.id.searchInfoText);
        // categoriesGridView is an id distinct from categories_grid, so this field may be null
        // even though categoriesGrid never is.
        this.categoriesGridView = ViewBindings.findChildViewById(rootView, R.id.categoriesGridView);
        this.carouselView = ViewBindings.findChildViewById(rootView, R.id.carouselView);
        this.searchSelectorLayout = ViewBindings.findChildViewById(rootView, R.id.searchSelectorLayout);
        this.searchBar = ViewBindings.findChildViewById(rootView, R.id.searchBar);
        this.facilitySelectionContainer = ViewBindings.findChildViewById(rootView, R.id.facilitySelectionContainer);
        this.dragHandle = ViewBindings.findChildViewById(rootView, R.id.dragHandle);
        this.facilitySelectionScrollHolderLevel = ViewBindings.findChildViewById(rootView, R.id.facilitySelectionScrollHolderLevel);
        this.searchCancelIcon = ViewBindings.findChildViewById(rootView, R.id.searchCancelIcon);
        this.contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
        // searchEditText and searchIconTV are looked up independently of searchViewEt and
        // searchViewRightImg; nothing ties the two tiers together.
        this.searchEditText = ViewBindings.findChildViewById(rootView, R.id.searchEditText);
        this.searchIconTV = ViewBindings.findChildViewById(rootView, R.id.searchIconTV);
        this.searchProgressBar = ViewBindings.findChildViewById(rootView, R.id.searchProgressBar);
    // Required references, all non-null by construction, since inflate checked each one before
    // calling.
    this.rootView = rootView;
    this.categoriesGrid = categoriesGrid;
    this.collapsePoiGroup = collapsePoiGroup;
    this.collapseSearchViewImg = collapseSearchViewImg;
    this.poiDetailsCarouselView = poiDetailsCarouselView;
    this.searchFiltersHorizontalScrollView = searchFiltersHorizontalScrollView;
    this.searchFiltersLayout = searchFiltersLayout;
    this.searchRootLayout = searchRootLayout;
    this.searchFragmentHandle = searchFragmentHandle;
    this.searchLayoutContainer = searchLayoutContainer;
    this.searchListParent = searchListParent;
    this.searchRecyclerView = searchRecyclerView;
    this.searchViewBarLayout = searchViewBarLayout;
    this.searchViewEt = searchViewEt;
    this.searchViewLoader = searchViewLoader;
    this.searchViewMessageTv = searchViewMessageTv;
    this.searchViewRightImg = searchViewRightImg;
  }

  /**
   * ViewBinding contract: returns the same LinearLayout as getRootView and searchRootLayout.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
