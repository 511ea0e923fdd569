// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): spacing and orientation of the bar.
package com.appsamurai.peltedor.config.styling.bar;

import com.appsamurai.peltedor.StoryGroupListOrientation;

public final class PeltedorBarStyling {
    public final int horizontalPaddingBetweenItems;
    public final int verticalPaddingBetweenItems;
    public final int horizontalEdgePadding;
    public final int verticalEdgePadding;
    public final StoryGroupListOrientation orientation;
    /** Rows (for a horizontal bar) the groups are spread over. */
    public final int section;

    PeltedorBarStyling(Builder builder) {
        this.horizontalPaddingBetweenItems = builder.horizontalPaddingBetweenItems;
        this.verticalPaddingBetweenItems = builder.verticalPaddingBetweenItems;
        this.horizontalEdgePadding = builder.horizontalEdgePadding;
        this.verticalEdgePadding = builder.verticalEdgePadding;
        this.orientation = builder.orientation;
        this.section = builder.section;
    }

    public static final class Builder {
        private int horizontalPaddingBetweenItems;
        private int verticalPaddingBetweenItems;
        private int horizontalEdgePadding;
        private int verticalEdgePadding;
        private StoryGroupListOrientation orientation = StoryGroupListOrientation.Horizontal;
        private int section = 1;

        public Builder setHorizontalPaddingBetweenItems(int padding) {
            this.horizontalPaddingBetweenItems = padding;
            return this;
        }

        public Builder setVerticalPaddingBetweenItems(int padding) {
            this.verticalPaddingBetweenItems = padding;
            return this;
        }

        public Builder setHorizontalEdgePadding(int padding) {
            this.horizontalEdgePadding = padding;
            return this;
        }

        public Builder setVerticalEdgePadding(int padding) {
            this.verticalEdgePadding = padding;
            return this;
        }

        public Builder setOrientation(StoryGroupListOrientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setSection(int section) {
            this.section = section;
            return this;
        }

        public PeltedorBarStyling build() {
            return new PeltedorBarStyling(this);
        }
    }
}
