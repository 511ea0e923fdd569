/*
 * Bundles many unrelated one-argument callbacks behind a single (Any?) -> Any? entry point, where
 * kind picks the branch and target and extra are cast to whatever that branch needs. The main
 * invoke dispatches on kind, and some kinds forward to typed overloads. Those overloads handle
 * DisposableEffectScope, z.y_2, Int and RepositoryDataState, and each switches on kind again.
 * Branches include selecting a participant and opening the meeting-request sheet, binding the map
 * fragment, syncing filter values, building a player view or WebView, routing by event item type,
 * and adding enum entries to a serial descriptor. Most branches return Unit. Kinds 6 and 12 return
 * the view they build, and 15, 17 and 18 return a DisposableEffectResult.
 */
package app.analytics2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.callbacks.WebViewClientImpl
import app.carousel.CarouselItemLambda
import app.compose.screens.ElreNoComposerRoute
import app.members.SearchQueryAction
import app.compose.screens.SessionDetailRoute
import app.core.ContactErrorLog
import app.binding.ContainerBinding
import app.events.screens.ListItemMapper
import app.feed.BackgroundSwitchMapHolder
import app.feed.FeedState
import app.filter.FilterSheet
import app.forum.ui.SnackBarData
import app.forum.ui.SnackBarLauncher
import app.helpers.ActionHelper
import app.bravivan.BraviVanKeyLambda
import app.bravivan.BraviVanListLambda
import app.bravivan.BraviVanViewModel
import app.lambda.ArityLambda
import app.lists.ListItemLambda
import app.scan.ContextProvider
import app.screens.MainViewModel
import search.DistinctSearchResults
import search.SearchResultsState
import app.ui.components.EventItem
import app.ui.components.EventItemKeyLambda
import com.brabevel.core.management.Pointr
import com.brabevel.k3_2
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.App
import com.galnotro.forumevents.R
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.HelpAgent
import com.galnotro.models_library.Participant
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Several one-argument callbacks in one class; kind selects the body
class ScreenCallbackLambda : Lambda<Any?>, (Any?) -> Any? {
    /**
     * kinds 0 to 20 have their own branches; any other value reaches the enum-descriptor branch at
     * the end of invoke.
     */
    val kind: Int
    /**
     * target and extra have no fixed type; each branch casts them, so an instance built with the
     * wrong pair for its kind throws ClassCastException when invoked.
     */
    val target: Any?
    val extra: Any?

    constructor(kind: Int, target: Any?, extra: Any?) : super(1) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Takes the same values as the other constructor in reverse order; both leave the object in
     * the same state.
     */
    constructor(extra: Any?, target: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    /**
     * Handles kinds 15, 17 and 18; 18 has no case of its own and takes the else branch. Every
     * branch returns the result of the same s_2 call.
     */
    fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        return when (this.kind) {
            15 -> {
                // When the feed is disabled, both caches are emptied and both counters are reset
                // to zero, so nothing cached survives into the next enable.
                if (!((this.target as FeedState).enabled.value as Boolean)) {
                    val holder = this.extra as BackgroundSwitchMapHolder
                    holder.itemCache.clear()
                    holder.keyCache.clear()
                    holder.itemCounter.set(0)
                    holder.keyCounter.set(0)
                }
                androidx.navigation.compose.s_2()
            }

            // Passes the mapper's current value to the target callback; the else branch does the
            // same with an ActionHelper.
            17 -> {
                (this.target as (Any?) -> Any?).invoke((this.extra as ListItemMapper).currentValue())
                androidx.navigation.compose.s_2()
            }

            else -> {
                (this.target as (Any?) -> Any?).invoke((this.extra as ActionHelper).currentValue())
                androidx.navigation.compose.s_2()
            }
        }
    }

