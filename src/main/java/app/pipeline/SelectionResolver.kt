/*
 * Resolves a selection anchor for the offset derivedState by taking the word around it, limiting
 * the word's ends to the line that content yields, and asking composerUtils for the anchor at one
 * of those ends.
 */
package app.pipeline

class SelectionResolver(
    private val composerUtils: TextSelectionInfo,
    private val derivedState: Int,
    private val dashPathEffect: Int,
    activity: WaypointBroadcastReceiver,
    private val content: Lazy<Int>
) : Function0<Any> {
    private val activity: SelectionInfo = activity

    override fun invoke(): Any {
        // content is a Lazy, so the line is computed on the first invoke and the same value is
        // reused afterwards.
        val line = content.value
        val receiver = activity as WaypointBroadcastReceiver
        val isStart = receiver.isStart
        val crossed = receiver.status.code() == 1
        val layout = composerUtils.textLayoutResult
        val wordBoundary = layout.getWordBoundary(derivedState)

        // Keep both ends of the word on the requested line, clamped to the last line.
        var lineStart = wordBoundary.start
        val multiParagraph = layout.multiParagraph
        if (layout.getLineForOffset(lineStart) != line) {
            val lineCount = multiParagraph.lineCount
            lineStart = if (line >= lineCount) {
                layout.getLineStart(lineCount - 1)
            } else {
                layout.getLineStart(line)
            }
        }

        var lineEnd = wordBoundary.end
        if (layout.getLineForOffset(lineEnd) != line) {
            val lineCount = multiParagraph.lineCount
            lineEnd = if (line >= lineCount) {
                layout.getLineEnd(lineCount - 1, false)
            } else {
                layout.getLineEnd(line, false)
            }
        }

        // If either end equals dashPathEffect, the other end is used. Otherwise, for a word
        // spanning 4..9 and derivedState 6, exactly one of isStart and status code 1 gives 6 > 9,
        // which is false, so start 4 is chosen; neither or both gives 6 >= 4, so end 9 is chosen.
        return when {
            lineStart == dashPathEffect -> composerUtils.anchorFor(lineEnd)
            lineEnd == dashPathEffect -> composerUtils.anchorFor(lineStart)
            else -> composerUtils.anchorFor(
                if (if (isStart xor crossed) derivedState > lineEnd else derivedState >= lineStart) lineEnd else lineStart
            )
        }
    }
}
