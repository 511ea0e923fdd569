/*
 * Inflates the full-screen web dialog layout without a parent and checks, in order, that its close
 * button, web content container, WebView and progress bar exist. Only the root, close button and
 * progress bar are kept; the container and WebView are checked but not stored. The first missing
 * view stops the lookup and raises a NullPointerException naming it.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class FullScreenWebBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar webViewProgress;

  private FullScreenWebBinding(@NonNull ConstraintLayout layoutRoot, @NonNull ImageView closeButton,
      @NonNull ProgressBar webViewProgress) {
    this.layoutRoot = layoutRoot;
    this.closeButton = closeButton;
    this.webViewProgress = webViewProgress;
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
  public static FullScreenWebBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_full_screen_web_view, null, false);
    // id always holds the view currently being looked up, so the error after the block names the
    // first one missing. With close_button present and web_content_container absent, the message
    // names web_content_container.
    int id = R.id.close_button;
    missingId: {
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.web_content_container;
      ConstraintLayout webContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (webContentContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_progress;
      ProgressBar webViewProgress = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (webViewProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FullScreenWebBinding((ConstraintLayout) root, closeButton, webViewProgress);
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
