/*
 * Request base that fixes the request type at 1 and adds a timeout value.
 */
package request;

import media.MediaFormat2;

import source.ByteSource;
import source.SourceSpec;

public abstract class BaseTimedRequest extends BaseRequest {
    public final long timeout;

    public BaseTimedRequest(ByteSource dataSource, SourceSpec completion, MediaFormat2 handler, int priority, Object tag,
                            long startTime, long endTime, long timeout) {
        super(dataSource, completion, 1, handler, priority, tag, startTime, endTime);
        // Throws NullPointerException for a null handler, after the superclass constructor has
        // already run.
        handler.getClass();
        this.timeout = timeout;
    }
}
