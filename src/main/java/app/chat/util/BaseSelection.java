/*
 * Keeps a nonempty subset of a MediaTrackGroup's formats, sorted by a ComparatorFactory ordering,
 * together with the group index of each sorted entry and a per-entry exclusion deadline in
 * elapsed-realtime milliseconds. The constructor fills formats first, then ranks from the sorted
 * formats, then sizes blockedUntil to the same length, so all three arrays share positions.
 * blacklist and isBlacklisted read and write blockedUntil against SystemClock.elapsedRealtime.
 * equals and hashCode identify a selection by group identity plus the ranks array.
 */
package app.chat.util;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.media.format.MediaFormat2;
import app.media.source.MediaTrackGroup;
import app.util.check.ViewBindings;
import app.state.ComparatorFactory;

public abstract class BaseSelection implements Selectable {

    public final MediaTrackGroup trackGroup;
    public final int length;
    public final long[] blockedUntil;

    /**
     * ranks[j] is the group index of formats[j] after sorting, so its order can differ from the
     * order of the tracks argument; indexOf searches this array.
     */
    public final int[] ranks;
    public final MediaFormat2[] formats;

    public BaseSelection(MediaTrackGroup trackGroup, int[] tracks) {
        int trackCount = tracks.length;
        int i = 0;
        ViewBindings.checkArgument(trackCount > 0);
        Objects.requireNonNull(trackGroup);
        this.trackGroup = trackGroup;
        this.length = tracks.length;
        this.formats = new MediaFormat2[length];
        for (int j = 0; j < tracks.length; j++) {
            this.formats[j] = trackGroup.formats[tracks[j]];
        }

        Arrays.sort(formats, new ComparatorFactory(26));

        // Ranks are built only after the sort, so each one matches the sorted format at the same
        // position.
        this.ranks = new int[length];
        int count;
        while (true) {
            count = this.length;
            if (i >= count) {
                break;
            }
            ranks[i] = trackGroup.indexOf(formats[i]);
            i++;
        }
        this.blockedUntil = new long[count];
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseSelection baseTrackSelection = (BaseSelection) obj;
        return trackGroup == baseTrackSelection.trackGroup && Arrays.equals(ranks, baseTrackSelection.ranks);
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List queue) {
        return queue.size();
    }

    @Override
    public void onPlaybackSpeed(float speed) {
    }

    /**
     * Zero marks the hash as not yet computed; a hash that really is zero is recomputed on each
     * call.
     */
    public int cachedHash;

    @Override
    public final int hashCode() {
        if (cachedHash == 0) {
            cachedHash = Arrays.hashCode(ranks) + (System.identityHashCode(trackGroup) * 31);
        }
        return cachedHash;
    }

    /**
     * Returns false and changes nothing when index is not already excluded and every other
     * position is; otherwise the deadline only ever moves later, never earlier.
     */
    public final boolean blacklist(long exclusionDuration, int index) {
        long now = SystemClock.elapsedRealtime();
        boolean canSelectIndex = isBlacklisted(now, index);

        for (int i = 0; i < length && !canSelectIndex; i++) {
            canSelectIndex = (i != index) && !isBlacklisted(now, i);
        }
        if (!canSelectIndex) {
            return false;
        }
        // Saturating add: clamps to Long.MAX_VALUE on overflow
        long until = now + exclusionDuration;
        // Example: with now 1000 and exclusionDuration Long.MAX_VALUE, until wraps negative, both
        // XOR terms get the sign bit set, and the deadline becomes Long.MAX_VALUE.
        blockedUntil[index] = Math.max(blockedUntil[index],
                ((exclusionDuration ^ until) & (now ^ until)) < 0L ? Long.MAX_VALUE : until);
        return true;
    }

    public final boolean isBlacklisted(long now, int index) {
        return blockedUntil[index] > now;
    }


    public final MediaFormat2 getFormat(int index) {
        return formats[index];
    }

    /**
     * Takes a group index rather than a selection position, and returns the position holding it or
     * -1.
     */
    public final int indexOf(int format) {
        for (int j = 0; j < length; j++) {
            if (ranks[j] == format) {
                return j;
            }
        }
        return -1;
    }

}
