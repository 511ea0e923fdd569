/*
 * Builds a chat input bar that keeps its own draft text and hands the finished message to the
 * caller. A horizontally scrollable top row holds two fixed quick-reply chips followed by any
 * caller-supplied chips, and every chip appends to the draft rather than replacing it. The bottom
 * row holds an attach button, the text field and a send button. Both the keyboard send action and
 * the send button pass the draft to onSend and then clear it, but only when the draft is not
 * blank.
 */
package com.galnotro.chat_library.ui.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galnotro.chat_library.ui.theme.chatColors

/**
 * Chat Input element
 * */
@Composable
fun ChatInputText(
    onSend: (String) -> Unit,
    onAttach: () -> Unit,
    actionButtons: List<@Composable (onValueChange: (String) -> Unit) -> Unit>? = null
) {
    // The draft lives only here through remember, so callers cannot read or reset it except
    // through onSend. It survives recomposition but is lost when the composable leaves
    // composition.
    var text by remember { mutableStateOf("") }

    Column(
        modifier = Modifier.background(Color.Transparent)
    ) {
        // 上：quick actions（可橫向捲動）
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 默认 Say Hi / Thumb Up
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(30.dp))
                    .background(chatColors().surface)
                    .padding(horizontal = 16.dp)
            ) {
                // Appends to the draft, so a draft of "ok" becomes "ok👋 Hi ". The trailing space
                // keeps the next typed word separate.
                IconButton(onClick = { text += "👋 Hi " }) {
                    Text(text = "👋 Hi")
                }
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(30.dp))
                    .background(chatColors().surface)
                    .padding(horizontal = 16.dp)
            ) {
                // Adds no trailing space, so two taps give "👍👍".
                IconButton(onClick = { text += "👍" }) {
                    Text(text = "👍")
                }
            }

            // 其餘可變 actions（與預設 actions 同一排）
            actionButtons?.forEach { action ->
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .background(chatColors().surface)
                        .padding(horizontal = 16.dp)
                ) {
                    // Each caller action receives an appender callback, and any string it passes
                    // is concatenated onto the draft. In the preview, the "Like" chip adds "👍".
                    action { newText ->
                        text += newText
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // 下：+ 按鈕、input box、send
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(chatColors().surface),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only notifies the caller and leaves the draft untouched.
            IconButton(onClick = { onAttach() }) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
            // weight(1f) gives the field all the width left between the two icon buttons, and
            // singleLine keeps it to one row.
            TextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 4.dp)
                    .background(Color.White, RoundedCornerShape(40))
                    .wrapContentHeight(),
                placeholder = { Text(text = "Message") },
                keyboardActions = KeyboardActions(onSend = {
                    if (!text.isBlank()) {
                        // Calls onSend before clearing, so the callback gets the typed text. A
                        // draft of only spaces fails the isBlank check, is not sent and stays in
                        // the field.
                        onSend(text)
                        text = ""
                    }
                }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = chatColors().textPrimary,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
            // Repeats the keyboard action's non-blank check and clear, so a change to the send
            // rule has to be made in both places.
            IconButton(onClick = {
                if (!text.isBlank()) {
                    onSend(text)
                    text = ""
                }
            }) {
                Icon(imageVector = Icons.Filled.Send, contentDescription = null)
            }
        }
    }
}

/**
 * Preview with no-op callbacks and two TextWithBadge chips whose clicks feed emojis through the
 * appender callback.
 */
@Preview
@Composable
fun PreviewChatInputText() {
    ChatInputText(
        onSend = {},
        onAttach = {},
        actionButtons = listOf(
            { onValueChange -> TextWithBadge("Like", false, onClick = { onValueChange("👍") }) },
            { onValueChange -> TextWithBadge("Support", false, onClick = { onValueChange("👏") }) }
        )
    )
}
