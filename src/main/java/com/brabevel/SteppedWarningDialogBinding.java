/*
 * Inflates the stepped warning dialog with no parent and binds its action and close buttons, its
 * card and inner content containers, its permission title and description, its privacy text and
 * its image. Eight ids are checked in the order written, and every view found is kept, so each
 * public field maps to one layout id. A missing view makes inflate throw a NullPointerException
 * that names it instead of returning a binding.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class SteppedWarningDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Public in this binding, so callers may read the root directly as well as through getRoot or
   * getRootLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView contentContainer;

  @NonNull
  public final LinearLayout contentInnerContainer;

  @NonNull
  public final TextView grantPermissionDescription;

  @NonNull
  public final TextView grantPermissionTitle;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView wayFinderImage;

  private SteppedWarningDialogBinding(@NonNull ConstraintLayout layoutRoot,
      @NonNull Button actionButton, @NonNull ImageView closeButton,
      @NonNull CardView contentContainer, @NonNull LinearLayout contentInnerContainer,
      @NonNull TextView grantPermissionDescription, @NonNull TextView grantPermissionTitle,
      @NonNull TextView privacyText, @NonNull ImageView wayFinderImage) {
    this.layoutRoot = layoutRoot;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.contentInnerContainer = contentInnerContainer;
    this.grantPermissionDescription = grantPermissionDescription;
    this.grantPermissionTitle = grantPermissionTitle;
    this.privacyText = privacyText;
    this.wayFinderImage = wayFinderImage;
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
  public static SteppedWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.ptr_stepped_warning_dialog, null, false);
    // id is set before every lookup and left unchanged on a break, so the exception below names
    // the first view not found. If only privacy_text is absent, the lookups stop there and
    // way_finder_image is never searched.
    int id = R.id.action_button;
    missingId: {
      Button actionButton = (Button) ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      // Each cast trusts the layout's widget type; a view of another class under content_container
      // would throw ClassCastException, not the missing-view error.
      CardView contentContainer = (CardView) ViewBindings.findChildViewById(root, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_inner_container;
      LinearLayout contentInnerContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (contentInnerContainer == null) {
        break missingId;
      }

      id = R.id.grant_permission_description;
      TextView grantPermissionDescription = (TextView) ViewBindings.findChildViewById(root, id);
      if (grantPermissionDescription == null) {
        break missingId;
      }

      id = R.id.grant_permission_title;
      TextView grantPermissionTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (grantPermissionTitle == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = (TextView) ViewBindings.findChildViewById(root, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.way_finder_image;
      ImageView wayFinderImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (wayFinderImage == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. Three TextViews and two ImageViews sit in that
      // list, so a swap would compile unnoticed.
      return new SteppedWarningDialogBinding((ConstraintLayout) root, actionButton, closeButton,
          contentContainer, contentInnerContainer, grantPermissionDescription, grantPermissionTitle,
          privacyText, wayFinderImage);
    }
    // Runs only after a break; getResourceName yields the package:type/entry form shown in the
    // message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
