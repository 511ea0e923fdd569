package app.calendar2

import kotlin.jvm.internal.Lambda
import tasks.Task

class NestedActionLambda(
    val rootId: Int,
    val current: Int,
    val total: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(it: Any?) {
        // Any argument that is not a TaskStep fails this cast.
        val task = it as TaskStep
        when (task.kind) {
            // A step of kind 0 wraps a nested task, which is handled by a fresh copy of this lambda
            0 -> {
                TaskRunner.run(
                    NestedActionLambda(rootId, current, total),
                    task.value as Task?
                )
            }
            else -> {
                // Percentage of steps done, e.g. current 3 of total 4 gives 75; total 0 throws.
                val progress = current * 100 / total
            }
        }
    }
}
