/*
 * A function object that, when invoked with a column scope, composer and change flags, passes its
 * composable body through ComposeBridge.sheetSlot and runs what that returns with the same
 * arguments.
 */
package topics

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.ComposeBridge
import app.theme.AppTheme
import com.galnotro.models_library.Topic

/**
 * The body of a topics sheet of the participant profile (ParticipantScreenKt.TopicsSheet), written from its
 * call: the title [titleRes] over the names of [topics].
 */
class TopicListContent(private val topics: List<*>?, private val titleRes: Int, private val changed: Int, private val kind: Int) :
    (ColumnScope, Composer, Int) -> Unit {
    /**
     * Entries of topics that are not Topic are dropped, and a null list leaves only the title.
     */
    private val body: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(titleRes), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        topics.orEmpty().filterIsInstance<Topic>().forEach {
            Text(it.name.orEmpty(), Modifier.fillMaxWidth(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        }
    }

    /**
     * The changed parameter shadows the constructor property of the same name; only the parameter
     * is passed on.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        ComposeBridge.sheetSlot<(ColumnScope, Composer, Int) -> Unit>(body).invoke(scope, composer, changed)
}
