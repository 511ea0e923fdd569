// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): callbacks of the bar and viewer.
package com.appsamurai.peltedor;

import app.peltedor.ui2.StoryEventHost;
import com.appsamurai.peltedor.analytics.PeltedorEvent;

import java.util.List;

public interface PeltedorListener {
    void peltedorActionClicked(StoryEventHost peltedorView, Story story);

    void peltedorEvent(StoryEventHost peltedorView, PeltedorEvent event, StoryGroup storyGroup, Story story, StoryComponent storyComponent);

    void peltedorLoadFailed(StoryEventHost peltedorView, String errorMessage);

    void peltedorLoaded(StoryEventHost peltedorView, List<StoryGroup> storyGroupList, PeltedorDataSource dataSource);

    void peltedorStoryDismissed(StoryEventHost peltedorView);

    void peltedorStoryShowFailed(StoryEventHost peltedorView, String errorMessage);

    void peltedorStoryShown(StoryEventHost peltedorView);

    void peltedorUserInteracted(StoryEventHost peltedorView, StoryGroup storyGroup, Story story, StoryComponent storyComponent);
}
