/*
 * Adapts a two-argument composable callback. Case 0 calls preAgreedSection and any other case
 * calls bookARoomSection, each given both captured states and the repository state. The flags
 * argument is ignored: the captured flagBits, with bit 1 set, go through updateChangedFlags
 * instead.
 */
package app.meetingrequest

import app.state.Composer
import app.state.WritableState
import app.state.updateChangedFlags
import com.galnotro.connectivity_library.utils.RepositoryDataState

class StateContentLambda(
    val firstState: WritableState,
    val secondState: WritableState,
    val repositoryState: RepositoryDataState,
    val flagBits: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    fun invoke(c: Composer, flags: Int) {
        when (caseIndex) {
            0 -> preAgreedSection(firstState, secondState, repositoryState, c, updateChangedFlags(flagBits or 1))
            else -> bookARoomSection(firstState, secondState, repositoryState, c, updateChangedFlags(flagBits or 1))
        }
    }
}
