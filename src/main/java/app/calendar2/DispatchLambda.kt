/*
 * Casts its argument to ActionHelper, then passes TaskRunner.run a new DispatchLambda with the
 * same page, pageSize, index and title, and null.
 */
package app.calendar2

import kotlin.jvm.internal.Lambda

class DispatchLambda(
    val page: Int,
    val pageSize: Int,
    val index: Int,
    val title: String
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(it: Any?) {
        val helper = it as ActionHelper
        TaskRunner.run(
            DispatchLambda(page, pageSize, index, title),
            null
        )
    }
}
