/*
 * One lambda type with two behaviours picked by variant: 0 checks the stored current user for the
 * search permission, and any other value launches the intro activity. The companion exposes one
 * shared instance of each.
 */
package app.compose.screens

import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.App
import com.galnotro.forumevents.IntroActivity
import kotlin.jvm.internal.Lambda

/** Search access check (variant 0) and the intro screen launcher (other variants). */
class SearchAccessCheck(private val variant: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val currentUser = CurrentUserManagement.loadCurrentUser()
                // A missing user or a missing permission set counts as no access.
                val hasAccess = currentUser?.permissions?.contains("search:access") ?: false
                if (!hasAccess) {
                    LogOutScreenKt.getSharedMainViewModel().isLoading.postValue(true)
                }
                return hasAccess
            }
            else -> {
                App.instance.postActivityLaunch(IntroActivity::class.java)
                // Unit is returned only to satisfy the Any result type.
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val ACCESS_CHECK = SearchAccessCheck(0)

        @JvmField
        val INTRO_LAUNCHER = SearchAccessCheck(1)
    }
}
