/*
 * Routes Compose content through one two-argument function class, whose kind field picks among the
 * bodies that receive a Composer and change flags. The untyped invoke casts its arguments and
 * passes them to the typed invoke. Most kinds then forward the four captured values to a screen,
 * list or calendar composable, with bit 0 set on the captured changed value. Kinds 13 and 16 to 18
 * first run a skip check and then build their content inline. Convenience constructors fix kinds
 * 13, 15, 16 and 18; every other kind comes from the general constructor, whose slot order must
 * match the chosen branch's casts.
 */
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import calendar.CalendarConfig
import app.businesscard.BusinessCardScreens
import com.galnotro.forumevents.R
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.Participant
import com.galnotro.models_library.Role
import com.galnotro.models_library.Session
import components.Dimens
import components.FieldLabelLambda
import components.InvokeActionLambda
import components.PanelState
import details.DetailScreens
import events.EventDates
import events.EventScreens
import forms.StateForms
import handlers.FocusContentLambda
import handlers.KeyEventLambda
import help.HelpMenus
import input.StateUpdateLambda
import java.time.LocalDate
import java.util.Locale
import kotlin.jvm.internal.Lambda
import lists.ItemLists
import options.OptionScreens
import participants.ParticipantScreens
import roles.RoleScreens
import routes.Route
import routes.RouteScreens
import sessions.SessionLists
import state.ScreenState
import styles.DayStyle
import texts.TextBlocks
import viewmodels.ScreenViewModel

/**
 * All five constructors pass arity 2 to Lambda, matching the Composer and flags pair that it is
 * invoked with.
 */
