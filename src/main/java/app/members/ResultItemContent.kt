/*
 * Draws one row of a lazy list for the item at index. With kind 0 the row is a Member card built
 * from photo, name, position and organization, plus two MemberDetailContent slots and a
 * MemberClickAction. With any other kind the item is a Search.Object, and its metadata type picks
 * a session, member or organization stack item, each opened through MultiTaskAction on navigator.
 * In both cases a j0.m2_2.d call follows each row whose index is below ol.m_2.O(allItems). The
 * four-argument invoke only casts and forwards.
 */
package app.members

import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.model.User
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Member
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session
import app.ui.components.ParticipantEvent
import app.ui.components.EventItemType
import app.ui.components.TextOnlyStackItem
import app.organization.MemberClickAction
import results.MemberDetailContent
import app.participants.MultiTaskAction
import search.SearchTypeMapping

/**
 * items is indexed directly, so index must be below items.size or the lookup throws; allItems is
 * used only as the bound for the trailing element.
 */
class ResultItemContent(
    val items: List<*>,
    val allItems: List<*>,
    val navigator: c7.r_2,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(4), gp.g_2 {

    /**
     * dirty starts from changed and gains bits from g(scope) and e(index) only when the caller
     * left those bit ranges at zero. For example, changed 0 with g and e both false gives dirty 2
     * or 16, which is 18.
     */
    fun invoke(scope: androidx.compose.foundation.lazy.a_2, index: Int, composer: m0.m_2, changed: Int) {
        val modifier = z0.o_2.b
        when (kind) {
            0 -> {
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as m0.q_2).e(index)) 32 else 16)
                }
                // Nothing changed: let the composer reuse the previous output
                if ((dirty and 0x2db) == 146) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // A non-Member element at this index throws ClassCastException here.
                val member = items[index] as Member
                val photoUrl = member.photoUrl
                val fullName = member.fullName
                val positionTitle = member.positionTitle
                val organizationName = member.organizationName
                // cardContent is read from ShortlistSingletons on each call instead of being built
                // for each member.
                val cardContent = ShortlistSingletons.cardContent
                // Two slots, each wrapping MemberDetailContent with code 1 or 2 for the same
                // member, each under its own fixed key passed to rp.a0_2.B.
                val slots = arrayOf<gp.f_2>(
                    rp.a0_2.B(composer, -2017785089, MemberDetailContent(1, member)),
                    rp.a0_2.B(composer, 1871894430, MemberDetailContent(2, member))
                )
                ol.m_2.o(
                    photoUrl, fullName, positionTitle, organizationName, null, null, null, null, null, cardContent, 0.0f,
                    slots, null, null, 0L, 0L, MemberClickAction(navigator, member, 1), composer, 805306368, 0, 62960
                )
                // The trailing element is emitted only while index is less than
                // ol.m_2.O(allItems); spacing 12f is passed as both the second and the fourth
                // argument of a_2.f.
                if (index < ol.m_2.O(allItems)) {
                    val spacing = 12f
                    j0.m2_2.d(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.f(modifier, 0f, spacing, 0.0f, spacing, 4), 1.0f
                        ),
                        pg.b_2.o(composer).n, 1f, 0.0f, composer, 390, 8
                    )
                }
                return
            }
            else -> {
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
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
                val obj = items[index] as Search.Object
                // loadCurrentUser runs on every composition of a search row. A null user hides
                // member and organization rows but not session rows.
                val user: User? = CurrentUserManagement.loadCurrentUser()
                val metadata = obj.metadata
                val type: Search.Object.Metadata.Type? = if (metadata != null) metadata.type else null
                // Missing metadata or a missing type gives -1, which lands in the else branch.
                // Otherwise the ordinal is looked up in the switch table; a result of 1, 2 or 3
                // picks a branch below, and any other result also falls to else.
                val switchIndex = if (type == null) -1 else
                    SearchTypeMapping.`$SwitchMap$com$galnotro$models_library$Search$Object$Metadata$Type`[type.ordinal]
                when (switchIndex) {
                    // Each branch, including the empty else, calls a0 with its own key and ends
                    // with t(false).
                    1 -> {
                        val composerImpl = composer as m0.q_2
                        composerImpl.a0(2038185754)
                        // Sessions need no permission check; the item gets an empty string as its
                        // third field, and MultiTaskAction gets code 5.
                        val session = obj.document as Session
                        val item = TextOnlyStackItem(
                            session.id,
                            session.name,
                            "",
                            session.photoUrl,
                            EventItemType.Session
                        )
                        com.bumptech.glide.c_2.U(
                            androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 12f, 1), item, null,
                            MultiTaskAction(navigator, session, item, 5), composerImpl, 6, 4
                        )
                        composerImpl.t(false)
                    }
                    2 -> {
                        val composerImpl = composer as m0.q_2
                        composerImpl.a0(2038186362)
                        if (user != null) {
                            val permissions = user.permissions
                            // A member row needs a non-null user whose permissions contain
                            // "people:access". Otherwise nothing is drawn for this index, though
                            // the trailing element may still be emitted.
                            if (permissions != null && permissions.contains("people:access")) {
                                val member = obj.document as Member
                                val item = ParticipantEvent(
                                    member.id,
                                    member.fullName,
                                    member.thumbnailUrl
                                )
                                com.bumptech.glide.c_2.U(
                                    androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 12f, 1), item, null,
                                    MultiTaskAction(navigator, member, item), composerImpl, 6, 4
                                )
                            }
                        }
                        composerImpl.t(false)
                    }
                    3 -> {
                        val composerImpl = composer as m0.q_2
                        composerImpl.a0(2038187141)
                        if (user != null) {
                            val permissions = user.permissions
                            // An organization row needs "organizations:access"; its item is built
                            // from id, name and thumbnailUrl, and MultiTaskAction gets code 7.
                            if (permissions != null && permissions.contains("organizations:access")) {
                                val organization = obj.document as BaseOrganization
                                val item = TextOnlyStackItem(
                                    organization.id,
                                    organization.name,
                                    organization.thumbnailUrl
                                )
                                com.bumptech.glide.c_2.U(
                                    androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 12f, 1), item, null,
                                    MultiTaskAction(navigator, organization, item, 7), composerImpl, 6, 4
                                )
                            }
                        }
                        composerImpl.t(false)
                    }
                    else -> {
                        val composerImpl = composer as m0.q_2
                        composerImpl.a0(2038187945)
                        composerImpl.t(false)
                    }
                }
                // Unlike the member branch, the trailing element here gets modifier through c_2.e
                // only, without the a_2.f spacing.
                if (index < ol.m_2.O(allItems)) {
                    j0.m2_2.d(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        pg.b_2.o(composer).n, 1f, 0.0f, composer, 390, 8
                    )
                }
                return
            }
        }
    }

    /**
     * p2 and p4 are cast through Number to Int, and a non-Number throws. Both kinds make the same
     * call, since the typed invoke branches on kind itself.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val unit = uo.p_2.a
        when (kind) {
            0 -> {
                invoke(
                    p1 as androidx.compose.foundation.lazy.a_2, (p2 as Number).toInt(), p3 as m0.m_2,
                    (p4 as Number).toInt()
                )
                return unit
            }
            else -> {
                invoke(
                    p1 as androidx.compose.foundation.lazy.a_2, (p2 as Number).toInt(), p3 as m0.m_2,
                    (p4 as Number).toInt()
                )
                return unit
            }
        }
    }
}
