/*
 * Holds the event source behind a collection change and prints it together with its name and its
 * isFromEvent flag.
 */
package app.channel.sync;

public abstract class BaseMessageContext {
  public final ChannelEventType collectionEventSource;

  public BaseMessageContext(ChannelEventType collectionEventSource) {
    this.collectionEventSource = collectionEventSource;
  }

  @Override
  public String toString() {
    ChannelEventType source = this.collectionEventSource;
    return "BaseMessageContext(collectionEventSource=" + source + ", traceName='" + source.name() + "', isFromEvent=" + source.isFromEvent() + ')';
  }
}
