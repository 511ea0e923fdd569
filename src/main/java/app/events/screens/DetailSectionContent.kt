/*
 * Renders event detail text as a full-width Text capped at four lines with an ellipsis, choosing
 * colour and typography by section. Section 0 uses the primary text token and body style. Section
 * 1 and any other value, including null, share the secondary detail colour and detail style. Every
 * branch writes into isTruncated whether layout cut the text, so a caller holding that state can
 * react to truncation.
 */
package app.events.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun DetailSectionContent(
    section: Int?,
    eventDetails: String?,
    isTruncated: MutableState<Boolean>
) {
    when (section) {
        // Null details render as an empty string. The onTextLayout lambda is remembered per
        // isTruncated instance, so recomposition reuses it. It sets the flag to hasVisualOverflow,
        // which is true when the four-line limit hides text.
        0 -> Text(
                text = eventDetails.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTokens.current.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                onTextLayout = remember(isTruncated) { { isTruncated.value = it.hasVisualOverflow } },
                style = LocalTypography.current.body,
            )
        1 -> Text(
                text = eventDetails.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = LocalDetailColors.current.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                onTextLayout = remember(isTruncated) { { isTruncated.value = it.hasVisualOverflow } },
                style = LocalDetailTypography.current.detail,
            )
        else -> Text(
                text = eventDetails.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = LocalDetailColors.current.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                onTextLayout = remember(isTruncated) { { isTruncated.value = it.hasVisualOverflow } },
                style = LocalDetailTypography.current.detail,
            )
    }
}
