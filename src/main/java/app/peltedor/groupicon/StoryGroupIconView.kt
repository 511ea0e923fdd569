/*
 * Shows one story group icon inside a parent container and sends its clicks to a story actions
 * handler. Setting peltedorGroupItem creates a StoryItemViewHolder on first use, sized from two
 * dimension resources, and passes it the item and the current badge loader. Setting
 * peltedorCurrentIndex marks the holder selected when the index equals the item's originalIndex,
 * then copies the holder's view state. Set iconBadgeLoader before peltedorGroupItem, and
 * peltedorGroupItem before peltedorCurrentIndex, because index updates made before any holder
 * exists are dropped.
 */
package app.peltedor.groupicon

import android.view.ViewGroup
import android.widget.FrameLayout
import app.peltedor.localization.StringResources
import app.peltedor.ui.ImageLoader
import app.peltedor.ui.StoryActionsHandler
import app.peltedor.util.dp
import app.compose3.MultiActionLambda
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.PeltedorGroupItem
import com.galnotro.forumevents.R
import kotlin.properties.Delegates

internal class StoryGroupIconView(
    parentContainer: FrameLayout,
    private val peltedorConfig: PeltedorConfig,
    private val localizationManager: StringResources,
) {

    private val parentContainer: ViewGroup = parentContainer

    private val iconDistanceToBorder = parentContainer.resources
        .getDimensionPixelSize(R.dimen.st_story_group_icon_distance_to_border)
    private val borderThickness = parentContainer.resources
        .getDimensionPixelSize(R.dimen.st_story_group_icon_border_thickness)
    /**
     * The inner size is 40dp minus the gap and the border, never below zero; for example, 40px
     * with a gap of 4 and a border of 2 gives 34.
     */
    private val iconInnerSize =
        (40.dp().toFloat() - (iconDistanceToBorder + borderThickness)).coerceAtLeast(0f).toInt()

    private var groupItemView: StoryItemViewHolder? = null
    var storyPagerAdapter: StoryActionsHandler? = null
    var storyGroupViewState: MultiActionLambda? = null

    var iconImageLoader: ImageLoader? = null
    var iconBadgeLoader: ImageLoader? = null

    /**
     * Every assignment, null included, runs setup. The holder is built only once and then receives
     * the new item.
     */
    internal var peltedorGroupItem: PeltedorGroupItem? by Delegates.observable<PeltedorGroupItem?>(
        null
    ) { _, _, newValue ->
        // Init widget
        attachStoryItemView()

        // Set group item
        groupItemView?.setGroupItem(newValue, iconBadgeLoader)
    }

    internal var peltedorCurrentIndex: Int? by Delegates.observable<Int?>(
        null,
    ) { _, _, newValue ->
        groupItemView?.let {
            it.setSelected(newValue == peltedorGroupItem?.originalIndex)
            storyGroupViewState = it.storyGroupViewState
        }
    }

    private fun attachStoryItemView() {
        // This guard stops repeated item assignments from creating extra holders.
        if (groupItemView == null) {

            groupItemView = StoryItemViewHolder(
                iconInnerSize = iconInnerSize,
                iconDistanceToBorder = iconDistanceToBorder,
                borderThickness = borderThickness,
                parent = parentContainer,
                peltedorConfig = peltedorConfig,
                localizationManager = localizationManager,
                onGroupClick = { storyGroupIndex ->
                    peltedorGroupItem?.let { groupItem ->
                        val originalIndex = groupItem.originalIndex
                        // A click on a different index is stored as the item's currentIndex before
                        // the handler is told.
                        if (storyGroupIndex != originalIndex) {
                            groupItem.currentIndex = storyGroupIndex
                        }

                        // storyIndex reads currentIndex after the update above.
                        storyPagerAdapter?.onPeltedorStoryShown(
                            storyGroupItem = groupItem,
                            storyGroupIndex = peltedorCurrentIndex,
                            storyIndex = groupItem.currentIndex,
                            fromIconView = true
                        )
                    }
                }
            )
        }
    }

}
