/*
 * Renders one of seventeen Compose callbacks, chosen by kind, taking a Composer and a changed
 * mask. receiver is cast to whatever the branch renders. flags is either forwarded with its lowest
 * bit set, or, in kinds 1 to 3, used as a global item index. Kinds 1 to 3 find the interval
 * holding that index and invoke its item composable with the index relative to the interval's
 * start. Kind 11 emits an inline Box with a progress indicator.
 */
package app.callbacks

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import cards.CardViews
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.nfc.NfcScanActivity
import com.galnotro.models_library.BusinessCard
import j.y2_2
import app.scan.r5_2
import kotlin.jvm.internal.Lambda
import panels.PanelState
import panels.PanelViews
import screens.ListScreenState
import screens.ScreenState
import screens.Screens
import app.theme.AppColors

/**
 * flags serves as changed bits for delegated composables and as the item index in kinds 1 to 3. A
 * receiver whose type does not match the kind throws on cast.
 */
class RenderLambda(
    val flags: Int,
    val kind: Int,
    val receiver: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // flags or 1 sets the lowest bit before m0.s_2.o receives it; every direct-delegation
            // branch below does the same.
            0 -> (receiver as o0_2).a(composer, m0.s_2.o(flags or 1))
            1 -> {
                // Infix and binds tighter than !=, so this tests (changed and 0xb) != 2. The item
                // is skipped only when that value equals 2 and the composer is skipping.
                if (changed and 0xb != 2 || !composer.skipping) {
                    val host = receiver as z.n_2
                    val entry = host.b.a.c(flags)
                    // Example: if the interval found for index 12 starts at 10, the item
                    // composable receives 2.
                    val rel = flags - entry.a
                    val composable = (entry.c as z.f_2).c
                    composable.invoke(host.c, rel, composer, 0)
                    return
                }
                composer.skipToGroupEnd()
            }
            2 -> {
                if (changed and 0xb != 2 || !composer.skipping) {
                    val host = receiver as a0.p_2
                    val entry = host.b.b.c(flags)
                    val rel = flags - entry.a
                    (entry.c as a0.i_2).d.invoke(a0.s_2.a, rel, composer, 6)
                    return
                }
                composer.skipToGroupEnd()
            }
            3 -> {
                if (changed and 0xb != 2 || !composer.skipping) {
                    val host = receiver as c0.t_2
                    val entry = host.b.C().c(flags)
                    val rel = flags - entry.a
                    val composable = (entry.c as c0.o_2).b
                    composable.invoke(c0.z_2.a, rel, composer, 0)
                    return
                }
                composer.skipToGroupEnd()
            }
            4 -> xe.a_2.i(receiver as i0.u0_2, composer, m0.s_2.o(flags or 1))
            5 -> (receiver as androidx.compose.ui.platform.p1_2).a(composer, m0.s_2.o(flags or 1))
            6 -> (receiver as q2.o_2).a(composer, m0.s_2.o(flags or 1))
            7 -> (receiver as q2.s_2).a(composer, m0.s_2.o(flags or 1))
            8 -> x4.s_2.a(receiver as androidx.navigation.compose.m_2, composer, m0.s_2.o(flags or 1))
            9 -> com.galnotro.forumevents.IntroActivity.IntroScreen(receiver as IntroActivity, composer, m0.s_2.o(flags or 1))
            10 -> com.galnotro.forumevents.nfc.NfcScanActivity.ScanScreen(receiver as NfcScanActivity, composer, m0.s_2.o(flags or 1))
            11 -> {
                if (changed and 0xb != 2 || !composer.skipping) {
                    val baseModifier = z0.o_2.b
                    // The base modifier is sized 240 by 80, then given an AppColors.Surface
                    // background using f0.h_2.b(16).
                    val sizedModifier = androidx.compose.foundation.layout.c_2.m(baseModifier, 240, 80)
                    val background = AppColors.Surface
                    val wrapModifier = androidx.compose.foundation.a_2.e(sizedModifier, background, f0.h_2.b(16))
                    val alignment = z0.b_2.e
                    // receiver carries the progress value; a null or negative value leads to the
                    // r5_2.b variant below.
                    val progress = receiver as Float?
                    // Inlined Box layout: measure policy, node creation and content
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = y.s_2.c(alignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = u1.k_2.b
                    val content = androidx.compose.ui.layout.a_2.k(wrapModifier)
                    var indicatorShown: Unit? = null
                    // A composer whose applier is not an Applier calls com.bumptech.glide.d_2.F
                    // and then throws NullPointerException before any node is emitted.
                    if (composer.applier !is Applier<*>) {
                        com.bumptech.glide.d_2.F()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused.
                    if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, u1.k_2.f)
                    com.bumptech.glide.c_2.Q1(composer, localMap, u1.k_2.e)
                    val setKeyHash = u1.k_2.i
                    // The key hash is written while inserting or when the remembered value differs
                    // from it, so an unchanged hash is not rewritten.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    s.e_2.x(composer, content, composer, 0, 2058660585)
                    // Only a non-negative progress is shown as a determinate indicator
                    val visibleProgress = if (progress != null && progress >= 0f) progress else null
                    composer.startReplaceableGroup(-1566621622)
                    if (visibleProgress != null) {
                        val paddedModifier = androidx.compose.foundation.layout.a_2.t(baseModifier, 10, 0f, 2)
                        // Infix calls run left to right, so this is (flags and 0xe) or 0x30. For
                        // flags 0x7 that gives 0x6 or 0x30 = 0x36.
                        r5_2.c(progress, 0, flags and 0xe or 0x30, 16, AppColors.Primary, background, composer, paddedModifier)
                        indicatorShown = Unit
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(476046859)
                    // indicatorShown records whether the determinate branch ran. The two
                    // alternatives sit in separately keyed replaceable groups, so each keeps its
                    // own group whichever one renders.
                    if (indicatorShown == null) {
                        val paddedModifier = androidx.compose.foundation.layout.a_2.t(baseModifier, 10, 0f, 2)
                        r5_2.b(paddedModifier, AppColors.Primary, AppColors.Track, 0, composer, 6, 8)
                    }
                    s.e_2.y(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                    return
                }
                composer.skipToGroupEnd()
            }
            12 -> l3_2.C(receiver as c7.f0_2, composer, m0.s_2.o(flags or 1))
            // Each of these remaining kinds hands the receiver, cast to its screen state or model,
            // to a single screen or view composable.
            13 -> Screens.StateScreen(receiver as ScreenState, composer, m0.s_2.o(flags or 1))
            14 -> Screens.ListScreen(receiver as ListScreenState, composer, m0.s_2.o(flags or 1))
            15 -> CardViews.BusinessCardView(receiver as BusinessCard, composer, m0.s_2.o(flags or 1))
            else -> PanelViews.Panel(receiver as PanelState, composer, m0.s_2.o(flags or 1))
        }
    }
}
