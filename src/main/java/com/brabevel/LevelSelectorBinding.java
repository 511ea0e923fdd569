package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevel.core.R;
import com.brabevel.core.map.views.level_selector.LevelView;

public final class LevelSelectorBinding implements m7.a_2 {
    private final View rootView;

    public final LevelView levelView;

    public final RecyclerView levelSelectorRecyclerView;

    private LevelSelectorBinding(View rootView, LevelView levelView, RecyclerView levelSelectorRecyclerView) {
        this.rootView = rootView;
        this.levelView = levelView;
        this.levelSelectorRecyclerView = levelSelectorRecyclerView;
    }


    /**
     * The two-argument inflate attaches the layout to parent, so parent itself becomes the root
     * and the lookups search parent. A null parent throws before anything is inflated.
     */
    public static LevelSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        inflater.inflate(R.layout.level_selector_view, parent);
        int id = R.id.levelSelectorLevelView;
        LevelView levelView = (LevelView)x4.s_2.S(id, parent);
        if (levelView != null) {
            id = R.id.levelSelectorRecyclerView;
            RecyclerView recyclerView = (RecyclerView)x4.s_2.S(id, parent);
            if (recyclerView != null)
                return new LevelSelectorBinding(parent, levelView, recyclerView);
        }
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
