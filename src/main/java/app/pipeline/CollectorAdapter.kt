/*
 * Routes each value from a flow to one of several handlers chosen by the integer mode given at
 * construction, with target and state cast to whatever that mode expects. The modes animate an
 * Offset, turn press, hover, focus and drag interactions into ripples and a state-layer fade,
 * forward a list's last element once a publisher is ready, build a help-desk link from an SSO
 * token, update follow state, resolve organization contacts, or send START once. State persists
 * only in the objects passed in, such as the ripple layer's interaction list and the BooleanRef
 * read by emitStart.
 */
package app.pipeline

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.organization.OrganizationsViewModel
import app.participants.FollowedParticipantsViewModel
import app.ripple.HideStateLayerBlock
import app.ripple.RippleInstance
import app.ripple.ShowStateLayerBlock
import app.ripple.defaultStateLayerSpec
import app.screens.MainViewModel
import app.peltedor.navigation.AppNotificationPublisher
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.HelpAgent
import com.galnotro.models_library.Organization
import com.galnotro.models_library.SSO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

/**
 * What target and state mean depends on mode; pairing them with the wrong mode fails with
 * ClassCastException on the first emitted value, not at construction.
 */
class CollectorAdapter(
    private val mode: Int,
    private val target: Any?,
    private val state: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val newValue = value as Offset
                val animatable = target as Animatable<Offset, AnimationVector2D>
                val scope = state as CoroutineScope

                // Animate only vertical jumps between two known positions; otherwise jump directly.
                if (animatable.value.isSpecified && newValue.isSpecified && animatable.value.y != newValue.y) {
                    // The animation is launched rather than awaited, so emit returns at once; a
                    // move from (0, 100) to (0, 200) animates, while (0, 100) to (40, 100) snaps
                    // because y is unchanged.
                    scope.launch(block = AnimateOffsetBlock(animatable, newValue))
                } else {
                    animatable.snapTo(newValue)
                }
            }
            1 -> {
                val interaction = value as Interaction
                val instance = target as RippleInstance
                val scope = state as CoroutineScope

                // Release and Cancel carry their originating Press, which is how the ripple
                // started by that press is found and removed.
                when (interaction) {
                    is PressInteraction.Press -> instance.addRipple(interaction, scope)
                    is PressInteraction.Release -> instance.removeRipple(interaction.press)
                    is PressInteraction.Cancel -> instance.removeRipple(interaction.press)
                    else -> {
                        val layer = instance.stateLayer
                        val isHover = interaction is HoverInteraction.Enter
                        // The layer's interactions act as a stack: start events are added, end
                        // events remove their matching start, and any other interaction type
                        // returns without touching the layer.
                        when (interaction) {
                            is HoverInteraction.Enter -> layer.interactions.add(interaction)
                            is HoverInteraction.Exit -> layer.interactions.remove(interaction.enter)
                            is FocusInteraction.Focus -> layer.interactions.add(interaction)
                            is FocusInteraction.Unfocus -> layer.interactions.remove(interaction.focus)
                            is DragInteraction.Start -> layer.interactions.add(interaction)
                            is DragInteraction.Stop -> layer.interactions.remove(interaction.start)
                            is DragInteraction.Cancel -> layer.interactions.remove(interaction.start)
                            else -> return
                        }

                        // The newest interaction still present counts as the one shown, so an end
                        // event for an interaction that is not on top changes nothing visible.
                        val newInteraction = layer.interactions.lastOrNull()
                        if (layer.currentInteraction != newInteraction) {
                            // A non-null top means something remains to show; with an empty stack,
                            // a HoverInteraction.Enter becomes the top and fades in to
                            // hoveredAlpha with defaultStateLayerSpec.
                            if (newInteraction != null) {
                                // The alpha follows the interaction just received, the spec the one now on top.
                                val targetAlpha = when {
                                    isHover -> layer.rippleAlpha.value.hoveredAlpha
                                    interaction is FocusInteraction.Focus -> layer.rippleAlpha.value.focusedAlpha
                                    interaction is DragInteraction.Start -> layer.rippleAlpha.value.draggedAlpha
                                    else -> 0f
                                }
                                // When focus or drag is on top the fade-in is a 45 ms tween; hover
                                // and anything else use defaultStateLayerSpec.
                                val incomingSpec: TweenSpec<Float> = when (newInteraction) {
                                    is FocusInteraction.Focus -> TweenSpec(45, easing = t.c0_2.c)
                                    is DragInteraction.Start -> TweenSpec(45, easing = t.c0_2.c)
                                    else -> defaultStateLayerSpec
                                }
                                scope.launch(block = ShowStateLayerBlock(layer, targetAlpha, incomingSpec))
                            } else {
                                // The fade-out spec comes from the interaction shown before the
                                // stack emptied, so a drag fades out over 150 ms.
                                val previous = layer.currentInteraction
                                val outgoingSpec: TweenSpec<Float> =
                                    if (previous is DragInteraction.Start) TweenSpec(150, easing = t.c0_2.c)
                                    else defaultStateLayerSpec
                                scope.launch(block = HideStateLayerBlock(layer, outgoingSpec))
                            }
                            layer.currentInteraction = newInteraction
                        }
                    }
                }
            }
            2 -> {
                val flow = state as AppNotificationPublisher
                val continuation = target as FlowCollector<Any?>
                val value = value as List<*>

                // Suspends until the publisher's ready signal completes, then forwards only the
                // list's last element, or null for an empty list. The element is forwarded on
                // every exit path: after cancellation the method returns normally, after any other
                // failure it rethrows.
                try {
                    flow.ready.await()
                } catch (cause: CancellationException) {
                    continuation.emit(value.lastOrNull())
                    return
                } catch (cause: Throwable) {
                    continuation.emit(value.lastOrNull())
                    throw cause
                }
                continuation.emit(value.lastOrNull())
            }
            3 -> {
                // The help-agent value is read once per emission and not observed, so a later
                // help-agent change yields a new link only when a new SSO state arrives.
                val helpAgentData = (state as MainViewModel).helpAgent.value
                val ssoState = value as RepositoryDataState<*>

                val ssoToken = (ssoState.data as SSO?)?.token
                val helpDeskBaseUrl = (helpAgentData?.data as HelpAgent?)?.url

                // The token goes into a query parameter named token; if either the token or the
                // base URL is null, downstream receives NoDataAvailable.
                if (ssoToken != null && helpDeskBaseUrl != null) {
                    (target as FlowCollector<Any?>).emit(
                        RepositoryDataState.HaveData(
                            Uri.parse(helpDeskBaseUrl)
                                .buildUpon()
                                .appendQueryParameter("token", ssoToken)
                                .build()
                        )
                    )
                } else (target as FlowCollector<Any?>).emit(RepositoryDataState.NoDataAvailable)
            }
            4 -> {
                // The result is followed only when both flags are true, and Unit is emitted after
                // followState is written.
                val pair = value as Pair<Boolean, Boolean>
                (state as FollowedParticipantsViewModel).followState.value =
                    RepositoryDataState.HaveData(pair.first && pair.second)
                (target as FlowCollector<Any?>).emit(Unit)
            }
            5 -> {
                // A HaveData value passes through unchanged; null or any other state falls back to
                // the repository's current organization, giving its contacts when non-empty and
                // NoDataAvailable otherwise.
                val current = (value as RepositoryDataState<*>?) as? RepositoryDataState.HaveData<*>
                    ?: (state as OrganizationsViewModel).repository.organization()
                        .value
                        ?.let { repositoryDataState: RepositoryDataState<*> ->
                            (repositoryDataState.data as Organization?)
                                ?.contacts
                                ?.takeIf { contacts -> contacts.isNotEmpty() }
                                ?.let { contacts ->
                                    RepositoryDataState.HaveData(data = contacts)
                                }
                        } ?: RepositoryDataState.NoDataAvailable

                (target as FlowCollector<Any?>).emit(current)
            }
            else -> emitStart((value as Number).toInt())
        }
    }

    /**
     * Counts of zero or below are ignored; the first positive count flips the shared BooleanRef
     * and sends START, so counts 0, 2, 1 send it once, on the 2. The flag is set before emitting,
     * so a failing emit is not retried.
     */
    suspend fun emitStart(value: Int) {
        if (value <= 0) return

        val callBackRef: Ref.BooleanRef = target as Ref.BooleanRef
        if (!callBackRef.element) {
            callBackRef.element = true
            (state as FlowCollector<Any?>).emit(SharingCommand.START)
        }
    }
}