    /**
     * Kind 7 and kind 13 (the else branch) build the same four arguments for Y from the target
     * list. They differ only in the key lambda, the content-type class, the u_2 selector (2 or 5)
     * and the captured extra.
     */
    fun invoke(p1: z.y_2) {
        when (this.kind) {
            7 -> {
                val eventList = this.target as List<*>
                val listLambda = this.extra as BraviVanListLambda
                val itemKey = BraviVanKeyLambda.itemKey
                val size = eventList.size
                val contentType = ListItemLambda(11, eventList, itemKey)
                val itemContent = androidx.navigation.compose.u_2(2, eventList, listLambda)
                val content = u0.d_2(-632812321, itemContent, true)
                (p1 as z.h_2).Y(size, null, contentType, content)
            }

            else -> {
                val eventList = this.target as List<*>
                val context = this.extra as Context
                val itemKey = EventItemKeyLambda.itemKey
                val size = eventList.size
                val contentType = CarouselItemLambda(10, eventList, itemKey)
                val itemContent = androidx.navigation.compose.u_2(5, eventList, context)
                val content = u0.d_2(-632812321, itemContent, true)
                (p1 as z.h_2).Y(size, null, contentType, content)
            }
        }
    }

    fun invoke(p1: Int) {
        when (this.kind) {
            // Kind 2 calls a on target with the index as both bounds and "email". It sends mail
            // only when F0 yields a non-null result whose a is a string; otherwise nothing
            // happens.
            2 -> {
                val res = vo.r_2.F0((this.target as b2.e_2).a(p1, p1, "email")) as b2.d_2?
                if (res != null && res.a as String? != null) {
                    val activity = this.extra as Context
                    ContactErrorLog.sendEmail(activity, res.a as String)
                }
            }

            else -> {
                // Reached by kind 9; calls o on target with the route built from extra.
                c7.r_2.o(this.target as c7.r_2, ElreNoComposerRoute(this.extra as String).toRoute(), null, 6)
            }
        }
    }

