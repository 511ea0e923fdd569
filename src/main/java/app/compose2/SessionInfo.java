/*
 * Read-only view of one session: text fields, level, live flag, a track pair, and start and end
 * times.
 */
package app.compose2;

import java.time.LocalDateTime;

public interface SessionInfo {
    String getImageUrl();

    String getRoomName();

    String getSpeakerName();

    String getTitle();

    String getTopic();

    String id();

    SessionLevel getLevel();

    boolean isLive();

    kotlin.Pair getTrack();

    LocalDateTime start();

    LocalDateTime getEndTime();
}
