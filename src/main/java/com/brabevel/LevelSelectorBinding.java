/*
 * Inflates the level selector layout straight into a parent supplied by the caller and exposes its
 * level view and recycler view as typed fields. The parent itself serves as the binding's root.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.level_selector.LevelView;

public final class LevelSelectorBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;

    public final LevelView levelView;

    public final RecyclerView levelSelectorRecyclerView;

    private LevelSelectorBinding(View rootView, LevelView levelView, RecyclerView levelSelectorRecyclerView) {
        this.rootView = rootView;
        this.levelView = levelView;
        this.levelSelectorRecyclerView = levelSelectorRecyclerView;
    }


    /**
     * parent is required because the layout is attached to it, and both children are then searched
     * for inside it.
     */
    public static LevelSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        inflater.inflate(R.layout.level_selector_view, parent);
        // id always holds the ID of the last lookup, so on failure the exception names the first
        // child that was missing.
        int id = R.id.levelSelectorLevelView;
        LevelView levelView = (LevelView)ViewBindings.findChildViewById(parent, id);
        if (levelView != null) {
            id = R.id.levelSelectorRecyclerView;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(parent, id);
            if (recyclerView != null)
                return new LevelSelectorBinding(parent, levelView, recyclerView);
        }
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns the parent passed to inflate, not a view from the inflated layout.
        return this.rootView;
    }
}
