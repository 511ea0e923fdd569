/*
 * Holds one App reference, set at construction and never reassigned.
 */
package app.core;

import com.galnotro.forumevents.App;

public final class AppHolder {
    public final App app;

    public AppHolder(App app) {
        this.app = app;
    }
}
