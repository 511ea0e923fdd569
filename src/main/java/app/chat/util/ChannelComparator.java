/*
 * Picks one of many unrelated orderings by the kind given at construction, and each ordering casts
 * both arguments to the type it expects, so a mismatched kind and argument type fails on the cast.
 * Kinds 0 and 1 compare lists by their best elements. Kinds 2 to 18 compare single items by rank,
 * score, time, count, index, name or sort index. Any other kind, including 11, compares wrapped
 * group channels by latest last message. Kind 1 builds further instances of this class for kinds 2
 * to 7 on every call.
 */
package app.chat.util;

import com.galnotro.chat_library.ui.WEFGroupChannel;

import app.cache.CachedBaseChannelInfo;
import app.channel.BaseChannel;
import app.channel.GroupChannel;
import app.channel.local.ChannelBase;
import app.channel.local.LocalChannel;
import app.channel.order.ChannelSortOrder;
import app.collect.ComparisonChain;
import app.counting.CountedItem;
import app.files.FileNameUtils;
import app.items.LinkedItem;
import app.items.TimestampedItem;
import app.kotlin.util.KotlinChecks;
import app.message.BaseMessage2;
import app.scoring.ScoredItem;
import app.session.ChannelOrdering;
import app.state.TimedItem;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class ChannelComparator implements Comparator {

    /**
     * Case selector fixed for the instance's lifetime; compare reads it on every call.
     */
    public final int kind;

    public ChannelComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = 0;
        switch (kind) {
            case 0:
                // Both lists must be nonempty and hold mutually comparable ChannelItems, since
                // Collections.max on an empty list throws NoSuchElementException; the two maxima
                // are then ordered with compareWith.
                return ((ChannelItem) Collections.max((List) left)).compareWith((ChannelItem) Collections.max((List) right));
            case 1:
                List audioLangs = (List) left;
                List othAudioLangs = (List) right;
                // Each side's best snapshot by user is picked first. The two winners are compared
                // by user, then by list size, then by each side's best snapshot by count, in that
                // order through ComparisonChain.
                ChannelSnapshot maxAudioChannels = (ChannelSnapshot) Collections.max(audioLangs, new ChannelComparator(2));
                ChannelSnapshot maxOthAudioChannels = (ChannelSnapshot) Collections.max(othAudioLangs, new ChannelComparator(3));
                return ComparisonChain.fromCompareResult(new ChannelComparator(4).compare(maxAudioChannels, maxOthAudioChannels)).compare(audioLangs.size(), othAudioLangs.size()).compare((ChannelSnapshot) Collections.max(audioLangs, new ChannelComparator(5)), (ChannelSnapshot) Collections.max(othAudioLangs, new ChannelComparator(6)), new ChannelComparator(7)).result();
            case 2:
                return ChannelSnapshot.compareByUser((ChannelSnapshot) left, (ChannelSnapshot) right);
            case 3:
                return ChannelSnapshot.compareByUser((ChannelSnapshot) left, (ChannelSnapshot) right);
            case 4:
                return ChannelSnapshot.compareByUser((ChannelSnapshot) left, (ChannelSnapshot) right);
            case 5:
                return ChannelSnapshot.compareByCount((ChannelSnapshot) left, (ChannelSnapshot) right);
            case 6:
                return ChannelSnapshot.compareByCount((ChannelSnapshot) left, (ChannelSnapshot) right);
            case 7:
                return ChannelSnapshot.compareByCount((ChannelSnapshot) left, (ChannelSnapshot) right);
            case 8:
                ScoredItem leftHistory = (ScoredItem) left;
                ScoredItem rightHistory = (ScoredItem) right;

                // Ascending by rank: rank 3 against rank 7 gives -4.
                return leftHistory.rank - rightHistory.rank;
            case 9:
                ScoredItem leftHistory2 = (ScoredItem) left;
                ScoredItem rightHistory2 = (ScoredItem) right;

                return Float.compare(leftHistory2.score, rightHistory2.score);
            case 10:
                TimedItem leftItem = (TimedItem) left;
                TimedItem rightItem = (TimedItem) right;

                // Equal times go to compareSameTime for a tie-break; otherwise the earlier time
                // sorts first, and only -1 or 1 is returned.
                long diff = leftItem.time - rightItem.time;
                if (diff == 0) {
                    return leftItem.compareSameTime(rightItem);
                }

                if (leftItem.time < rightItem.time) {
                    return -1;
                }

                return 1;
            case 17:
                File left2 = (File) left;
                File right2 = (File) right;
                Charset charset = FileNameUtils.CHARSET;

                // Arguments are swapped, so names sort descending: "b" comes before "a".
                return right2.getName().compareTo(left2.getName());
            case 12:
                CountedItem leftItem2 = (CountedItem) left;
                CountedItem rightItem2 = (CountedItem) right;

                // Also swapped, so higher counts come first: counts 5 and 2 give a negative result
                // for the item with 5.
                return Integer.compare(rightItem2.count, leftItem2.count);
            case 13:
                LinkedItem leftFlagRule = (LinkedItem) left;
                LinkedItem rightFlagRule = (LinkedItem) right;

                return Integer.compare(leftFlagRule.item.index, rightFlagRule.item.index);
            case 14:
                TimestampedItem leftItem3 = (TimestampedItem) left;
                TimestampedItem rightItem3 = (TimestampedItem) right;

                return Long.compare(leftItem3.timestamp, rightItem3.timestamp);
            case 15:
                LocalChannel leftAsset = (LocalChannel) ((ChannelBase) left);
                LocalChannel rightAsset = (LocalChannel) ((ChannelBase) right);

                return leftAsset.name.compareTo(rightAsset.name);
            case 16:
                File left3 = (File) left;
                File right3 = (File) right;
                Charset fileCharset = FileNameUtils.CHARSET;
                String leftName = left3.getName();
                int prefixLength = FileNameUtils.PREFIX_LENGTH;

                // Only the first PREFIX_LENGTH characters count, so names sharing that prefix
                // compare equal; a name shorter than the prefix makes substring throw
                // StringIndexOutOfBoundsException.
                return leftName.substring(0, prefixLength).compareTo(right3.getName().substring(0, prefixLength));
            case 18:
                CachedBaseChannelInfo leftInfo = (CachedBaseChannelInfo) left;
                CachedBaseChannelInfo rightInfo = (CachedBaseChannelInfo) right;
                BaseChannel leftBase = leftInfo.channel;
                Objects.requireNonNull(leftBase);
                // Both channels must be GroupChannel for a nonzero result; any other pairing
                // leaves result at 0, so such entries compare equal. A null channel stops at
                // requireNonNull.
                if (leftBase instanceof GroupChannel) {
                    BaseChannel rightBase = rightInfo.channel;
                    Objects.requireNonNull(rightBase);
                    if (rightBase instanceof GroupChannel) {
                        GroupChannel leftGroup = (GroupChannel) leftInfo.channel;
                        GroupChannel rightGroup = (GroupChannel) rightInfo.channel;
                        long leftIndex = leftGroup.sortIndex;
                        long rightIndex = rightGroup.sortIndex;
                        if (leftIndex != rightIndex) {
                            result = KotlinChecks.compareValues(leftIndex, rightIndex);
                        } else {
                            // Same sort index: fall back to the last message timestamps, nulls first
                            BaseMessage2 leftMessage = leftGroup.lastMessage;
                            Long rightTime = null;
                            Long leftTime;
                            if (leftMessage != null) {
                                leftTime = leftMessage.timestamp;
                            } else {
                                leftTime = null;
                            }
                            BaseMessage2 rightMessage = rightGroup.lastMessage;
                            if (rightMessage != null) {
                                rightTime = rightMessage.timestamp;
                            }
                            // Example: left null and right 5 gives -1, left 5 and right null gives
                            // 1, and both null leaves 0.
                            if (leftTime != null && rightTime != null) {
                                result = KotlinChecks.compareValues(leftTime, rightTime);
                            } else if (leftTime == null) {
                                if (rightTime != null) {
                                    result = -1;
                                }
                            } else {
                                result = 1;
                            }
                        }
                    }
                }
                return result;
            default:
                // Reached by kind 11 as well as by any value without its own case.
                GroupChannel leftChannel = ((WEFGroupChannel) left).getGroupChannel();
                GroupChannel rightChannel = ((WEFGroupChannel) right).getGroupChannel();

                ChannelSortOrder sortOrder = ChannelSortOrder.LATEST_LAST_MESSAGE;

                // LATEST_LAST_MESSAGE supplies both the order and, through getChannelSortOrder,
                // the last argument.
                return ChannelOrdering.compareChannels(leftChannel, rightChannel, sortOrder, sortOrder.getChannelSortOrder());
        }
    }
}
