// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): what the bar asks the server for and how it looks.
package com.appsamurai.peltedor.config;

import com.appsamurai.peltedor.config.styling.bar.PeltedorBarStyling;
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling;
import com.appsamurai.peltedor.config.styling.story.PeltedorStoryStyling;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class PeltedorConfig {
    private final Map<String, String> userData;
    private final String customParameter;
    private final Set<String> labels;
    private final PeltedorBarStyling barStyling;
    private final PeltedorStoryGroupStyling storyGroupStyling;
    private final PeltedorStoryStyling storyStyling;

    PeltedorConfig(Builder builder) {
        this.userData = builder.userData;
        this.customParameter = builder.customParameter;
        this.labels = builder.labels;
        this.barStyling = builder.barStyling;
        this.storyGroupStyling = builder.storyGroupStyling;
        this.storyStyling = builder.storyStyling;
    }

    public Map<String, String> getUserData() {
        return userData;
    }

    public String getCustomParameter() {
        return customParameter;
    }

    public Set<String> getLabels() {
        return labels;
    }

    public PeltedorBarStyling getBarStyling() {
        return barStyling;
    }

    public PeltedorStoryGroupStyling getStoryGroupStyling() {
        return storyGroupStyling;
    }

    public PeltedorStoryStyling getStoryStyling() {
        return storyStyling;
    }

    public static final class Builder {
        private Map<String, String> userData = Collections.emptyMap();
        private String customParameter;
        private Set<String> labels;
        private PeltedorBarStyling barStyling = new PeltedorBarStyling.Builder().build();
        private PeltedorStoryGroupStyling storyGroupStyling = new PeltedorStoryGroupStyling.Builder().build();
        private PeltedorStoryStyling storyStyling = new PeltedorStoryStyling.Builder().build();

        public Builder setUserData(Map<String, String> userData) {
            this.userData = userData;
            return this;
        }

        public Builder setCustomParameter(String customParameter) {
            this.customParameter = customParameter;
            return this;
        }

        /** Null asks for the groups of every label. */
        public Builder setLabels(Set<String> labels) {
            this.labels = labels;
            return this;
        }

        public Builder setBarStyling(PeltedorBarStyling barStyling) {
            this.barStyling = barStyling;
            return this;
        }

        public Builder setStoryGroupStyling(PeltedorStoryGroupStyling storyGroupStyling) {
            this.storyGroupStyling = storyGroupStyling;
            return this;
        }

        public Builder setStoryStyling(PeltedorStoryStyling storyStyling) {
            this.storyStyling = storyStyling;
            return this;
        }

        public PeltedorConfig build() {
            return new PeltedorConfig(this);
        }
    }
}
