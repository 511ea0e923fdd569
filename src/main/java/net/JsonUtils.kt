@file:JvmName("JsonUtils")

package net

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.participants.EditAction
import app.theme.AppTheme

/*
 * The section and bottom-sheet frames of the participant profile (app/members/ParticipantScreenKt), written
 * from its calls: a titled section whose action opens the sheet of a tag, the same section in a grouped
 * card, and the body of a sheet the profile's sheet route shows for a tag.
 */

/**
 * A section: [title], an optional [subtitle], and [content]; with [actionText] and [sheetKey] the action
 * label opens that sheet through [editAction].
 */
@Composable
fun section(
    title: String,
    subtitle: String? = null,
    actionText: String? = null,
    sheetKey: String? = null,
    editAction: EditAction? = null,
    modifier: Modifier? = null,
    content: @Composable () -> Unit,
) {
    Column((modifier ?: Modifier).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionHeader(title, subtitle, actionText, sheetKey, editAction)
        content()
    }
}

/** [section] drawn on a rounded card of the theme's light background. */
@Composable
fun groupedSection(
    title: String,
    subtitle: String? = null,
    actionText: String? = null,
    sheetKey: String? = null,
    editAction: EditAction? = null,
    modifier: Modifier? = null,
    content: @Composable () -> Unit,
) {
    Column((modifier ?: Modifier).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionHeader(title, subtitle, actionText, sheetKey, editAction)
        Surface(Modifier.fillMaxWidth(), RoundedCornerShape(8.dp), color = AppTheme.colors.mist) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) { content() }
        }
    }
}

/** The body of the sheet [sheetKey]: [title] (when given) over [content]. */
@Composable
fun bottomSheet(
    sheetKey: String,
    editAction: EditAction,
    title: String? = null,
    modifier: Modifier? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column((modifier ?: Modifier).fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        if (title != null) Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        content()
    }
}

@Composable
private fun SectionHeader(title: String, subtitle: String?, actionText: String?, sheetKey: String?, editAction: EditAction?) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
            if (subtitle != null) Text(subtitle, color = AppTheme.colors.textSecondary, style = AppTheme.typography.bodySmall)
        }
        if (actionText != null) {
            Text(
                actionText,
                Modifier.clickable(enabled = sheetKey != null && editAction != null) { editAction?.show(sheetKey!!) },
                color = AppTheme.colors.accent,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
