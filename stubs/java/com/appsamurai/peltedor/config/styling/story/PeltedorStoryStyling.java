// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): typefaces of the story viewer.
package com.appsamurai.peltedor.config.styling.story;

import android.graphics.Typeface;

public final class PeltedorStoryStyling {
    public final Typeface titleTypeface;
    public final Typeface interactiveTypeface;

    PeltedorStoryStyling(Builder builder) {
        this.titleTypeface = builder.titleTypeface;
        this.interactiveTypeface = builder.interactiveTypeface;
    }

    public static final class Builder {
        private Typeface titleTypeface = Typeface.DEFAULT_BOLD;
        private Typeface interactiveTypeface = Typeface.DEFAULT;

        public Builder setTitleTypeface(Typeface typeface) {
            this.titleTypeface = typeface;
            return this;
        }

        public Builder setInteractiveTypeface(Typeface typeface) {
            this.interactiveTypeface = typeface;
            return this;
        }

        public PeltedorStoryStyling build() {
            return new PeltedorStoryStyling(this);
        }
    }
}
