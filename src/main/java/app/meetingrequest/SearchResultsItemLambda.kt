/*
 * Renders one row of a lazy list, or one page of a pager, from a single four-argument composable
 * function object whose type field picks the content: Member rows (0), Event or Session cards for
 * pages of a HomeUiState (1), folder labels (2), filter values with session counts (3) and
 * ListEntry rows for any other value. The four loosely typed properties are cast differently in
 * each branch, so the values passed in must match the chosen type. The Function4 invoke unboxes
 * its arguments and forwards every type except 1 to the typed invoke, which reads items[index] and
 * adds a separator unless index is the last index of event.
 */
package app.meetingrequest

import androidx.compose.foundation.lazy.LazyItemScope
import app.actions.ActionLambda
import app.browse.BrowseComposableSingletons
import app.browse.FilterValueClickLambda
import app.colors.parseHexColor
import app.components.EventListCard
import app.components.ParticipantListItem
import app.folders.FolderNavigator
import app.home.HomeUiState
import app.home.PagerPageTransformLambda
import app.home.RoleBadgeLambda
import app.home.eventStatusBadge
import app.home.sessionRoleBadge
import app.listitems.ListEntryIndexLambda
import app.lists.ListEntry
import app.lists.ListEntryState
import app.style.AppTheme
import app.theme.AppColors
import app.widgets.Separator
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.eventEndDate
import com.galnotro.forumevents.data.models.eventLocation
import com.galnotro.forumevents.data.models.sessionLocation
import com.galnotro.models_library.BaseEvent
import com.galnotro.models_library.Event
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Member
import com.galnotro.models_library.PossibleValueFilterObject
import com.galnotro.models_library.Session
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Lambda

/**
 * Shared list item / pager page content; [type] selects which content is rendered.
 */
