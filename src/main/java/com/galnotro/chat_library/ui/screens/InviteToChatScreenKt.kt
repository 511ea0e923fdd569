/*
 * Supplies reusable item content for the invite-to-chat lazy list. Each value is a composable
 * lambda with a LazyItemScope receiver, so it can be passed as an item's content. They are kept in
 * an object so one instance per kind is reused across recompositions. The list that uses them
 * decides which pieces appear and in what order.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnotro.forumevents.R
import com.galnotro.chat_library.ui.theme.WEFTheme.colors
import com.galnotro.chat_library.ui.theme.WEFTheme.typography

internal object InviteToChatScreenSingletons {
    // Section title with spacing below
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.invite_to_group),
            modifier = Modifier.padding(top = 6.dp, bottom = 6.dp),
            style = typography.title
        )
        Spacer(Modifier.size(24.dp))
    }

    val spacer24Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(24.dp))
    }

    val spacer20Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(20.dp))
    }

    /**
     * Height and colour come from the modifier, so a 3 dp full-width band is filled with the
     * theme's divider colour.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .height(3.dp)
                .fillMaxWidth()
                .background(colors.divider)
        )
    }

    val spacer12Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(12.dp))
    }

    // Empty state shown when there are no participants
    val noParticipantsItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The enclosing Box uses fillParentMaxSize, which only LazyItemScope offers, to fill
            // the list's viewport. It aligns this column to the top centre, so the message sits
            // near the top rather than in the middle.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.size(12.dp))
                Text(text = stringResource(R.string.no_participants))
                Spacer(Modifier.size(12.dp))
                // The illustration keeps its own colours and reuses the no-participants text as
                // its accessibility description.
                Icon(
                    painter = painterResource(R.drawable.icon_50_empty_state_search),
                    contentDescription = stringResource(R.string.no_participants),
                    tint = Color.Unspecified
                )
            }
        }
    }
}
