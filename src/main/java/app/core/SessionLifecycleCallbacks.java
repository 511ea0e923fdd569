/*
 * Application-wide callbacks that count activities between onStart and onStop. They send a
 * Mixpanel StartSession event whenever that count rises from zero, but only if a session tracker
 * was given. The other callbacks only null-check their arguments.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import core.AppCallbacks;
import kotlin.jvm.internal.Intrinsics;

import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;

public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started and not yet stopped; zero means none is visible.
     */
    public int activityCount;
    public final AppCallbacks sessionTracker;

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppCallbacks sessionTracker = this.sessionTracker;
        // A new session starts when the first activity becomes visible
        if (sessionTracker != null && (this.activityCount != 0 ? null : sessionTracker) != null) {
            Mixpanel.createEventBuilder(MixpanelEvent.StartSession).send();
        }
        // The count is incremented after the check, so the check sees it without this activity.
        this.activityCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityCount--;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * A null tracker turns off session events but not the counting.
     */
    public SessionLifecycleCallbacks(AppCallbacks sessionTracker) {
        this.sessionTracker = sessionTracker;
    }
}
