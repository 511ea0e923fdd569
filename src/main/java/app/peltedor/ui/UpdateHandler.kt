/*
 * Kind 0 passes new parts to the footer seek bar when one exists. Other kinds complete loading
 * once: only while loadState is 2 does this move it to 3, apply a non-null duration to the current
 * story and start playback if requested. Later calls find state 3 and do nothing.
 */
package app.peltedor.ui

internal class UpdateHandler(val view: MapDataWorker, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val parts = arg as List<String>
                val footer = MapDataWorker.footerHolder(view)
                footer.seekBar?.updateParts(parts)
            }
            else -> {
                val defaultDuration = arg as Int?
                val storyViewManager = view
                if (storyViewManager.loadState == 2) {
                    storyViewManager.loadState = 3
                    if (defaultDuration != null) {
                        val current = MapDataWorker.currentStory(storyViewManager)
                        current?.duration = defaultDuration
                    }
                    if (storyViewManager.isPlayRequested) {
                        storyViewManager.startPlayback()
                    }
                }
            }
        }
    }
}
