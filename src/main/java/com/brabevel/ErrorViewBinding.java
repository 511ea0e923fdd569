/*
 * Binds an already inflated error view whose FrameLayout root holds an error image, a zoomable
 * image, a message title and description inside a message container, and a PTRLoader. bind checks
 * the six children one by one and returns a binding only when every one is present. The first
 * absent child ends the search and is reported by resource name in a NullPointerException.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;
import com.brabevel.core.util.ZoomImageView;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView errorImage;

  /**
   * Typed as ZoomImageView, so the view found under this ID must be that class or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ZoomImageView image;

  @NonNull
  public final TextView messageDescription;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final LinearLayout messageViewParent;

  @NonNull
  public final PTRLoader ptrLoader;

  private ErrorViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView errorImage,
      @NonNull ZoomImageView image, @NonNull TextView messageDescription,
      @NonNull TextView messageTitle, @NonNull LinearLayout messageViewParent,
      @NonNull PTRLoader ptrLoader) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.image = image;
    this.messageDescription = messageDescription;
    this.messageTitle = messageTitle;
    this.messageViewParent = messageViewParent;
    this.ptrLoader = ptrLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is error_image, image, message_description, message_title, message_view_parent,
   * ptrLoader; when several are missing, only the first in this order is named.
   */
  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.image;
      ZoomImageView image = (ZoomImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message_description;
      TextView messageDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDescription == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.message_view_parent;
      LinearLayout messageViewParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageViewParent == null) {
        break missingId;
      }

      id = R.id.ptrLoader;
      PTRLoader ptrLoader = (PTRLoader) ViewBindings.findChildViewById(rootView, id);
      if (ptrLoader == null) {
        break missingId;
      }

      return new ErrorViewBinding((FrameLayout) rootView, errorImage, image, messageDescription,
          messageTitle, messageViewParent, ptrLoader);
    }
    // Reached only through a break and never by falling through, because the labeled block ends
    // with a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
