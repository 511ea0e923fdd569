/*
 * Binds a PTRMapFragment and a path direction to a kind, and when run hides or shows the
 * inter-building portal for that direction through a static handler.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.pathfinding.model.PathDirection;

/**
 * Runnable that shows or hides an inter-building portal; kind selects the handler.
 */
public final class PortalTask implements Runnable {
    public final int kind;
    public final PTRMapFragment fragment;
    public final PathDirection direction;

    public PortalTask(PTRMapFragment fragment, PathDirection direction, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.direction = direction;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PathDirection direction = this.direction;
        PTRMapFragment fragment = this.fragment;
        // Only kind 0 hides. Every other value, whether 1 or 5, takes the show branch.
        switch (kind) {
            case 0: {
                PTRMapFragment$hideInterBuildingPortal$1.dispatchHideInterBuildingPortal(fragment, direction);
                return;
            }
            default: {
                PTRMapFragment$showInterBuildingPortal$1.showInterBuildingPortal(fragment, direction);
            }
        }
    }
}
