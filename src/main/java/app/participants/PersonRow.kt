package app.participants

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.galnotro.models_library.Member
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A person in a people list (written from its callers): an avatar with the initials, the name and the
 * organisation; a click opens the person.
 */
@Composable
fun PersonRow(initials: String, name: String?, organization: String?, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(40.dp).background(Color(0xFFBFD8FC), CircleShape), contentAlignment = Alignment.Center) {
            Text(initials, style = MaterialTheme.typography.labelLarge)
        }
        Spacer(Modifier.width(12.dp))
        Column {
            Text(name.orEmpty(), style = MaterialTheme.typography.titleMedium)
            organization?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/**
 * The followed participants' rows, keyed by member id; a row opens that member's profile from the
 * screen's scope (MemberIdLambda).
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.followedParticipantItems(participants: List<Member>, scope: CoroutineScope, navController: NavHostController) {
    items(participants, key = { it.id }) { member ->
        PersonRow(member.initials, member.fullName, member.organizationName) {
            scope.launch(block = MemberIdLambda(navController, member, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
