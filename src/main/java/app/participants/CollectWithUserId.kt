/*
 * Hands a nullable user id to the holder's repository through its suspending send.
 */
package app.participants

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectWithUserId(repo: ProfileRepositoryHolder, userId: Long?) {
    repo.repository.send(userId)
}
