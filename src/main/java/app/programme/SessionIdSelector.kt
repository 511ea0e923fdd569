/*
 * Key selector that ignores the index and returns the session's id. listKey and gridKey differ
 * only in kind, which invoke never reads.
 */
package app.programme

import com.galnotro.models_library.Session

class SessionIdSelector(private val kind: Int) : (Int, Session) -> Any {
    override operator fun invoke(index: Int, session: Session): Any {
        return session.id
    }

    companion object
    {
        val listKey: (Int, Session) -> Any = SessionIdSelector(0)

        val gridKey: (Int, Session) -> Any = SessionIdSelector(1)
    }
}
