/*
 * Wraps the profile, social-media, device-token and privacy-settings calls of
 * ConnectivityClient.apiService as cold flows that do nothing until collected. Reads go through
 * simpleRepositoryFlow from the Repository base. Each write first turns a Kotlin map into a Gson
 * JsonObject by serializing it and parsing it back, then calls the API and maps the HTTP result to
 * RepositoryDataState, or to a Boolean for the token. Every write flow runs on Dispatchers.IO and
 * turns a thrown exception into one final emission.
 */
package com.galnotro.connectivity_library.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

internal object MyProfileRepository : Repository() {

    fun getAvailableProfileSocialMedias() =
        simpleRepositoryFlow { ConnectivityClient.apiService.getSocialMediaPicklist() }

    fun getMyProfile(eventId: String) =
        simpleRepositoryFlow { ConnectivityClient.apiService.getMyProfile(eventId) }

    fun updateMyProfile(eventId: String?, userId: String?, dataMap: Map<String, Any>?) =
        flow {
            // The try yields either the JsonObject or the caught exception, so the value is typed
            // Any and the is-check below picks the path. A null dataMap serializes to "null",
            // which parses to JsonNull; asJsonObject then throws, so a null map ends as GotError.
            val parsedDataMap = try {
                JsonParser.parseString(Gson().toJson(dataMap)).asJsonObject
            } catch (ex: Exception) {
                Timber.d(ex, "updateMyProfileData")
                ex
            }
            if (parsedDataMap !is JsonObject) {
                emit(RepositoryDataState.GotError(parsedDataMap as? Throwable))
                return@flow
            }
            // A non-null userId takes priority and eventId is ignored. With both null, a
            // NullPointerException is thrown and the catch below turns it into GotError.
            val response = if (userId!= null) ConnectivityClient.apiService.updateUserProfile(
                userId,
                parsedDataMap
            ) else ConnectivityClient.apiService.updateMyProfile(
                eventId ?: throw NullPointerException(),
                parsedDataMap
            )

            // Only 200, 201, 202 and 204 count as success. Any other code, including a non-2xx
            // one, gives HaveData(false) here rather than GotError.
            if (when (response.raw().code) {
                    200, 201, 202, 204 -> true
                    else -> false
                })
                emit(RepositoryDataState.HaveData(true))
            else
                emit(RepositoryDataState.HaveData(false))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                // This catch sits after flowOn, so it also sees exceptions from the API call on
                // the IO dispatcher and emits GotError in the collector's context.
                emit(RepositoryDataState.GotError(it))
            }

    fun updateSocialMedia(
        userId: String,
        socialMediaId: String?,
        socialMediaInfo: Map<String, Any>?
    ) =
        flow {
            // A null socialMediaInfo leaves this null, which selects delete. A parse failure
            // leaves the exception object, which is non-null but not a JsonObject.
            val parsedSocialMediaInfoMap = if (socialMediaInfo != null) try {
                JsonParser.parseString(Gson().toJson(socialMediaInfo)).asJsonObject
            } catch (ex: Exception) {
                Timber.d(ex, "updateSocialMedia")
                ex
            } else null
            // Non-null info with a null id adds, a null info with an id deletes, and both present
            // edits. Both null, or info that failed to parse, leaves response null.
            val response =
                if (parsedSocialMediaInfoMap != null && socialMediaId == null)
                // Add task
                    if (parsedSocialMediaInfoMap is JsonObject)
                        ConnectivityClient.apiService.addSocialMedia(userId, parsedSocialMediaInfoMap)
                    else null
                else if (parsedSocialMediaInfoMap == null && socialMediaId != null)
                // Delete task
                    ConnectivityClient.apiService.deleteSocialMedia(userId, socialMediaId)
                else if (parsedSocialMediaInfoMap != null && socialMediaId != null)
                // Edit task
                    if (parsedSocialMediaInfoMap is JsonObject)
                        ConnectivityClient.apiService.updateSocialMedia(
                            userId,
                            socialMediaId,
                            parsedSocialMediaInfoMap
                        )
                    else null
                else null

            // With a null response the code is null, so this falls to the else branch and emits
            // GotError with response = null.
            if (when (response?.raw()?.code) {
                    200, 201, 202, 204 -> true
                    else -> false
                })
                emit(RepositoryDataState.HaveData(true))
            else
                if (response != null && response.raw().isSuccessful)
                    emit(RepositoryDataState.HaveData(false))
                else
                    emit(RepositoryDataState.GotError(response = response))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                emit(RepositoryDataState.GotError(it))
            }

    /**
     * Unlike the other writes, every failure here collapses to false rather than an error state.
     */
    fun registerFwsNotificationsToken(token: String): Flow<Boolean> =
        flow {
            val parsedDataMap = try {
                JsonParser.parseString(
                    Gson().toJson(
                        mapOf("token" to token)
                    )
                ).asJsonObject
            } catch (ex: Exception) {
                Timber.d(ex, "registerFwsNotificationsToken")
                ex
            }
            if (parsedDataMap !is JsonObject)
                return@flow emit(false)
            // API exceptions are handled inline. The outer catch only covers anything else thrown
            // upstream.
            val response = try {
                ConnectivityClient.apiService.registerDevice(parsedDataMap)
            } catch (ex: Exception) {
                return@flow emit(false)
            }
            // Any 2xx code counts as success here, not just the four codes checked elsewhere.
            emit(response.raw().isSuccessful)
        }
            .catch { emit(false) }
            .flowOn(Dispatchers.IO)

    fun getPrivacyAndNotificationsSetting() =
        simpleRepositoryFlow { ConnectivityClient.apiService.getPrivacySettings() }

    fun setPrivacyAndNotificationsSetting(settinsMap: Map<String, Boolean>?) =
        flow {
            val parsedDataMap = try {
                JsonParser.parseString(Gson().toJson(settinsMap)).asJsonObject
            } catch (ex: Exception) {
                Timber.d(ex, "setPrivacyAndNotificationsSetting")
                ex
            }
            if (parsedDataMap !is JsonObject)
                // A parse failure reports only a message, with no throwable attached.
                return@flow emit(RepositoryDataState.GotError(message = "Parsing failed!"))
            val response = try {
                ConnectivityClient.apiService.updatePrivacySettings(parsedDataMap)
            } catch (ex: Exception) {
                return@flow emit(RepositoryDataState.GotError(ex))
            }
            // The same mapping as updateSocialMedia applies: the four codes give true, other 2xx
            // codes give false, and anything else gives GotError with the response.
            if (when (response.raw().code) {
                    200, 201, 202, 204 -> true
                    else -> false
                })
                emit(RepositoryDataState.HaveData(true))
            else
                if (response.raw().isSuccessful)
                    emit(RepositoryDataState.HaveData(false))
                else
                    emit(RepositoryDataState.GotError(response = response))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                emit(RepositoryDataState.GotError(it))
            }

}
