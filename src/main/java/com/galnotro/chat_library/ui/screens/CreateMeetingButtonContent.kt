/*
 * Shows an add icon button that, when tapped, calls the given action with an empty string and then
 * sets the shared meeting-request flag to true.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class CreateMeetingButtonContent(private val createMeetingRequest: MutableState<Boolean>) {
    @Composable
    operator fun invoke(
        action: (String) -> Unit,
    ) {
        IconButton(onClick = {
            action("")
            createMeetingRequest.value = true
        }) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}
