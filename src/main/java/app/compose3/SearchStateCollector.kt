/*
 * A collector whose kind picks the emit behaviour over three untyped slots. Kinds 0 and 2 react to
 * Booleans, and kind 1 keeps a list of interactions. Kind 3 may send a Mixpanel search event and
 * then converts organization search states for the downstream collector. Kind 4 drops values whose
 * key matches the previous key. Any other kind hands the value to rp.a0_2.m0. The slot names only
 * fit kinds 0 and 2, so every branch casts the slots to its own types.
 */
package app.compose3

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.Mixpanel
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelPage
import com.galnotro.models_library.MixpanelProperty
import com.galnotro.models_library.MixpanelSubpage
import com.galnotro.models_library.Search
import filters.toFilterPropertyMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import organizations.OrganizationsResult
import organizations.OrganizationsViewModel

class SearchStateCollector(
    @JvmField val target: Any?,
    @JvmField val falseValue: Any?,
    @JvmField val trueValue: Any?,
    @JvmField val kind: Int
) : up.i_2<Any?> {

    /**
     * trueValue is the second parameter here but goes into the third slot. This constructor always
     * makes kind 2.
     */
    constructor(target: c7.l_2, trueValue: m0.p3_2<*>, falseValue: m0.p3_2<*>) :
        this(target, falseValue, trueValue, 2)

    /**
     * For kind 5, target holds the context, falseValue holds wp.a_2.d of that context, and
     * trueValue holds a vp.f0_2 built from downstream.
     */
    constructor(downstream: up.i_2<Any?>, context: yo.i_2) :
        this(context, wp.a_2.d(context), vp.f0_2(downstream, null), 5)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0, 2 -> {
                this.handleToggle(value as Boolean)
            }
            1 -> {
                // Keeps the list of active interactions and reacts to the most recent one
                val interaction = value as x.k_2
                val list = target as MutableList<x.k_2>
                // Three interaction types are appended. Four others remove the entry held in their
                // field a, which removes only the first equal entry and ignores a missing one. Any
                // other type leaves the list unchanged.
                if (interaction is x.h_2 || interaction is x.d_2 || interaction is x.o_2) {
                    list.add(interaction)
                } else {
                    if (interaction is x.i_2) list.remove(interaction.a)
                    else if (interaction is x.e_2) list.remove(interaction.a)
                    else if (interaction is x.p_2) list.remove(interaction.a)
                    else if (interaction is x.n_2) list.remove(interaction.a)
                }
                // This is null when the list is empty, and it goes into j0.j2_2 with trueValue
                // before the call on falseValue.
                val lastItem = list.lastOrNull()
                rp.a0_2.N(falseValue as rp.z_2, null, 0, j0.j2_2(trueValue as j0.q3_2, lastItem, null), 3)
            }
            3 -> {
                val stateVal = value as RepositoryDataState<*>
                // The data should be a Pair whose first element is an Int count. A null pair or
                // null count skips the event, but the state is still converted and forwarded.
                val dataPair = stateVal.getData() as Pair<*, *>?
                if (dataPair != null) {
                    val pairFirst = dataPair.first as Int?
                    if (pairFirst != null) {
                        val controller = falseValue as OrganizationsViewModel
                        // Only the first page of results is tracked as a search
                        if (controller.page == 0 && trueValue != null) {
                            val keyword = trueValue as String
                            // If selectedFilters.d() does not return an ArrayList, the cast
                            // throws. The map built from it provides the FiltersType keys and
                            // FiltersValue values.
                            val inputList = controller.selectedFilters.d() as ArrayList<*>
                            val dataMap = toFilterPropertyMap(inputList, null)
                            // The event carries the view model's eventId as an Event entity, on
                            // the Event page and the Organizations subpage.
                            val eventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.Search)
                            eventBuilder.addEntityDetails(controller.eventId, null, MixpanelProperty.Value.Event)
                            eventBuilder.addPage(MixpanelPage.Event)
                            eventBuilder.addSubpage(MixpanelSubpage.Organizations)
                            // The keyword is lowercased with Locale.ROOT and then trimmed, so "
                            // Foo " is sent as "foo".
                            val properties: Array<MixpanelProperty> = arrayOf(
                                MixpanelProperty(MixpanelProperty.Key.Keyword, keyword.lowercase(Locale.ROOT).trim()),
                                MixpanelProperty(MixpanelProperty.Key.Count, pairFirst),
                                MixpanelProperty(MixpanelProperty.Key.FiltersType, dataMap.keys),
                                MixpanelProperty(MixpanelProperty.Key.FiltersValue, dataMap.values)
                            )
                            eventBuilder.addProperties(*properties)
                            eventBuilder.send()
                        }
                    }
                }
                // This conversion runs for every state. HaveData is reshaped, GotError is rebuilt
                // with the same error, and Idle, Loading and NoDataAvailable pass through
                // unchanged.
                val converted: RepositoryDataState<*> = when (stateVal) {
                    is RepositoryDataState.HaveData<*> -> {
                        val payloadPair = stateVal.getData() as Pair<*, *>?
                        val totalCount = payloadPair?.first as Int?
                        val searchObj = payloadPair?.second as Search?
                        if (searchObj == null) RepositoryDataState.NoDataAvailable
                        else {
                            // Every hit's document must be a BaseOrganization, or the cast throws.
                            val docList = searchObj.data?.map { it.document as BaseOrganization }
                            val filtersList = searchObj.filters?.let { FilterModel.Companion.parseFilters(it) }
                            // A null or empty list becomes NoDataAvailable even when a count
                            // exists. Null filters and a null count are passed on as they are.
                            if (docList == null || docList.isEmpty()) RepositoryDataState.NoDataAvailable
                            else RepositoryDataState.HaveData(OrganizationsResult(docList, filtersList, totalCount))
                        }
                    }
                    is RepositoryDataState.GotError<*> -> RepositoryDataState.GotError(stateVal.getErr())
                    is RepositoryDataState.Idle -> RepositoryDataState.Idle
                    is RepositoryDataState.Loading -> RepositoryDataState.Loading
                    is RepositoryDataState.NoDataAvailable -> RepositoryDataState.NoDataAvailable
                }
                (target as up.i_2<Any?>).emit(converted)
            }
            4 -> {
                // Forwards the value only when its key differs from the previous one
                val distinct = target as up.f_2<Any?>
                // b maps the value to its key, and c later compares the previous key with this one
                // and returns a Boolean.
                val keyValue = distinct.b.invoke(value)
                val ref = falseValue as Ref.ObjectRef<Any?>
                val prev = ref.element
                // While ref still holds vp.b_2.b, the value is forwarded without calling c. After
                // that, a value is dropped when c returns true, so keys 1, 1, 2 forward the first
                // and third values if c tests equality.
                val skip = prev !== vp.b_2.b && (distinct.c.invoke(prev, keyValue) as Boolean)
                if (!skip) {
                    // The key is stored before the downstream emit, so the next value is compared
                    // with it even if that emit throws.
                    ref.element = keyValue
                    (trueValue as up.i_2<Any?>).emit(value)
                }
            }
            else -> {
                // Kinds above 4, including 5, cast target to a context and trueValue to a suspend
                // function, then pass both with the value and falseValue.
                rp.a0_2.m0(target as yo.i_2, value, falseValue, trueValue as suspend (Any?) -> Any?)
            }
        }
    }

    /**
     * Any kind other than 0 that reaches here takes the kind 2 path.
     */
    suspend fun handleToggle(checked: Boolean) {
        if (kind == 0) {
            val result = if (checked) {
                val state = (trueValue as m0.p3_2<*>).value as Function2<Any?, Any?, Boolean>
                val delegate = falseValue as t.t1_2<*>
                // On true, the function in trueValue is called with falseValue's b() and c.value.
                // On false it is not called, and false is stored instead.
                state.invoke(delegate.b(), delegate.c.value)
            } else {
                false
            }
            (target as m0.t1_2<Boolean>).value = result
        } else {
            // True invokes the function held in trueValue on target, and false invokes the one
            // held in falseValue.
            if (checked) {
                ((trueValue as m0.p3_2<*>).value as Function1<c7.l_2, Unit>).invoke(target as c7.l_2)
            } else {
                ((falseValue as m0.p3_2<*>).value as Function1<c7.l_2, Unit>).invoke(target as c7.l_2)
            }
        }
    }
}
