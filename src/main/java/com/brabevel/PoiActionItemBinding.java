/*
 * Inflates the POI action item card and exposes its text, icon and loader views. The inflated card
 * is both the root and cardView.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.helper_views.PTRLoader;

public final class PoiActionItemBinding implements androidx.viewbinding.ViewBinding {
   private final MaterialCardView rootView;
   public final MaterialCardView cardView;
   public final TextView text;
   public final ImageView icon;
   public final PTRLoader loader;

   /**
    * Returns the same view as getRoot, typed as MaterialCardView.
    */
   public final MaterialCardView getRootView() {
      return this.rootView;
   }

   private PoiActionItemBinding(MaterialCardView rootView, MaterialCardView cardView, TextView text, ImageView icon, PTRLoader loader) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.text = text;
      this.icon = icon;
      this.loader = loader;
   }

   public static PoiActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Not attached to parent here; parent only supplies layout params, and adding the view is
      // left to the caller.
      View root = inflater.inflate(R.layout.poi_action_item_layout, parent, false);
      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      MaterialCardView cardView = (MaterialCardView)root;
      // id tracks the lookup in progress, so the exception below names the first of text, icon and
      // loader that is missing.
      int id = R.id.poiActionItemText;
      TextView text = (TextView)ViewBindings.findChildViewById(root, id);
      if (text != null) {
         id = R.id.poiButtonIconImage;
         ImageView icon = (ImageView)ViewBindings.findChildViewById(root, id);
         if (icon != null) {
            id = R.id.poiButtonIconLoader;
            PTRLoader loader = (PTRLoader)ViewBindings.findChildViewById(root, id);
            if (loader != null) {
               PoiActionItemBinding binding = new PoiActionItemBinding(cardView, cardView, text, icon, loader);
               return binding;
            }
         }
      }

      // getResourceName yields the full package:type/entry name of the missing ID for the message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
