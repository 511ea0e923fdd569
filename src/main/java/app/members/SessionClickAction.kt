/*
 * Opens a session's detail route when invoked, and kinds other than 0 and 1 also record the
 * session as a recent search item.
 */
package app.members

import app.compose.screens.SessionDetailRoute
import app.navigation.NavigationController
import app.search.SearchComponents
import app.ui.components.EventItem
import app.ui.components.EventItemType
import com.galnotro.models_library.Session

class SessionClickAction(private val kind:Int,private val navigator:NavigationController,private val session:Session):Function0<Unit> {
    override fun invoke() {
        when(kind){
            0,1 ->            NavigationController.navigate(navigator, SessionDetailRoute(session.getId()).path, null, 6)
            else -> {
                // Navigation runs first, then the session's id, name and photo URL are added to
                // the shared recent-items list.
                NavigationController.navigate(navigator, SessionDetailRoute(session.getId()).path, null, 6)
                val nextEventItem2 =EventItem(session.getId(), session.getName(), "", session.getPhotoUrl(), EventItemType.Session)
                SearchComponents.instance().recentItems.add(nextEventItem2)

            }
        }
    }
}
