/*
 * Runs one of two focus search helpers, chosen by variant, as a function of a SearchScope. It
 * returns true when the helper finds a target, false only once the scope has no more content, and
 * null otherwise.
 */
package app.focus

import app.layout.SearchScope

public class FocusSearchLambda(
    private val node: FocusTargetNode,
    private val target: FocusTargetNode,
    private val direction: Int,
    private val onFound: (FocusTargetNode) -> Boolean,
    private val variant: Int
) : (SearchScope) -> Boolean? {
    public fun search(scope: SearchScope): Boolean? {
        when (variant) {
            0 -> {
                val found = androidx.compose.ui.focus.a_2.E(node, target, direction, onFound)
                // For example, a miss while scope.hasMoreContent() is true gives null, and the
                // same miss with nothing left gives false.
                return if (found || !scope.hasMoreContent()) found else null
            }
            else -> {
                val found = androidx.compose.ui.focus.a_2.F(node, target, direction, onFound)
                return if (found || !scope.hasMoreContent()) found else null
            }
        }
    }

    public override operator fun invoke(scope: SearchScope): Boolean? {
        return search(scope)
    }
}
