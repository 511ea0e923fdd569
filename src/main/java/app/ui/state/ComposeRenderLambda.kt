/*
 * Re-runs one of many composable functions with arguments captured earlier: the three untyped
 * slots target, args and content are cast according to kind and passed to the chosen function
 * together with the composer. The generic two-argument invoke unwraps the composer and the changed
 * value and hands them to the typed invoke. Every branch except kind 10 ignores the incoming
 * changed value. Those branches pass the stored flags with the lowest bit set through
 * updateChangedFlags, so the callee does not skip on unchanged arguments. Kind 10 instead builds a
 * header from the current user and three navigation actions.
 */
package app.ui.state

import agenda.AgendaScreens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.q1_2
import androidx.compose.ui.platform.q2_2
import androidx.lifecycle.v1_2
import cards.BusinessCardViews
import com.brabevel.core.poi.models.Poi
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.model.User
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.BusinessCardBg
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Participant
import common.CommonViews
import dialogs.StateDialogs
import fieldui.FieldLayouts
import filters.FilterScreens
import forms.FormViews
import foundationtext.FieldState
import foundationtext.SelectionOwner
import foundationtext.SelectionTracker
import kotlinx.coroutines.CoroutineScope
import layoutscope.ItemScope
import layoutscope.SlotScope
import lazycore.LazyLayoutSupport
import maps.MapScreens
import maps.MapState
import maps.MapViewModel
import materialui.SlotLayouts
import navigation.BackStackEntry
import navigation.NavRouteAction
import navigation.NavRouter
import navigation.NavigationHandle
import navui.NavScreens
import people.PeopleScreens
import profile.ProfileScreens
import saveable.KeyedStateHolder
import saveable.RegistryEntry
import scopes.ScopedComposables
import search.SearchScreens
import search.SearchViewModel
import sessionmodels.SessionItem
import sessions.SessionScreens
import sessions.SessionState
import settings.SettingsRows
import settings.SettingsScreens
import stateholder.MovableStateHolder
import uicore.UiModifier
import uilayout.SubcomposeState
import uinode.LayoutOwner
import viewmodels.SharedViewModel

/**
 * Лямбда повторного вызова composable-функций: по `kind` вызывает нужную функцию
 * с сохранёнными аргументами и обновлёнными флагами изменений.
 */
