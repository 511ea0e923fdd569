package app.members

import androidx.navigation.NavHostController

/**
 * What the people list's tabs share (written from its callers, MembersTabsContent and the list's rows,
 * which are handed it with the tab): the graph's controller the rows open their profiles on, and the
 * event the lists are of.
 */
class Navigator(val navController: NavHostController, val eventId: String)
