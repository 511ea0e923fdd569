/*
 * Shows a heading and one row for each related session, and asks the view model to load them
 * whenever the shown session changes.
 */
package app.session.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.ui.theme.appColors
import app.ui.theme.appTypography
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.formatSessionDateRange
import com.galnotro.models_library.Session

/**
 * Sheet content listing the sessions related to [session].
 */
@Composable
private fun ColumnScope.RelatedSessionsSheet(session: Session) {
    // The heading and rows read this state, so the list is drawn again whenever it changes.
    val relatedSessionsState = d_2.M(getViewModel().relatedSessions.stateFlow())
    Text(
        text = stringResource(R.string.related_sessions),
        color = appColors().heading,
        style = appTypography().heading,
    )
    // ifEmpty turns an empty list into null, so no rows are drawn when the state is null, has no
    // data, or holds an empty result.
    relatedSessionsState.value?.getData()?.ifEmpty{ null }?.forEach { relatedSession ->
        l3_2.r(
            image = relatedSession.photoUrl,
            title = relatedSession.name,
            subtitle = ( relatedSession.formatSessionDateRange( "d MMMM, HH:mm" ) ),
            description = c_2.X0( session, relatedSession ),
            showCircle = true
        )
    }
    // Keyed on session, so the load runs on first composition and runs again only when a different
    // session is passed in.
    LaunchedEffect(session) {
        getViewModel().loadRelatedSessions(session)
    }
}
