/*
 * Lazy-list content block that adds one row per session in items. Keys come from IndexedKeyLambda
 * over items with SessionIdSelector.gridKey, which yields the session id. Content types come from
 * LazyListBuilder. Each row is drawn by NotificationSettingsLambda, wrapped as a restartable
 * composable lambda. The four object refs, the view model, the click handler and both mutable
 * states are only handed on to the row content.
 */
package app.programme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.lambdas.IndexedKeyLambda
import app.notifications.LazyListBuilder
import app.ui.notifications.NotificationSettingsLambda
import com.galnotro.models_library.Session
import kotlin.jvm.internal.Ref

class ProgrammeGridBuilder(private val items: List<Session>, private val firstRef: Ref.ObjectRef<Any?>, private val secondRef: Ref.ObjectRef<Any?>, private val thirdRef: Ref.ObjectRef<Any?>, private val fourthRef: Ref.ObjectRef<Any?>,
    private val viewModel: ProgrammeViewModel, private val sessions: List<Session>, private val onClick: (Session) -> Unit, private val state1: MutableState<Any?>, private val state2: MutableState<Any?>
    ) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
    // An empty items list adds no rows. items is passed to the row content twice, and sessions is
    // a separate list given next to it.
    scope.items(count = items.size, key = IndexedKeyLambda(12, items, SessionIdSelector.gridKey), contentType = LazyListBuilder(items, 9), itemContent = composableLambdaInstance(-1091073711, true, NotificationSettingsLambda(items, firstRef, secondRef, thirdRef, fourthRef, viewModel, items, sessions, onClick, state1, state2)) as @Composable LazyItemScope.(Int) -> Unit)
}
}
