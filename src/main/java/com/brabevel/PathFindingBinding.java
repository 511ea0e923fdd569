/*
 * Binds the view_path_finding layout into a parent supplied by the caller, then finds its footer
 * and header custom views among the parent's children. It keeps them typed as NavigationFooterView
 * and NavigationHeaderView. The parent itself becomes the root, and an absent footer or header
 * throws with that view's resource name.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnotro.forumevents.R;
import com.brabevel.core.map.views.pathfinding.NavigationFooterView;
import com.brabevel.core.map.views.pathfinding.NavigationHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ConstantConditions")
public final class PathFindingBinding implements ViewBinding {
    /**
     * The parent given to inflate, not a view of the layout.
     */
    private final View rootView;

    @NonNull
    public final NavigationFooterView footerView;

    @NonNull
    public final NavigationHeaderView headerView;

    private PathFindingBinding(@NonNull View rootView,
                               @NonNull NavigationFooterView footerView,
                               @NonNull NavigationHeaderView headerView) {
        this.rootView = rootView;
        this.footerView = footerView;
        this.headerView = headerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PathFindingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // Attaches the inflated views to parent directly. The return value is not needed,
            // because the lookups run against parent.
            inflater.inflate(R.layout.view_path_finding, parent);
            int id;
            id = R.id.navigationFooterView;
            @Nullable
            NavigationFooterView navigationFooterView = (NavigationFooterView) ViewBindings.findChildViewById(parent, id);

            // The footer is checked first, so when both views are absent the message names
            // navigationFooterView.
            if (navigationFooterView != null) {
                id = R.id.navigationHeaderView;
                @Nullable
                NavigationHeaderView navigationHeaderView = (NavigationHeaderView) ViewBindings.findChildViewById(parent, id);

                if (navigationHeaderView != null) {
                    // parent becomes the root, so getRoot returns the caller's container.
                    return new PathFindingBinding(parent, navigationFooterView, navigationHeaderView);
                }
            }
            String missingId = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
