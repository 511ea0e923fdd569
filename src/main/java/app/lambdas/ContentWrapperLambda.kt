/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer, acting as a restartable Function2<Composer, Int, Unit>. Each constructor writes its
 * arguments into the shared generic slots and sets kind. invoke then switches on kind, casts the
 * slots back and calls FlowContent or LabeledSheetRoute. The slot order a constructor writes must
 * match the casts in the matching branch of invoke.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.events.EventSource
import app.flow2.FlowContent
import app.forum.ui.LabeledSheetRoute
import app.models.ScreenModel
import app.modifiers.ViewModifier
import app.scrolling.FlingHandler
import app.spacing.ContentPadding
import app.spacing.HorizontalSpacing
import app.spacing.VerticalSpacing

class ContentWrapperLambda : Function2<Composer, Int, Unit> {

    /**
     * Selects the branch of invoke. The grid constructor sets 0 and the sheet constructor sets 1,
     * and invoke treats any value other than 0 as the sheet call.
     */
    val kind: Int
    /**
     * The seven value slots mean different things per kind. For example, thirdValue is the
     * GridState under kind 0 but the body lambda under kind 1, so moving a cast in invoke means
     * changing its constructor too.
     */
    val firstValue: Any?
    val secondValue: Any?
    val thirdValue: Any?
    val fourthValue: Any?
    val flag: Boolean
    val fifthValue: Any?
    val sixthValue: Any?
    val seventhValue: Any?
    val secondFlag: Boolean
    /**
     * Holds a Function1 under kind 0 and a Function4 under kind 1. A value of the wrong type fails
     * the cast in invoke with ClassCastException.
     */
    val content: Function<*>
    /**
     * On every replay its lowest bit is set before it goes through updateChangedFlags, while
     * defaultFlags is forwarded exactly as stored.
     */
    val changedFlags: Int
    val defaultFlags: Int

    constructor(
        columns: GridColumns,
        modifier: ViewModifier,
        state: GridState,
        padding: ContentPadding,
        flag: Boolean,
        verticalSpacing: VerticalSpacing,
        horizontalSpacing: HorizontalSpacing,
        flingHandler: FlingHandler,
        secondFlag: Boolean,
        content: Function1<*, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) {
        kind = 0
        this.firstValue = columns
        this.secondValue = modifier
        this.thirdValue = state
        this.fourthValue = padding
        this.flag = flag
        this.fifthValue = verticalSpacing
        this.sixthValue = horizontalSpacing
        this.seventhValue = flingHandler
        this.secondFlag = secondFlag
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // Re-invokes the wrapped composable with the captured arguments.
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                FlowContent(
                    firstValue as GridColumns,
                    secondValue as ViewModifier,
                    thirdValue as GridState,
                    fourthValue as ContentPadding,
                    flag,
                    fifthValue as VerticalSpacing,
                    sixthValue as HorizontalSpacing,
                    seventhValue as FlingHandler,
                    secondFlag,
                    content as Function1<*, *>,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags,
                )
            }

            else -> {
                LabeledSheetRoute(
                    firstValue as ScreenModel,
                    secondValue as Function4<*, *, *, *, *>,
                    flag,
                    thirdValue as Function3<*, *, *, *>,
                    fourthValue as String,
                    secondFlag,
                    fifthValue as Function0<*>,
                    sixthValue as Function0<*>,
                    seventhValue as EventSource,
                    content as Function4<*, *, *, *, *>,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags,
                )
            }
        }
    }

    /**
     * Fills the slots in LabeledSheetRoute's parameter order: model, header, body, label, the two
     * actions and events go to the first through seventh slots, and the two booleans go to flag
     * and secondFlag.
     */
    constructor(
        model: ScreenModel,
        header: Function4<*, *, *, *, *>,
        flag: Boolean,
        body: Function3<*, *, *, *>,
        label: String,
        secondFlag: Boolean,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        events: EventSource,
        content: Function4<*, *, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) {
        kind = 1
        this.firstValue = model
        this.secondValue = header
        this.flag = flag
        this.thirdValue = body
        this.fourthValue = label
        this.secondFlag = secondFlag
        this.fifthValue = firstAction
        this.sixthValue = secondAction
        this.seventhValue = events
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }
}
