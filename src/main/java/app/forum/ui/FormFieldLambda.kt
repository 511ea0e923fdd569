/*
 * Draws one of two composable bodies chosen by kind, keeping up to five untyped inputs in first
 * through fifth. Kind 0 builds a screen scaffold from several pieces: a surface-coloured modifier,
 * a top bar from topBar, a bottom bar from OptionalContentLambda, and a body from
 * ForumSectionLambda kind 0, which hands the scaffold padding and host to content. Kind 1 passes
 * its five values and enabled straight to l3_2.u.
 */
package app.forum.ui

import androidx.compose.runtime.Composer
import app.theme.AppColors
import com.google.android.gms.internal.measurement.l3_2

class FormFieldLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0 slot layout is first=scaffoldState, second=topBar, third=navController,
     * fourth=content, fifth=host. invoke casts the slots back in that order, so the two must stay
     * aligned.
     */
    constructor(
        scaffoldState: j0.f6_2?,
        topBar: Function2<*, *, *>?,
        changedFlags: Int,
        enabled: Boolean,
        navController: c7.r_2?,
        content: Function4<*, *, *, *, *>?,
        host: ScreenHost?,
    ) : this(0, enabled, changedFlags, scaffoldState, topBar, navController, content, host)

    /**
     * Kind 1 puts text, firstValue, secondValue, secondText and thirdValue into first through
     * fifth in that order. They reach l3_2.u unchanged, together with changedFlags with bit 0 set.
     */
    constructor(
        text: String?,
        firstValue: Int?,
        secondValue: Int?,
        secondText: String?,
        thirdValue: Int?,
        enabled: Boolean,
        changedFlags: Int,
    ) : this(1, enabled, changedFlags, text, firstValue, secondValue, secondText, thirdValue)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when flags masked with 0xb equal 2 and the composer
                // allows skipping. For example, flags 2 or 6 may skip, while flags 3 or 10 always
                // run.
                if ((flags and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.a_2.e(z0.o_2.b, AppColors.surface, f1.m0_2.a),
                )
                val scaffoldState = first as j0.f6_2?
                val topBar = second as Function2<*, *, *>?
                val topBarContent = rp.a0_2.B(composer, 1045923683, j0.h4_2(topBar, changedFlags, 3))
                val navController = third as c7.r_2?
                val bottomBarContent = rp.a0_2.B(composer, 932313188, OptionalContentLambda(enabled, navController, 0))
                val snackbarHost = ScreenSingletons.snackbarHost
                val content = fourth as Function4<*, *, *, *, *>?
                val host = fifth as ScreenHost?
                j0.d6_2.b(
                    modifier, scaffoldState, topBarContent, bottomBarContent, snackbarHost, null, 0, false, null, false,
                    null, 0f, 0L, 0L, 0L, 0L, 0L,
                    rp.a0_2.B(composer, 1909752924, ForumSectionLambda(content, host, changedFlags, 0)),
                    composer, 28032, 12582912, 131040,
                )
            }
            else -> l3_2.u(
                first as String?,
                second as Int?,
                third as Int?,
                fourth as String?,
                fifth as Int?,
                enabled,
                composer,
                m0.s_2.o(changedFlags or 1),
            )
        }
    }
}
