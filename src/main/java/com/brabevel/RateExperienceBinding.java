/*
 * Inflates the rating dialog layout with no parent and binds its dismiss and submit controls,
 * feedback note, title and the two thumb images. Seven ids are checked in the order written, and
 * selection_container must exist but is not stored. If any lookup fails, inflate throws rather
 * than returning a partial binding.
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

import com.galnotro.forumevents.R;

public final class RateExperienceBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private here, so callers reach the root through getRoot or getRootLayout, which both return
   * this same view.
   */
  @NonNull
  private final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView feedbackNote;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView thumbDown;

  @NonNull
  public final ImageView thumbUp;

  private RateExperienceBinding(@NonNull ConstraintLayout layoutRoot, @NonNull TextView dismissButton,
      @NonNull TextView feedbackNote, @NonNull TextView rateTitle, @NonNull Button submitButton,
      @NonNull ImageView thumbDown, @NonNull ImageView thumbUp) {
    this.layoutRoot = layoutRoot;
    this.dismissButton = dismissButton;
    this.feedbackNote = feedbackNote;
    this.rateTitle = rateTitle;
    this.submitButton = submitButton;
    this.thumbDown = thumbDown;
    this.thumbUp = thumbUp;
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
  public static RateExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.rate_experience_dialog, null, false);
    // id is reassigned before each lookup so that, after a break, it points at the view that was
    // missing. If thumb_down alone is absent, the exception names thumb_down and thumb_up is never
    // searched.
    int id = R.id.dismiss_button;
    missingId: {
      TextView dismissButton = (TextView) ViewBindings.findChildViewById(root, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.feedback_note;
      TextView feedbackNote = (TextView) ViewBindings.findChildViewById(root, id);
      if (feedbackNote == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.selection_container;
      // Checked only to confirm the layout still contains this container; the value is dropped
      // after this test.
      ConstraintLayout selectionContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thumb_down;
      ImageView thumbDown = (ImageView) ViewBindings.findChildViewById(root, id);
      if (thumbDown == null) {
        break missingId;
      }

      id = R.id.thumb_up;
      ImageView thumbUp = (ImageView) ViewBindings.findChildViewById(root, id);
      if (thumbUp == null) {
        break missingId;
      }

      return new RateExperienceBinding((ConstraintLayout) root, dismissButton, feedbackNote, rateTitle,
          submitButton, thumbDown, thumbUp);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
