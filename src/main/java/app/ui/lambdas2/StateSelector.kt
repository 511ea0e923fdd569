/*
 * Projects the value held by a ValueState into a shape chosen by an integer selector fixed at
 * construction. invoke itself handles wrapping, list sizes and nullable unwrapping. It routes
 * selectors 3, 7, 14, 15 and 18 to 21 to invokeBoolean, and 6, 8, 11, 13, 16 and 17 to invokeList,
 * and both of those switch on the same selector again. Each branch casts provider.value, so a
 * value of the wrong type throws ClassCastException instead of returning null.
 */
package app.ui.lambdas2

import app.events.screens.Success
import app.functions.Action
import app.functions.OneArgFunction
import app.geometry.PackedOffset
import app.lambdas.OneArgLambda
import app.navigation.ComposableNode
import app.organization.OrganizationsQueryResult
import app.state.ValueState
import app.ui.state.ListState
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Flag
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionStatus
import kotlin.jvm.internal.Lambda

// Derives a value from the held state; the selector picks which projection is returned.
class StateSelector(val provider: ValueState, val selector: Int) : Lambda<Any?>(0), Action<Any?> {

    override fun invoke(): Any? {

        // Any selector not listed, including negatives and values of 22 or more, reads a Session
        // from a RepositoryDataState. It returns null when the state or its data is null.
        return when (selector) {
            0 -> {
                FileUploadRequest(provider.value as OneArgFunction<Any?, Any?>)
            }

            1 -> {
                OneArgLambda(provider.value as OneArgFunction<Any?, Any?>)
            }

            2 -> {
                (provider.value as Action<Any?>).invoke() as ListState
            }

            3 -> {
                invokeBoolean()
            }

            // Selectors 4 and 5 build a new PackedOffset around the same packed value.
            4 -> {
                (provider.value as PackedOffset)?.packed?.let { PackedOffset(it) }
            }

            5 -> {
                (provider.value as PackedOffset)?.packed?.let { PackedOffset(it) }
            }

            6 -> {
                invokeList()
            }

            7 -> {
                invokeBoolean()
            }

            8 -> {
                invokeList()
            }

            9 -> {
                provider.value as Success<*>
            }

            // Counts the elements of the Success payload, which must be a non-null List.
            10 -> {
                ((provider.value as Success<*>).data as List<*>).size
            }

            11 -> {
                invokeList()
            }

            // Yields null when the state or its data is null.
            12 -> {
                (provider.value as RepositoryDataState<*>?)?.data as String?
            }

            13 -> {
                invokeList()

            }

            14 -> {
                invokeBoolean()
            }

            15 -> {
                invokeBoolean()
            }

            16 -> {
                invokeList()

            }

            17 -> {
                invokeList()
            }

            18 -> {
                invokeBoolean()
            }

            19 -> {
                invokeBoolean()
            }

            20 -> {
                invokeBoolean()
            }

            21 -> {
                invokeBoolean()
            }

            else -> (provider.value as RepositoryDataState<*>?)?.data as Session?

        }
    }

    fun invokeBoolean(): Boolean {

        return when (selector) {
            3 -> {
                provider.value as Boolean
            }

            // A null state or null data gives false.
            7 -> {
                ((provider.value as RepositoryDataState<*>?)?.data as Boolean?) ?: false
            }

            14 -> {
                provider.value as Boolean
            }

            15 -> {
                ((provider.value as RepositoryDataState<*>?)?.data as Flag?)?.shortlist ?: false

            }

            18 -> {
                provider.value as Boolean
            }

            19 -> {
                provider.value as Boolean
            }

            20 -> {
                // True when any of the status messages is non-empty
                (provider.value as RepositoryDataState<*>?)?.let {
                    // A null state or status counts as length 0 for every field, which gives
                    // false. For example, an empty shortMessage with extraStatus "x" gives true.
                    val status = it.data as SessionStatus?
                    ((status?.shortMessage?.length ?: 0) > 0) || ((status?.extraStatus?.length
                        ?: 0) > 0) || ((status?.longMessage?.length ?: 0) > 0)
                } ?: false
            }

            // True when the session has a programme whose id equals the given constant. A null
            // session, null programmes or no match gives false.
            21 -> {
                (provider.value as Session?)?.let {

                    it.programmes?.firstOrNull { it.id == "a1a6800000P0TywAAF" } != null
                } ?: false
            }

            else -> (provider.value as Session?)?.let {

                it.programmes?.firstOrNull { it.id == "a1a6800000P0TywAAF" } != null
            } ?: false
        }
    }

    /**
     * Selector 17 has no branch of its own and falls to else, which reads a List from the
     * RepositoryDataState data just as 8, 11 and 16 do.
     */
    fun invokeList(): List<*>? {
        return when (selector) {
            // Keeps only the nodes whose destination's navigatorName is "composable". An element
            // that is not a ComposableNode throws.
            6 -> {
                (provider.value as List<*>).filter { (it as ComposableNode).destination.navigatorName == "composable" }
            }

            8 -> {
                (provider.value as RepositoryDataState<*>?)?.data as List<*>?
            }

            11 -> {
                (provider.value as RepositoryDataState<*>?)?.data as List<*>?

            }

            // Returns the organizations of an OrganizationsQueryResult, or null when the state or
            // its data is null.
            13 -> {
                (provider.value as RepositoryDataState<*>?)?.data?.let { (it as OrganizationsQueryResult).organizations }
            }

            16 -> {
                (provider.value as RepositoryDataState<*>?)?.data as List<*>?

            }

            else -> {
                (provider.value as RepositoryDataState<*>?)?.data as List<*>?
            }

        }
    }
}
