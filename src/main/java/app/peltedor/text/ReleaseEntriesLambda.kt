/*
 * Shared single function object that casts each value in a map to ReleasableEntry and calls
 * release() on it; a null or differently typed value makes the cast throw.
 */
package app.peltedor.text

import kotlin.jvm.internal.Lambda

class ReleaseEntriesLambda(arity: Int) : Lambda<Unit>(arity), Function1<MutableMap<*,*>, Unit> {

    companion object {
        @JvmField
        val INSTANCE = ReleaseEntriesLambda(1)
    }

    override fun invoke(p1: MutableMap<*,*>) {
        val p1: MutableCollection<*> = p1.values
        for (element in p1) {
            (((element as ReleasableEntry))).release()
        }
    }

}
