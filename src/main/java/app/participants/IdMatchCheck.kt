/*
 * Checks whether the id of the first item in a value state equals the string in the first entry of
 * the profile holder's current group. caseIndex picks how the value is read. It can be a
 * repository state wrapping members or notifications, or a bare list of organizations or sessions.
 * Every branch funnels its id into entryMatches, so a null at any step yields false.
 */
package app.participants

import app.collections.CollectionUtils
import app.functions.Action
import app.state.ValueState
import app.ui.defaults.UiDefaults
import app.ui.lambdas2.StateEntry
import app.ui.lambdas2.StateGroup
import app.ui.lambdas2.StateHolder
import app.ui.lambdas2.StateValue
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Member
import com.galnotro.models_library.Notification
import com.galnotro.models_library.Session

class IdMatchCheck(
    private val profileHolder: StateHolder,
    private val valueState: ValueState,
    private val caseIndex: Int = 3
) : Action {

    // True when the id is set and equals the string value of the holder's first entry.
    private fun entryMatches(id: String?): Boolean {
        // The current group must be a StateGroup, or this cast throws.
        val entry = CollectionUtils.firstOrNull((profileHolder.currentGroup() as StateGroup).entries) as StateEntry?
        val value = (entry as StateValue?)?.value as? String
        return id != null && id == value
    }

    /**
     * The default index 3 takes the session branch, and any index outside 0 to 4 reads members as
     * case 0 does.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            // The value must be null or a RepositoryDataState whose data is null or a List, or the
            // casts throw.
            val repoState = valueState.value as RepositoryDataState<*>?
            val members = repoState?.data as List<*>?
            val member = members?.let { CollectionUtils.firstOrNull(it) } as Member?
            entryMatches(member?.id)
        }
        1 -> {
            val repoState = valueState.value as RepositoryDataState<*>?
            val notifications = repoState?.data as List<*>?
            val notification = notifications?.let { CollectionUtils.firstOrNull(it) } as Notification?
            entryMatches(notification?.id)
        }
        2 -> {
            // Here the value itself is the list, with no RepositoryDataState around it.
            val organizations = valueState.value as List<*>?
            val org = organizations?.let { CollectionUtils.firstOrNull(it) } as BaseOrganization?
            entryMatches(org?.id)
        }
        3 -> {
            // An empty list becomes null here, so case 3 returns false without calling
            // CollectionUtils.firstOrNull; case 4 below makes that call.
            val sessions = (valueState.value as List<*>?)?.takeIf { it.isNotEmpty() }
            if (sessions != null) {
                val session = CollectionUtils.firstOrNull(sessions) as Session?
                entryMatches(session?.id)
            } else {
                false
            }
        }
        4 -> {
            val sessions = valueState.value as List<*>?
            val session = sessions?.let { CollectionUtils.firstOrNull(it) } as Session?
            entryMatches(session?.id)
        }
        else -> {
            UiDefaults.current
            val repoState = valueState.value as RepositoryDataState<*>?
            val members = repoState?.data as List<*>?
            val member = members?.let { CollectionUtils.firstOrNull(it) } as Member?
            entryMatches(member?.id)
        }
    }
}
