/*
 * Puts the user strings in a JSON object under the key "users" and posts its text through
 * ForumApi.createSendbirdUsers.
 */
package app.api

import com.galnotro.models_library.SendbirdCreatedOrNotUsers
import org.json.JSONArray
import org.json.JSONObject

suspend fun createSendbirdUsersAction(
    users: List<String>
): SendbirdCreatedOrNotUsers {
    val userList = JSONArray(users)
    val jsonObj = JSONObject().put("users", userList).toString()

    return ForumApiProvider.service.createSendbirdUsers(jsonObj)
}
