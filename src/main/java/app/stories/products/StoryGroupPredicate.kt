/*
 * Selector 0 holds only for a group with exactly one item, of type 9; any other selector needs
 * some type-6 item.
 */
package app.stories.products

internal class StoryGroupPredicate(val group: ProductGroup, val selector: Int) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return when (selector) {
            0 -> group.items.size == 1 && group.items.all {
                it.type == 9
            }
            else -> group.items.any { it.type == 6 }
        }
    }
}
