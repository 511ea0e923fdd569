/*
 * Binds an already inflated direction-info view and exposes a direction icon, a direction message
 * and the distance left to the next node. bind does not inflate anything: it looks the three
 * children up under the given root in a fixed order and builds the binding only if all of them are
 * found, and otherwise it throws.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotro.forumevents.R;

public final class DirectionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final TextView directionMessage;

  @NonNull
  public final TextView distanceLeftToNextNode;

  private DirectionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView directionIcon, @NonNull TextView directionMessage,
      @NonNull TextView distanceLeftToNextNode) {
    this.rootView = rootView;
    this.directionIcon = directionIcon;
    this.directionMessage = directionMessage;
    this.distanceLeftToNextNode = distanceLeftToNextNode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break jumps past the return with id naming the child just
    // searched for; for example, a missing distance view reports distance_left_to_reach_next_node.
    missingId: {
      id = R.id.directionIconImageView;
      ImageView directionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.directionMessageTextView;
      TextView directionMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (directionMessage == null) {
        break missingId;
      }

      id = R.id.distance_left_to_reach_next_node;
      TextView distanceLeftToNextNode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceLeftToNextNode == null) {
        break missingId;
      }

      return new DirectionInfoBinding((ConstraintLayout) rootView, directionIcon, directionMessage,
          distanceLeftToNextNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
