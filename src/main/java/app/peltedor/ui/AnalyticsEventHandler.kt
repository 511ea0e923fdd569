/*
 * Handles a five-argument analytics callback. It casts the event, layer, component, JSON data and
 * callback, and sends them to the tracker together with the current group and the selected item.
 * When group, story and component are all present, it then reports the layer interaction and runs
 * the after-tap step.
 */
package app.peltedor.ui

import app.peltedor.data.LayerItem
import com.appsamurai.peltedor.StoryComponent
import kotlinx.serialization.json.JsonObject
import peltedor.core.AnalyticsEvent

class AnalyticsEventHandler(private val storyGroupView: BottomSheetConstants) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        val component = p3 as StoryComponent?
        storyGroupView.analyticsTracker.track(
            p1 as AnalyticsEvent,
            storyGroupView.peltedorGroupItem,
            storyGroupView.selectedPeltedorItem(),
            p2 as LayerItem?,
            component,
            p4 as JsonObject?,
            p5 as ((Any?) -> Unit)?,
        )
        val group = storyGroupView.peltedorGroupItem?.toStoryGroup()
        val storyItem = storyGroupView.selectedPeltedorItem()?.toStory()
        // If any of the three is null, the interaction callbacks are skipped, but the event has
        // already been tracked.
        if (group != null && storyItem != null && component != null) {
            storyGroupView.onStoryLayerInteraction(group, storyItem, component)
            storyGroupView.afterStoryLayerTap()
        }
        return Unit
    }
}
