package app.broadcast

import app.channel.GroupChannel
import app.sender.Sender

// Stateless (none of them captured anything) anonymous functions.
class ChannelSelector(val kind: Int) : (Any?) -> Any? {

  /**
   * Kinds 0 and 1 both return the sender key; any other kind requires a GroupChannel and always
   * returns true.
   */
  override fun invoke(o: Any?): Any? = when (kind) {
    0 -> (o as Sender).key // BODY_OF
    1 -> (o as Sender).key // ID_OF
    else -> { // ACCEPT_ALL
      o as GroupChannel
      true
    }
  }

  companion object {
    val BODY_OF = ChannelSelector(0)
    val ID_OF = ChannelSelector(1)
    val ACCEPT_ALL = ChannelSelector(2)
  }
}
