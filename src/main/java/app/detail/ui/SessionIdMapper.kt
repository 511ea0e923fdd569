package app.detail.ui

import com.galnotro.models_library.Session

// Stateless (none of them captured anything) anonymous functions.
class SessionIdMapper(val matches: Int) : (Any?) -> Any? {

  /**
   * Kind 0 yields the session id; any other kind yields null for every input.
   */
  override fun invoke(session: Any?): Any? = when (matches) {
    0 -> (session as Session).id // ID_OF
    else -> null // EMPTY
  }

  companion object {
    val ID_OF = SessionIdMapper(0)
    val EMPTY = SessionIdMapper(1)
  }
}
