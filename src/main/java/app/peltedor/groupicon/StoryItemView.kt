/*
 * Story item holder that connects a lazily created StoryTimerController to its parent
 * StoryGroupIconView and sets up the close and share buttons. The init block creates the
 * controller and copies the parent's completion and update callbacks and its current story into
 * it. Index selection is then passed straight to the controller.
 */
package app.peltedor.groupicon

import app.peltedor.databinding.StoryItemBinding
import app.peltedor.ui2.PropertyChangeHandler
import app.peltedor.ui2.PeltedorChangeObserver
import app.peltedor.data.PeltedorItem
import com.galnotro.forumevents.R

class StoryItemView(
    peltedorGroupIconView: StoryGroupIconView,
    binding: StoryItemBinding
) : StoryItemViewHolder(peltedorGroupIconView, StoryItemBindingHolder(binding)) {

    private val binding = binding
    /**
     * The first read happens in the init block, so the controller exists once construction
     * finishes.
     */
    private val controllerLazy = lazy { StoryTimerController(this, peltedorGroupIconView) }

    /**
     * Built with 13, where StoryTimerItemView passes 12.
     */
    override var peltedorItem: PeltedorItem? by PropertyChangeHandler(
        13,
        this
    )

    override var peltedorCurrentIndex: Int? by PeltedorChangeObserver(
        this,
        peltedorGroupIconView,
        4
    )

    /**
     * The callbacks are copied before the story is set, so the controller already has them when it
     * receives its item.
     */
    init {
        controllerLazy.value.onTimeCompleted = peltedorGroupIconView.onTimeCompleted
        controllerLazy.value.onTimeUpdated = peltedorGroupIconView.onTimeUpdated

        controllerLazy.value.storyItem = peltedorGroupIconView.getStory()

        binding.closeButton.contentDescription =
            peltedorGroupIconView.localizationManager.getText(R.string.st_desc_story_close)
        binding.shareButton.apply {
            this.contentDescription = peltedorGroupIconView.localizationManager.getString(R.string.st_desc_story_share)
            // Uses the configured share icon when one is set, otherwise the holder's default
            // shareIcon.
            this.setImageDrawable(peltedorGroupIconView.peltedorConfig.story.shareButtonIcon ?: shareIcon)
            // This view passes kind 2, while StoryTimerItemView passes 0.
            this.setOnClickListener(StoryActionClickListener(peltedorGroupIconView, 2))
        }
    }

    /**
     * Only forwards the index; a null index is handed to the controller as is.
     */
    override fun selectIndex(index: Int?) {
        controllerLazy.value.selectIndex(index)
    }
}
