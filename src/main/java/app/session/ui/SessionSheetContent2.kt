/*
 * Lays out two controls side by side with equal spacing, both fed by m2_2.m with fixed content
 * from CollapseLevelRunnable. The first gets a ClearStateAction built from every captured holder,
 * and the second gets a SecondaryButtonAction built from a subset of them. The Ref.ObjectRef
 * holders are shared by reference, so a value one action assigns to an element is seen by the
 * other action and by the code that created them.
 */
package app.session.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.forum.ui.ClearStateAction
import com.galnotro.models_library.Member
import app.scan.m2_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The holders are stored unchanged and handed straight to the two actions. Both actions are
 * constructed anew each time invoke runs, because neither is remembered.
 */
class SessionSheetContent2(private val state2: Ref.ObjectRef<HashMap<String, String>>, private val state3: Ref.ObjectRef<HashMap<String, String>>, private val mutableValue2: MutableState<SheetValue>, private val mutableState2: MutableState<HashMap<String, String>>, private val state4: Ref.ObjectRef<SessionActionState>, private val coroutineScope: CoroutineScope, private val state5: Ref.ObjectRef<Member>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                        // ClearStateAction receives all seven holders by name, including the
                        // coroutine scope and the member reference.
                        m2_2.m(
                            onClick = ClearStateAction(
                                state2 = state2,
                                state3 = state3,
                                mutableValue2 = mutableValue2,
                                mutableState2 = mutableState2,
                                state4 = state4,
                                coroutineScope = coroutineScope,
                                state5 = state5
                            ),
                            content = CollapseLevelRunnable.firstButtonContent,
                        )

                        // SecondaryButtonAction takes its five arguments by position in the order
                        // state3, mutableValue2, mutableState2, state4, state2. Reordering them
                        // here would bind different holders, and it is given no coroutine scope or
                        // member reference.
                        m2_2.m(
                            onClick = SecondaryButtonAction(
                                state3,
                                mutableValue2,
                                mutableState2,
                                state4,
                                state2
                            ),
                            content = CollapseLevelRunnable.secondButtonContent,
                        )
            }

    }
}
