/*
 * Matches story group items that have been seen and are not pinned.
 */
package app.factories

import app.peltedor.data.StoryGroupItem

public object ActiveRecordingPredicate : (StoryGroupItem) -> Boolean {
  public override fun invoke(it: StoryGroupItem): Boolean = !it.pinned && it.seen
}
