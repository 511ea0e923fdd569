/*
 * Bundles several one-argument lambdas into one class, where an integer kind picks the behavior
 * and each companion instance names one kind.
 */
package app.session.ui

import com.galnotro.models_library.Member

/**
 * Shared single-argument lambdas; [kind] selects which one this instance is.
 */
class MemberMapper(private val kind: Int) : (Any?) -> Any? {

    /**
     * Casts are unchecked, so the input must match the kind: 0 and 2 take a Member and 6 takes an
     * Iterable of Member, while kinds 7 and above turn null into "".
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0, 2 -> (value as Member).id
        1, 3, 4, 5 -> null
        // Keeps only the first member for each id, in the original order.
        6 -> {
            @Suppress("UNCHECKED_CAST")
            (value as Iterable<Member>).distinctBy { it.id }
        }
        else -> (value as String?) ?: ""
    }

    companion object {
        val memberIdOfIt = MemberMapper(0)
        val alwaysNull = MemberMapper(1)
        val memberId = MemberMapper(2)
        val nullResult = MemberMapper(3)
        val noValue = MemberMapper(4)
        val noResult = MemberMapper(5)
        val distinctById = MemberMapper(6)
        val orEmpty = MemberMapper(7)
        val emptyIfNull = MemberMapper(8)
    }
}
