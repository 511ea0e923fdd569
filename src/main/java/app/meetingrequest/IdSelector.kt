package app.meetingrequest

import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.Member

/** Returns the id of a room (variant 0) or of a member (other variants) at an index. */
internal class IdSelector(private val variant: Int) : (Int, Any?) -> Any? {

    /**
     * The index p1 is ignored. A null or wrongly typed p2 fails the cast and throws.
     */
    override fun invoke(p1: Int, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val it: BilateralRoom = p2 as BilateralRoom
                return it.id
            }
            1 -> {
                val it: Member = p2 as Member
                return it.id
            }
            else -> {
                val it: Member = p2 as Member
                return it.id
            }
        }
    }

    /**
     * Variants 1 and 2 run the same code but are kept as separate instances.
     */
    companion object {
        @JvmField
        val roomIdSelector = IdSelector(0)

        @JvmField
        val memberIdSelector = IdSelector(1)

        @JvmField
        val delegateIdSelector = IdSelector(2)
    }
}
