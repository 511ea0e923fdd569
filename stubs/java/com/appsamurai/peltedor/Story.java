// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): one story of a group.
package com.appsamurai.peltedor;

public final class Story {
    private final String id;
    private final int index;
    private final String title;
    private final long duration;
    private final String actionUrl;
    private boolean seen;

    public Story(String id, int index, String title, long duration, String actionUrl, boolean seen) {
        this.id = id;
        this.index = index;
        this.title = title;
        this.duration = duration;
        this.actionUrl = actionUrl;
        this.seen = seen;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    /** How long the viewer shows the story before it moves on, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public boolean getSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
