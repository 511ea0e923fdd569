// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): bar orientation.
package com.appsamurai.peltedor;

public enum StoryGroupListOrientation {
    Horizontal,
    Vertical
}
