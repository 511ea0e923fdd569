// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): an interactive part of a story.
package com.appsamurai.peltedor;

public class StoryComponent {
    private final String id;

    public StoryComponent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
