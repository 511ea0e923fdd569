/*
 * Pairs a message list with the messages to upsert into the sent list; sentMessages keeps the
 * caller's list, while messages is an ArrayList built from _messages.
 */
package app.channel.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MessageBatch {
  public final List sentMessages;
  public final ArrayList messages;

  public MessageBatch(List _messages, List upsertToSentMessages) {
    fp.a_2.u(_messages, "_messages");
    fp.a_2.u(upsertToSentMessages, "upsertToSentMessages");
    this.sentMessages = upsertToSentMessages;
    this.messages = vo.r_2.k1((Collection)_messages);
  }
}
