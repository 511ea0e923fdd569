/*
 * Mutable holder for a presentation time, duration and end-of-stream flag.
 */
package app.codec;

public final class TimestampState {
    public long presentationTimeUs;
    public long durationUs;
    public boolean endOfStream;

    public TimestampState() {
    }
}
