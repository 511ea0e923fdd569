// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): the events the viewer reports.
package com.appsamurai.peltedor.analytics;

public enum PeltedorEvent {
    StoryGroupOpened,
    StoryImpression,
    StoryNextClicked,
    StoryPreviousClicked,
    StoryCompleted,
    StoryGroupCompleted,
    StoryGroupClosed,
    StoryCTAClicked
}
