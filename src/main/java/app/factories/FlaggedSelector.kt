/*
 * Returns the currentIndex of a story group item and reads nothing else.
 */
package app.factories

import app.peltedor.data.StoryGroupItem

public object FlaggedSelector : (StoryGroupItem) -> Int {
    public override fun invoke(it: StoryGroupItem): Int = it.currentIndex
}
