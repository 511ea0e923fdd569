/*
 * Inflates one row_level_selector row without a parent and binds its FrameLayout root and the
 * LevelView under id rowLevelView. If that view is absent, it throws a NullPointerException naming
 * the id.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.level_selector.LevelView;

public final class RowLevelSelectorBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LevelView levelView;

  public FrameLayout getRootView() {
    return rootView;
  }

  public static RowLevelSelectorBinding inflate(LayoutInflater inflater) {
    // A null parent means no layout parameters are generated from a parent; the container the row
    // is later added to supplies them.
    View root = inflater.inflate(com.galnotro.forumevents.R.layout.row_level_selector, null, false);
    int id = R.id.rowLevelView;
    LevelView levelView = (LevelView) ViewBindings.findChildViewById(root, id);
    if (levelView == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RowLevelSelectorBinding((FrameLayout) root, levelView);
  }

  private RowLevelSelectorBinding(FrameLayout rootView, LevelView levelView) {
    this.rootView = rootView;
    this.levelView = levelView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
