/*
 * Holds the captured arguments of one of two composable calls and replays that call when the
 * runtime invokes it as a restart block. Each constructor sets kind and spreads its arguments over
 * the shared untyped fields. invoke then casts those fields back by kind, so the field each
 * argument lands in must match between a constructor and its branch. Kind 0 replays
 * EnterExitAnimation.animatedEnterExit, and any other kind replays DetailCard.render.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose3

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import checks.TypeChecks
import details.DetailCard
import kotlin.jvm.internal.Lambda
import visibility.EnterExitAnimation

/**
 * Restart block that re-invokes a composable with its captured arguments; [kind] selects which one.
 */
class ComposeBridgeLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Only the constructors set this: 1 for the text-and-content call and 0 for the transition
     * call.
     */
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val slot: Function2<*, *, *>

    /**
     * For kind 1 this holds the nullable Int and sixth holds the last String; for kind 0 it holds
     * the ExitTransition and sixth stays null.
     */
    @JvmField
    val fifth: Any?

    @JvmField
    val sixth: Any?

    @JvmField
    val block: Function<*>

    /**
     * Change flags captured from the original call; invoke forwards them with the lowest bit set.
     */
    @JvmField
    val changed: Int

    @JvmField
    val defaults: Int

    /**
     * The content lambda goes to slot and the action to block; super(2) declares the two
     * parameters of invoke.
     */
    constructor(
        firstText: String,
        secondText: String,
        thirdText: String,
        fourthText: String,
        content: Function2<*, *, *>,
        number: Int?,
        fifthText: String,
        action: Function0<*>,
        changed: Int,
        defaults: Int
    ) : super(2) {
        this.kind = 1
        this.first = firstText
        this.second = secondText
        this.third = thirdText
        this.fourth = fourthText
        this.slot = content
        this.fifth = number
        this.sixth = fifthText
        this.block = action
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Here shouldDispose goes to slot and the content lambda to block, the reverse of the other
     * constructor's use of slot for content.
     */
    constructor(
        transition: Transition<*>,
        visible: Function1<*, *>,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        shouldDispose: Function2<*, *, *>,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int
    ) : super(2) {
        this.kind = 0
        this.first = transition
        this.second = visible
        this.third = modifier
        this.fourth = enter
        this.fifth = exit
        this.slot = shouldDispose
        this.sixth = null
        this.block = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * The force argument is not read; the stored flags are used instead, so with changed 0 the
     * callee receives updateChangedFlags(1).
     */
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            0 -> {
                TypeChecks.verify(sixth)
                EnterExitAnimation.animatedEnterExit(
                    first as Transition<*>,
                    second as Function1<*, *>,
                    third as Modifier,
                    fourth as EnterTransition,
                    fifth as ExitTransition,
                    slot,
                    block as Function3<*, *, *, *>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
            }

            else -> {
                DetailCard.render(
                    first as String,
                    second as String,
                    third as String,
                    fourth as String,
                    slot,
                    fifth as Int?,
                    sixth as String,
                    block as Function0<*>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
            }
        }
    }
}
