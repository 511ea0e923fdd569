/*
 * Wraps many small UI callbacks in one zero-argument function object whose behaviour is picked by
 * an integer kind, with two captured values supplying what each behaviour needs. invoke sends
 * kinds 8 and 24 to a Boolean check and every other kind to runAction, which casts receiver and
 * argument to the types that kind expects. The actions navigate to routes, update shared
 * view-model or writable UI state, launch coroutines, or pass values to captured callbacks. Each
 * kind must be created with receiver and argument of matching types, since a mismatched type makes
 * the cast fail.
 */
package app.actions

import android.content.Context
import android.net.Uri
import app.compose.screens.FinishToIntroCoroutine
import app.compose.screens.HomeRoute
import app.compose.screens.MyBusinessCardSelectionIntroRoute
import app.compose.screens.OrganizationRoute
import app.compose.screens.SessionDetailRoute
import app.compose.screens.SpeakersRoute
import app.connection.ComponentContext
import app.core.ContactErrorLog
import app.core.EventStore
import app.filter.FilterSheet
import app.flow2.BuildersKt
import app.flow2.CoroutineScope
import app.forum.ui.SnackBarLauncher
import app.bravivan.IndoorMapScreenKt
import app.bravivan.MapPage
import app.meetingrequest.DateAndTimeChosen
import app.meetingrequest.DelegatesViewModel
import app.meetingrequest.ScheduleViewModel
import app.members.MembersTab
import app.organization.CallbackInvoker
import app.participants.MyDetailsOption
import app.scan.SheetValue
import app.screens.SheetMode
import app.sheet.SessionTab
import app.state.IntStateBridge
import app.state.ValueState
import app.state.WritableState
import app.ui.components.EventItem
import app.ui.components.EventItemType
import app.ui.notifications.PrivacyPrefsSaveLambda
import callbacks.MessageHandler
import com.google.gson.Gson
import com.brabevel.core.poi.models.Poi
import com.galnotro.connectivity_library.model.User
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.BusinessCardBg
import com.galnotro.models_library.Event
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Member
import com.galnotro.models_library.Participant
import com.galnotro.models_library.Recipient
import com.galnotro.models_library.Session
import com.galnotro.models_library.SocialMedia
import com.galnotro.models_library.UsefulInfo
import app.ui.lambdas2.StateEntry
import app.ui.lambdas2.StateGroup
import app.ui.lambdas2.StateHolder
import app.ui.lambdas2.StateValue
import navigation.MutableScope
import navigation.NavigationController
import search.SearchScreenKt

/**
 * A no-argument action that runs one of several behaviours selected by [kind],
 * using the captured [receiver] and [argument].
 */
