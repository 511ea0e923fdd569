package app.notifications

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.NotificationsBadge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

/**
 * The unread notifications' count the home's notifications button shows: the forum API's badge
 * reply, mapped as app/scan/StateMappingCollector's mode 14 maps it (that collector, R8's merge of
 * 20 flow mappings, stays out: see sources/07-cards.txt). The inbox resets the count on the server
 * when it opens (ConnectivityPing).
 */
fun notificationsBadgeFlow(): Flow<RepositoryDataState<Int?>> = flow {
    emit(badgeState(ConnectivityClient.apiService.getNotificationsBadge()))
}.flowOn(Dispatchers.IO)

/**
 * StateMappingCollector mode 14: a failed reply is carried whole in GotError; a passing reply with
 * no badge body is NoDataAvailable, else HaveData of its count.
 */
fun badgeState(response: Response<NotificationsBadge>): RepositoryDataState<Int?> =
    if (response.isSuccessful) {
        val notificationsBadge = response.body()
        if (notificationsBadge != null) RepositoryDataState.HaveData(notificationsBadge.count) else RepositoryDataState.NoDataAvailable
    } else RepositoryDataState.GotError(response = response)
