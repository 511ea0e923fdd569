/*
 * Dispatches one stored pair of arguments to one of many composable calls chosen by kind, casting
 * first and second to whatever that target expects. The two-argument invoke unpacks a Composer and
 * an Int and forwards them to the typed invoke, so callers can hold this as a generic function. In
 * most branches line supplies the callee's flags, and only the branches that can skip read
 * changed. A kind paired with the wrong argument types fails with a ClassCastException at call
 * time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.analytics.ScanState
import app.businesscard.BusinessCardScreens
import app.businesscard.BusinessCardScreens2
import app.calendar2.AppUtilsKt
import app.events.screens.EventsScreen
import app.bravivan.IndoorMapScreenKt
import app.meetingrequest.DelegatesScreen
import app.members.ParticipantScreen
import app.organization.OrganizationSheets
import app.participants.FollowedParticipantsScreen
import app.participants.PrivacySettingsScreen
import app.repository.AgendaItemViewsKt
import app.scan.TextStyleProvider
import app.peltedor.cache.LocalValues
import app.ui.compose.ColumnScope2
import app.ui.state.ListState
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.galnotro.forumevents.nfc.NfcScanActivity
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.Organization

class CommandResult(
    private val first: Any?,
    private val second: Any?,
    private val line: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    constructor(line: Int, first: ListState, second: Any?) : this(first, second, line, 1)

    /**
     * Parameter order is swapped here: CommandResult(a, b, 5) stores first = b and second = a.
     * Kind 19 then calls IndoorMapControls(a, b, ...), so the callee sees the arguments in the
     * constructor's order.
     */
    constructor(second: (Any?) -> Unit, first: (Any?) -> Unit, line: Int) : this(first, second, line, 19)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A first argument that is not a Composer, or a second that is not a Number, throws here,
        // and the result is always replaced by Unit.
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> androidx.compose.foundation.a_2.b(first as Modifier, second as (Any?) -> Unit, composer, updateChangedFlags(line or 1))
            1 -> {
                // Skips only when changed masked with 11 equals exactly 2 and the composer allows
                // skipping, so changed 6 skips but 3 does not. When it does not skip, the item
                // gets the fixed flags 64.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                (first as ListState).Item(line, second, composer, 64)
            }
            2 -> InlineText.Children(first as StyledText, second as List<*>, composer, updateChangedFlags(line or 1))
            3 -> TextStyleProvider.Provide(first as TextAppearance, second as (Composer, Int) -> Unit, composer, updateChangedFlags(line or 1))
            // Kotlin's copyOf gives the callee a new array, so the stored array cannot be altered
            // through it.
            4 -> LocalValues.ProvideAll((first as Array<ProvidedValue<*>>).copyOf(), second as (Composer, Int) -> Unit, composer, updateChangedFlags(line or 1))
            5 -> LocalValues.Provide(first as ProvidedValue<*>, second as (Composer, Int) -> Unit, composer, updateChangedFlags(line or 1))
            // Unlike the other branches, this one sets the low bit after updateChangedFlags, and
            // kind 8 below skips updateChangedFlags altogether.
            6 -> (first as StateProvider).Provide(second, composer, updateChangedFlags(line) or 1)
            7 -> androidx.compose.ui.platform.z0_2.a(first as AndroidComposeView, second as (Composer, Int) -> Unit, composer, updateChangedFlags(line or 1))
            8 -> (first as ScopedContent).Content(second as LayoutScope, composer, line or 1)
            9 -> CollectionContent.Render(first as List<*>, second as Collection<*>, composer, updateChangedFlags(line or 1))
            10 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val entry = first as NavBackStackEntry
                val destination = entry.destination as BottomSheetNavigator.Destination
                destination.content.invoke(second as ColumnScope2, entry, composer, line and 14 or 64)
            }
            11 -> (first as AppNavigation).Content(second as NavHostController, composer, updateChangedFlags(line or 1))
            12 -> (first as ContentWrapper).Wrap(second as (Composer, Int) -> Unit, composer, updateChangedFlags(line or 1))
            13 -> (first as NfcScanActivity).ScanContent(second as ScanState, composer, updateChangedFlags(line or 1))
            14 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                AppUtilsKt.TitledContent(first as (Any?, Composer, Int) -> Unit, second as String, null, null, null, composer, (line shr 9) and 14 or ((line shr 3) and 112), 28)
            }
            15 -> AgendaItemViewsKt.AgendaItemDetails(first as AgendaItem, second as NavController, composer, updateChangedFlags(line or 1))
            16 -> DelegatesScreen.DelegateList(first as ArrayList<*>, second as (Any?) -> Unit, composer, updateChangedFlags(line or 1))
            17 -> EventsScreen.Content(first as NavHostController, second as String, composer, updateChangedFlags(line or 1))
            18 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Only the roomId of the AgendaItem reaches the map, and of line only the bits in
                // 112 are kept.
                IndoorMapScreenKt.IndoorMap((first as AgendaItem).roomId, second as (Any?) -> Unit, composer, line and 112)
            }
            19 -> IndoorMapScreenKt.IndoorMapControls(second as (Any?) -> Unit, first as (Any?) -> Unit, composer, updateChangedFlags(line or 1))
            20 -> IndoorMapScreenKt.IndoorMap(first as String, second as (Any?) -> Unit, composer, updateChangedFlags(line or 1))
            21 -> FollowedParticipantsScreen.Content(first as NavController, second as androidx.lifecycle.v1_2, composer, updateChangedFlags(line or 1))
            22 -> PrivacySettingsScreen.Content(first as NavHostController, second as androidx.lifecycle.v1_2, composer, updateChangedFlags(line or 1))
            23 -> BusinessCardScreens2.BusinessCardDetails(first as NavController, second as BusinessCard, composer, updateChangedFlags(line or 1))
            24 -> BusinessCardScreens.BusinessCardScreen(first as NavHostController, second as BusinessCard, composer, updateChangedFlags(line or 1))
            25 -> BusinessCardScreens.BusinessCardForm(first as BusinessCard, second as (Any?) -> Unit, composer, updateChangedFlags(line or 1))
            26 -> OrganizationSheets.OrganizationSheet(first as Organization, second as () -> Unit, composer, updateChangedFlags(line or 1))
            27 -> OrganizationSheets.OrganizationDetails(first as NavController, second as BaseOrganization, composer, updateChangedFlags(line or 1))
            // Any kind not matched above, including values past 28 or below 0, falls to the else
            // branch and renders ParticipantDetails.
            28 -> ParticipantScreen.ParticipantList(first as List<*>, second as ParticipantActions, composer, updateChangedFlags(line or 1))
            else -> ParticipantScreen.ParticipantDetails(first as NavController, second as ParticipantActions, composer, updateChangedFlags(line or 1))
        }
    }
}
