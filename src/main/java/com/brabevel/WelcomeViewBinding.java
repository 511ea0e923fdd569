/*
 * Inflates the welcome view with no parent and binds its close button, logo, explore and
 * navigation texts, start button and RecyclerView. Seven ids are looked up in the order written
 * and all are stored, so each public field matches one layout id. Should any view be absent,
 * inflate throws a NullPointerException naming the first gap instead of returning a binding.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotro.forumevents.R;

public final class WelcomeViewBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Public here and also returned by getRoot and getRootLayout, so all three give the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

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
    View root = inflater.inflate(R.layout.ptr_welcome_view, null, false);
    // The running id records which lookup is in progress. For a layout lacking get_start_button,
    // the block breaks there with id still set to it, and the later ids are not searched.
    int id = R.id.close_button;
    missingId: {
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.explore_text;
      TextView exploreText = (TextView) ViewBindings.findChildViewById(root, id);
      if (exploreText == null) {
        break missingId;
      }

      id = R.id.get_start_button;
      Button getStartButton = (Button) ViewBindings.findChildViewById(root, id);
      if (getStartButton == null) {
        break missingId;
      }

      id = R.id.start_navigating_title;
      TextView startNavigatingTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (startNavigatingTitle == null) {
        break missingId;
      }

      id = R.id.start_navigation_text;
      TextView startNavigationText = (TextView) ViewBindings.findChildViewById(root, id);
      if (startNavigationText == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      ImageView welcomeLogo = (ImageView) ViewBindings.findChildViewById(root, id);
      if (welcomeLogo == null) {
        break missingId;
      }

      id = R.id.welcome_recycler_view;
      // The list view is only bound here; inflate sets no adapter or layout manager on it.
      RecyclerView welcomeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (welcomeRecyclerView == null) {
        break missingId;
      }

      // Argument order follows the constructor, where neighbouring TextViews could be swapped
      // without a compile error.
      return new WelcomeViewBinding((ConstraintLayout) root, closeButton, exploreText, getStartButton,
          startNavigatingTitle, startNavigationText, welcomeLogo, welcomeRecyclerView);
    }
    // Reached only by a break; the resource's full package:type/entry name goes into the message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
