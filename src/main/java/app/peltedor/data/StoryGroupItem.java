/*
 * Holds one story group: display data fixed at construction plus mutable session state such as the
 * seen flag, cached unseen index, cached story, position and custom data. copy builds an item
 * whose stories and conditions can change without touching the source. getUnseenIndex finds the
 * first enabled, unvisited story, and toStoryGroup turns the item into the public StoryGroup with
 * disabled stories removed and colors reduced to ints. Equality, hashing and the text form use
 * only constructor arguments, so items that differ only in session state compare equal. Every
 * method that walks the story list treats null as empty.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.ShareType;
import com.appsamurai.peltedor.Story;
import com.appsamurai.peltedor.StoryGroup;
import com.appsamurai.peltedor.StoryGroupBadgeStyle;
import com.appsamurai.peltedor.StoryGroupStyle;
import com.appsamurai.peltedor.StoryGroupType;
import com.appsamurai.peltedor.StoryType;

import app.lambda2.DispatchLambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import peltedor.serializers.PeltedorValueSerializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StoryGroupItem {
    public static final PeltedorValueSerializer COMPANION = new PeltedorValueSerializer(7);
    public static final SerialDescriptor descriptor =
            SerialDescriptorsKt.PrimitiveSerialDescriptor("PeltedorGroupItem", PrimitiveKind.STRING.INSTANCE);
    public String sourceId;
    /**
     * Passed to StoryGroup as its seen value by toStoryGroup; not part of equality.
     */
    public boolean seen;
    /**
     * When non-null, getUnseenIndex returns it directly, without scanning stories or checking its
     * range.
     */
    public Integer cachedIndex;
    public PeltedorItem cachedStory;
    /**
     * Position reported by toStoryGroup; null there becomes -1.
     */
    public Integer index;
    public Map customData;
    public boolean hasCache;
    public final String groupId;
    public final String title;
    public final String iconImageUrl;
    public final String iconVideoUrl;
    public final String iconThumbnailUrl;
    /**
     * Nullable and reassignable; copy keeps a null list null rather than turning it into an empty
     * one.
     */
    public List stories;
    public final StoryGroupType type;
    public final boolean pinned;
    public final Long endDate;
    public final Map thematicIcons;
    public final PeltedorGroupStyle style;
    public final String name;
    public final boolean nudge;
    public final List userFields;
    public final GroupSponsoredData sponsoredData;
    public final List products;
    /**
     * Set to -1 by the constructor and carried over as is by copy.
     */
    public int currentIndex;
    /**
     * Built per instance from a DispatchLambda bound to this item and evaluated at most once, on
     * first access; copy gets a new one through the constructor rather than the cached result.
     */
    public final Lazy lazyValue;

    public StoryGroupItem(String groupId, String title, String iconImageUrl, String iconVideoUrl,
            String iconThumbnailUrl, ArrayList stories, StoryGroupType type, boolean pinned, Long endDate,
            Map thematicIcons, PeltedorGroupStyle style, String name, boolean nudge, List userFields,
            GroupSponsoredData sponsoredData, List products) {
        // Only groupId, title and type are null-checked; hashCode calls hashCode on exactly these
        // three without a null guard.
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        this.groupId = groupId;
        this.title = title;
        this.iconImageUrl = iconImageUrl;
        this.iconVideoUrl = iconVideoUrl;
        this.iconThumbnailUrl = iconThumbnailUrl;
        this.stories = stories;
        this.type = type;
        this.pinned = pinned;
        this.endDate = endDate;
        this.thematicIcons = thematicIcons;
        this.style = style;
        this.name = name;
        this.nudge = nudge;
        this.userFields = userFields;
        this.sponsoredData = sponsoredData;
        this.products = products;
        currentIndex = -1;
        lazyValue = LazyKt.lazy(new DispatchLambda(12, this));
    }

    /**
     * The copy gets a new story list, a new PeltedorItem for each story, new condition lists and
     * new StoryCondition objects, plus a new style wrapper. Everything else is shared by reference
     * with the original: thematicIcons, userFields, products, sponsoredData, customData,
     * cachedStory, and each story's layerData, customData and sessionData. The style's badge,
     * iconStyle, borderColors and textColor are shared too. Changing a story flag on the copy
     * leaves the original untouched, but mutating a shared map or list affects both.
     */
    public final StoryGroupItem copy() {
        // A null list is walked as empty here; the null is restored when the copy is constructed
        // below.
        Iterable stories = this.stories == null ? new ArrayList<>() : this.stories;
        // Presized to the source size when it is a Collection, otherwise to 10.
        ArrayList storyCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stories, 10));
        for (PeltedorItem story : (Iterable<PeltedorItem>) stories) {
            String storyId = story.storyId;
            String storyTitle = story.title;
            String storyName = story.name;
            String previewUrl = story.previewUrl;
            ShareType shareType = story.shareType;
            long duration = story.duration;
            StoryType storyType = story.storyType;
            Long expiryDate = story.expiryDate;
            // Always a new list, so a story whose conditions are null gets an empty condition list
            // in the copy, not null.
            ArrayList conditionCopies = new ArrayList<>();
            Iterable conditions = story.conditions;
            if (conditions != null) {
                // The outer list holds one inner list per condition group, and each group is
                // rebuilt in the same order.
                ArrayList conditionGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(conditions, 10));
                Iterator iterator = conditions.iterator();
                while (iterator.hasNext()) {
                    Iterable conditionGroup = (List) iterator.next();
                    ArrayList groupCopy = new ArrayList<>();
                    ArrayList copiedConditions =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(conditionGroup, 10));
                    for (StoryCondition condition : (Iterable<StoryCondition>) conditionGroup) {
                        String conditionGroupId = condition.groupId;
                        // Each required condition field is checked before copying, so a condition
                        // with a null id, rule or type makes copy throw instead of producing a
                        // partial copy.
                        Intrinsics.checkNotNullParameter(conditionGroupId, "groupId");
                        String conditionStoryId = condition.storyId;
                        Intrinsics.checkNotNullParameter(conditionStoryId, "storyId");
                        String interactiveId = condition.interactiveId;
                        Intrinsics.checkNotNullParameter(interactiveId, "interactiveId");
                        // The rule reference, like the strings, is shared with the source
                        // condition; only the StoryCondition wrapper is new.
                        Rule rule = condition.rule;
                        Intrinsics.checkNotNullParameter(rule, "rule");
                        String interactiveType = condition.interactiveType;
                        Intrinsics.checkNotNullParameter(interactiveType, "interactiveType");
                        StoryCondition conditionCopy = new StoryCondition();
                        conditionCopy.groupId = conditionGroupId;
                        conditionCopy.storyId = conditionStoryId;
                        conditionCopy.interactiveId = interactiveId;
                        conditionCopy.rule = rule;
                        conditionCopy.interactiveType = interactiveType;
                        // isDisabled is not part of the constructor, so it has to be carried over
                        // by hand.
                        conditionCopy.isDisabled = condition.isDisabled;
                        copiedConditions.add(conditionCopy);
                    }
                    groupCopy.addAll(copiedConditions);
                    conditionGroups.add(groupCopy);
                }
                conditionCopies.addAll(conditionGroups);
            }
            String actionUrl = story.actionUrl;
            fq.u_2 layerData = story.layerData;
            PeltedorItem storyCopy = new PeltedorItem(storyId, storyTitle, storyName, previewUrl, shareType, duration,
                    storyType, expiryDate, conditionCopies, actionUrl, layerData);
            // These story fields are set after construction. A new mutable field on PeltedorItem
            // needs its own line here, or the copy silently resets it.
            storyCopy.isVisited = story.isVisited;
            storyCopy.isUnread = story.isUnread;
            storyCopy.isEnabled = story.isEnabled;
            storyCopy.customData = story.customData;
            storyCopy.currentTime = story.currentTime;
            storyCopy.pauseTime = story.pauseTime;
            storyCopy.seenTime = story.seenTime;
            storyCopy.sessionData = story.sessionData;
            storyCopies.add(storyCopy);
        }
        // toMutableList copies once more, into a fresh ArrayList holding the same story copies.
        ArrayList copiedStories = (ArrayList) CollectionsKt.toMutableList((Collection) storyCopies);
        PeltedorGroupStyle style = this.style;
        PeltedorGroupStyle styleCopy;
        if (style == null) {
            styleCopy = null;
        } else {
            PeltedorGroupBadgeStyle badge = style.badge;
            PeltedorGroupIconStyle iconStyle = style.iconStyle;
            List borderColors = style.borderColors;
            PeltedorColor textColor = style.textColor;
            // The constructor order is borderColors, textColor, badge, iconStyle, unlike the order
            // the fields are read above.
            styleCopy = new PeltedorGroupStyle(borderColors, textColor, badge, iconStyle);
        }
        // The new item starts with currentIndex -1 and a fresh lazy value; the session fields are
        // restored right after.
        StoryGroupItem item = new StoryGroupItem(groupId, title, iconImageUrl, iconVideoUrl, iconThumbnailUrl,
                this.stories == null ? null : copiedStories, type, pinned, endDate, thematicIcons, styleCopy, name, nudge, userFields,
                sponsoredData, products);
        item.cachedIndex = cachedIndex;
        // cachedStory still points at a story of the source item, not at one of the new copies.
        item.cachedStory = cachedStory;
        item.index = index;
        item.seen = seen;
        item.customData = customData;
        item.hasCache = hasCache;
        item.sourceId = sourceId;
        item.currentIndex = currentIndex;
        return item;
    }

    /**
     * Returns cachedIndex when it is set. Otherwise it counts stories that are visited or disabled
     * until the first enabled, unvisited one; visited, disabled, fresh gives 2. If every story is
     * skipped, or the list is empty or null, the loop sets -1 and Math.max turns it into 0.
     */
    public final int getUnseenIndex() {
        Integer cachedIndex = this.cachedIndex;
        if (cachedIndex == null) {
            // position of the first enabled story that has not been visited, or 0
            Iterator iterator = (stories == null ? new ArrayList<>() : stories).iterator();
            int position = 0;
            while (true) {
                if (iterator.hasNext()) {
                    PeltedorItem story = (PeltedorItem) iterator.next();
                    if (story.isVisited || !story.isEnabled) {
                        position++;
                        continue;
                    }
                } else {
                    position = -1;
                }
                return Math.max(position, 0);
            }
        }
        return cachedIndex;
    }

    /**
     * Builds the public group: a null index becomes -1, only enabled stories are converted with
     * toStory, and the style is rebuilt with colors as int values.
     */
    public final StoryGroup toStoryGroup() {
        Integer index = this.index;
        int groupIndex = index == null ? -1 : index.intValue();
        Iterable stories = this.stories == null ? new ArrayList<>() : this.stories;
        ArrayList enabledStories = new ArrayList<>();
        for (Object story : stories) {
            if (((PeltedorItem) story).isEnabled) {
                enabledStories.add(story);
            }
        }
        // Indexes here skip disabled stories while getUnseenIndex counts them; with a disabled
        // first story, unseen index 1 is entry 0 of this list.
        ArrayList<Story> publicStories =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enabledStories, 10));
        for (PeltedorItem story : (ArrayList<PeltedorItem>) enabledStories) {
            publicStories.add(story.toStory());
        }
        PeltedorGroupStyle style = this.style;
        StoryGroupStyle groupStyle;
        if (style == null) {
            groupStyle = null;
        } else {
            Iterable borderColors = style.borderColors;
            ArrayList<Integer> colorValues;
            // A null border list stays null; otherwise each color is reduced to its int value,
            // keeping the order.
            if (borderColors == null) {
                colorValues = null;
            } else {
                colorValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(borderColors, 10));
                for (PeltedorColor color : (Iterable<PeltedorColor>) borderColors) {
                    colorValues.add(Integer.valueOf(color.value));
                }
            }
            PeltedorColor textColor = style.textColor;
            // A null text color maps to null rather than to a default int.
            Integer textColorValue = textColor == null ? null : Integer.valueOf(textColor.value);
            PeltedorGroupBadgeStyle badge = style.badge;
            StoryGroupBadgeStyle badgeStyle;
            if (badge == null) {
                badgeStyle = null;
            } else {
                PeltedorColor badgeTextColor;
                PeltedorColor badgeBackgroundColor;
                // The badge text, end time and template pass through, and its two colors become
                // ints or null.
                badgeStyle = new StoryGroupBadgeStyle(badge.text,
                        (badgeTextColor = badge.textColor) == null ? null : Integer.valueOf(badgeTextColor.value),
                        (badgeBackgroundColor = badge.backgroundColor) == null ? null
                                : Integer.valueOf(badgeBackgroundColor.value),
                        badge.endTime, badge.template);
            }
            // iconStyle has no counterpart here and is dropped from the public style.
            groupStyle = new StoryGroupStyle(colorValues, textColorValue, badgeStyle);
        }
        return new StoryGroup(groupId, title, iconImageUrl, iconVideoUrl, iconThumbnailUrl, groupIndex, seen,
                publicStories, pinned, type, groupStyle, name, nudge);
    }

    /**
     * Prints the sixteen constructor fields only, under the label PeltedorGroupItem; session state
     * is left out.
     */
    @Override
    public final String toString() {
        return "PeltedorGroupItem(groupId=" + groupId + ", title=" + title + ", iconImageUrl=" + iconImageUrl
                + ", iconVideoUrl=" + iconVideoUrl + ", iconThumbnailUrl=" + iconThumbnailUrl + ", stories="
                + stories + ", type=" + type + ", pinned=" + pinned + ", endDate=" + endDate + ", thematicIcons="
                + thematicIcons + ", style=" + style + ", name=" + name + ", nudge=" + nudge + ", userFields="
                + userFields + ", sponsoredData=" + sponsoredData + ", products=" + products + ")";
    }

    /**
     * Compares the sixteen constructor fields. seen, index, cachedIndex, cachedStory, customData,
     * hasCache, sourceId and currentIndex are ignored, so a copy with a changed seen flag still
     * equals its source. type is compared by identity, which suffices for an enum.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoryGroupItem)) return false;
        StoryGroupItem item = (StoryGroupItem) other;

        if (!Intrinsics.areEqual(groupId, item.groupId)) return false;
        if (!Intrinsics.areEqual(title, item.title)) return false;
        if (!Intrinsics.areEqual(iconImageUrl, item.iconImageUrl)) return false;
        if (!Intrinsics.areEqual(iconVideoUrl, item.iconVideoUrl)) return false;
        if (!Intrinsics.areEqual(iconThumbnailUrl, item.iconThumbnailUrl)) return false;
        if (!Intrinsics.areEqual(stories, item.stories)) return false;
        if (type != item.type) return false;
        if (pinned != item.pinned) return false;
        if (!Intrinsics.areEqual(endDate, item.endDate)) return false;
        if (!Intrinsics.areEqual(thematicIcons, item.thematicIcons)) return false;
        if (!Intrinsics.areEqual(style, item.style)) return false;
        if (!Intrinsics.areEqual(name, item.name)) return false;
        if (nudge != item.nudge) return false;
        if (!Intrinsics.areEqual(userFields, item.userFields)) return false;
        if (!Intrinsics.areEqual(sponsoredData, item.sponsoredData)) return false;
        if (!Intrinsics.areEqual(products, item.products)) return false;

        return true;
    }

    /**
     * Combines the same sixteen fields as equals with multiplier 31, with nulls counting 0 and
     * booleans 1 or 0, so equal items hash alike.
     */
    @Override
    public final int hashCode() {
        int result = groupId.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (iconImageUrl == null ? 0 : iconImageUrl.hashCode());
        result = 31 * result + (iconVideoUrl == null ? 0 : iconVideoUrl.hashCode());
        result = 31 * result + (iconThumbnailUrl == null ? 0 : iconThumbnailUrl.hashCode());
        result = 31 * result + (stories == null ? 0 : stories.hashCode());
        result = 31 * result + type.hashCode();
        result = 31 * result + (pinned ? 1 : 0);
        result = 31 * result + (endDate == null ? 0 : endDate.hashCode());
        result = 31 * result + (thematicIcons == null ? 0 : thematicIcons.hashCode());
        result = 31 * result + (style == null ? 0 : style.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (nudge ? 1 : 0);
        result = 31 * result + (userFields == null ? 0 : userFields.hashCode());
        result = 31 * result + (sponsoredData == null ? 0 : sponsoredData.hashCode());
        result = 31 * result + (products == null ? 0 : products.hashCode());
        return result;
    }
}
