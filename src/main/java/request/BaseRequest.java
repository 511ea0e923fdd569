/*
 * Common base for load tasks that holds one request's source, target, type, handler, priority, tag
 * and time range, plus an id drawn at construction.
 */
package request;

import ids.RequestIds;

import loading.LoadTask;

import media.MediaFormat2;

import source.ByteSource;
import source.SourceSpec;
import source.TrackedByteSource;

public abstract class BaseRequest implements LoadTask {
    public final TrackedByteSource requestWrapper;
    public final SourceSpec target;
    public final int requestType;
    public final MediaFormat2 handler;
    public final int priority;
    public final Object tag;
    public final long startTime;
    public final long endTime;
    public final long requestId;

    public BaseRequest(ByteSource dataSource, SourceSpec completion, int requestType, MediaFormat2 handler, int priority, Object tag, long startTime, long endTime) {
        // The given source is wrapped rather than stored directly, so later reads go through the
        // TrackedByteSource.
        this.requestWrapper = new TrackedByteSource(dataSource);
        this.target = completion;
        this.requestType = requestType;
        this.handler = handler;
        this.priority = priority;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
        // Ids come from the shared RequestIds.counter, so each constructed request advances that
        // counter once.
        this.requestId = RequestIds.counter.getAndIncrement();
    }
}
