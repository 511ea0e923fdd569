/*
 * View binding for the poi_opening_tag_layout layout. inflate creates the view, adds it to the
 * given parent, and requires a TextView child for the opening tag.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.galnotro.forumevents.R;

public final class PoiOpeningTagBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView_CardView0;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView openingTagTextView;

  private PoiOpeningTagBinding(@NonNull CardView rootViewCardView0, @NonNull CardView cardView,
      @NonNull TextView openingTagTextView) {
    this.rootView_CardView0 = rootViewCardView0;
    this.cardView = cardView;
    this.openingTagTextView = openingTagTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_CardView0;
  }

  @NonNull
  public static PoiOpeningTagBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup viewGroupParent) {
    View root = layoutInflater.inflate(R.layout.poi_opening_tag_layout, viewGroupParent, false);
    viewGroupParent.addView(root);
    // The layout's root is itself the card, so the same CardView is passed both as the root and as
    // cardView.
    CardView cardView = (CardView) root;

    int id_openingTagTextView;
    id_openingTagTextView = R.id.poiDetailOpeningTagTextView;
    TextView openingTagTextView = (TextView) ViewBindings.findChildViewById(root, id_openingTagTextView);

    if (openingTagTextView == null) {
      // Fails fast with the missing view's resource name if the layout has no such child.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id_openingTagTextView)));
    }

    return new PoiOpeningTagBinding(cardView, cardView, openingTagTextView);
  }
}
