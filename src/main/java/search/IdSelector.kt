/*
 * Maps a search result to its string id, with the kind fixed at construction deciding which model
 * type the item is cast to.
 */
package search

import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Member
import com.galnotro.models_library.Session

class IdSelector(
    private val kind: Int,
) : (Any?) -> String? {
    /**
     * Kinds 0 and 1 return null for every item, 2 and 5 read Session.id, and 3 and 6 read
     * Member.id. Any other kind reads BaseOrganization.id, and a mismatched item type throws
     * ClassCastException.
     */
    fun select(item: Any?): String? = when (kind) {
        0, 1 -> null
        3, 6 -> (item as Member).id
        2, 5 -> (item as Session).id
        else -> (item as BaseOrganization).id
    }

    /** The key of a result, as the pagers' merge (DistinctSearchResults) asks for it. */
    override fun invoke(item: Any?): String? = select(item)

    companion object {
        val NO_ID_SELECTOR = IdSelector(0)
        val NO_ID_SELECTOR_ALT = IdSelector(1)
        val SESSION_ID = IdSelector(2)
        val MEMBER_ID = IdSelector(3)
        val ORGANIZATION_ID = IdSelector(4)
        val SESSION_ID_ALT = IdSelector(5)
        val MEMBER_ID_ALT = IdSelector(6)
        val ORGANIZATION_ID_ALT = IdSelector(7)
    }
}
