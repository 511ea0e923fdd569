package pp

/**
 * Iterates the ranges of [c_2]'s input that lie between the matches its
 * finder returns.
 */
class b_2(@JvmField val f: c_2) : Iterator<IntRange> {
    // -1: next range not computed yet, 0: no more ranges, 1: [d] holds the next range
    @JvmField
    var a = -1

    /**
     * The start is clamped to 0..length, so an out-of-range start cannot index past the input.
     */
    @JvmField
    var b = f.b.coerceIn(0, f.a.length)

    @JvmField
    var c = b

    @JvmField
    var d: IntRange? = null

    /**
     * Counts computed ranges. When f.c > 0, range number f.c takes the whole remainder. For
     * example, with f.c = 2 on "a,b,c" split at ",", the ranges are 0..0 and then 2..4.
     */
    @JvmField
    var e = 0

    fun b() {
        val searchIndex = c
        if (searchIndex < 0) {
            a = 0
            d = null
        } else {
            if (f.c > 0 && ++e >= f.c || searchIndex > f.a.length) {
                d = IntRange(b, f.a.lastIndex)
                c = -1
            } else {
                val match = f.d(f.a, c)
                if (match == null) {
                    // With no further match, the rest from b is returned. This range is empty when
                    // b equals the length.
                    d = IntRange(b, f.a.lastIndex)
                    c = -1
                } else {
                    val (index, length) = match
                    d = b until index
                    b = index + length
                    // Step past an empty match so the search makes progress.
                    c = b + if (length == 0) 1 else 0
                }
            }
            a = 1
        }
    }

    override fun hasNext(): Boolean {
        if (a == -1) {
            b()
        }
        return a == 1
    }

    /**
     * Works without a prior hasNext call. Throws once exhausted.
     */
    override fun next(): IntRange {
        if (a == -1) {
            b()
        }
        if (a == 0) {
            throw NoSuchElementException()
        }
        val result = d as IntRange
        d = null
        a = -1
        return result
    }
}
