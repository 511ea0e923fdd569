/*
 * Holds a video layer's sizing, position, video and thumbnail URLs and video type, filling each
 * from a presence bitmask at construction, and turns itself into a StoryComponent of type Video.
 * equals, hashCode and toString cover the same five fields.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;

public final class PeltedorVideoLayer extends ComponentFactory {
    public final Sizing sizing;
    public final Position position;
    public final String videoUrl;
    public final String thumbnailUrl;
    public final StoryGroupType2 videoType;

    // Bits of seen mark which properties were present; absent ones take their defaults
    public PeltedorVideoLayer(int seen, Sizing sizing, Position position, String videoUrl, String thumbnailUrl, StoryGroupType2 videoType) {
        // Bit 1 gates sizing, 2 position, 4 videoUrl, 8 thumbnailUrl and 0x10 videoType. For
        // example, seen = 0x05 keeps sizing and videoUrl and sets position and thumbnailUrl to
        // null.
        if ((seen & 1) == 0) {
            this.sizing = null;
        } else {
            this.sizing = sizing;
        }
        if ((seen & 2) == 0) {
            this.position = null;
        } else {
            this.position = position;
        }
        if ((seen & 4) == 0) {
            this.videoUrl = null;
        } else {
            this.videoUrl = videoUrl;
        }
        if ((seen & 8) == 0) {
            this.thumbnailUrl = null;
        } else {
            this.thumbnailUrl = thumbnailUrl;
        }
        if ((seen & 0x10) == 0) {
            // videoType is the one property whose absent value is not null: a clear 0x10 bit gives
            // StoryGroupType2.Short.
            this.videoType = StoryGroupType2.Short;
        } else {
            this.videoType = videoType;
        }
    }

    @Override
    public StoryComponent createStoryComponent(LayerItem layerItem) {
        // Uses only the layerItem's layerId; none of this layer's own fields go into the
        // component.
        return new StoryComponent(layerItem.layerId, StoryComponentType.Video);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PeltedorVideoLayer)) {
            return false;
        }
        PeltedorVideoLayer peltedorVideoLayer = (PeltedorVideoLayer) object;
        // sizing and position are compared with ==, the URLs through fp.a_2.k, and videoType with
        // ==.
        if (this.sizing != peltedorVideoLayer.sizing) {
            return false;
        }
        if (this.position != peltedorVideoLayer.position) {
            return false;
        }
        if (!fp.a_2.k(this.videoUrl, peltedorVideoLayer.videoUrl)) {
            return false;
        }
        if (!fp.a_2.k(this.thumbnailUrl, peltedorVideoLayer.thumbnailUrl)) {
            return false;
        }
        return this.videoType == peltedorVideoLayer.videoType;
    }

    public int hashCode() {
        // Combines fields in declaration order as (((h1*31+h2)*31+h3)*31+h4)*31+h5, with a null
        // field contributing 0.
        int i;
        Sizing sizing = this.sizing;
        int i2 = 0;
        if (sizing == null) {
            i = 0;
        } else {
            i = sizing.hashCode();
        }
        int i3 = i * 31;
        Position position = this.position;
        if (position != null) {
            i2 = position.hashCode();
        }
        int i4 = (i3 + i2) * 31;
        String str = this.videoUrl;
        int i22 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int i32 = (i4 + i) * 31;
        String str2 = this.thumbnailUrl;
        if (str2 != null) {
            i22 = str2.hashCode();
        }
        return this.videoType.hashCode() + ((i32 + i22) * 31);
    }

    public String toString() {
        return "PeltedorVideoLayer(sizing=" + this.sizing + ", position=" + this.position + ", videoUrl=" + this.videoUrl + ", thumbnailUrl=" + this.thumbnailUrl + ", videoType=" + this.videoType + ')';
    }
}
