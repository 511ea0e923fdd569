package app.session.ui;

import app.kotlin.collections.ListSorter2;
import app.kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import app.player.MediaFormat;
import app.player.PlayerListener;
import app.player.TrackGroupInfo;
import app.player.TrackInfo;
import app.resources.ComposeResources;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Marks subtitles as available once any track group holds a "text/vtt" track.
 */
public final class SubtitleTrackListener implements PlayerListener {
    public final EmojiMetadata listener;

    public SubtitleTrackListener(EmojiMetadata emojiMetadata) {
        this.listener = emojiMetadata;
    }

    @Override
    public final void onTracksChanged(TrackInfo tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        Iterable groups = tracks.groups;
        Intrinsics.checkNotNullExpressionValue(groups, "getGroups(...)");
        ArrayList subtitles = new ArrayList();
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            TrackGroupInfo group = (TrackGroupInfo) it.next();
            // Indices run from 0 up to, but not including, the group's length.
            IntRange indices = ComposeResources.until(0, group.trackGroup.length);
            ArrayList subtitlesInGroup = new ArrayList();
            IntProgressionIterator it2 = indices.iterator();
            while (it2.hasNext) {
                int index = it2.nextInt();
                MediaFormat format = group.trackGroup.formats[index];
                Intrinsics.checkNotNullExpressionValue(format, "getFormat(...)");
                // Only an exact "text/vtt" match counts. Other text formats, and a null MIME type,
                // are ignored.
                MediaFormat subtitle = Intrinsics.areEqual(format.sampleMimeType, "text/vtt") ? format : null;
                if (subtitle != null) {
                    subtitlesInGroup.add(subtitle);
                }
            }
            // Matches from every group are gathered into one list.
            ListSorter2.addAll(subtitlesInGroup, subtitles);
        }

        // This only ever sets the value to true. A later change with no subtitles leaves it
        // unchanged.
        if (!subtitles.isEmpty()) {
            this.listener.subtitlesAvailable.setValue(Boolean.TRUE);
        }
    }
}
