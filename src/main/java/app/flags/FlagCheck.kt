/*
 * Mode 0 checks lowerBound > 0; other modes check upperBound below Long.MAX_VALUE.
 */
package app.flags

class FlagCheck(
    private val owner: FlagOwner,
    private val mode: Int,
) : () -> Boolean {

    override fun invoke(): Boolean = when (mode) {
        0 -> owner.lowerBound > 0
        else -> owner.upperBound < Long.MAX_VALUE
    }
}
