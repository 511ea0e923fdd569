/*
 * Lays out the business card exchange sheet as one column with rounded top corners. It holds two
 * heading lines, an info text, a picture that takes the spare height, and a pill-shaped button.
 * The button only calls onStartNfcScan; the scan itself is left to the caller.
 */
package app.businesscard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.forumevents.R

/**
 * exchange_business_cards: the exchange sheet (written from the scan sheet branch of
 * app/ui2/ScreenLambda, which passes its Composer by hand): title, the two texts, the picture and
 * the button that starts the badge scan.
 */
@Composable
fun ExchangeBusinessCardsSheet(onStartNfcScan: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp))
            .background(AppTheme.colors.background).padding(20.dp, 8.dp)
    ) {
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.exchange_business_cards), color = AppTheme.colors.textPrimary, style = AppTheme.typography.headline)
        Text(stringResource(R.string.easy_and_secure), color = AppTheme.colors.accent, style = AppTheme.typography.headline)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.exchange_business_cards_info_1), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
        // weight(1f) gives the picture's box whatever height the column has left after the texts
        // and the button, which pushes the button to the bottom of the sheet.
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.joe_trainer), null)
        }
        // A Spacer with no size adds no space between the picture and the button.
        Spacer(Modifier)
        // clickable comes before padding in the chain, so the whole pill, including its 16dp
        // padding, takes the tap.
        Box(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(50)).background(AppTheme.colors.accent)
                .clickable(onClick = onStartNfcScan).padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(stringResource(R.string.scan_a_badge), color = AppTheme.colors.onAccent, style = AppTheme.typography.body)
        }
    }
}
