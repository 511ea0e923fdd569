/*
 * View binding that wraps an existing view with a ConstraintLayout root and exposes its progress
 * bar and loading text.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_ConstraintLayout0;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView_ConstraintLayout0;
  }

  /**
   * Does not inflate anything; it only finds two children by ID in viewRoot. A missing child
   * throws a NullPointerException naming its resource. A root that is not a ConstraintLayout
   * throws ClassCastException when the binding is built.
   */
  @NonNull
  public static LoadingBinding bind(@NonNull View viewRoot) {
    int id_progressBar;
    id_progressBar = R.id.loading_progress;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewRoot, id_progressBar);

    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(id_progressBar)));
    }

    int id_loadingTextView;
    id_loadingTextView = R.id.loading_text;
    TextView loadingTextView = (TextView) ViewBindings.findChildViewById(viewRoot, id_loadingTextView);

    if (loadingTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(id_loadingTextView)));
    }

    return new LoadingBinding((ConstraintLayout) viewRoot, progressBar, loadingTextView);
  }

  private LoadingBinding(@NonNull ConstraintLayout viewRootConstraintLayout0,
      @NonNull ProgressBar progressBar, @NonNull TextView loadingTextView) {
    this.rootView_ConstraintLayout0 = viewRootConstraintLayout0;
    this.progressBar = progressBar;
    this.loadingTextView = loadingTextView;
  }
}
