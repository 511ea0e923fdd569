package app.participants

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnotro.models_library.Member

/** Background of the people result lists (the palette's Snow). */
internal val ListBackground = Color(0xFFF8F9F9)

/**
 * An empty or hint state of a result area: an icon over a centred message (written from its callers).
 */
@Composable
fun PlaceholderContent(icon: Int, text: String) {
    Column(
        Modifier.fillMaxSize().padding(bottom = 200.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(text, Modifier.padding(top = 12.dp, start = 20.dp, end = 20.dp), textAlign = TextAlign.Center)
    }
}

/**
 * The users a masquerade search found; choosing one asks to masquerade as that user.
 */
fun LazyListScope.participantResultItems(data: List<Member>) {
    items(data, key = { it.id }) { member ->
        Column(
            Modifier.fillMaxWidth()
                .clickable { MasqueradeScreen.viewModel.refreshFlow.request(member.id) }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(member.fullName ?: member.id, style = MaterialTheme.typography.titleMedium)
            (member.organizationName ?: member.primaryOrganization)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
