package app.members

import app.callbacks.FlagCallback
import app.foundation.Spacing
import app.foundation.columnMeasurePolicy
import app.groups.GroupHelpers
import app.handlers.PairedAction
import app.layoutnode.LayoutNodeHelpers
import app.lazy.TextAlign
import app.node.ComposeUiNode
import app.resources.stringResource
import app.scan.Text
import app.state.Applier
import app.state.Composer
import app.state.ComposerImpl
import app.state.SkippableUpdater
import app.state.updateChangedFlags
import app.theme.AppTheme
import app.ui.Alignment
import app.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant

/**
 * Draws a participant's name, shortlist toggle and follow controls. Mode 0 builds the column
 * inline and mode 1 delegates to ActionButtons. The two public constructors differ only in
 * argument order and the mode they set.
 */
class ParticipantShortlistFollowContent private constructor(private val mode:Int,private val participant:Participant?, private val isInShortlist:Boolean,private val onToggleShortlist:(Boolean)->Unit,private val onFollowClick:()->Unit,private val changedFlags:Int,private val isFollowing:Boolean, private val isFollowingLocked:Boolean,private val onStopFollowing:()->Unit) :
    Function2<Composer, Int, Unit> {

    constructor(participant:Participant?, isInShortlist:Boolean, onToggleShortlist:(Boolean)->Unit, onFollowClick:()->Unit, changedFlags:Int, isFollowing:Boolean, isFollowingLocked:Boolean, onStopFollowing:()->Unit) :
            this(0, participant, isInShortlist, onToggleShortlist, onFollowClick, changedFlags, isFollowing, isFollowingLocked, onStopFollowing)

    constructor(participant:Participant?, isInShortlist:Boolean, isFollowing:Boolean, isFollowingLocked:Boolean, onToggleShortlist:(Boolean)->Unit, onFollowClick:()->Unit, onStopFollowing:()->Unit, changedFlags:Int) :
            this(1, participant, isInShortlist, onToggleShortlist, onFollowClick, changedFlags, isFollowing, isFollowingLocked, onStopFollowing)

 /**
  * changed is the composer's change mask. Mode 1 ignores it and passes the captured flags with the
  * lowest bit set.
  */
 override fun invoke(composer: Composer, changed: Int) {
    when(mode){
    0 -> {
        val composerImpl = composer as ComposerImpl
        // When the bits under mask 0xb equal 2 and the composer is skipping, the previous output
        // is kept and nothing below runs.
        if ((changed and 0xb) == 2) {
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val verticalArrangement = Spacing.spacedBy(20)
        // Group keys must stay constant, because the composer matches groups across recompositions
        // by them. Every start needs its matching end.
        composerImpl.startReplaceableGroup(-483455358)
        val modifier = Modifier
        val measurePolicy = columnMeasurePolicy(verticalArrangement, Alignment.Start, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        // Emit the column's layout node
        if (composerImpl.applier !is Applier<*>) {
            com.bumptech.glide.d_2.F()
        }
        composerImpl.startReusableNode()
        // A new node is created only while inserting. On recomposition the existing node is
        // reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is reapplied on first insert or when it differs from the
        // remembered one.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            LayoutNodeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        LayoutNodeHelpers.startContent(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)

        // A null participant yields an empty title.
        val fullName = participant?.getFullName().orEmpty()
        val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        val nameColor = AppTheme.colors(composerImpl).text
        val nameStyle = AppTheme.typography(composerImpl).title
        Text(fullName, fillWidth, nameColor, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, nameStyle,
            composerImpl, 48, 0, 65016)

        val shortlistLabel = stringResource(if (this.isInShortlist) R.string.remove_from_my_shortlist else R.string.add_to_my_shortlist, composerImpl)
        val boxedShortlist: Any = isInShortlist
        // Remember the shortlist click handler until one of its inputs changes
        composerImpl.startReplaceableGroup(1618982084)
        val onToggle = onToggleShortlist
        val toggleChanged = composerImpl.changed(onToggle)
        val shortlistChanged = composerImpl.changed(boxedShortlist) or toggleChanged
        val onFollow = onFollowClick
        val shortlistInputsChanged = shortlistChanged or composerImpl.changed(onFollow)
        var onShortlistClick = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // The handler captures isInShortlist, so reusing one built from an older value would pass
        // the stale flag.
        if (shortlistInputsChanged || onShortlistClick == empty) {
            onShortlistClick = FlagCallback(onToggle, isInShortlist, onFollow, 5)
            composerImpl.updateRememberedValue(onShortlistClick)
        }
        composerImpl.end(false)
        Text(shortlistLabel, androidx.compose.foundation.a_2.l(modifier, false, null, onShortlistClick as () -> Unit, 7), AppTheme.colors(composerImpl).text, 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography(composerImpl).link, composerImpl, 0, 0, 65528)

        composerImpl.startReplaceableGroup(1755875274)
        // Stop following appears only when following is on and not locked. The surrounding
        // replaceable group keeps this branch separate from the rest.
        if (this.isFollowing && !this.isFollowingLocked) {
            val stopLabel = stringResource(R.string.stop_following, composerImpl)
            composerImpl.startReplaceableGroup(511388516)
            val stopInputsChanged = composerImpl.changed(onStopFollowing) or composerImpl.changed(onFollow)
            var onStopClick = composerImpl.rememberedValue()
            // The remembered action captures both callbacks, so it is rebuilt when either one
            // changes.
            if (stopInputsChanged || onStopClick == empty) {
                onStopClick = PairedAction(25, onStopFollowing, onFollow)
                composerImpl.updateRememberedValue(onStopClick)
            }
            composerImpl.end(false)
            Text(stopLabel, androidx.compose.foundation.a_2.l(modifier, false, null, onStopClick as () -> Unit, 7), AppTheme.colors(composerImpl).text,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography(composerImpl).link, composerImpl, 0,
                0, 65528)
        }
        // Close the column's groups and node
        GroupHelpers.endLayoutGroups(composerImpl, false, false, true, false)
        composerImpl.end(false)
    }else ->     ActionButtons(participant,  isInShortlist,    isFollowing,    isFollowingLocked, onToggleShortlist,    onFollowClick,    onStopFollowing, composer, updateChangedFlags(changedFlags or 1))
    }
}
}