class ContentSlot : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Selects which captured body runs in invoke.
    @JvmField
    val kind: Int

    /**
     * first to fourth hold values whose order and types depend on kind, and changed holds the
     * change flags that the branches forward. The casts are unchecked until invoke runs, where a
     * wrong slot throws a ClassCastException.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val changed: Int

    constructor(changed: Int, kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) : super(2) {
        // General constructor: the caller passes kind and the four slots in the order the chosen
        // branch expects.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.changed = changed
    }

    constructor(controller: c7.f0_2, route: Route, argument: Any?, text: String, changed: Int) : super(2) {
        // Route is stored in third and the untyped argument in second. The kind 15 branch reads
        // them in the same swapped order, passing route before argument.
        this.kind = 15
        this.first = controller
        this.third = route
        this.second = argument
        this.fourth = text
        this.changed = changed
    }

    constructor(shape: f0.g_2, onClick: Function0<*>, changed: Int, textState: MutableState<*>, text: String) : super(2) {
        // shape, onClick, textState and text land in first to fourth, matching the casts in the
        // kind 18 branch.
        this.kind = 18
        this.first = shape
        this.second = onClick
        this.changed = changed
        this.third = textState
        this.fourth = text
    }

    constructor(
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        changed: Int,
        visibleState: MutableState<*>
    ) : super(2) {
        // The three actions fill first to third and visibleState fills fourth; the branch passes
        // the actions to HelpMenu only while visibleState is true.
        this.kind = 16
        this.first = firstAction
        this.second = secondAction
        this.third = thirdAction
        this.changed = changed
        this.fourth = visibleState
    }

    constructor(
        panelState: PanelState,
        changed: Int,
        focus: d1.e_2,
        callback: Function1<*, *>,
        textState: MutableState<*>
    ) : super(2) {
        // panelState goes to first, and focus, callback and textState go to second to fourth,
        // which the branch wraps together in FocusContentLambda.
        this.kind = 13
        this.first = panelState
        this.changed = changed
        this.second = focus
        this.third = callback
        this.fourth = textState
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // composerArg must be a Composer and changedArg any Number, or the casts throw; the result
        // is always Unit.
        invoke(composerArg as Composer, (changedArg as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, flags: Int) {
        // Read once per call. empty is the sentinel that the remember blocks compare against,
        // baseModifier starts the modifier chains in kinds 13, 17 and 18, and defaultShape is used
        // in kinds 17 and 18.
        val empty = Composer.Empty
        val defaultShape = f1.m0_2.a
        val baseModifier = z0.o_2.b
        when (kind) {
            // Calls c on the captured u0.d_2 with the other three slots. Here bit 0 is ORed in
            // after updateChangedFlags, whereas the named-call branches OR it into changed before
            // the call.
            0 -> {
                (first as u0.d_2).c(second, third, fourth, composer, updateChangedFlags(changed) or 1)
                return
            }

            1 -> {
                // Forwarding branches pass the four slots straight through with
                // updateChangedFlags(changed or 1). Setting bit 0 marks the call as forced, so the
                // callee does not skip on the captured flags. For example, changed 6 becomes 7.
                com.bumptech.glide.c_2.J(
                    first as c7.f0_2, second as y.z0_2, third as String, fourth as ScreenViewModel, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            2 -> {
                // Kinds 2 to 12, 14 and 19 onward differ only in the target composable and the
                // slot types it casts to.
                OptionScreens.OptionList(
                    first as String, second as ArrayList<*>, third as ScreenState, fourth as Function1<*, *>, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            3 -> {
                RoleScreens.RoleDetails(
                    first as c7.r_2, second as Role, third as Role, fourth as List<*>, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            4 -> {
                StateForms.StateFields(
                    first as MutableState<*>, second as MutableState<*>, third as MutableState<*>,
                    fourth as Function1<*, *>, composer, updateChangedFlags(changed or 1)
                )
                return
            }

            5 -> {
                EventDates.EventDateRange(
                    first as String, second as LocalDate, third as LocalDate, fourth as String, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            6 -> {
                EventScreens.EventScreen(
                    first as c7.f0_2, second as String, third as String, fourth as androidx.lifecycle.v1_2, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            7 -> {
                ParticipantScreens.ParticipantScreen(
                    first as c7.f0_2, second as Participant, third as y.z0_2, fourth as Function1<*, *>, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            8 -> {
                BusinessCardScreens.BusinessCardScreen(
                    first as BusinessCard, second as String, third as String, fourth as c7.f0_2, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            9 -> {
                DetailScreens.DetailScreen(
                    first as c7.r_2, second as String, third as String, fourth as String, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            10 -> {
                DetailScreens.DetailList(
                    first as String, second as String, third as ScreenState, fourth as Function1<*, *>, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            11 -> {
                TextBlocks.TextBlock(
                    first as String, second as String, third as String, fourth as ScreenState, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            12 -> {
                ItemLists.ItemList(
                    first as List<*>, second as String, third as ScreenState, fourth as Function1<*, *>, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            13 -> {
                // Skip check used by the inline branches: when flags masked with 0xb equal 2 and
                // the composer reports skipping, the group is skipped and nothing is emitted. For
                // example, flags 2 or 6 return here while skipping, and flags 3 always composes.
                if ((flags and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // changed is not forced here. Only bits 1 to 3 survive changed and 0xe, which is
                // then ORed with 0x38; for example, changed 0x1F gives 0x0E or 0x38 = 0x3E.
                com.bumptech.glide.c_2.T(
                    first as PanelState, androidx.compose.foundation.layout.a_2.r(baseModifier, 20),
                    FocusContentLambda(second as d1.e_2, third as Function1<*, *>, fourth as MutableState<*>, 25),
                    composer, 0x38 or (changed and 0xe), 0
                )
                return
            }

            14 -> {
                SessionLists.SessionList(
                    first as List<*>, second as Session, third as ScreenState, fourth as Function1<*, *>, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            15 -> {
                // second is passed without a cast, so any value, including null, reaches
                // RouteScreen.
                RouteScreens.RouteScreen(
                    first as c7.f0_2, third as Route, second, fourth as String, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            16 -> {
                if ((flags and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The help drawable and help string are resolved through the composer before the
                // visibility check, so this call runs whether or not the menu shows.
                j0.z3_2.a(
                    yg.b_2.z(R.drawable.icon_30_help, composer), nh.c1_2.U(R.string.help, composer), null,
                    pg.b_2.o(composer).u, composer, 8, 4
                )
                val visibleState = fourth as MutableState<*>
                val spacing = Dimens.spacing
                // visibleState must hold a Boolean. The menu flags are changed shifted right by 3
                // and masked to three 3-bit groups, for example 0x58 shifts to 0x0B and masks to
                // 0x0A.
                if (visibleState.value as Boolean) {
                    val firstAction = first as Function0<*>
                    val secondAction = second as Function0<*>
                    val thirdAction = third as Function0<*>
                    val shifted = changed shr 3
                    HelpMenus.HelpMenu(
                        firstAction, secondAction, thirdAction, 0L, composer,
                        (shifted and 0xe) or (shifted and 0x70) or (shifted and 0x380), 8
                    )
                }
                return
            }

            17 -> {
                if ((flags and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Kind 17 has no dedicated constructor, so the general one must supply the state,
                // shape, d1.e_2 and label text in first to fourth.
                val textState = first as MutableState<*>
                val value = textState.value as String
                // The callback is remembered in a replaceable group. It is rebuilt only when
                // textState is a different object from last time or the slot still holds
                // Composer.Empty; otherwise the same StateUpdateLambda instance is reused across
                // recompositions.
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(textState)
                var onValueChange = composer.rememberedValue()
                if (stateChanged || onValueChange == empty) {
                    onValueChange = StateUpdateLambda(textState, 7)
                    composer.updateRememberedValue(onValueChange)
                }
                composer.endReplaceableGroup()
                // Gets the current string, the remembered callback and a modifier chain. The chain
                // starts from baseModifier, then adds the shape in second, a theme value and
                // defaultShape, and ends with KeyEventLambda over the d1.e_2 in third. The label
                // is a FieldLabelLambda built from textState, text and changed.
                rp.a0_2.b(
                    value, onValueChange as Function1<*, *>,
                    androidx.compose.ui.input.key.a_2.c(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.ui.draw.a_2.b(
                                androidx.compose.foundation.layout.c_2.g(
                                    androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), 40
                                ),
                                second as f0.g_2
                            ),
                            pg.b_2.o(composer).u, defaultShape
                        ),
                        KeyEventLambda(29, third as d1.e_2)
                    ),
                    false, false, pg.b_2.w(composer).m, null, null, true, 0, 0, null, null, null, null,
                    rp.a0_2.B(composer, 633046189, FieldLabelLambda(textState, fourth as String, changed, 0)),
                    composer, 100663296, 196608, 32472
                )
                return
            }

            18 -> {
                if ((flags and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Same field as kind 17, but with the slots arranged as the kind 18 constructor
                // sets them, and with a click action in place of the key handler.
                val textState = third as MutableState<*>
                val value = textState.value as String
                val fieldModifier = androidx.compose.foundation.a_2.e(
                    androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), 40
                        ),
                        first as f0.g_2
                    ),
                    pg.b_2.o(composer).u, defaultShape
                )
                val onClick = second as Function0<*>
                // onClick is wrapped once in InvokeActionLambda and reused until onClick changes,
                // so the modifier below keeps a stable action across recompositions.
                composer.startReplaceableGroup(1157296644)
                val onClickChanged = composer.changed(onClick)
                var clickAction = composer.rememberedValue()
                if (onClickChanged || clickAction == empty) {
                    clickAction = InvokeActionLambda(13, onClick)
                    composer.updateRememberedValue(clickAction)
                }
                composer.endReplaceableGroup()
                val clickableModifier = androidx.compose.foundation.a_2.l(
                    fieldModifier, false, null, clickAction as Function0<*>, 7
                )
                val textStyle = pg.b_2.w(composer).m
                // A second remember group, keyed on textState, builds the change callback the same
                // way kind 17 does. Both groups run in the same order on every composition, which
                // keeps their remembered slots aligned.
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(textState)
                var onValueChange = composer.rememberedValue()
                if (stateChanged || onValueChange == empty) {
                    onValueChange = StateUpdateLambda(textState, 8)
                    composer.updateRememberedValue(onValueChange)
                }
                composer.endReplaceableGroup()
                rp.a0_2.b(
                    value, onValueChange as Function1<*, *>, clickableModifier, false, false, textStyle, null, null,
                    true, 0, 0, null, null, null, null,
                    rp.a0_2.B(composer, -1363991178, FieldLabelLambda(textState, fourth as String, changed, 1)),
                    composer, 100666368, 196608, 32464
                )
                return
            }

            19 -> {
                com.bumptech.glide.c_2.m0(
                    first as LocalDate, second as CalendarConfig, third as Locale, fourth as Function1<*, *>, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            20 -> {
                com.bumptech.glide.c_2.n0(
                    first as LocalDate, second as CalendarConfig, third as DayStyle, fourth as Locale, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }

            else -> {
                // Any kind above 20, or a negative one, reaches this calendar call.
                com.bumptech.glide.c_2.k(
                    first as String, second as CalendarConfig, third as Function1<*, *>, fourth as Locale, composer,
                    updateChangedFlags(changed or 1)
                )
                return
            }
        }
    }
}