class SearchResultsItemLambda(
    val items: Any?,
    val event: Any?,
    val selectedCategories: Any?,
    val bookmarkedEvents: Any?,
    val type: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds a Member row (type 0) with the arguments rearranged: members become items,
     * lastIndexSource becomes event and only decides where dividers stop, selectionStates becomes
     * selectedCategories and the view model becomes bookmarkedEvents.
     */
    constructor(
        members: List<*>,
        selectionStates: HashMap<*, *>,
        lastIndexSource: List<*>,
        viewModel: MeetingRequestViewModel
    ) : this(members, lastIndexSource, selectionStates, viewModel, 0)

    /**
     * Handles types 0, 2, 3 and every other value except 1, which has no branch here and would
     * fall into the ListEntry branch, so type 1 has to go through the four-argument invoke. Each
     * branch first merges flags into dirty and may return early before it reads items.
     */
    fun invoke(scope: LazyItemScope, index: Int, composer: m0.m_2, changed: Int) {
        val modifier = z0.o_2.b
        when (type) {
            0 -> {
                // Bits are only added from the composer when the matching incoming bits are clear.
                // Example: changed = 0x80 with g(scope) and e(index) both false gives 0x80 or 2 or
                // 16 = 146, which survives the 0x2db mask and leads to the G() check, while
                // changed = 0 gives 18 and the row is drawn.
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as m0.q_2).e(index)) 32 else 16)
                }
                // The row is skipped through U() only when the masked flags equal 146 and G()
                // returns true; every other case draws it.
                if ((dirty and 0x2db) == 146) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // items must be a List of Member; an index out of range or a non-Member element
                // throws before anything of this row is drawn.
                val member = (items as List<*>)[index] as Member
                val photoUrl = member.photoUrl
                val fullName = member.fullName
                val positionTitle = member.positionTitle
                val primaryOrganization = member.primaryOrganization
                // The selection map is looked up by member.id, so a member with no entry passes
                // null as its selection state.
                val selectionStates = selectedCategories as HashMap<Any?, Any?>
                // The row's action is built from the selection map, the member and
                // bookmarkedEvents, which must be a MeetingRequestViewModel for this type or the
                // cast throws.
                ParticipantListItem(
                    photoUrl, fullName, positionTitle, primaryOrganization,
                    selectionStates[member.id] as m0.g1_2?,
                    false, emptyArray<Function3<*, *, *, *>>(),
                    androidx.compose.foundation.lazy.b_2(selectionStates, member, bookmarkedEvents as MeetingRequestViewModel, 25),
                    composer, 2097152, 32
                )
                // Divider between items, not after the last one
                if (index < (event as List<*>).lastIndex) {
                    // Divider placement is measured against event rather than items, so both lists
                    // need the same length for only the last row to go without one.
                    val horizontalPadding = 12f
                    j0.m2_2.d(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.f(modifier, 44f, horizontalPadding, 0.0f, horizontalPadding, 4),
                            1.0f
                        ),
                        AppColors.divider, 1f, 0.0f, composer, 390, 8
                    )
                }
                return
            }

            2 -> {
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    // Same test as in the other branches with the condition written inverted:
                    // e(index) true still adds 32 and false adds 16.
                    dirty = dirty or (if (!(composer as m0.q_2).e(index)) 16 else 32)
                }
                if ((dirty and 0x2db) == 146) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // For this type items holds folder labels as Strings; selectedCategories must be a
                // Function1 and bookmarkedEvents a FolderNavigator, and both go with the label
                // into the click action.
                val label = (items as List<*>)[index] as String
                com.bumptech.glide.c_2.B(
                    androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 16f, 1),
                    R.drawable.icon_24_folder,
                    label,
                    null,
                    null,
                    0L,
                    null,
                    BrowseComposableSingletons.folderItemTrailing,
                    androidx.compose.foundation.lazy.b_2(selectedCategories as Function1<*, *>, label, bookmarkedEvents as FolderNavigator, 27),
                    composer,
                    ((dirty and 0x70) or (dirty and 0xe)) and 0x380 or 0xc00006,
                    120
                )
                // Here event must be an ArrayList rather than any List, as the other branches
                // accept, or the cast throws; the separator appears for every index except the
                // last.
                if (index != (event as ArrayList<*>).lastIndex) {
                    Separator(null, composer, 0, 1)
                }
                return
            }

            3 -> {
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as m0.q_2).e(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // For this type items holds PossibleValueFilterObject values; selectedCategories
                // must be a c7.f0_2 and bookmarkedEvents a FilterModel, which
                // FilterValueClickLambda receives together with the value.
                val filterValue = (items as List<*>)[index] as PossibleValueFilterObject
                val value = filterValue.value
                val docCount = filterValue.docCount
                // A missing or non-numeric docCount counts as 0 sessions: "7" gives 7 and "seven"
                // gives 0. The count selects the plural form and is also its format argument.
                val count = docCount?.toIntOrNull() ?: 0
                val color = filterValue.color
                parseHexColor(color ?: "#8295B0")
                com.bumptech.glide.c_2.i0(
                    value,
                    nh.c1_2.K(R.plurals.session, count, arrayOf<Any>(count), composer),
                    filterValue.photoUrl,
                    androidx.compose.foundation.a_2.l(
                        androidx.compose.foundation.layout.c_2.p(modifier, 300f),
                        false,
                        null,
                        FilterValueClickLambda(value, selectedCategories as c7.f0_2, bookmarkedEvents as FilterModel, 1),
                        7
                    ),
                    composer, 0, 0
                )
                // As in the other branches, the separator is left out only for the last index of
                // event.
                if (index != (event as List<*>).lastIndex) {
                    Separator(androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 12f, 1), composer, 6, 0)
                }
                return
            }

            else -> {
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as m0.q_2).e(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // For any other type items holds ListEntry values; selectedCategories is the
                // ListEntryState given to ListEntryIndexLambda with the index, and
                // bookmarkedEvents is the Function1 that ActionLambda receives with the entry.
                val entry = (items as List<*>)[index] as ListEntry
                com.bumptech.glide.c_2.U(
                    modifier,
                    entry,
                    ListEntryIndexLambda(index, 1, selectedCategories as ListEntryState),
                    ActionLambda(29, bookmarkedEvents as Function1<*, *>, entry),
                    composer,
                    ((dirty and 0x70) or (dirty and 0xe)) shr 3 and 0x70 or 6,
                    0
                )
                // This divider takes its colour from AppTheme.colors instead of AppColors and,
                // like the Member divider, is left out for the last index of event.
                if (index < (event as List<*>).lastIndex) {
                    j0.m2_2.d(
                        androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0.0f, 8f, 1),
                        AppTheme.colors(composer).separator, 1f, 0.0f, composer, 390, 8
                    )
                }
                return
            }
        }
    }

    /**
     * Unboxes the generic arguments and forwards types 0, 2, 3 and all others to the typed invoke;
     * a p1 that is not a LazyItemScope, or a non-Number index or flags argument, throws
     * ClassCastException. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (type) {
            0 -> {
                invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as m0.m_2, (p4 as Number).toInt())
                return Unit
            }

            1 -> {
                // Horizontal pager page showing an event or session card
                val page = (p2 as Number).toInt()
                val composer = p3 as m0.m_2
                // Type 1 ignores p1 and p4; items must be an observable holding a HomeUiState, and
                // getOrNull gives null for a page past the end of events, in which case nothing at
                // all is drawn for that page.
                val pageEvent = ((items as m0.p3_2).value as HomeUiState).events.getOrNull(page) as BaseEvent?
                if (pageEvent != null) {
                    // event is cast to the pager state, selectedCategories to the holder passed to
                    // the Event card action, and bookmarkedEvents to the c7.f0_2 value passed to
                    // the Session card action.
                    val pagerState = event as c0.f0_2
                    val selectedEventState = selectedCategories as m0.g1_2
                    val navController = bookmarkedEvents as c7.f0_2
                    val modifier = z0.o_2.b
                    val cardModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.t(modifier, 6f, 0.0f, 2),
                        1.0f
                    )
                    val composerImpl = composer as m0.q_2
                    composerImpl.a0(511388516)
                    val pagerChanged = composerImpl.g(pagerState)
                    // Kotlin's or on Booleans evaluates both sides, so g() is called for
                    // pagerState and then page on every pass. The transform is rebuilt and stored
                    // with m0() when either call returns true or P() returns m0.l_2.a; otherwise
                    // the value P() returned is reused.
                    val changed = composerImpl.g(page) or pagerChanged
                    var transform = composerImpl.P()
                    if (changed || transform === m0.l_2.a) {
                        transform = PagerPageTransformLambda(pagerState, page, 0)
                        composerImpl.m0(transform)
                    }
                    composerImpl.t(false)
                    // The page transform is applied to the card modifier, and the box below is
                    // built from the result.
                    val pageModifier = androidx.compose.ui.graphics.a_2.k(cardModifier, transform as Function1<*, *>)
                    val alignment = z0.b_2.e
                    composerImpl.a0(733328855)
                    val measurePolicy = y.s_2.c(alignment, false, composerImpl)
                    composerImpl.a0(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    val constructor = u1.k_2.b
                    val content = androidx.compose.ui.layout.a_2.k(pageModifier)
                    if (composerImpl.a !is m0.e_2) {
                        com.bumptech.glide.d_2.F()
                        throw NullPointerException()
                    }
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.p0()
                    }
                    com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
                    com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
                    val setCompositeKeyHash = u1.k_2.i
                    if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                        j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    j.y2_2.w(0, content, m0.n2_2(composerImpl), composerImpl, 2058660585)
                    // Events and sessions share the same card; any other BaseEvent gets an empty
                    // group, so the box is emitted with nothing in it.
                    if (pageEvent is Event) {
                        composerImpl.a0(478171512)
                        EventListCard(
                            pageEvent.name, pageEvent.startDate(), eventEndDate(pageEvent),
                            pageEvent.format == "Virtual", eventLocation(pageEvent), pageEvent.photoURL,
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), null,
                            eventStatusBadge(pageEvent, composerImpl),
                            ActionLambda(11, pageEvent, selectedEventState), composerImpl, 1573440, 128
                        )
                        composerImpl.t(false)
                    } else if (pageEvent is Session) {
                        composerImpl.a0(478172546)
                        val name = pageEvent.name
                        val startDate = pageEvent.startDate()
                        // The Session end date keeps only the date part: a value ending in a form
                        // such as T10:00:00+02:00 must carry the time and offset to match the
                        // pattern, but they are dropped, and any parse failure gives a null end
                        // date instead of an exception.
                        val endDate: LocalDate? = try {
                            LocalDate.parse(
                                pageEvent.endDatetime,
                                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
                            )
                        } catch (e: Exception) {
                            null
                        }
                        // format is compared exactly with "Virtual", so any other spelling or
                        // letter case counts as not virtual.
                        val isVirtual = pageEvent.format == "Virtual"
                        val location = sessionLocation(pageEvent)
                        val photoUrl = pageEvent.photoUrl
                        val roles = pageEvent.roles
                        val user = CurrentUserManagement.currentUser()
                        // Without a current user the id falls back to an empty string before the
                        // role lookup.
                        val userId = user?.userId() ?: ""
                        val roleBadge = sessionRoleBadge(userId, roles)
                        // A badge is only composed when sessionRoleBadge returns a pair, whose
                        // first and second values feed RoleBadgeLambda; otherwise the card gets no
                        // badge.
                        val badge = if (roleBadge != null) {
                            rp.a0_2.B(composerImpl, 1397682249, RoleBadgeLambda(roleBadge.first, roleBadge.second, 0))
                        } else {
                            null
                        }
                        EventListCard(
                            name, startDate, endDate, isVirtual, location, photoUrl,
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), null, badge,
                            ActionLambda(12, navController, pageEvent), composerImpl, 1573440, 128
                        )
                        composerImpl.t(false)
                    } else {
                        composerImpl.a0(478173947)
                        composerImpl.t(false)
                    }
                    s.e_2.y(composerImpl, false, true, false, false)
                }
                // Returns Unit whether or not a page was drawn.
                return Unit
            }

            2 -> {
                invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as m0.m_2, (p4 as Number).toInt())
                return Unit
            }

            3 -> {
                invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as m0.m_2, (p4 as Number).toInt())
                return Unit
            }

            else -> {
                invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as m0.m_2, (p4 as Number).toInt())
                return Unit
            }
        }
    }
}