    fun onStateChanged(p1: RepositoryDataState?) {
        var enabled = false
        when (this.kind) {
            // Publishes true only when the data is a HelpAgent for the view model's current event
            // whose url passes the A0 check negated and which is enabled. A null state, null data
            // or any failed test publishes false.
            5 -> {
                val liveData: androidx.lifecycle.s0_2 = this.target as androidx.lifecycle.r0_2
                if (p1 != null) {
                    val agent = p1.data as HelpAgent?
                    if (agent != null) {
                        val viewModel = this.extra as MainViewModel
                        if (agent.eventId == viewModel.currentEventId()
                            && !pp.k_2.A0(agent.url) && agent.enabled
                        ) {
                            enabled = true
                        }
                    }
                }
                liveData.l(enabled)
            }

            else -> {
                // Reached by kind 11; hands a DistinctSearchResults built from the state, the new
                // value and the extra callback to N along with the state's scope.
                val searchState = this.target as SearchResultsState
                rp.a0_2.N(
                    searchState.scope, rp.i0_2.a,
                    0,
                    DistinctSearchResults(
                        searchState, p1,
                        this.extra as (Any?) -> Any?, null
                    ), 2
                )
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // Stores the participant before expanding the sheet, so MeetingRequestSheet finds it
            // when it matches this same tag and reads participant.value.
            0 -> {
                val participant = p1 as Participant
                (this.extra as MutableState<Any?>).value = participant
                (this.target as SnackBarLauncher).setSheetValue(
                    "MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET",
                    j0.d5_2.Expanded
                )
                return Unit
            }

            1 -> {
                // The view model comes from the ObjectRef's element, read at call time, so it
                // reflects whatever was assigned to the ref before this ran.
                val containerBinding = p1 as ContainerBinding
                val braviVanFragment = containerBinding.content.getFragment<BraviVanFragment>()
                braviVanFragment.braviVanViewModel =
                    (this.target as Ref.ObjectRef<*>).element as BraviVanViewModel

                braviVanFragment.startPointr(BraviVanViewModel.hasSystemLocationPermission())
                if (braviVanFragment.braviVanViewModel != null) {
                    if (BraviVanViewModel.hasSystemLocationPermission()) {
                        braviVanFragment.hidePermissionInfo()
                        // getPointr()!! throws if there is no instance. The spinner is hidden only
                        // when a siteId exists, while setupMapWidget runs whenever Pointr is
                        // RUNNING.
                        if (Pointr.getPointr()!!.state == Pointr.State.RUNNING) {
                            val viewModel = braviVanFragment.braviVanViewModel
                            if (viewModel != null && viewModel.siteId != null) {
                                val spinner = braviVanFragment.progressSpinner
                                if (spinner != null) {
                                    spinner.outerArcView.clearAnimation()
                                    spinner.innerArcView.clearAnimation()
                                    spinner.setVisibility(8)
                                }
                            }
                            braviVanFragment.setupMapWidget()
                        }
                    }
                }

                val poiIdentifier = this.extra as String
                // An empty identifier skips the lookup. A missing view model, siteId, site or poi
                // yields null, and then nothing is posted.
                if (poiIdentifier.length > 0) {
                    val pointr = Pointr.getPointr()
                    val viewModel = braviVanFragment.braviVanViewModel
                    val poi = if (viewModel != null) {
                        val siteId = viewModel.siteId
                        if (siteId != null) {
                            val site = pointr?.getSiteManager()?.getSite(siteId)
                            if (site != null) {
                                Pointr.getPointr()?.getPoiManager()?.getPoiByIdentifier(site, poiIdentifier)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (poi != null) {
                        // The k3_2 task is posted to the main looper to run 1000 ms later, with
                        // the fragment and the found poi.
                        Handler(Looper.getMainLooper()).postDelayed(
                            k3_2(
                                10,
                                braviVanFragment,
                                poi
                            ), 1000L
                        )
                    }
                }
                return Unit
            }

            // Kinds 2 and 9 both go through invoke(Int), which picks its branch by kind.
            2 -> {
                invoke((p1 as Number).toInt())
                return Unit
            }

            3 -> {
                val bool = p1 as Boolean
                val model = this.target as FilterModel
                val filters = FilterSheet.viewModel.filters
                // Every filter whose key matches the model's key gets the ["true"] value when
                // checked and null when unchecked; the continue skips the null assignment.
                if (filters != null) {
                    for (filter in filters as Iterable<FilterModel>) {
                        if (model.keyWhichIsFilterCriteria == filter.keyWhichIsFilterCriteria) {
                            if (bool) {
                                filter.valuesToBeSentToTheServer = ol.m_2.C(arrayOf("true"))
                                continue
                            }
                            filter.valuesToBeSentToTheServer = null
                        }
                    }
                }

                // The model itself gets the same value as the matching filters.
                if (bool) {
                    model.valuesToBeSentToTheServer = ol.m_2.C(arrayOf("true"))
                } else {
                    model.valuesToBeSentToTheServer = null
                }
                val checked = this.extra as MutableState<Boolean>
                // The state is toggled rather than set from bool.
                checked.value = !checked.value
                return Unit
            }

            4 -> {
                // The filter is updated before the callback reads the filters, so the callback
                // receives the list that already includes this change.
                FilterSheet.updateFilter(p1 as FilterModel)
                val callback = this.extra as (Any?) -> Any?
                callback.invoke(FilterSheet.viewModel.filters)
                (this.target as SnackBarLauncher).setSheetValue("FILTER_VALUES_SHEET", j0.d5_2.Hidden)
                return Unit
            }

            5 -> {
                onStateChanged(p1 as RepositoryDataState?)
                return Unit
            }

            6 -> {
                // The view is built from target's context, and extra becomes its player with the
                // controller turned off; the view is returned instead of Unit.
                p1 as Context
                val context = this.target as Context
                val playerView = b7.i0_2(context)
                val player = this.extra as b5.q_2
                playerView.setShowBuffering(2)
                playerView.setResizeMode(3)
                playerView.setPlayer(player)
                playerView.setUseController(false)
                return playerView
            }

            // Kinds 7 and 13 go through invoke(z.y_2).
            7 -> {
                invoke(p1 as z.y_2)
                return Unit
            }

            8 -> {
                val id = p1 as String
                val snackFlow = this.target as up.y0_2
                val app = App.instance
                val title = ContextProvider.appContext().getString(R.string.calendar_updated)
                val message = ContextProvider.appContext().getString(R.string.calendar_updated_successfully)
                val navController = this.extra as c7.r_2
                // The snack bar action captures extra and the id, and the data goes to j on the
                // target.
                val action = ArityLambda(2, navController, id)
                val snackBarData = SnackBarData(true, title, message, action)
                (snackFlow as up.r1_2).j(snackBarData)
                return Unit
            }

            9 -> {
                invoke((p1 as Number).toInt())
                return Unit
            }

            10 -> {
                val recent = p1 as EventItem
                // The item type's ordinal selects where the item leads
                val ordinal = recent.type.ordinal
                // Ordinal 0 passes the url, or "" when it is null, to the extra callback. Ordinal
                // 7 calls p1 even when the id is null. Ordinal 3 goes to SessionDetailRoute and
                // ordinal 4 to SearchQueryAction, both only with a non-null id. Any other ordinal
                // does nothing; for example, ordinal 5 falls through every test.
                if (ordinal != 0) {
                    val id = recent.id
                    if (ordinal != 7) {
                        if (ordinal != 3) {
                            if (ordinal == 4 && id != null) {
                                c7.r_2.o(this.target as c7.r_2, SearchQueryAction(id).toRoute(), null, 6)
                            }
                        } else if (id != null) {
                            c7.r_2.o(this.target as c7.r_2, SessionDetailRoute(id).toRoute(), null, 6)
                        }
                    } else {
                        com.bumptech.glide.c_2.p1(this.target as c7.r_2, id)
                    }
                } else {
                    (this.extra as (Any?) -> Any?).invoke(recent.url ?: "")
                }
                return Unit
            }

            11 -> {
                onStateChanged(p1 as RepositoryDataState?)
                return Unit
            }

            12 -> {
                val context = p1 as Context
                val webViewState = this.extra as MutableState<WebView?>
                // The WebView is stored in the state before it is set up, and the same state value
                // is returned afterwards.
                webViewState.value = WebView(context)
                val webView = webViewState.value
                if (webView != null) {
                    val url = this.target as String
                    // -1 for both sizes is ViewGroup.LayoutParams.MATCH_PARENT, so the view fills
                    // its parent.
                    webView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                    webView.setWebViewClient(WebViewClientImpl())
                    val webSettings = webView.getSettings()
                    webSettings.setDomStorageEnabled(true)
                    webSettings.setJavaScriptEnabled(true)
                    webSettings.setUserAgentString(ConnectivityClient.buildUserAgent())
                    webView.loadUrl(url)
                }
                return webViewState.value!!
            }

            13 -> {
                invoke(p1 as z.y_2)
                return Unit
            }

            14 -> {
                val textLayoutResult = p1 as b2.d0_2
                val number = this.target as Int?
                if (number != null) {
                    // Pads the text with blank lines up to the wanted line count
                    val diff = number - textLayoutResult.b.f
                    if (diff > 0) {
                        val textState = this.extra as MutableState<String>
                        textState.value = textState.value + pp.k_2.K0(diff, "\n ")
                    }
                }
                return Unit
            }

            15 -> return invoke(p1 as DisposableEffectScope)
            16 -> {
                // Adds one grid entry for each string in target, in list order, with each entry's
                // content built from the mapper and the string.
                val lazyGridScope = p1 as a0.f0_2
                val list = this.target as List<String>
                val sessionItemHandler = this.extra as ListItemMapper
                for (item in list) {
                    val itemContent = u.m1_2(14, sessionItemHandler, item)
                    a0.f0_2.c(lazyGridScope, u0.d_2(40192592, itemContent, true))
                }
                return Unit
            }

            17 -> return invoke(p1 as DisposableEffectScope)
            18 -> return invoke(p1 as DisposableEffectScope)
            19, 20 -> {
                // The Throwable is not read. Kind 19 removes the extra Runnable from target's b,
                // and kind 20 passes extra to f on target.
                p1 as Throwable?
                when (this.kind) {
                    19 -> {
                        (this.target as sp.d_2).b.removeCallbacks(this.extra as Runnable)
                    }

                    else -> {
                        (this.target as zp.d_2).f(this.extra)
                    }
                }
                return Unit
            }

            else -> {
                // For each enum entry, a descriptor is built and added under the entry's name. For
                // example, a serialName of "Color" and an entry RED give the descriptor name
                // "Color.RED".
                val serialDescriptorBuilder = p1 as cq.a_2
                val enumValues = (this.target as eq.s_2).a
                val serialName = this.extra as String
                for (enumValue in enumValues) {
                    val descriptor = rp.a0_2.y(
                        serialName + "." + enumValue.name,
                        cq.o_2.d, arrayOf<cq.g_2>(),
                        cq.k_2.k
                    )
                    cq.a_2.a(
                        serialDescriptorBuilder,
                        enumValue.name, descriptor
                    )
                }
                return Unit
            }
        }
    }
}
