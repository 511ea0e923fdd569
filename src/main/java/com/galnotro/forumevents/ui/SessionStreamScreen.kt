/*
 * Builds one SessionStreamPlayer per play URL, hands it to the caller once, and releases its
 * player when that player leaves composition. Two flows drive the screen. The shared
 * picture-in-picture flag hides both the player's own controller and the overlay row. The player's
 * playerState decides whether the subtitles button appears.
 */
package com.galnotro.forumevents.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.session.ui.SessionStreamPlayer
import com.galnotro.forumevents.R
import session.PictureInPictureHelper

/**
 * The livestream of SessionStreamActivity (written from its caller): plays the activity's
 * arg_play_url through a SessionStreamPlayer handed back by onPlayerCreated, with back,
 * subtitles and picture-in-picture buttons that are hidden while in picture-in-picture.
 */
@Composable
fun SessionStreamScreen(
    onPlayerCreated: (SessionStreamPlayer) -> Unit,
    onBackClick: () -> Unit,
    onPictureInPictureClick: () -> Unit,
) {
    // The screen has to be composed inside SessionStreamActivity, because this cast fails for any
    // other context.
    val activity = LocalContext.current as SessionStreamActivity
    // Missing extras or a missing key give an empty URL rather than null.
    val playUrl = activity.intent?.extras?.getString("arg_play_url").orEmpty()
    // Keyed on the URL, so recomposition reuses the player and onPlayerCreated runs once per new
    // player, during composition.
    val streamPlayer = remember(playUrl) { SessionStreamPlayer(activity, playUrl).also(onPlayerCreated) }
    // Keyed on the same player, so a new URL disposes the effect and releases the old player
    // before the next one is tracked.
    DisposableEffect(streamPlayer) {
        onDispose { streamPlayer.player.release() }
    }
    val inPictureInPicture by PictureInPictureHelper.instance.isInPictureInPicture.collectAsState()
    val subtitlesAvailable by streamPlayer.playerState.collectAsState()
    // Starts on, so the first tap turns subtitles off; plain remember means the choice resets when
    // the activity is recreated.
    val subtitlesOn = remember { mutableStateOf(true) }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The factory binds the player once; update reruns whenever the picture-in-picture flag
        // changes.
        AndroidView(
            factory = { context -> PlayerView(context).apply { player = streamPlayer.player } },
            update = { view -> view.useController = !inPictureInPicture },
            modifier = Modifier.fillMaxSize(),
        )
        if (!inPictureInPicture) {
            Row(Modifier.fillMaxWidth().padding(8.dp).align(Alignment.TopStart)) {
                TextButton(onClick = onBackClick) { Text(stringResource(R.string.stream_back), color = Color.White) }
                // Flips the local flag first and then passes the new value, so the button and the
                // player stay in step.
                if (subtitlesAvailable) {
                    TextButton(onClick = {
                        subtitlesOn.value = !subtitlesOn.value
                        streamPlayer.setTextTrackEnabled(subtitlesOn.value)
                    }) { Text(stringResource(R.string.stream_subtitles), color = Color.White) }
                }
                TextButton(onClick = onPictureInPictureClick) { Text(stringResource(R.string.stream_picture_in_picture), color = Color.White) }
            }
        }
    }
}
