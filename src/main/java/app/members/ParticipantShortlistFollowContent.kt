package app.members

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ComposeBridge
import app.theme.AppTheme
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant

/**
 * Draws a participant's name, shortlist toggle and follow controls. Mode 0 builds the column
 * inline and mode 1 is its restart block (the same column with the captured flags). The two public
 * constructors differ only in argument order and the mode they set.
 */
class ParticipantShortlistFollowContent private constructor(private val mode:Int,private val participant:Participant?, private val isInShortlist:Boolean,private val onToggleShortlist:(Boolean)->Unit,private val onFollowClick:()->Unit,private val changedFlags:Int,private val isFollowing:Boolean, private val isFollowingLocked:Boolean,private val onStopFollowing:()->Unit) :
    Function2<Composer, Int, Unit> {

    constructor(participant:Participant?, isInShortlist:Boolean, onToggleShortlist:(Boolean)->Unit, onFollowClick:()->Unit, changedFlags:Int, isFollowing:Boolean, isFollowingLocked:Boolean, onStopFollowing:()->Unit) :
            this(0, participant, isInShortlist, onToggleShortlist, onFollowClick, changedFlags, isFollowing, isFollowingLocked, onStopFollowing)

    constructor(participant:Participant?, isInShortlist:Boolean, isFollowing:Boolean, isFollowingLocked:Boolean, onToggleShortlist:(Boolean)->Unit, onFollowClick:()->Unit, onStopFollowing:()->Unit, changedFlags:Int) :
            this(1, participant, isInShortlist, onToggleShortlist, onFollowClick, changedFlags, isFollowing, isFollowingLocked, onStopFollowing)

    private val column: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            // A null participant yields an empty title.
            Text(participant?.fullName.orEmpty(), Modifier.fillMaxWidth(), AppTheme.colors.text, textAlign = TextAlign.Center,
                style = AppTheme.typography.title)
            val shortlistLabel = stringResource(if (isInShortlist) R.string.remove_from_my_shortlist else R.string.add_to_my_shortlist)
            // The handler captures isInShortlist, so it is rebuilt when that or a callback changes: it
            // asks for the other shortlist state and closes the dialog.
            val onShortlistClick = remember(onToggleShortlist, isInShortlist, onFollowClick) {
                { onToggleShortlist(!isInShortlist); onFollowClick() }
            }
            Text(shortlistLabel, Modifier.clickable(onClick = onShortlistClick), AppTheme.colors.text, style = AppTheme.typography.body)
            // Stop following appears only when following is on and not locked.
            if (isFollowing && !isFollowingLocked) {
                val onStopClick = remember(onStopFollowing, onFollowClick) { { onStopFollowing(); onFollowClick() } }
                Text(stringResource(R.string.stop_following), Modifier.clickable(onClick = onStopClick), AppTheme.colors.text,
                    style = AppTheme.typography.body)
            }
        }
    }

    /**
     * changed is the composer's change mask. Mode 1 ignores it and passes the captured flags with the
     * lowest bit set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val draw = ComposeBridge.sheetSlot<(Composer, Int) -> Unit>(column)
        when (mode) {
            0 -> draw(composer, changed)
            else -> draw(composer, ComposeBridge.updateChangedFlags(changedFlags or 1))
        }
    }
}
