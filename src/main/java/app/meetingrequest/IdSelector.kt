package app.meetingrequest

import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.Member

/** Returns the id of a room (variant 0) or of a member (other variants) at an index. */
internal class IdSelector(private val variant: Int) : (Int, Any?) -> Any? {

    /**
     * The index is ignored. A null or wrongly typed item fails the cast and throws.
     */
    override fun invoke(index: Int, item: Any?): Any? {
        when (variant) {
            0 -> {
                val it: BilateralRoom = item as BilateralRoom
                return it.id
            }
            1 -> {
                val it: Member = item as Member
                return it.id
            }
            else -> {
                val it: Member = item as Member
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