internal class ActionLambda(val kind: Int, val receiver: Any?, val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 8 and 24 return a Boolean result; the others return Unit.
        when (kind) {
            8, 24 -> return checkAccess()
        }
        runAction()
        return Unit
    }

    private fun runAction() {
        // Any kind not matched below, including 1, falls to the else branch, which passes argument
        // as an EventItem to the receiver callback when that callback is non-null.
        when (kind) {
            0 -> (receiver as MessageHandler?)?.handle(((argument as ComponentContext).state.current.message), null)
            2 -> BuildersKt.launch(receiver as CoroutineScope, null, 0, FinishToIntroCoroutine((argument as Context), null), 3)
            3 -> {
                // A null filter skips the publish step, but the back stack is still popped.
                val state = (argument as ValueState<*>).value as FilterModel?
                if (state != null) {
                    // Clears the pending server values before the model is republished to the
                    // filter view model's live data.
                    state.valuesToBeSentToTheServer = null
                    FilterSheet.viewModel.filtersLiveData.setValue(state)
                }
                (receiver as MutableScope).popBackStack()
            }
            4 -> (receiver as (Any?) -> Unit).invoke((argument as kotlin.jvm.internal.a0_2).a)
            5 -> {
                val item = receiver as AgendaItem?
                if (item != null) {
                    val nav = argument as NavigationController
                    // Gathers each role's constituentId and skips null ids; ids "a" and "b" become
                    // the route argument "a,b", and an item with no roles gives an empty string.
                    val ids = mutableListOf<String>().apply {
                        item.roles?.mapNotNull { it.constituentId }?.let { addAll(it) }
                    }
                    NavigationController.navigate(nav, SpeakersRoute(ids.joinToString(",")).path, null, 6)
                }
            }
            6 -> {
                val vm = receiver as ScheduleViewModel
                val slot = vm.timeSlot
                // The callback gets a DateAndTimeChosen only when both the time slot and the title
                // are set; if either is null it gets null.
                val title = vm.title
                (argument as ((Any?) -> Unit)?)?.invoke(if (slot != null && title != null) DateAndTimeChosen(slot, title) else null)
            }
            7 -> (receiver as ((Any?) -> Unit)?)?.invoke((argument as DelegatesViewModel).selectedMembers)
            9 -> {
                // The event is stored before navigation to the home route.
                EventStore.storeEvent(receiver as Event)
                com.bumptech.glide.c_2.N1(argument as MutableScope, HomeRoute)
            }
            10 -> (receiver as (Any?) -> Unit).invoke((argument as Participant).id)
            11 -> (argument as WritableState<Any?>).value = (receiver as Event).id
            12 -> NavigationController.navigate(receiver as MutableScope, SessionDetailRoute((argument as Session).id).path, null, 6)
            13 -> (receiver as SnackBarLauncher).show((argument as SheetMode).name, SheetValue.Expanded)
            14 -> (receiver as (Any?, Any?) -> Unit).invoke((argument as UsefulInfo).title, (argument as UsefulInfo).text)
            15 -> (receiver as (Any?) -> Unit).invoke(argument as AgendaItem)
            16 -> {
                // Posts the selected POI and switches the page to POI details, then asks the view
                // model to show the argument POI.
                IndoorMapScreenKt.viewModel.selectedPoi.postValue(receiver as Poi)
                IndoorMapScreenKt.viewModel.page.postValue(MapPage.POI_DETAILS)
                IndoorMapScreenKt.viewModel.showPoi(argument as Poi)
            }
            17 -> (receiver as (Any?) -> Unit).invoke((argument as MyDetailsOption).actionId)
            18 -> (receiver as (Any?, Any?) -> Unit).invoke((argument as BusinessCardBg).id, (argument as BusinessCardBg).imageUrl)
            19 -> {
                val card = receiver as BusinessCard
                // The card is serialised to JSON and URI-encoded so it can be carried in the route
                // path; any exception here yields null, and then no navigation happens.
                val cardJson = try {
                    Uri.encode(Gson().toJson(card))
                } catch (e: Exception) {
                    null
                }
                if (cardJson != null) {
                    NavigationController.navigate(argument as NavigationController, MyBusinessCardSelectionIntroRoute(cardJson).path, null, 6)
                }
            }
            20 -> BuildersKt.launch(receiver as CoroutineScope, null, 0, PrivacyPrefsSaveLambda(argument as WritableState<Any?>, null), 3)
            21 -> BuildersKt.launch(receiver as CoroutineScope, null, 0, CallbackInvoker(argument as () -> Unit, null), 3)
            22 -> (argument as WritableState<Any?>).value = receiver as MembersTab
            // The account is opened only when socialAccount is non-null.
            23 -> (receiver as SocialMedia).socialAccount?.let { ContactErrorLog.openSocialAccount(argument as Context, it) }
            // Runs the receiver callback first, then the argument callback.
            25 -> {
                (receiver as () -> Unit).invoke()
                (argument as () -> Unit).invoke()
            }
            26 -> (argument as WritableState<Any?>).value = receiver as SessionTab
            // Clears the text state, then keeps only the bit with value 2 in the integer; for
            // example 7 becomes 2 and 5 becomes 0.
            27 -> {
                (argument as WritableState<Any?>).value = ""
                val holder = receiver as IntStateBridge
                holder.setIntValue(holder.getIntValue() and 2)
            }
            28 -> {
                // Navigates to the organization first, then records it in the search history with
                // an empty third field.
                val org = argument as BaseOrganization
                NavigationController.navigate(receiver as NavigationController, OrganizationRoute(org.id).path, null, 6)
                val item = EventItem(org.id, org.name, "", org.photoUrl, EventItemType.Organization)
                SearchScreenKt.viewModel.history.add(item)
            }
            else -> (receiver as ((Any?) -> Unit)?)?.invoke(argument as EventItem)
        }
    }

    /**
     * Reached only for kinds 8 and 24; any kind other than 8 takes the messaging-permission path.
     */
    private fun checkAccess(): Boolean {
        if (kind == 8) {
            // Kind 8 is true only when the first member's id is non-null and equals the key of the
            // first snapshot entry; a null or empty member list, or a key that is not a String,
            // gives false.
            val id = (receiver as List<Member?>?)?.firstOrNull()?.id
            val first = ((argument as StateHolder).snapshot() as StateGroup).entries.firstOrNull() as StateEntry?
            val key = (first as StateValue?)?.key as? String
            return id != null && key == id
        }
        val state = (argument as ValueState<*>).value as RepositoryDataState?
        if ((state?.data as Recipient?) != null) {
            val permissions = (receiver as User?)?.permissions
            if (permissions != null && permissions.contains("messaging:access")) {
                return true
            }
        }
        return false
    }
}
