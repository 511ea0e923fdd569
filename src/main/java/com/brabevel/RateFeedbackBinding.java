package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabevel.core.R;
import com.brabevel.core.R.ViewIds;

/**
 * Holds the views of rate_feedback_layout. inflate checks every lookup, so all public fields are
 * non-null.
 */
public final class RateFeedbackBinding implements m7.a_2 {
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
    // Inflated without a parent, so the root's layout_ attributes are not applied until a caller
    // attaches it.
    View root = inflater.inflate(R.layout.rate_feedback_layout, null, false);
    // id is updated before every lookup, so on a break it names the view that was missing.
    int id = ViewIds.close_button;
    missingId: {
      Button closeButton = (Button) x4.s_2.S(id, root);
      if (closeButton == null) {
        break missingId;
      }

      // counter_container must exist for inflation to succeed, though no field keeps it.
      id = ViewIds.counter_container;
      ConstraintLayout counterContainer = (ConstraintLayout) x4.s_2.S(id, root);
      if (counterContainer == null) {
        break missingId;
      }

      id = ViewIds.ptr_feedback_error;
      TextView ptrFeedbackError = (TextView) x4.s_2.S(id, root);
      if (ptrFeedbackError == null) {
        break missingId;
      }

      id = ViewIds.rate_feedback_title;
      TextView rateFeedbackTitle = (TextView) x4.s_2.S(id, root);
      if (rateFeedbackTitle == null) {
        break missingId;
      }

      id = ViewIds.send_button;
      Button sendButton = (Button) x4.s_2.S(id, root);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds.text_counter;
      TextView textCounter = (TextView) x4.s_2.S(id, root);
      if (textCounter == null) {
        break missingId;
      }

      // The layout must declare a ConstraintLayout, or a subclass, at text_input_layout. Any other
      // type makes this cast throw ClassCastException.
      id = ViewIds.text_input_layout;
      ConstraintLayout textInputLayout = (ConstraintLayout) x4.s_2.S(id, root);
      if (textInputLayout == null) {
        break missingId;
      }

      id = ViewIds.your_feedback_input;
      EditText yourFeedbackInput = (EditText) x4.s_2.S(id, root);
      if (yourFeedbackInput == null) {
        break missingId;
      }

      id = ViewIds.your_feedback_label;
      TextView yourFeedbackLabel = (TextView) x4.s_2.S(id, root);
      if (yourFeedbackLabel == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout.
      return new RateFeedbackBinding((ConstraintLayout) root, closeButton, ptrFeedbackError,
          rateFeedbackTitle, sendButton, textCounter, textInputLayout, yourFeedbackInput,
          yourFeedbackLabel);
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
