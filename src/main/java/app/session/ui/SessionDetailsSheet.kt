/*
 * Renders one of two session views chosen by kind, written straight into the caller's column. Kind
 * 0 builds a scrolling column with the session name, an about header, the description as HTML and
 * a list of labelled info rows. Every other kind shows a related topics header followed by one
 * TopicCard for each topic. Nothing is fetched here; all content comes from the session passed in.
 */
package app.session.ui

import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.forumevents.R
import com.galnotro.models_library.Session
import net.JsonUtils

@Composable
fun ColumnScope.SessionDetailsSheet(session: Session, kind: Int)
{
    when (kind)
    {
        // The verticalScroll state is remembered, so the scroll position survives recomposition,
        // and the 80dp bottom padding leaves space below the last info row.
        0 -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 80.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // A null name gives an empty title rather than no title.
            val text = session.name ?: ""
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 12.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
            Text(
                text = stringResource(id = R.string.about),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.header
            )
            // HTML ignores plain newlines, so each one becomes a break tag first, for example
            // "Intro\nAgenda" becomes "Intro<br/>Agenda"; a null description renders as empty.
            HtmlView(
                html = session.description?.replace("\n", "<br/>") ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary
            )
            Spacer(Modifier.height(16.dp))
            // The info rows are grouped in their own column so they sit 8dp apart, apart from the
            // outer column's spacing.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                JsonUtils.infoRow(
                    stringResource(id = R.string.format),
                    icon = R.drawable.icon_24_video,
                    value = session.type
                )
                // Each of the three boolean flags is mapped to the yes or no string resource
                // rather than shown as true or false.
                JsonUtils.infoRow(
                    stringResource(id = R.string.sign_up_required),
                    icon = R.drawable.icon_24_registration,
                    value = if (session.signupRequired) stringResource(id = R.string.yes) else stringResource(
                        id = R.string.no
                    )
                )
                JsonUtils.infoRow(
                    stringResource(id = R.string.spouse_allowed),
                    icon = R.drawable.icon_24_person_checkmark,
                    value = if (session.spouseAllowed) {
                        stringResource(
                            id = R.string.yes
                        )
                    } else {
                        stringResource(
                            id = R.string.no
                        )
                    }
                )
                JsonUtils.infoRow(
                    stringResource(id = R.string.press_allowed),
                    icon = R.drawable.icon_24_document_2,
                    value = if (session.pressAllowed) stringResource(id = R.string.yes) else stringResource(
                        id = R.string.no
                    )
                )
                JsonUtils.infoRow(
                    stringResource(id = R.string.keywords),
                    icon = R.drawable.icon_24_star,
                    value = session.keyword
                )
                // Capacity is shown through toString, so a value of 50 appears as "50".
                JsonUtils.infoRow(
                    stringResource(id = R.string.capacity),
                    icon = R.drawable.icon_24_group,
                    value = session.capacity.toString()
                )
            }
        }

        else ->
        {
            // This branch has no column or scroll of its own, so the header and cards go straight
            // into the caller's ColumnScope.
            Text(
                text = stringResource(id = R.string.related_topics),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.header
            )
            // A null topics list leaves only the header.
            session.topics?.forEach { topic ->
                TopicCard(
                    image = topic.photoUrl ?: topic.thumbnailUrl ?: "",
                    title = topic.name,
                    description = topic.description?.let {
                        // The description is parsed in legacy mode and flattened to plain text, so
                        // "<b>AI</b> tools" becomes "AI tools"; a null description stays null.
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                    }
                )
            }
        }
    }
}
