/*
 * Turns each upstream flow value into the shape a particular consumer expects, with the conversion
 * chosen by the integer mode fixed at construction. emit casts the incoming value to the type its
 * mode assumes, derives a new value from it, and then either forwards that value to the downstream
 * collector or drops it. A value of the wrong type for the mode fails with ClassCastException.
 * Most modes unwrap a RepositoryDataState, reshape its data and rewrap it as HaveData or
 * NoDataAvailable; others filter maps, booleans or sizes, or build settings and URLs. Nothing is
 * kept between calls, so each emission is handled on its own.
 */
package app.scan

import app.core.SavedNotificationSettings
import app.core.EventPrefs
import app.core.HasData
import app.core.NoData
import app.core.NotificationHelper2
import app.session.ui.Action
import app.session.ui.SessionActionState
import app.session.ui.UnknownAction
import app.participants.MyProfileData
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.InitConnectivity
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.AgendaDatesResponse
import com.galnotro.models_library.Contributor
import com.galnotro.models_library.Document
import com.galnotro.models_library.Engagements
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Flag
import com.galnotro.models_library.LivestreamSelection
import com.galnotro.models_library.NotificationsBadge
import com.galnotro.models_library.SSO
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session
import com.galnotro.models_library.Topic
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value according to [mode] and forwards the result to [downstream].
 */
class StateMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Each call emits downstream at most once, and a mode whose filter rejects the value returns
     * without emitting. Any mode number without its own branch, including 10, 12 and 15, falls to
     * the SSO URL branch at the end.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A non-empty map passes through unchanged, and an empty map is dropped.
                if (!((value as Map<*, *>).isEmpty())) downstream.emit(value)
            }
            1 -> {
                // The value must be one of the four matched variants. Two of them rethrow their
                // carried throwable from inside the collector, one forwards its payload, and one
                // raises IllegalStateException.
                val r = value as z3.i0_2<*>
                when (r) {
                    is z3.k_2 -> throw r.a
                    is z3.j_2 -> throw r.a
                    is z3.b_2 -> downstream.emit(r.a)
                    is z3.j0_2 ->
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                // The unpacked value is first compared with e1.f_2.c, which maps straight to
                // z7.f_2.c without the half-pixel check.
                val size = (value as e1.f_2).a
                // Sizes below half a pixel in either direction are not forwarded.
                val size2 =
                    if (size == e1.f_2.c) z7.f_2.c
                    else if (e1.f_2.d(size) >= 0.5 && e1.f_2.b(size) >= 0.5) {
                        // The two axes are converted separately. An infinite dimension passes the
                        // half-pixel check, so it is mapped to z7.b_2.b rather than converted
                        // through ap.f_2.G.
                        val width = e1.f_2.d(size)
                        val height = e1.f_2.b(size)
                        z7.f_2(
                            if (width.isInfinite() || width.isNaN()) z7.b_2.b
                            else z7.a_2(ap.f_2.G(e1.f_2.d(size))),
                            if (height.isInfinite() || height.isNaN()) z7.b_2.b
                            else z7.a_2(ap.f_2.G(e1.f_2.b(size)))
                        )
                    } else null
                // A null here means the size failed the threshold, so nothing is emitted for this
                // value.
                if (size2 != null) downstream.emit(size2)
            }
            3 -> {
                val packedValue = (value as n2.a_2).a
                // A packed value whose i or h component is zero produces no output. Otherwise each
                // component is wrapped as z7.a_2 only when its matching e or d test holds, and
                // becomes z7.b_2.b when it does not.
                val size3 = if (((n2.a_2.i(packedValue) == 0 || n2.a_2.h(packedValue) == 0)))
                    null
                else
                    z7.f_2(
                        if (n2.a_2.e(packedValue)) z7.a_2(n2.a_2.i(packedValue)) else z7.b_2.b,
                        if (n2.a_2.d(packedValue)) z7.a_2(n2.a_2.h(packedValue)) else z7.b_2.b
                    )
                if (size3 != null) downstream.emit(size3)
            }
            4 -> {
                // Only false is forwarded and true is swallowed, so downstream sees nothing but
                // false values.
                if (!((value as Boolean))) downstream.emit(value)
            }
            5 -> {
                val preferences = value as c4.g_2
                // A missing preference entry defaults to false, so an empty preference set yields
                // settings with both switches off.
                downstream.emit(
                    SavedNotificationSettings(
                        (preferences.a(app.core.NotificationHelper2.globalNotificationsKey) as Boolean?) ?: false,
                        (preferences.a(app.core.NotificationHelper2.sendbirdPushKey) as Boolean?) ?: false
                    )
                )
            }
            6 -> {
                // Only the four states checked below produce output, and any other state emits
                // nothing.
                val dataState = value as RepositoryDataState<*>
                if (dataState is RepositoryDataState.HaveData) {
                    // Data of another type under HaveData is treated the same as missing data.
                    val agendaDatesResponse = dataState.value as? AgendaDatesResponse
                    if (agendaDatesResponse != null) {
                        val list = agendaDatesResponse.dates
                        // Each string must be a two-digit day, a two-digit month and a four-digit
                        // year separated by hyphens. Any other layout makes LocalDate.parse throw
                        // DateTimeParseException out of emit.
                        val list2 = list?.map { str ->
                            LocalDate.parse(str, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                        }
                        // A null or empty date list becomes NoDataAvailable rather than HaveData
                        // of an empty list.
                        val list3: List<LocalDate>? = if (list2.isNullOrEmpty()) null else list2
                        if (list3 != null) downstream.emit(RepositoryDataState.HaveData(vo.r_2.a1(list3)))
                        else downstream.emit(RepositoryDataState.NoDataAvailable as RepositoryDataState<List<LocalDate>>)
                    } else downstream.emit(RepositoryDataState.NoDataAvailable as RepositoryDataState<List<LocalDate>>)
                } else if (dataState is RepositoryDataState.NoDataAvailable) {
                    downstream.emit(RepositoryDataState.NoDataAvailable as RepositoryDataState<List<LocalDate>>)
                } else if (dataState is RepositoryDataState.GotError) {
                    // The error is rebuilt with the same err, message and response, so the payload
                    // type changes but the error details carry over.
                    downstream.emit(RepositoryDataState.GotError(dataState.err, dataState.message, dataState.response))
                } else if (dataState is RepositoryDataState.Loading) {
                    downstream.emit(RepositoryDataState.Loading as RepositoryDataState<List<LocalDate>>)
                }
            }
            7 -> {
                val eventPrefs = value as app.core.EventPrefs
                downstream.emit(
                    if (eventPrefs == app.core.EventPrefs.getDefaultInstance()) NoData else HasData(eventPrefs)
                )
            }
            8 -> {
                val dataState = value as RepositoryDataState<*>
                downstream.emit(
                    if (dataState is RepositoryDataState.HaveData) {
                        // Null data or a null eligibility yields HaveData(null), not
                        // NoDataAvailable. Only states other than HaveData become NoDataAvailable.
                        val dacast = ((dataState.data as com.galnotro.models_library.LivestreamSelection?)
                            ?.eligibility)?.dacast
                        RepositoryDataState.HaveData(dacast)
                    } else RepositoryDataState.NoDataAvailable as RepositoryDataState<String?>
                )
            }
            9 -> {
                // Emits HaveData(true) when vo.r_2.G0 at index 0 returns a non-null flag. It emits
                // HaveData(false) in every other case, including null data.
                val flags = (value as RepositoryDataState<*>).data as List<Flag>?
                downstream.emit(
                    RepositoryDataState.HaveData((if (flags != null) vo.r_2.G0(flags, 0) as Flag? else null) != null)
                )
            }
            11 -> {
                // Documents marked is_chinese are dropped. If none remain, or the data is null,
                // the result is NoDataAvailable.
                val list = (value as RepositoryDataState<*>).data as List<Document>?
                val list2 = list?.let { l ->
                    ArrayList<Document>().apply { for (doc in l) if (!doc.is_chinese) add(doc) }
                }
                val list3: List<Document>? = if (list2.isNullOrEmpty()) null else list2
                downstream.emit(
                    if (list3 != null) RepositoryDataState.HaveData(list3)
                    else RepositoryDataState.NoDataAvailable as RepositoryDataState<List<Document>?>
                )
            }
            13 -> {
                // The data is read as a string and parsed with Search.fromString, and the filter
                // model stored under the key "tracks" becomes the payload. A null search, null
                // filters or a missing key all give NoDataAvailable.
                val search = Search.fromString((value as RepositoryDataState<*>).data as String?)
                val filters = search?.filters
                val filterModelForKey =
                    if (filters != null) FilterModel.getFilterModelForKey("tracks", FilterModel.parseFilters(filters))
                    else null
                val dataState2 = if (filterModelForKey != null) RepositoryDataState.HaveData(filterModelForKey)
                else RepositoryDataState.NoDataAvailable
                val dataState3 = dataState2 ?: RepositoryDataState.NoDataAvailable as RepositoryDataState<FilterModel>
                downstream.emit(dataState3)
            }
            14 -> {
                val sessionActionResponse = value as ir.u0_2<*>
                // The a.w() check on the response decides success. A failed response is wrapped
                // whole as the GotError response, and a successful one with no badge becomes
                // NoDataAvailable.
                val dataState4 = if (sessionActionResponse.a.w()) {
                    val notificationsBadge = sessionActionResponse.b as NotificationsBadge?
                    if (notificationsBadge != null) RepositoryDataState.HaveData(notificationsBadge.count)
                    else RepositoryDataState.NoDataAvailable
                } else RepositoryDataState.GotError(response = sessionActionResponse)
                downstream.emit(dataState4)
            }
            16 -> {
                // Null data, a null profileInfo or a missing permission all emit false.
                val profileInfo = (value as RepositoryDataState<*>).data as MyProfileData?
                downstream.emit(profileInfo?.profileInfo?.hasOptOutPermission() ?: false)
            }
            17 -> {
                val dataState6 = value as RepositoryDataState<*>
                // The original state object is forwarded unchanged when its collection is
                // non-empty, and null or empty data becomes NoDataAvailable.
                val dataState7 = (dataState6.data as Collection<*>?)?.let {
                    if (!it.isEmpty()) dataState6 else null
                }
                downstream.emit(dataState7 ?: RepositoryDataState.NoDataAvailable)
            }
            18 -> {
                val flags7 = (value as RepositoryDataState<*>).data as List<Flag>?
                val flag = if (flags7 != null) vo.r_2.G0(flags7, 0) as Flag? else null
                // Uses the same first-flag lookup as mode 9, but forwards the flag itself instead
                // of a presence boolean.
                downstream.emit(
                    if (flag == null)
                        RepositoryDataState.NoDataAvailable as RepositoryDataState<Flag>
                    else RepositoryDataState.HaveData(flag)
                )
            }
            19 -> {
                val engagements = (value as RepositoryDataState<*>).data as Engagements?
                val insightAreas = engagements?.insight_areas
                // vo.r_2.b1 is applied to the insight areas with u1.p_2(18). A null engagements
                // object or a null area list skips that call and gives NoDataAvailable.
                val list6 = insightAreas?.let { vo.r_2.b1(it, u1.p_2(18)) }
                downstream.emit(
                    if (list6 != null) RepositoryDataState.HaveData(list6)
                    else RepositoryDataState.NoDataAvailable as RepositoryDataState<List<Topic>>
                )
            }
            20 -> {
                val list7 = (value as RepositoryDataState<*>).data as List<*>?
                val isNotEmpty = if (list7 != null) !list7.isEmpty() else false
                // The result is always wrapped as HaveData, so a missing list reads as
                // HaveData(false) rather than NoDataAvailable.
                downstream.emit(RepositoryDataState.HaveData(isNotEmpty))
            }
            21 -> {
                val dataState8 = value as RepositoryDataState<*>
                val session = dataState8.data as Session?
                val speakers = session?.speakers
                // Speakers are grouped by their type, and groupBy keeps input order within each
                // group. A null session or null speaker list emits nothing at all.
                val map = speakers?.groupBy { contributor ->
                    contributor.type
                }
                if (map != null) downstream.emit(map as Map<String?, ArrayList<Contributor>>)
            }
            22 -> {
                val action = value as uo.h_2<*, *>
                val action2 = action.a as Action
                val dataState9 = action.b as RepositoryDataState<*>
                val sessionActionState =
                    if (action2 != UnknownAction) {
                        if (dataState9 is RepositoryDataState.HaveData)
                            SessionActionState(action2, RepositoryDataState.HaveData(dataState9.data))
                        else if (dataState9 is RepositoryDataState.NoDataAvailable)
                            SessionActionState(action2, RepositoryDataState.NoDataAvailable)
                        else if (dataState9 is RepositoryDataState.GotError)
                            SessionActionState(action2, dataState9)
                        else if (dataState9 is RepositoryDataState.Loading)
                            SessionActionState(action2, RepositoryDataState.Loading)
                        else SessionActionState(action2, RepositoryDataState.Idle)
                    } else SessionActionState(action2, RepositoryDataState.Idle)
                downstream.emit(sessionActionState)
            }
            else -> {
                // When the SSO and its token are both present, clientId and token are appended as
                // query parameters. Otherwise the bare redirect path is used, and either way the
                // URL is emitted as HaveData.
                val sso = (value as RepositoryDataState<*>).data as SSO?
                val token = sso?.token
                val url = if (sso != null && token != null)
                    "${ConnectivityClient.baseUrl}/authentication/v1/sso/sso_redirect?clientId=${InitConnectivity.clientId}&token=$token"
                else "${ConnectivityClient.baseUrl}/authentication/v1/sso/sso_redirect"
                downstream.emit(RepositoryDataState.HaveData(url))
            }
        }
    }
}
