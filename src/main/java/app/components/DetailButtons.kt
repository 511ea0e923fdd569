package app.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.galnotro.forumevents.R

/*
 * The bilateral detail's buttons (written from their callers).
 */

val IconBadgeHeight: Dp = 48.dp

@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier.height(IconBadgeHeight)) {
        Text(text)
    }
}

/** Opens the caller's menu of further actions; the menu opens below the button's row. */
@Composable
fun MoreButton(onClick: (DpOffset) -> Unit) {
    OutlinedButton(onClick = { onClick(DpOffset.Zero) }, modifier = Modifier.height(IconBadgeHeight)) {
        Text(stringResource(R.string.more_actions))
    }
}
