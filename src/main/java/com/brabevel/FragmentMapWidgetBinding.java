/*
 * Inflates the fragment_map_widget layout and exposes its loader, splash, toast, map-control and
 * route views as typed fields of one immutable object. inflate looks up every required id in a
 * fixed order inside a labeled block. The first lookup that yields null breaks out with id still
 * naming that view, and the code after the block turns it into a NullPointerException. The private
 * constructor runs only when all lookups succeed, so every field of a built binding is non-null.
 * The splash overlay is wrapped in its own SplashScreenBinding rather than stored as a plain view.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.banner.BannerView;
import com.brabevel.core.map.views.brand.BrandView;
import com.brabevel.core.map.views.helper_views.joystick.PinControlView;
import com.brabevel.core.map.views.level_selector.LevelSelectorView;
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet;
import com.brabevel.core.map.views.pathfinding.PathFindingView;
import com.brabevel.core.map.views.poi.PoiDetailsView;
import com.brabevel.core.map.views.rate.PTRCoordinatorLayout;
import com.brabevel.core.map.views.route.RouteSummaryView;
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton;

public final class FragmentMapWidgetBinding implements ViewBinding {
  /**
   * The LinearLayout produced by inflation; getRoot and getRootView both return it.
   */
  private final LinearLayout rootView;

  /**
   * Bound from bannerView, the first id checked, so a layout missing it fails before any other
   * lookup runs.
   */
  public final BannerView bannerView;

  public final ConstraintLayout bottomViewsContainer;

  public final BrandView brandView;

  public final ImageView carPinView;

  public final CardView cardView;

  public final View cloudView;

  public final TextView exitButton;

  public final ImageView infoButton;

  public final LevelSelectorView levelSelectorView;

  /**
   * Container looked up by id loader. loaderExitButton, loadingProgress and loadingText are looked
   * up on their own ids, not through this container.
   */
  public final FrameLayout loader;

  public final TextView loaderExitButton;

  public final ProgressBar loadingProgress;

  public final TextView loadingText;

  public final PTRMapTrackingModeButton mapTrackingModeChangeFab;

  public final ImageButton markMyCarButton;

  public final MarkMyCarBottomSheet markMyCarSheet;

  public final FrameLayout onboardingLoadingScreen;

  public final PathFindingView pathFindingView;

  public final PinControlView pinControlView;

  public final PoiDetailsView poiDetailsView;

  /**
   * Bound from an id whose name differs from this field's name. It is a descendant of the
   * LinearLayout root, not the root itself.
   */
  public final PTRCoordinatorLayout mapFragmentRootCoordinatorLayout;

  public final RouteSummaryView routeSummaryView;

  public final CardView toastMessageCard;

  public final ImageView toastMessageImage;

  public final ProgressBar toastMessageProgressBar;

  public final TextView toastMessageText;

  public final FrameLayout widgetSplashContainer;

  /**
   * Nested binding built by SplashScreenBinding.bind from the view with id widget_splash_overlay.
   */
  public final SplashScreenBinding widgetSplash;

  /**
   * Same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false: parent only supplies layout parameters for the root, and the
   * caller must add getRoot to a hierarchy itself. With a null parent, the root's layout_
   * attributes have no parent to resolve against. Each call builds a new view tree and a new
   * binding.
   */
  public static FragmentMapWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(com.galnotro.forumevents.R.layout.fragment_map_widget, parent, false);
    // id is kept in step with the view being looked up, so on a break the message after the block
    // names exactly the view that was missing.
    int id = R.id.bannerView;
    // Labeled block acting as the single failure exit: each null check breaks here instead of
    // throwing, so the message-building code appears only once.
    missingId: {
      // The cast follows the lookup. A view that has the id but another class throws
      // ClassCastException, not the missing-view exception.
      BannerView bannerView = (BannerView) ViewBindings.findChildViewById(root, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottomViewsContainer;
      ConstraintLayout bottomViewsContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (bottomViewsContainer == null) {
        break missingId;
      }

      id = R.id.brand_view;
      BrandView brandView = (BrandView) ViewBindings.findChildViewById(root, id);
      if (brandView == null) {
        break missingId;
      }

      id = R.id.car_pin_view;
      ImageView carPinView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (carPinView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cloudView;
      // Kept as a plain View, so any view class under this id is accepted.
      View cloudView = ViewBindings.findChildViewById(root, id);
      if (cloudView == null) {
        break missingId;
      }

      id = R.id.exitButton;
      TextView exitButton = (TextView) ViewBindings.findChildViewById(root, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.levelSelectorView;
      LevelSelectorView levelSelectorView = (LevelSelectorView) ViewBindings.findChildViewById(root, id);
      if (levelSelectorView == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_exit_button;
      TextView loaderExitButton = (TextView) ViewBindings.findChildViewById(root, id);
      if (loaderExitButton == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(root, id);
      if (loadingText == null) {
        break missingId;
      }

      // Required even though the constructor takes no parameter for it. A layout without
      // mapFragmentHolder makes inflate throw, but once the check passes the result goes no
      // further.
      id = R.id.mapFragmentHolder;
      FrameLayout mapFragmentHolder = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (mapFragmentHolder == null) {
        break missingId;
      }

      id = R.id.mapTrackingModeChangeFAB;
      PTRMapTrackingModeButton mapTrackingModeChangeFab = (PTRMapTrackingModeButton) ViewBindings.findChildViewById(root, id);
      if (mapTrackingModeChangeFab == null) {
        break missingId;
      }

      id = R.id.mark_my_car_btn;
      ImageButton markMyCarButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (markMyCarButton == null) {
        break missingId;
      }

      id = R.id.mark_my_car_sheet;
      MarkMyCarBottomSheet markMyCarSheet = (MarkMyCarBottomSheet) ViewBindings.findChildViewById(root, id);
      if (markMyCarSheet == null) {
        break missingId;
      }

      id = R.id.onboarding_loading_screen;
      FrameLayout onboardingLoadingScreen = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (onboardingLoadingScreen == null) {
        break missingId;
      }

      id = R.id.pathFindingView;
      PathFindingView pathFindingView = (PathFindingView) ViewBindings.findChildViewById(root, id);
      if (pathFindingView == null) {
        break missingId;
      }

      id = R.id.pinControlView;
      PinControlView pinControlView = (PinControlView) ViewBindings.findChildViewById(root, id);
      if (pinControlView == null) {
        break missingId;
      }

      id = R.id.poiDetailsView;
      PoiDetailsView poiDetailsView = (PoiDetailsView) ViewBindings.findChildViewById(root, id);
      if (poiDetailsView == null) {
        break missingId;
      }

      id = R.id.pointrMapFragmentRootCoordinatorLayout;
      PTRCoordinatorLayout mapFragmentRootCoordinatorLayout = (PTRCoordinatorLayout) ViewBindings.findChildViewById(root, id);
      if (mapFragmentRootCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.routeSummaryView;
      RouteSummaryView routeSummaryView = (RouteSummaryView) ViewBindings.findChildViewById(root, id);
      if (routeSummaryView == null) {
        break missingId;
      }

      // Same pattern as mapFragmentHolder: searchFragmentHolder must exist and be a
      // CoordinatorLayout, but only the check matters.
      id = R.id.searchFragmentHolder;
      CoordinatorLayout searchFragmentHolder = (CoordinatorLayout) ViewBindings.findChildViewById(root, id);
      if (searchFragmentHolder == null) {
        break missingId;
      }

      id = R.id.toast_message_card;
      CardView toastMessageCard = (CardView) ViewBindings.findChildViewById(root, id);
      if (toastMessageCard == null) {
        break missingId;
      }

      id = R.id.toast_message_image;
      ImageView toastMessageImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (toastMessageImage == null) {
        break missingId;
      }

      // toastMessageLayout is checked and cast like the others and then not passed on.
      id = R.id.toastMessageLayout;
      LinearLayout toastMessageLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (toastMessageLayout == null) {
        break missingId;
      }

      id = R.id.toast_message_progress_bar;
      ProgressBar toastMessageProgressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (toastMessageProgressBar == null) {
        break missingId;
      }

      id = R.id.toast_message_text;
      TextView toastMessageText = (TextView) ViewBindings.findChildViewById(root, id);
      if (toastMessageText == null) {
        break missingId;
      }

      id = R.id.widget_splash_container;
      FrameLayout widgetSplashContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (widgetSplashContainer == null) {
        break missingId;
      }

      // Checked as a plain View first, so its absence reports widget_splash_overlay; only after
      // that is it handed to SplashScreenBinding.bind.
      id = R.id.widget_splash_overlay;
      View widgetSplash = ViewBindings.findChildViewById(root, id);
      if (widgetSplash == null) {
        break missingId;
      }
      // Any exception from bind passes straight out of inflate, since nothing here catches it.
      SplashScreenBinding widgetSplash_binding = SplashScreenBinding.bind(widgetSplash);

      // Reached only when every lookup succeeded. root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top view has another type. Arguments must follow the
      // constructor's parameter order exactly, because many parameters share a type (the CardViews
      // cardView and toastMessageCard, for example) and a swap would still compile.
      return new FragmentMapWidgetBinding((LinearLayout) root, bannerView, bottomViewsContainer, brandView,
          carPinView, cardView, cloudView, exitButton, infoButton, levelSelectorView, loader,
          loaderExitButton, loadingProgress, loadingText, mapTrackingModeChangeFab, markMyCarButton,
          markMyCarSheet, onboardingLoadingScreen, pathFindingView, pinControlView, poiDetailsView,
          mapFragmentRootCoordinatorLayout, routeSummaryView, toastMessageCard,
          toastMessageImage, toastMessageProgressBar, toastMessageText, widgetSplashContainer,
          widgetSplash_binding);
    }
    // Runs only after a break. getResourceName gives the package:type/entry form; for example, a
    // null loader leaves id at R.id.loader, and the message ends with id/loader.
    String missingId = root.getResources().getResourceName(id);
    // The NullPointerException reports a mismatch between layout and binding. It is unchecked, so
    // callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so only inflate can create instances, and only after its null checks. It just stores
   * references and does no lookups.
   */
  private FragmentMapWidgetBinding(LinearLayout rootView, BannerView bannerView,
      ConstraintLayout bottomViewsContainer, BrandView brandView,
      ImageView carPinView, CardView cardView, View cloudView,
      TextView exitButton, ImageView infoButton,
      LevelSelectorView levelSelectorView, FrameLayout loader,
      TextView loaderExitButton, ProgressBar loadingProgress,
      TextView loadingText, PTRMapTrackingModeButton mapTrackingModeChangeFab,
      ImageButton markMyCarButton, MarkMyCarBottomSheet markMyCarSheet,
      FrameLayout onboardingLoadingScreen, PathFindingView pathFindingView,
      PinControlView pinControlView, PoiDetailsView poiDetailsView,
      PTRCoordinatorLayout mapFragmentRootCoordinatorLayout,
      RouteSummaryView routeSummaryView, CardView toastMessageCard,
      ImageView toastMessageImage, ProgressBar toastMessageProgressBar,
      TextView toastMessageText, FrameLayout widgetSplashContainer,
      SplashScreenBinding widgetSplash) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bottomViewsContainer = bottomViewsContainer;
    this.brandView = brandView;
    this.carPinView = carPinView;
    this.cardView = cardView;
    this.cloudView = cloudView;
    this.exitButton = exitButton;
    this.infoButton = infoButton;
    this.levelSelectorView = levelSelectorView;
    this.loader = loader;
    this.loaderExitButton = loaderExitButton;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.mapTrackingModeChangeFab = mapTrackingModeChangeFab;
    this.markMyCarButton = markMyCarButton;
    this.markMyCarSheet = markMyCarSheet;
    this.onboardingLoadingScreen = onboardingLoadingScreen;
    this.pathFindingView = pathFindingView;
    this.pinControlView = pinControlView;
    this.poiDetailsView = poiDetailsView;
    this.mapFragmentRootCoordinatorLayout = mapFragmentRootCoordinatorLayout;
    this.routeSummaryView = routeSummaryView;
    this.toastMessageCard = toastMessageCard;
    this.toastMessageImage = toastMessageImage;
    this.toastMessageProgressBar = toastMessageProgressBar;
    this.toastMessageText = toastMessageText;
    this.widgetSplashContainer = widgetSplashContainer;
    this.widgetSplash = widgetSplash;
  }

  /**
   * ViewBinding contract method; returns the same LinearLayout as getRootView, typed as View.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
