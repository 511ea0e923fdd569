package com.galnotro.connectivity_library.model

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.GsonBuilder
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.DataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * All three keys share DataStoreManager.currentUserDataStore, so clearAll removes the current
 * user, the parent user and the masquerade token together.
 */
public object CurrentUserManagement {

    private val MASQUERADED_USER_ID_TOKEN = stringPreferencesKey("masqueraded_user_delegateIdToken")
    private val PARENT_USER_WHEN_MASQUERADE = stringPreferencesKey("parent_user_when_masquerade")
    private val CURRENT_USER = stringPreferencesKey("current_user_for_the_win")


    /**
     * Blocks the calling thread until the first DataStore snapshot is read; null when no token has
     * been saved.
     */
    public fun getMasqueradedUserIDToken(): String? = runBlocking {
        withContext(Dispatchers.IO) {
            DataStoreManager.currentUserDataStore.data.map { it[MASQUERADED_USER_ID_TOKEN] }.first()
        }
    }

    public fun loadMasqueradedUserIdToken(): String? = getMasqueradedUserIDToken()

    /**
     * The id token of the user being masqueraded as, handed to the sign-in as its hint.
     */
    public fun getDelegateIdToken(): String? = getMasqueradedUserIDToken()

    @JvmStatic
    public fun getMasqueradeSession(): String? = getMasqueradedUserIDToken()

    public suspend fun saveMasqueradeIdToken(masqueradeIdToken: String) {
        DataStoreManager.currentUserDataStore.edit { it[MASQUERADED_USER_ID_TOKEN] = masqueradeIdToken }
    }



    public fun getParentUser(): User? {
        val jsonString = runBlocking {
            withContext(Dispatchers.IO) {
                DataStoreManager.currentUserDataStore.data.map { it[PARENT_USER_WHEN_MASQUERADE] }.first()
            }
        }
        // Null when no parent user is stored; malformed JSON makes Gson throw instead of returning
        // null.
        return jsonString?.let { GsonBuilder().create().fromJson(it, User::class.java) }

    }

    @JvmStatic
    public fun loadParentUser(): User? = getParentUser()

    public suspend fun saveParentUser(parentUserAsJsonString: String) {
        Timber.d("AAAAAAAAAAAB save parent user")
        DataStoreManager.currentUserDataStore.edit {
            it[PARENT_USER_WHEN_MASQUERADE] = parentUserAsJsonString
        }
    }






    @JvmStatic
    public fun getCurrentUser(): User? {
        val jsonString = runBlocking {
            withContext(Dispatchers.IO) {
                DataStoreManager.currentUserDataStore.data.map { it[CURRENT_USER] }.first()
            }
        }

        //try retrieving from data store first
        val currentUser = jsonString?.let { GsonBuilder().create().fromJson(it, User::class.java) }
        // A stored user wins; the auth state is only consulted when nothing is stored.
        if (currentUser != null) {
            return currentUser
        }

        //retrieve from authstate instead and save to data store
        val authState = AuthStateManager.authState ?: return null
        val authStateString = authState.jsonSerializeString() ?: return null
        val newCurrentUser = AuthStateManager.parseUser(authStateString)

        newCurrentUser?.saveAsCurrentUser()

        return newCurrentUser

    }

    @JvmStatic
    public fun loadCurrentUser(): User? = getCurrentUser()

    @JvmStatic
    public fun getUser(): User? = getCurrentUser()

    public fun currentUser(): User? = getCurrentUser()

    public fun currentUserOrNull(): User? = getCurrentUser()

    @get:JvmName("currentUserValue")
    public val currentUser: User?
        get() = getCurrentUser()

    public suspend fun saveCurrentUser(currentUser: String) {
        DataStoreManager.currentUserDataStore.edit { it[CURRENT_USER] = currentUser }
    }


    /**
     * Clears every key in this data store, not only the current user.
     */
    public suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            DataStoreManager.currentUserDataStore.edit {
                it.clear()
            }
        }
    }

}
