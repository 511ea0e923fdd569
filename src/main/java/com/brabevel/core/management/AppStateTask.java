/*
 * Carries a manager and an action code so start, stop or observer registration can be posted as a
 * Runnable and run later on the UI thread.
 */
package com.brabevel.core.management;

public final class AppStateTask implements Runnable {
    /**
     * Any action other than the stop and start codes, not just this one, falls into the
     * registration branch.
     */
    public static final int ACTION_REGISTER_LIFECYCLE_OBSERVER = 2;
    public static final int ACTION_START = 1;
    public static final int ACTION_STOP = 0;

    public final AppStateManagerImpl manager;

    public final int action;

    public AppStateTask(AppStateManagerImpl manager, int action) {

        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (action) {
            case ACTION_STOP:
                manager.stop();
                break;
            case ACTION_START:
                manager.start();
                break;
            default:
                // Goes through the static helper because the registration method is private to the
                // manager.
                AppStateManagerImpl.registerLifecycleObserverOf(manager);
        }
    }
}
