/*
 * Inflates the POI detail information container, appends it to the given parent and binds its
 * separator view. The container is both root and infoContainer.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnotro.forumevents.R;

public final class PoiDetailInformationBinding implements androidx.viewbinding.ViewBinding {
   private final RelativeLayout rootView;
   public final RelativeLayout infoContainer;
   public final View separator;

   private PoiDetailInformationBinding(RelativeLayout rootView, RelativeLayout infoContainer, View separator) {
      this.rootView = rootView;
      this.infoContainer = infoContainer;
      this.separator = separator;
   }

   public static PoiDetailInformationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Inflated unattached and then added with addView, so it goes after parent's existing
      // children. A null parent throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.poi_detail_information_layout, parent, false);
      parent.addView(root);
      RelativeLayout infoContainer = (RelativeLayout)root;
      int id = R.id.poiDetailInformationSeparator;
      View separator = ViewBindings.findChildViewById(root, id);
      // The container is already in parent when a missing separator makes this throw.
      if (separator == null) {
         String missingId = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         PoiDetailInformationBinding binding = new PoiDetailInformationBinding(infoContainer, infoContainer, separator);
         return binding;
      }
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
