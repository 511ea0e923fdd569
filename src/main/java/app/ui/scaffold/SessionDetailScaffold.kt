package app.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.screens.MemberDetailRoute
import app.session.ui.DelegateAction
import app.session.ui.SessionSectionLambda
import app.session.ui.SheetSlotContent
import app.session.ui.viewModel
import app.theme.AppTheme
import app.ui.sheets.SheetActions
import com.galnotro.models_library.Member
import com.galnotro.models_library.Session

/**
 * The session detail's frame (written from its caller): the top bar over the content, which gets
 * the screen's sheet actions, and the open sheet of the loaded session.
 */
@Composable
fun SessionDetailScaffold(
    navController: NavController,
    topBar: @Composable () -> Unit,
    content: @Composable (SheetActions) -> Unit,
) {
    val sheetActions = remember(navController) { SheetActions() }
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) { topBar() }
        Box(Modifier.fillMaxSize().padding(horizontal = 20.dp)) { content(sheetActions) }
    }
    val session = viewModel.session.stateFlow().collectAsState().value?.data
    val tag = sheetActions.openSheet
    if (session != null && tag != null) SessionSheet(tag, session, sheetActions, navController)
}

/**
 * The session's sheet of [tag], as the first commit draws them: the delegate chooser, the forum
 * contacts and the participants through their restart block (SessionSectionLambda kinds 0 to 2), a
 * chosen delegate taking the invitation and a member opening their profile; about, related
 * sessions and topics through SheetSlotContent (kinds 0, 1 and 3).
 */
@Composable
private fun SessionSheet(tag: String, session: Session, sheetActions: SheetActions, navController: NavController) {
    val openMember: (Any?) -> Unit = { member -> navController.navigate(MemberDetailRoute((member as Member).id).path) }
    when (tag) {
        "CHOOSE_DELEGATE_SHEET" -> SessionSectionLambda(0, session, sheetActions, { delegate ->
            viewModel.performAction(session.id, session.event?.id, DelegateAction.DELEGATE, (delegate as Member).id)
        }, 0)(currentComposer, 0)
        "FORUM_CONTACTS_SHEET" -> SessionSectionLambda(1, session, sheetActions, openMember, 0)(currentComposer, 0)
        "PARTICIPANTS_SHEET" -> SessionSectionLambda(2, session, sheetActions, openMember, 0)(currentComposer, 0)
        "ABOUT_SHEET" -> SheetSlotContent(session, 0, sheetActions)
        "RELATED_SESSIONS_VIEW_MORE_SHEET" -> SheetSlotContent(session, 1, sheetActions)
        "TOPICS_SHEET" -> SheetSlotContent(session, 3, sheetActions)
    }
}
