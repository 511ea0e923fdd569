/*
 * Player listener that sets a player state flag to true once the current tracks include any WebVTT
 * format. On each track change it walks every group and every track index within it. It collects
 * the formats whose sample MIME type is exactly "text/vtt", then sets the flag if it found any.
 * This listener never sets the flag back to false.
 */
package app.session.ui;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.Iterator;

public final class SubtitleTrackListener implements Player.Listener {
    public final SessionStreamPlayer listener;

    public SubtitleTrackListener(SessionStreamPlayer emojiMetadata) {
        this.listener = emojiMetadata;
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        Iterable groups = tracks.getGroups();
        Intrinsics.checkNotNullExpressionValue(groups, "getGroups(...)");
        ArrayList subtitles = new ArrayList();
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            Tracks.Group group = (Tracks.Group) it.next();
            // until excludes the end, so a group of length 3 yields indices 0, 1 and 2, and an
            // empty group yields none.
            IntRange indices = RangesKt.until(0, group.length);
            ArrayList subtitlesInGroup = new ArrayList();
            IntIterator it2 = indices.iterator();
            while (it2.hasNext()) {
                int index = it2.nextInt();
                Format format = group.getTrackFormat(index);
                Intrinsics.checkNotNullExpressionValue(format, "getFormat(...)");
                // Exact match only: a null MIME type or "text/VTT" is not collected.
                Format subtitle = Intrinsics.areEqual(format.sampleMimeType, "text/vtt") ? format : null;
                if (subtitle != null) {
                    subtitlesInGroup.add(subtitle);
                }
            }
            subtitles.addAll(subtitlesInGroup);
        }

        // Only whether the list is empty is used; the collected formats themselves are not read.
        if (!subtitles.isEmpty()) {
            this.listener.getPlayerState().setValue(Boolean.TRUE);
        }
    }
}
