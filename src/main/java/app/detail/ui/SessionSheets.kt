/*
 * Lays out the session recommendations as a scrolling column of up to five sections, each fed by
 * its own repository state. A section appears only when its state holds a non-empty list. It then
 * renders a DetailSection with a sessions pager, reports its sheet key and list through
 * onSectionShown, and adds a 4 dp spacer. The order on screen is fixed: featured, trending, newly
 * added, profile-matching, then similar-people sessions.
 */
package app.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ui.DetailSection
import app.theme.AppTheme
import app.participants.EditAction
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Session

class SessionSheets(
  featuredSessions: State<RepositoryDataState<List<Session>>?>,
  val sheetActions: EditAction,
  val `$changed`: Int,
  val onSectionShown: (Pair<String, List<Session>>) -> Unit,
  val onSessionClick: (Session) -> Unit,
  trendingSessions: State<RepositoryDataState<List<Session>>?>,
  newlyAddedSessions: State<RepositoryDataState<List<Session>>?>,
  matchingProfileSessions: State<RepositoryDataState<List<Session>>?>,
  similarPeopleSessions: State<RepositoryDataState<List<Session>>?>
) {
  /**
   * Reading these states' values inside invoke subscribes the composition to them, so a repository
   * update re-runs the section checks.
   */
  val featuredSessions: State<RepositoryDataState<List<Session>>?> = featuredSessions
  val trendingSessions: State<RepositoryDataState<List<Session>>?> = trendingSessions
  val newlyAddedSessions: State<RepositoryDataState<List<Session>>?> = newlyAddedSessions
  val matchingProfileSessions: State<RepositoryDataState<List<Session>>?> = matchingProfileSessions
  val similarPeopleSessions: State<RepositoryDataState<List<Session>>?> = similarPeopleSessions

  @Composable
  operator fun invoke(pv: PaddingValues) {
    // The caller's padding is applied before verticalScroll, so the content scrolls inside the
    // padded area on top of the theme background.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background, RectangleShape)
        .padding(pv)
        .verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
      val section1 = sectionOf(featuredSessions)
      if (section1 != null) {
        // The view-all string is passed only for more than two sessions: a list of 3 gets it, a
        // list of 2 passes null. Only this first section gets 20 dp of top padding.
        DetailSection(
          stringResource(R.string.featured_sessions),
          Modifier.fillMaxWidth(1.0f),
          if (section1.size > 2) stringResource(R.string.view_all) else null,
          "FEATURED_SESSIONS_SHEET",
          sheetActions,
          PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
          { SessionListSection(`$changed`, 1, section1, onSessionClick)(this) }
        )
        // This call runs during composition, so it fires again on every recomposition that shows
        // the section, not just once.
        onSectionShown(Pair("FEATURED_SESSIONS_SHEET", section1))
        // With the column's 10 dp spacedBy, the gap between sections becomes 10 + 4 + 10 = 24 dp,
        // because the spacer counts as its own child.
        Spacer(modifier = Modifier.height(4.dp))
      }
      val section2 = sectionOf(trendingSessions)
      if (section2 != null) {
        // The middle sections use horizontal padding only. Kind 2, like kinds 1, 3 and 4, takes
        // the pager branch of SessionListSection.
        DetailSection(
          stringResource(R.string.trending_sessions),
          Modifier.fillMaxWidth(1.0f),
          if (section2.size > 2) stringResource(R.string.view_all) else null,
          "TRENDING_SESSIONS_SHEET",
          sheetActions,
          PaddingValues(horizontal = 20.dp),
          { SessionListSection(`$changed`, 2, section2, onSessionClick)(this) }
        )
        onSectionShown(Pair("TRENDING_SESSIONS_SHEET", section2))
        Spacer(modifier = Modifier.height(4.dp))
      }
      val section3 = sectionOf(newlyAddedSessions)
      if (section3 != null) {
        DetailSection(
          stringResource(R.string.newly_added_sessions),
          Modifier.fillMaxWidth(1.0f),
          if (section3.size > 2) stringResource(R.string.view_all) else null,
          "NEWLY_ADDED_SESSIONS_SHEET",
          sheetActions,
          PaddingValues(horizontal = 20.dp),
          { SessionListSection(`$changed`, 3, section3, onSessionClick)(this) }
        )
        onSectionShown(Pair("NEWLY_ADDED_SESSIONS_SHEET", section3))
        Spacer(modifier = Modifier.height(4.dp))
      }
      val section4 = sectionOf(matchingProfileSessions)
      if (section4 != null) {
        DetailSection(
          stringResource(R.string.sessions_matching_my_profile),
          Modifier.fillMaxWidth(1.0f),
          if (section4.size > 2) stringResource(R.string.view_all) else null,
          "SESSIONS_MATCHING_MY_PROFILE_SHEET",
          sheetActions,
          PaddingValues(horizontal = 20.dp),
          { SessionListSection(`$changed`, 4, section4, onSessionClick)(this) }
        )
        onSectionShown(Pair("SESSIONS_MATCHING_MY_PROFILE_SHEET", section4))
        Spacer(modifier = Modifier.height(4.dp))
      }
      val section5 = sectionOf(similarPeopleSessions)
      if (section5 != null) {
        // The last section has 10 dp of bottom padding and uses kind 0, which still falls in the
        // pager range 0..4.
        DetailSection(
          stringResource(R.string.sessions_with_people_with_similar_interests),
          Modifier.fillMaxWidth(1.0f),
          if (section5.size > 2) stringResource(R.string.view_all) else null,
          "SESSIONS_SIMILAR_PEOPLE_SHEET",
          sheetActions,
          PaddingValues(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp),
          { SessionListSection(`$changed`, 0, section5, onSessionClick)(this) }
        )
        onSectionShown(Pair("SESSIONS_SIMILAR_PEOPLE_SHEET", section5))
        Spacer(modifier = Modifier.height(4.dp))
      }
    }
  }

  /**
   * Returns null for a missing state value, missing data or an empty list, so a loading or empty
   * repository hides the whole section.
   */
  private fun sectionOf(state: State<RepositoryDataState<List<Session>>?>): List<Session>? {
    val data = state.value?.data
    return if (data != null && data.isNotEmpty()) data else null
  }
}
