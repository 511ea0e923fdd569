/*
 * Renders one piece of a privacy row, chosen by variant: the accredited title text, the accredited
 * dialog text, or a right chevron icon. The two text variants take their color and style from
 * AppTheme.
 */
package app.participants

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.galnotro.forumevents.R
import com.galnotro.models_library.Member

internal class PrivacyRowComposable(private val variant: Int) {

    @Composable
    fun Content() {
        when (variant) {
            8 -> {
                val title = stringResource(R.string.privacy_accredited_title)
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title
                )
            }
            9 -> {
                val description = stringResource(R.string.privacy_accredited_dialog_text)
                Text(
                    text = description,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body
                )
            }
            else -> {
                // Every variant other than 8 or 9 draws the chevron; its null contentDescription
                // marks it as decorative for accessibility services.
                Image(
                    painter = painterResource(id = R.drawable.icon_24_right_chevron_ok),
                    contentDescription = null
                )
            }
        }
    }

    /**
     * Returns the member's id typed as Any?.
     */
    fun memberId(member: Member): Any? {
        return member.id
    }
}
