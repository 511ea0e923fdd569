/*
 * Models the signed-in user as plain fields named like snake_case claims, with getters that expose
 * them under the names the app uses. Serialization uses Gson's default instance, which writes
 * fields: private fields are included, getter-only properties such as fullName and userId are not,
 * and null fields are left out. saveAsCurrentUser turns the object into JSON on an IO coroutine,
 * passes it to CurrentUserManagement and tags Crashlytics with the user id.
 */
package com.galnotro.connectivity_library.model

import androidx.annotation.Keep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class User {

    var id: String? = null
        private set
    val salesforce_id: String? = null
    val si_subscription_level: String? = null
    var picture: String? = null
    val full_name: String? = null
    val roles: Array<String>? = null
    var permissions: List<String>? = null
    val forum_staff: Boolean = false
    val super_admin: Boolean = false
    val email: String? = null
    private var first_name: String? = null
    private var last_name: String? = null
    private var username: String? = null
    /**
     * Falls back to salesforce_id when id is null: id null and salesforce_id "s1" gives "s1"; both
     * null gives null.
     */
    val userId: String?
        get() = id ?: salesforce_id

    val top_level_organization_id: String? = null
    val primary_organization: String? = null
    val primary_organization_community_name: String? = null

    private var sf_user_id: String? = null
    private var organization_name: String? = null
    private var top_level_organization_name: String? = null
    private var constituent: Boolean = false
    private var event_editor: Boolean = false
    private var messaging_blocked: Boolean = false
    private var record_type: String? = null
    private var support_user: String? = null
    private var stripe_id: String? = null
    private var organization_country: String? = null
    private var group_primary_forum_community: String? = null
    private var event_id: String? = null
    val toplink_account_profile: String? = null
    val membershipType: String? = null
    private var toplink_status: String? = null
    private var toplink_username: String? = null

    // The names the rest of the app reads these claims by.
    val fullName: String? get() = full_name
    val superAdmin: Boolean get() = super_admin
    val topLevelOrganizationId: String? get() = top_level_organization_id
    val sfId: String? get() = sf_user_id
    val userForumStaff: Boolean get() = forum_staff
    val userPrimaryOrganization: String? get() = primary_organization
    val userPrimaryOrganizationCommunityName: String? get() = primary_organization_community_name
    val userRoles: Array<String>? get() = roles
    val userSiSubscriptionLevel: String? get() = si_subscription_level
    fun userId(): String? = userId
    fun permissions(): List<String>? = permissions
    fun displayName(): String? = full_name
    fun toJson(): String = toJson2()
    fun save() = saveAsCurrentUser()

    fun saveAsCurrentUser() {
        // Returns at once; the save runs on GlobalScope, outside any lifecycle, so callers cannot
        // wait for it or see its errors.
        GlobalScope.launch {
            withContext(Dispatchers.IO){
                // The JSON is built when the coroutine runs, so field changes made after the call
                // but before then are included.
                val json = this@User.toJson2()
                CurrentUserManagement.saveCurrentUser(json)
                // Skipped when userId is null, leaving the Crashlytics user id unchanged.
                this@User.userId?.let{ FirebaseCrashlytics.getInstance().setUserId(it) }
                timber.log.Timber.d("AAAAAAAAAAAB saved current user $full_name")
            }
        }
    }

    fun toJson2(): String {
        return GsonBuilder().create().toJson(this)
    }
}
