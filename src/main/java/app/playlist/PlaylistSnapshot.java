/*
 * Media playlist snapshot that stores header values and the segment and part lists, and derives a
 * total duration and a start position from them. The constructor sets every field once, and a
 * returns the same instance whatever selections it gets.
 */
package app.playlist;

import if_.z4_2;

import java.util.List;
import java.util.Map;

import ug.n0_2;
import ug.q0_2;

public final class PlaylistSnapshot extends BasePlaylist {
    public final int version;
    public final long mediaSequence;
    public final boolean hasEndList;
    public final boolean isLive;
    public final int playlistType;
    public final long startOffsetUs;
    public final int discontinuitySequence;
    public final long partTargetDurationUs;
    public final long serverControlUs;
    public final boolean canSkipDateRanges;
    public final boolean canBlockReload;
    public final l9.b_2 serverControl;
    public final n0_2 segments;
    public final n0_2 parts;
    public final q0_2 renditionMap;
    public final long durationUs;
    public final long startPositionUs;
    public final boolean hasPositionOffset;
    public final i5.h_2 drmInitData;

    public PlaylistSnapshot(int version, String baseUri, List tags, long mediaSequence, boolean hasEndTag,
            long mediaSequence2, boolean isLive, int playlistType, long startOffsetUs, int discontinuitySequence,
            long partTargetDurationUs, long serverControlUs, boolean canBlockReload, boolean canSkipDateRanges,
            boolean canPlayDateRanges, l9.b_2 serverControl, List segments, List parts,
            i5.h_2 drmInitData, Map renditionMap) {
        super(baseUri, tags, canBlockReload);
        this.version = version;
        // The stored mediaSequence comes from the sixth argument. The fourth argument, also named
        // mediaSequence, only drives the start position below.
        this.mediaSequence = mediaSequence2;
        this.hasEndList = hasEndTag;
        this.isLive = isLive;
        this.playlistType = playlistType;
        this.startOffsetUs = startOffsetUs;
        this.discontinuitySequence = discontinuitySequence;
        this.partTargetDurationUs = partTargetDurationUs;
        this.serverControlUs = serverControlUs;
        this.canSkipDateRanges = canSkipDateRanges;
        this.canBlockReload = canPlayDateRanges;
        this.serverControl = serverControl;

        this.segments = n0_2.w(segments);
        this.parts = n0_2.w(parts);

        this.renditionMap = q0_2.d(renditionMap);

        // Parts take priority over segments. Duration is offsetUs plus durationUs of the element
        // z4_2.F picks from parts, else from segments, else 0. For example, offset 10,000,000 and
        // duration 2,000,000 give 12,000,000.
        if (!parts.isEmpty()) {
            Part lastPart = (Part) z4_2.F(parts);
            durationUs = lastPart.offsetUs + lastPart.durationUs;
        } else if (!segments.isEmpty()) {
            Segment lastSegment = (Segment) z4_2.F(segments);
            durationUs = lastSegment.offsetUs + lastSegment.durationUs;
        } else {
            durationUs = 0;
        }

        // A non-negative offset is clamped to the duration, and a negative one counts back from
        // the end, floored at 0. With duration 12,000,000, an offset of -3,000,000 gives 9,000,000
        // and -20,000,000 gives 0. The special value passes through unchanged.
        if (mediaSequence != -9223372036854775807L) {
            if (mediaSequence >= 0) {
                startPositionUs = Math.min(durationUs, mediaSequence);
            } else {
                startPositionUs = Math.max(0, durationUs + mediaSequence);
            }
        } else {
            startPositionUs = -9223372036854775807L;
        }

        // True only for a non-negative offset, so negative offsets and the special value leave it
        // false.
        hasPositionOffset = mediaSequence >= 0;

        this.drmInitData = drmInitData;
    }

    @Override
    public final Object a(List selections) {
        // Selections are ignored and this same snapshot is returned.
        return this;
    }
}
