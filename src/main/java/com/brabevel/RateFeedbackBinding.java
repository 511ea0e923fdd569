/*
 * Inflates the rate-feedback layout with no parent and binds its close and send buttons, its
 * error, title, counter and label texts, the input container and the feedback EditText. Nine ids
 * are looked up in the order written, and counter_container must exist although it is not stored.
 * The first id that finds no view ends the search, and inflate throws a NullPointerException
 * naming it, so a caller never receives a binding with a null field.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class RateFeedbackBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private; getRoot and getRootLayout both hand out this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout layoutRoot;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView ptrFeedbackError;

  @NonNull
  public final TextView rateFeedbackTitle;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView textCounter;

  /**
   * Unlike the text fields, this one is the ConstraintLayout around the input, not a text view.
   */
  @NonNull
  public final ConstraintLayout textInputLayout;

  @NonNull
  public final EditText yourFeedbackInput;

  @NonNull
  public final TextView yourFeedbackLabel;

  private RateFeedbackBinding(@NonNull ConstraintLayout layoutRoot, @NonNull Button closeButton,
      @NonNull TextView ptrFeedbackError, @NonNull TextView rateFeedbackTitle,
      @NonNull Button sendButton, @NonNull TextView textCounter,
      @NonNull ConstraintLayout textInputLayout, @NonNull EditText yourFeedbackInput,
      @NonNull TextView yourFeedbackLabel) {
    this.layoutRoot = layoutRoot;
    this.closeButton = closeButton;
    this.ptrFeedbackError = ptrFeedbackError;
    this.rateFeedbackTitle = rateFeedbackTitle;
    this.sendButton = sendButton;
    this.textCounter = textCounter;
    this.textInputLayout = textInputLayout;
    this.yourFeedbackInput = yourFeedbackInput;
    this.yourFeedbackLabel = yourFeedbackLabel;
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
  public static RateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.rate_feedback_layout, null, false);
    // Each id assignment comes before its lookup, so when a break fires, id names the missing
    // view. For example, with every view but text_counter present, the search stops there, and
    // text_input_layout and the later ids are never checked.
    int id = R.id.close_button;
    missingId: {
      Button closeButton = (Button) ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.counter_container;
      // Kept only as a presence check; it is not passed to the constructor.
      ConstraintLayout counterContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (counterContainer == null) {
        break missingId;
      }

      id = R.id.ptr_feedback_error;
      TextView ptrFeedbackError = (TextView) ViewBindings.findChildViewById(root, id);
      if (ptrFeedbackError == null) {
        break missingId;
      }

      id = R.id.rate_feedback_title;
      TextView rateFeedbackTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (rateFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = (Button) ViewBindings.findChildViewById(root, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text_counter;
      TextView textCounter = (TextView) ViewBindings.findChildViewById(root, id);
      if (textCounter == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      ConstraintLayout textInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.your_feedback_input;
      EditText yourFeedbackInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (yourFeedbackInput == null) {
        break missingId;
      }

      id = R.id.your_feedback_label;
      TextView yourFeedbackLabel = (TextView) ViewBindings.findChildViewById(root, id);
      if (yourFeedbackLabel == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters, and several of them share
      // a type, so swapping two TextViews would still compile.
      return new RateFeedbackBinding((ConstraintLayout) root, closeButton, ptrFeedbackError,
          rateFeedbackTitle, sendButton, textCounter, textInputLayout, yourFeedbackInput,
          yourFeedbackLabel);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
