/*
 * Stores one composable lambda in an object, so every caller reuses the same instance, that draws
 * the share icon.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galnotro.forumevents.R
import com.galnotro.chat_library.ui.theme.WEFTheme.colors

/**
 * The tint comes from the theme's iconTint, and the share-contact string serves as the
 * accessibility label.
 */
internal object ConversationDetailsScreenSingletons {
    // Share contact icon
    val shareContactIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_24_share),
            contentDescription = stringResource(R.string.share_contact),
            tint = colors.iconTint
        )
    }
}
