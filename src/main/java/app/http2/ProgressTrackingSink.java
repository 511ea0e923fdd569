/*
 * Wraps a Sink so each write also advances the byte counter in a shared PollStatus and notifies
 * its progress handler. The PollStatus carries the running total, the expected length, an id and
 * the handler pair. bytesWritten is never reset here, so it keeps growing across writes.
 */
package app.http2;

import app.cache.message.HandlerPair;

import util.ActionHelper;
import app.calendar2.DispatchLambda;
import app.calendar2.NestedActionLambda;
import util.ProgressAction;
import app.calendar2.TaskRunner;

import stream.Buffer;
import stream.ForwardingSink;
import stream.Sink;

import channel.ChannelHandler;
import channel.ProgressHandler;

public final class ProgressTrackingSink extends ForwardingSink {
  public final PollStatus progressState;

  public ProgressTrackingSink(final Sink sink, final PollStatus progressStatus) {
    super(sink);
    this.progressState = progressStatus;
  }

  // Adds the written bytes to the running total and reports progress to the registered handler.
  @Override
  public void write(Buffer source, long byteCount) {
    // The delegate writes first, so bytes are counted only after a write that did not throw.
    super.write(source, byteCount);
    PollStatus progressState = this.progressState;
    long bytesWritten = progressState.bytesWritten += byteCount;
    HandlerPair handlerPair = progressState.handlers;
    if (handlerPair != null) {
      long totalLength = progressState.totalLength;
      // Counts are narrowed to int before being handed to the progress actions.
      int count = (int) byteCount;
      int written = (int) bytesWritten;
      int total = (int) totalLength;
      ChannelHandler handler = handlerPair.handler;
      if (handler instanceof ProgressHandler) {
        DispatchLambda dispatchLambda = (DispatchLambda) handler;
        // Only kind 0 dispatches a ProgressAction to its target; other kinds dispatch nothing.
        switch (dispatchLambda.kind) {
          case 0: {
            ProgressHandler target = (ProgressHandler) dispatchLambda.target;
            TaskRunner.run(new ProgressAction(count, written, total), target);
            break;
          }
          default: {
            int percent = written * 100 / total;
            break;
          }
        }
      } else if (handler instanceof ActionHelper) {
        // An ActionHelper handler instead gets a NestedActionLambda carrying the PollStatus id,
        // run with a null target.
        TaskRunner.run(new NestedActionLambda(count, written, total, progressState.id), null);
      }
    }
  }
}
