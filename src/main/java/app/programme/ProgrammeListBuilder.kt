/*
 * Lazy-list content block that adds one row per session in items. Keys come from IndexedKeyLambda
 * over items with SessionIdSelector.listKey, which yields the session id. Content types come from
 * LazyListBuilder. Each row is drawn by BilateralDetailsContent wrapped as a restartable
 * composable lambda.
 */
package app.programme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.repository.BilateralDetailsContent
import app.lambdas.IndexedKeyLambda
import app.notifications.LazyListBuilder
import com.galnotro.models_library.Session

class ProgrammeListBuilder(private val items: List<Session>, private val viewModel: ProgrammeViewModel, private val sessions: List<Session>, private val onClick: (Session) -> Unit, private val state1: MutableState<Any?>, private val state2: MutableState<Any?>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
    // The row content receives items twice, plus the separate sessions list, the view model, the
    // click handler and both states.
    scope.items(count = items.size, key = IndexedKeyLambda(11, items, SessionIdSelector.listKey), contentType = LazyListBuilder(items, 8), itemContent = composableLambdaInstance(-1091073711, true, BilateralDetailsContent(items, items, viewModel, sessions, onClick, state1, state2)) as @Composable LazyItemScope.(Int) -> Unit)
}
}
