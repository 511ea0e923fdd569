/*
 * Identity mapping on strings, usable as a (String) -> String and as a Lambda of fixed arity.
 */
package pp

import kotlin.jvm.internal.Lambda

/** Returns each line unchanged. */
class h_2(arity: Int) : Lambda<String>(arity), (String) -> String {
    override fun invoke(line: String): String = line

    companion object {
        @JvmField
        val k = h_2(1)
    }
}
