/*
 * Story-bar listener with two jobs. It opens a story's action URL when the action is clicked, and
 * it reports each load attempt to an optional Boolean callback: false on failure, true only when
 * at least one story group arrived. The other callbacks only enforce non-null arguments through
 * Intrinsics, which throws on null. onRsvpClicked is a static helper that only logs.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.peltedor.ui2.StoryEventHost;
import app.compose2.SessionInfo;
import app.compose2.RsvpAction;

import com.appsamurai.peltedor.Story;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryGroup;
import com.appsamurai.peltedor.PeltedorDataSource;
import com.appsamurai.peltedor.PeltedorListener;
import com.appsamurai.peltedor.analytics.PeltedorEvent;

import java.util.List;

public final class PeltedorEventListener implements PeltedorListener {
    /**
     * May be null, as it is after the no-argument constructor; in that case load results are
     * dropped.
     */
    public Function1 callback;

    public PeltedorEventListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void peltedorActionClicked(StoryEventHost storyEventHost, Story story) {
        Intrinsics.checkNotNullParameter(storyEventHost, "peltedorView");
        Intrinsics.checkNotNullParameter(story, "story");
        String actionUrl = story.getActionUrl();
        if (actionUrl != null) {
            if (actionUrl.length() <= 0) {
                actionUrl = null;
            }
            if (actionUrl != null) {
                Context context = storyEventHost.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ContactErrorLogKt.openUrl(context, actionUrl);
            }
        }
    }

    @Override
    public void peltedorEvent(StoryEventHost storyEventHost, PeltedorEvent peltedorEvent, StoryGroup storyGroup, Story story, StoryComponent storyComponent) {
        Intrinsics.checkNotNullParameter(storyEventHost, "peltedorView");
        Intrinsics.checkNotNullParameter(peltedorEvent, "event");
    }

    /**
     * Requires a non-null session, then logs at info level with an empty tag.
     */
    public static void onRsvpClicked(SessionInfo event, RsvpAction rsvpStatus) {
        Intrinsics.checkNotNullParameter(event, "event");
        Log.i("", "Clicked on RSVP");
    }

    @Override
    public void peltedorLoadFailed(StoryEventHost storyEventHost, String errorMessage) {
        Intrinsics.checkNotNullParameter(storyEventHost, "peltedorView");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(false);
        }
    }

    @Override
    public void peltedorLoaded(StoryEventHost storyEventHost, List<StoryGroup> storyGroupList, PeltedorDataSource peltedorDataSource) {
        Intrinsics.checkNotNullParameter(storyEventHost, "peltedorView");
        Intrinsics.checkNotNullParameter(storyGroupList, "storyGroupList");
        Intrinsics.checkNotNullParameter(peltedorDataSource, "dataSource");
        Function1 callback = this.callback;
        if (callback != null) {
            // true ^ isEmpty() equals !isEmpty(). An empty list reports false, like a failure,
            // while a list of three groups reports true.
            callback.invoke(true ^ storyGroupList.isEmpty());
        }
    }

    @Override
    public void peltedorStoryDismissed(StoryEventHost storyEventHost) {
        Intrinsics.checkNotNullParameter(storyEventHost, "peltedorView");
    }

    @Override
    public void peltedorStoryShowFailed(StoryEventHost storyEventHost, String errorMessage) {
        Intrinsics.checkNotNullParameter(storyEventHost, "peltedorView");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
    }

    @Override
    public void peltedorStoryShown(StoryEventHost storyEventHost) {
        Intrinsics.checkNotNullParameter(storyEventHost, "peltedorView");
    }

    @Override
    public void peltedorUserInteracted(StoryEventHost storyEventHost, StoryGroup storyGroup, Story story, StoryComponent storyComponent) {
        Intrinsics.checkNotNullParameter(storyEventHost, "peltedorView");
        Intrinsics.checkNotNullParameter(storyGroup, "storyGroup");
        Intrinsics.checkNotNullParameter(story, "story");
        Intrinsics.checkNotNullParameter(storyComponent, "storyComponent");
    }

    public PeltedorEventListener() {
    }
}
