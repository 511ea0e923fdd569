package app.compose.screens

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProduceStateScope
import androidx.core.os.BundleCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ComposeBridge
import com.galnotro.models_library.BusinessCard

/*
 * What the graph's route contents (ScreenRoute, DetailScreenRoute, ComposableRouteContent) call
 * and the tree has nowhere under these names, written from those calls (only the members called).
 * The screens they stand for are the in-tree ones each names; a composable is reached through
 * ComposeBridge, as the contents pass the Composer by hand.
 */

/** The personal entry's screens, as ScreenRoute 4 and 5 call them. */
object PersonalEntryScreens {
    /**
     * ScreenRoute 4 (personal_entry_view/{entry}): the personal entry's view, app.elreno.ElreNoViewScreen.
     * [id] is the route's entry (the entry as its JSON); the view reads the event's timezone itself, as [timezone] gives it.
     */
    fun ViewScreen(nav: NavHostController, id: String, timezone: String, composer: Composer, changed: Int) =
        ComposeBridge.elreNoViewScreen(nav, id, composer, changed)

    /**
     * ScreenRoute 5 (personal_entry_create/{entry}): the personal entry editor, app.elreno.ElreNoEditScreen.
     * [parentEntry] is the editor's own entry (the route declares no argument, so the lookup of
     * personal_entry_create/empty finds it whatever its entry is), whose entry argument says which entry it
     * edits ("empty": a new one). The editor reads the event's timezone itself, as [timezone] gives it.
     */
    fun EditScreen(parentEntry: NavBackStackEntry?, navController: NavHostController, timezone: String, composer: Composer, changed: Int) =
        ComposeBridge.elreNoEditScreen(navController, parentEntry?.arguments?.getString("entry") ?: "empty", composer, changed)
}

/** The Maps tab's map, as ScreenRoute 1 calls it. */
object IndoorMapScreen {
    /**
     * ScreenRoute 1 (bravivan?building_id={building_id}&poi_id={poi_id}): the Maps tab's map, app.bravivan.IndoorMapHost,
     * on the route's POI ([symbol]); the host reads the event's id and timezone, and the site, itself.
     */
    fun MapScreen(nav: NavHostController, eventID: String, timezone: String, buildingID: String, symbol: String, eventsID: Any?,
        composer: Composer, changed: Int) = ComposeBridge.indoorMapHost(symbol, composer, changed)
}

/**
 * ScreenRoute 0 and its last branch: a screen of the event (with polls, and chat in route 0) that the tree
 * does not hold under any name; no route of the graph in the tree is known to show it, so nothing registers
 * those two contents (README) and it draws nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun ChannelCard(nav: NavHostController, eventID: String?, openPolls: Boolean, allowChat: Boolean, showback: () -> Unit, composer: Composer,
    changed: Int, defaults: Int) {
}

/** ChannelCard's back action: goes back ([kind] is the number the graph gives it, 0 or 2). */
class NavBackAction(private val navController: NavHostController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/** DetailScreenRoute 3's reading of the card (API 33 on): the "detail" argument, a BusinessCard (the route's CustomNavType puts it there). */
object DetailBundle {
    fun readDetail(bundle: Bundle): Any? = BundleCompat.getParcelable(bundle, "detail", BusinessCard::class.java)
}

/** ComposableRouteContent 0's producer: the events screen shows once it has run (the state starts false). */
fun ReadyStateProducer(): suspend ProduceStateScope<Boolean>.() -> Unit = { value = true }
