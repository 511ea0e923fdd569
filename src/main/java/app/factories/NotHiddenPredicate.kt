/*
 * Matches story group items that are not pinned, whether or not they were seen.
 */
package app.factories

import app.peltedor.data.StoryGroupItem

public object NotHiddenPredicate : (StoryGroupItem) -> Boolean {
  public override fun invoke(it: StoryGroupItem): Boolean = !it.pinned
}
