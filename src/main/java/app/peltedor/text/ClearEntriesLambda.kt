/*
 * Shared single function object that takes a map, casts each of its values to ReleasableEntry and
 * calls clear() on it; a null or differently typed value makes the cast throw.
 */
package app.peltedor.text

import kotlin.jvm.internal.Lambda

class ClearEntriesLambda(arity: Int) : Lambda<Unit>(arity), Function1<MutableMap<*,*>, Unit> {

    companion object {
        @JvmField
        val INSTANCE = ClearEntriesLambda(1)
    }

    override fun invoke(p1: MutableMap<*,*>) {
        val p1: MutableCollection<*> = p1.values
        for (element in p1) {
            (((element as ReleasableEntry))).clear()
        }
    }

}