class ComposeRenderLambda(
    @JvmField val flags: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val args: Any?,
    @JvmField val content: Any?,
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Fixes kind at 10 and stores the title lambda in target, the title in args and the router in
     * content, which is where the kind 10 branch reads them back; flags is the third parameter
     * here but the first in the primary constructor.
     */
    constructor(
        titleContent: (Any?, Any?, Any?) -> Any?,
        title: String,
        flags: Int,
        router: NavRouter,
    ) : this(flags, 10, titleContent, title, router)

    /**
     * Throws ClassCastException if p1 is not a Composer or p2 is not a Number; a non-integer
     * number is truncated by toInt.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, changed: Int) {
        // A slot holding the wrong type for its kind fails only when its branch runs, not at
        // construction; any kind above 28, or a negative one, falls through to the else branch and
        // renders sessionCard.
        when (kind) {
            // Each call passes target, args and content in that order as the callee's first three
            // arguments, followed by the composer and the adjusted flags.
            0 -> LazyLayoutSupport.prefetcher(target as PrefetchState, args as ItemContentFactory, content as SubcomposeState, composer, updateChangedFlags(flags or 1))
            1 -> (target as ItemStateHolder).provideState(args, content as (Any?, Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            2 -> FieldLayouts.decoratedField(
                target as UiModifier,
                args as FieldState,
                content as (Any?, Any?) -> Any?,
                composer,
                updateChangedFlags(flags or 1),
            )
            3 -> ScopedComposables.selectionContent(
                target as SelectionOwner,
                args as SelectionTracker,
                content as (Any?, Any?) -> Any?,
                composer,
                updateChangedFlags(flags or 1),
            )
            4 -> SlotLayouts.slotLayout(
                target as SlotScope,
                args as (Any?, Any?) -> Any?,
                content as (Any?, Any?) -> Any?,
                composer,
                updateChangedFlags(flags or 1),
            )
            // Here content is passed uncast, and the lowest bit is added after updateChangedFlags
            // rather than before it.
            5 -> (target as MovableStateHolder).provideContent(args, content, composer, updateChangedFlags(flags) or 1)
            6 -> (target as KeyedStateHolder).provideKeyed(args, content as (Any?, Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            7 -> q1_2.a(target as LayoutOwner, args as q2_2, content as (Any?, Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            8 -> NavScreens.entryContent(target as BackStackEntry, args as RegistryEntry, content as (Any?, Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            9 -> FilterScreens.filterSheet(target as NavRouter, args as FilterModel, content as (Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            // Only this branch reads the incoming changed value for skipping; the stored flags
            // supply just the argument bits passed further down.
            10 -> {
                // 0xb keeps bits 0, 1 and 3, and a result of exactly 2 means only bit 1 is set; if
                // the composer is also skipping, the whole group is skipped. Example: changed 2
                // skips, while changed 3 has bit 0 set and renders.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The secondary constructor places the title lambda in target and the title string
                // in args.
                val titleContent = target as (Any?, Any?, Any?) -> Any?
                val title = args as String
                // A null user makes the safe-call chain null, so `== true` counts it as having no
                // permission and messageAction stays null.
                val user: User? = CurrentUserManagement.currentUser()
                // Действие сообщений доступно только при наличии права на переписку
                val messageAction = if (user?.permissions()?.contains("messaging:access") == true) {
                    NavRouteAction(content as NavRouter, 1)
                } else {
                    null
                }
                // The same router backs all three actions, and each action carries its own code:
                // 1, 2 or 3.
                val router = content as NavRouter
                val secondAction = NavRouteAction(router, 2)
                // The current user is read a second time here, and a null user gives a null
                // displayName.
                val displayName = CurrentUserManagement.currentUser()?.displayName()
                val thirdAction = NavRouteAction(router, 3)
                // Drops the nine low bits of flags; the masks below keep bits 1 to 6 of the
                // result, which are bits 10 to 15 of flags. Example: flags 0x1200 shifts to 0x9,
                // and 0x9 and 0xe is 0x8 while 0x9 and 0x70 is 0, so 8 is passed.
                val shifted = flags shr 9
                com.bumptech.glide.c_2.e0(titleContent, title, messageAction, secondAction, displayName, thirdAction, 0L, composer, (shifted and 0xe) or (shifted and 0x70), 64)
            }
            11 -> AgendaScreens.agendaItemRow(target as ItemScope, args as AgendaItem, content as (Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            12 -> StateDialogs.stateToggle(target as MutableState<*>, args as MutableState<*>, content as (Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            13 -> ProfileScreens.profileHeader(target as String, args as SharedViewModel, content as NavigationHandle, composer, updateChangedFlags(flags or 1))
            14 -> ProfileScreens.profileSection(target as String, args as String, content as SharedViewModel, composer, updateChangedFlags(flags or 1))
            15 -> MapScreens.mapContent(target as MapState, args as (Any?, Any?) -> Any?, content as CoroutineScope, composer, updateChangedFlags(flags or 1))
            16 -> MapScreens.poiDetails(target as MapViewModel, args as Poi, content as () -> Any?, composer, updateChangedFlags(flags or 1))
            17 -> SettingsScreens.settingsPage(target as NavigationHandle, args as v1_2, content as () -> Any?, composer, updateChangedFlags(flags or 1))
            18 -> SettingsRows.settingsRoute(target as NavigationHandle, args as String, content as v1_2, composer, updateChangedFlags(flags or 1))
            19 -> SettingsRows.settingsRow(target as String, args as String, content as (Any?, Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            20 -> com.bumptech.glide.c_2.r0(target as Participant, args as SharedViewModel, content as (Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            21 -> com.bumptech.glide.c_2.s0(target as Participant, args as List<*>, content as (Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            22 -> BusinessCardViews.cardFront(target as BusinessCardBg, args as BusinessCard, content as () -> Any?, composer, updateChangedFlags(flags or 1))
            23 -> BusinessCardViews.cardBackgroundPicker(target as NavigationHandle, args as BusinessCardBg, content as () -> Any?, composer, updateChangedFlags(flags or 1))
            24 -> FormViews.formSection(target as String, args as Map<*, *>, content as (Any?, Any?) -> Any?, composer, updateChangedFlags(flags or 1))
            25 -> com.bumptech.glide.c_2.I(target as NavRouter, args as String, content as () -> Any?, composer, updateChangedFlags(flags or 1))
            26 -> SearchScreens.searchPage(target as String, args as SearchViewModel, content as NavigationHandle, composer, updateChangedFlags(flags or 1))
            27 -> PeopleScreens.peopleList(target as NavRouter, args as List<*>, content as SharedViewModel, composer, updateChangedFlags(flags or 1))
            28 -> CommonViews.infoRow(target as String, args as String, content as () -> Any?, composer, updateChangedFlags(flags or 1))
            else -> SessionScreens.sessionCard(target as SessionState, args as SessionItem, content as (Any?) -> Any?, composer, updateChangedFlags(flags or 1))
        }
    }
}
