/*
 * Models one story entry: fixed fields from its definition plus mutable viewing state such as
 * index, seen time, the visited, unread and selected flags, and media content. toStory turns the
 * entry into a Story, converting each layer of the current content into a StoryComponent through
 * that layer's own factory. equals, hashCode and toString cover only the eleven
 * constructor-supplied fields. Changing viewing state or content therefore never alters equality,
 * but duration and type, though writable, do take part.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.ShareType;
import com.appsamurai.peltedor.Story;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryType;
import com.google.android.gms.internal.measurement.g6_2;
import peltedor.serializers.PeltedorValueSerializer;

import java.util.ArrayList;
import java.util.List;

public final class PeltedorItem {

    public static final PeltedorValueSerializer serializer = new PeltedorValueSerializer(9);
    public static final eq.s0_2 descriptor = rp.a0_2.m("PeltedorItem", cq.e_2.i);
    public final String storyId;
    public final String title;
    public final String name;
    public final String altText;
    public final ShareType shareType;
    /**
     * lastUpdateTime, lastSeenTime and the boolean flags start at Java's defaults of 0 and false,
     * and nothing in this class assigns them later.
     */
    public long lastUpdateTime;
    public long lastSeenTime;
    public int index;
    public boolean isVisited;
    public boolean isUnread;
    public boolean isSelected;
    public long duration;
    public StoryType type;
    public final Long endDate;
    public final List conditions;
    /**
     * These three holders are built by field initializers, which run before the constructor body.
     * lazyContent and lazyPreview are handed this item while its fields are still unassigned.
     */
    public final uo.l_2 lazyLayout = ol.m_2.R(EventsViewModels.k);
    public final uo.l_2 lazyContent = ol.m_2.R(new HideEvent(this, 0));
    public final uo.l_2 lazyPreview = ol.m_2.R(new HideEvent(this, 1));
    public boolean isEnabled;
    public final String previewUrl;
    public final fq.u_2 rawData;
    public String previewText;
    /**
     * content and backupContent are plain fields set from outside. content is what toStory reads,
     * independent of the lazyContent holder.
     */
    public PeltedorItemMedia content;
    public PeltedorItemMedia backupContent;

    public PeltedorItem(String storyId, String title, String name, String altText, ShareType shareType, long duration, StoryType type, Long endDate, ArrayList conditions, String previewUrl, fq.u_2 rawData) {
        fp.a_2.u(storyId, "storyId");
        fp.a_2.u(title, "title");
        fp.a_2.u(type, "type");
        fp.a_2.u(rawData, "rawData");
        this.storyId = storyId;
        this.title = title;
        this.name = name;
        this.altText = altText;
        this.shareType = shareType;
        this.duration = duration;
        this.type = type;
        this.endDate = endDate;
        this.conditions = conditions;
        this.previewUrl = previewUrl;
        this.rawData = rawData;
        // index starts at -1 rather than the default 0, and isEnabled starts true; every other
        // state field keeps its Java default.
        this.index = -1;
        this.isEnabled = true;
    }

    /**
     * Returns the value held by lazyContent, cast to PeltedorItemMedia; this can differ from the
     * content field that toStory uses.
     */
    public final PeltedorItemMedia getContent() {
        return (PeltedorItemMedia)this.lazyContent.getValue();
    }

    /**
     * Copies the identity and viewing fields into a new Story, boxing lastSeenTime to a Long on
     * the way.
     */
    public final Story toStory() {
        String storyId = this.storyId;
        int index = this.index;
        String title = this.title;
        String name = this.name;
        boolean isVisited = this.isVisited;
        Long lastSeenTime = this.lastSeenTime;
        String previewUrl = this.previewUrl;
        PeltedorItemMedia media = this.content;
        Iterable layers;
        ArrayList components;
        // components is null when there is no content or the content has no layers, and empty when
        // layers exist but none yields a component. Null layers, and layers whose createComponent
        // returns null, are skipped. Example: three layers with one null give at most two
        // components.
        if (media != null && (layers = media.layers) != null) {
            components = new ArrayList<>();
            for (LayerItem layerItem : (Iterable<LayerItem>) layers) {
                StoryComponent component;
                if (layerItem == null) {
                    component = null;
                } else {
                    component = layerItem.peltedorLayer.createComponent(layerItem);
                }
                if (component != null) {
                    components.add(component);
                }
            }
        } else {
            components = null;
        }
        // The media name and items also come from content, and both are null when content is null.
        PeltedorItemMedia currentMedia = this.content;
        String mediaName = currentMedia == null ? null : currentMedia.name;
        List items = currentMedia == null ? null : currentMedia.items;
        return new Story(storyId, index, title, name, isVisited, lastSeenTime, previewUrl, components, mediaName, items);
    }

    /**
     * Compares storyId, title, name, altText, shareType, duration, type, endDate, conditions,
     * previewUrl and rawData, and stops at the first mismatch. shareType, type and duration are
     * compared with ==, and the rest through fp.a_2.k.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PeltedorItem)) {
            return false;
        }
        PeltedorItem other = (PeltedorItem)object;
        if (!fp.a_2.k(this.storyId, other.storyId)) {
            return false;
        }
        if (!fp.a_2.k(this.title, other.title)) {
            return false;
        }
        if (!fp.a_2.k(this.name, other.name)) {
            return false;
        }
        if (!fp.a_2.k(this.altText, other.altText)) {
            return false;
        }
        if (this.shareType != other.shareType) {
            return false;
        }
        if (this.duration != other.duration) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (!fp.a_2.k(this.endDate, other.endDate)) {
            return false;
        }
        if (!fp.a_2.k(this.conditions, other.conditions)) {
            return false;
        }
        if (!fp.a_2.k(this.previewUrl, other.previewUrl)) {
            return false;
        }
        return fp.a_2.k(this.rawData, other.rawData);
    }

    /**
     * Dereferences storyId, type and rawData.a without a null check, so those must be non-null,
     * while the nullable fields add 0 when null. The running value is multiplied by 31 between
     * fields in equals order, with title passed through g6_2.g.
     */
    public final int hashCode() {
        int result = this.storyId.hashCode();
        result = (g6_2.g(this.title, result * 31, 31) + (this.name == null ? 0 : this.name.hashCode())) * 31;
        result = (this.altText == null ? 0 : this.altText.hashCode()) + result;
        result = ((this.shareType == null ? 0 : this.shareType.hashCode()) + (result *= 31)) * 31;
        result = ((result + Long.hashCode(this.duration)) * 31 + this.type.hashCode()) * 31;
        result = (this.endDate == null ? 0 : this.endDate.hashCode()) + result;
        result = ((this.conditions == null ? 0 : this.conditions.hashCode()) + (result *= 31)) * 31;
        result = ((this.previewUrl == null ? 0 : this.previewUrl.hashCode()) + result) * 31;
        return this.rawData.a.hashCode() + result;
    }

    /**
     * Prints the same eleven fields that equals compares and leaves viewing state and content out.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PeltedorItem(storyId=");
        stringBuilder.append(this.storyId);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", altText=");
        stringBuilder.append(this.altText);
        stringBuilder.append(", shareType=");
        stringBuilder.append(this.shareType);
        stringBuilder.append(", duration=");
        stringBuilder.append(this.duration);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", endDate=");
        stringBuilder.append(this.endDate);
        stringBuilder.append(", conditions=");
        stringBuilder.append(this.conditions);
        stringBuilder.append(", previewUrl=");
        stringBuilder.append(this.previewUrl);
        stringBuilder.append(", rawData=");
        stringBuilder.append(this.rawData);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
