// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): title colours of the bar's groups.
package com.appsamurai.peltedor.config.styling.group;

import android.graphics.Color;

public final class PeltedorStoryGroupStyling {
    public final int titleSeenColor;
    public final int titleNotSeenColor;

    PeltedorStoryGroupStyling(Builder builder) {
        this.titleSeenColor = builder.titleSeenColor;
        this.titleNotSeenColor = builder.titleNotSeenColor;
    }

    public static final class Builder {
        private int titleSeenColor = Color.GRAY;
        private int titleNotSeenColor = Color.BLACK;

        public Builder setTitleSeenColor(int color) {
            this.titleSeenColor = color;
            return this;
        }

        public Builder setTitleNotSeenColor(int color) {
            this.titleNotSeenColor = color;
            return this;
        }

        public PeltedorStoryGroupStyling build() {
            return new PeltedorStoryGroupStyling(this);
        }
    }
}
