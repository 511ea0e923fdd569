package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevel.core.R;
import com.brabevel.core.R.ViewIds;

/**
 * Holds the views of ptr_welcome_view. Instances come only from inflate, so every public field is
 * non-null.
 */
public final class WelcomeViewBinding implements m7.a_2 {
  @NonNull
  private final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView exploreText;

  @NonNull
  public final Button getStartButton;

  @NonNull
  public final TextView startNavigatingTitle;

  @NonNull
  public final TextView startNavigationText;

  @NonNull
  public final ImageView welcomeLogo;

  @NonNull
  public final RecyclerView welcomeRecyclerView;

  private WelcomeViewBinding(@NonNull ConstraintLayout layoutRoot, @NonNull ImageView closeButton,
      @NonNull TextView exploreText, @NonNull Button getStartButton,
      @NonNull TextView startNavigatingTitle, @NonNull TextView startNavigationText,
      @NonNull ImageView welcomeLogo, @NonNull RecyclerView welcomeRecyclerView) {
    this.layoutRoot = layoutRoot;
    this.closeButton = closeButton;
    this.exploreText = exploreText;
    this.getStartButton = getStartButton;
    this.startNavigatingTitle = startNavigatingTitle;
    this.startNavigationText = startNavigationText;
    this.welcomeLogo = welcomeLogo;
    this.welcomeRecyclerView = welcomeRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return layoutRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layoutRoot;
  }

  @NonNull
  public static WelcomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the detached layout root. Its layout_
    // attributes stay unapplied until it is added to a parent.
    View root = inflater.inflate(R.layout.ptr_welcome_view, null, false);
    // id always holds the id of the lookup in progress, so the exception after the block names the
    // first missing view.
    int id = ViewIds.close_button;
    missingId: {
      ImageView closeButton = (ImageView) x4.s_2.S(id, root);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.explore_text;
      TextView exploreText = (TextView) x4.s_2.S(id, root);
      if (exploreText == null) {
        break missingId;
      }

      id = ViewIds.get_start_button;
      Button getStartButton = (Button) x4.s_2.S(id, root);
      if (getStartButton == null) {
        break missingId;
      }

      id = ViewIds.start_navigating_title;
      TextView startNavigatingTitle = (TextView) x4.s_2.S(id, root);
      if (startNavigatingTitle == null) {
        break missingId;
      }

      id = ViewIds.start_navigation_text;
      TextView startNavigationText = (TextView) x4.s_2.S(id, root);
      if (startNavigationText == null) {
        break missingId;
      }

      id = ViewIds.welcome_logo;
      ImageView welcomeLogo = (ImageView) x4.s_2.S(id, root);
      if (welcomeLogo == null) {
        break missingId;
      }

      id = ViewIds.welcome_recycler_view;
      RecyclerView welcomeRecyclerView = (RecyclerView) x4.s_2.S(id, root);
      if (welcomeRecyclerView == null) {
        break missingId;
      }

      // Casting root requires the layout's top element to be a ConstraintLayout.
      return new WelcomeViewBinding((ConstraintLayout) root, closeButton, exploreText, getStartButton,
          startNavigatingTitle, startNavigationText, welcomeLogo, welcomeRecyclerView);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException instead
    // of producing the message below.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
