// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): a group shown as one item of the bar.
package com.appsamurai.peltedor;

import java.util.List;

public final class StoryGroup {
    private final String id;
    private final String title;
    private final int index;
    private final boolean pinned;
    private final List<Story> stories;

    public StoryGroup(String id, String title, int index, boolean pinned, List<Story> stories) {
        this.id = id;
        this.title = title;
        this.index = index;
        this.pinned = pinned;
        this.stories = stories;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public boolean getPinned() {
        return pinned;
    }

    public List<Story> getStories() {
        return stories;
    }

    /** A group is seen once every one of its stories is. */
    public boolean getSeen() {
        for (Story story : stories) {
            if (!story.getSeen()) {
                return false;
            }
        }
        return true;
    }
}
