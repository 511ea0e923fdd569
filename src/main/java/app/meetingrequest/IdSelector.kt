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
                val room: BilateralRoom = item as BilateralRoom
                return room.id
            }
            1 -> {
                val member: Member = item as Member
                return member.id
            }
            else -> {
                val member: Member = item as Member
                return member.id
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
