package app.labels

/**
 * A callback over a map (written from ProgrammeContent's call, kind 24): it keeps each
 * recommendation section's sessions under the section's sheet tag, which the sessions sheet reads.
 */
class LabelAction(private val kind: Int, private val labels: Map<*, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val shown = value as Pair<*, *>
        (labels as MutableMap<Any?, Any?>)[shown.first] = shown.second
    }
}
