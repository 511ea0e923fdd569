/*
 * Combines a target and a kind into a no-argument function, so one class can stand for many
 * deferred steps. For each kind, invoke does one of three things: it returns a computed value,
 * asks evaluateFlag for a boolean, or runs a side effect through runAction and returns Unit. A
 * kind that has no case in invoke also falls through to runAction, whose else branch treats the
 * target as a ToggleState and flips it. Each branch casts the target directly, so its runtime type
 * must match the kind.
 */
package app.channel.sync

import android.app.PictureInPictureParams
import android.util.Rational
import com.brabevel.core.management.models.Level
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.galnotro.forumevents.App
import com.galnotro.forumevents.nfc.NfcScanActivity
import com.galnotro.forumevents.ui.SessionStreamActivity
import com.galnotro.models_library.Organization
import com.galnotro.models_library.Participant
import communities.forumCommunityIds
import content.ContentListState
import ids.IdCounter
import app.bravivan.BraviVanViewModel
import app.bravivan.MapPage
import app.bravivan.PoiCategory2
import indoormap.indoorMapViewModel
import app.members.MembersTab
import participants.participantsViewModel
import app.programme.ProgrammeViewModel
import schedule.ScheduleTab
import settings.dataStore
import sheet.SheetPosition
import toggle.ToggleState
import java.security.cert.X509Certificate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.CountDownLatch

/**
 * Türe göre hedef nesne üzerinde ertelenmiş bir işlem yürüten ya da bir değer üreten lambda.
 */
class DeferredAction(
    private val kind: Int,
    private val target: Any?
) : () -> Any? {

    /**
     * Any kind without a case here, including kinds that arrive through invoke's else branch,
     * toggles expanded.
     */
    fun runAction() {
        when (kind) {
            1 -> (target as CountDownLatch).countDown()
            14 -> (target as NfcScanActivity).finish()
            15 -> (target as SessionStreamActivity)
                .enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(16, 9)).build()
                )
            // The continuation is resumed only while it is active. A call made after it has
            // completed or been cancelled therefore resumes nothing.
            16 -> {
                val d = (target as j0.o6_2).d
                if (d.isActive) d.resumeWith(Result.success(j0.b7_2.ActionPerformed))
            }
            // The category is stored first and the page changes to CATEGORY_DETAILS afterwards, so
            // the new page is never set while the previous category is still selected.
            17 -> {
                indoorMapViewModel().selectedCategory.value = target as PoiCategory2
                indoorMapViewModel().page.value = MapPage.CATEGORY_DETAILS
            }
            18 -> {
                indoorMapViewModel().isLevelSelected.value = false
                indoorMapViewModel().selectedLevel.value = target as Level
            }
            // A null participant or a null id selects no one.
            22 -> {
                val participant = target as Participant?
                val id = participant?.id
                if (id != null) {
                    participantsViewModel().selectParticipant(id)
                }
            }
            25 -> (target as ContentListState).items.value = emptyList()
            26 -> d1.e_2.a(target as d1.e_2)
            else -> {
                val state = target as ToggleState
                state.expanded.value = !state.expanded.value
            }
        }
    }

    /**
     * Kind 11 gives false for both a null map and an empty one. Kinds without a case, such as 20,
     * look up the organization's primary community id in forumCommunityIds.
     */
    fun evaluateFlag(): Boolean {
        return when (kind) {
            3 -> (target as rk.d_2).a
            4 -> (target as tk.a_2).d
            5 -> (target as uk.g_2).d
            6 -> (target as vk.b_2).E
            7 -> (target as UploadableFileUrlInfo).requireAuth
            8 -> (target as bl.k0).r
            11 -> {
                val map = target as Map<*, *>?
                map != null && !map.isEmpty()
            }
            else -> {
                val id = (target as Organization).groupPrimaryForumCommunityId
                forumCommunityIds.contains(id)
            }
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> return (target as uj.v_2).javaClass.simpleName
            1, 14, 15, 16, 17, 18, 22, 25, 26 -> {
                runAction()
                return Unit
            }
            2 -> return mk.c_2((target as mk.h_2).a)
            3, 4, 5, 6, 7, 8, 11, 20 -> return evaluateFlag()
            9 -> return fl.c_2(
                ((target as fl.d_2).a.a.b)
            )
            10 -> return il.d_2((target as nl.e_2).a)
            // d must not be null, or the call throws. Each element of a() is cast to
            // X509Certificate, and the list keeps the iterable's order.
            12 -> {
                val handshake = (target as jm.m_2).d
                return (handshake!!.a() as Iterable<*>).map { it as X509Certificate }
            }
            13 -> {
                val app = target as App
                return app.dataStore
            }
            // The current time is taken in the view model's zone, and ZoneId.of throws for an id
            // it cannot parse. Kind 24 does the same with ProgrammeViewModel.
            19 -> return ZonedDateTime.now(
                ZoneId.of((target as BraviVanViewModel).timeZoneId)
            )
            21 -> return com.bumptech.glide.d_2.J(
                (target as MembersTab),
                m0.s3_2.a
            )
            23 -> return com.bumptech.glide.d_2.J(
                (target as ScheduleTab),
                m0.s3_2.a
            )
            24 -> return ZonedDateTime.now(
                ZoneId.of((target as ProgrammeViewModel).timeZoneId)
            )
            // A collapsed sheet returns c unchanged, and any other position returns its mirror.
            // For example, with c at 0.3, a collapsed sheet gives 0.3 and any other position gives
            // 0.7.
            27 -> {
                val w = target as j0.w7_2
                return if (w.c().b == SheetPosition.COLLAPSED) w.c().c else 1f - w.c().c
            }
            // Returns the current id and leaves the counter one higher: a counter at 5 returns 5
            // and then holds 6.
            28 -> return (target as IdCounter).nextId.getAndIncrement()
            else -> {
                runAction()
                return Unit
            }
        }
    }
}
