/*
 * Five composable functions that share one calling convention. Each one takes a composer, a
 * changed mask and a defaults mask, and folds per-argument change bits into a dirty mask. It fills
 * in omitted arguments, emits its content through helper calls, and on exit hangs a lambda holding
 * its arguments on the group returned by composerImpl.x(). SessionCardWithDefaults forwards to
 * SessionCard with fixed colours, and PositionedButton uses DefaultOptions.defaultOption as its
 * content. Cached objects are read through composerImpl.P() and rebuilt when it returns the
 * m0.l_2.a marker or when a tracked input changed.
 */
package app.compose2;

import androidx.compose.ui.platform.q1_2;

import app.media.MediaSupportUtil;
import app.menu.MenuItemsLambda;
import app.repository.StateCallbackAction;
import app.screens.ConditionalActionLambda;
import app.theme.AppColors;

import com.google.android.gms.internal.measurement.g6_2;

import app.scan.a2_2;
import app.scan.b2_2;
import app.scan.m2_2;
import app.scan.t3_2;
import app.scan.x3_2;
import app.scan.z1_2;

import app.state.s3_2;
import app.state.x1_2;

public abstract class SessionComposables {
    /**
     * The value 53 goes to layout.c_2.g in SessionCard and to layout.c_2.l in PositionedButton, so
     * changing it affects both.
     */
    public static final float progressSize;

    static {
        progressSize = 53;
    }

    /**
     * Each argument owns three bits of changed and dirty above bit 0: title 14, enabled 112,
     * modifier 896, contentColor 7168, textStyle 57344, containerColor 458752 and onClick 3670016.
     * The defaults bits 1, 2, 4, 8, 16, 32 and 64 follow the same order, and a set bit means the
     * caller omitted that argument. Title gets no replacement value.
     */
    public static final void SessionCard(String title, boolean enabled, z0.r_2 modifier, long contentColor,
            b2.g0_2 textStyle, long containerColor, gp.a_2 onClick, m0.m_2 composer, int changed, int defaults) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-1121492253);
        // Change flags for each argument, as expected by the Compose runtime
        int dirty;
        // An omitted argument's slot becomes 6 (48 = 6 << 3 for enabled). If the caller left the
        // slot zero, it becomes 4 or 2 from the composerImpl.g, h, f or i check. Otherwise the
        // caller's bits stand.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.g(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.h(enabled) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        z0.r_2 modifier2 = modifier;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        }
        int contentColorDefault = defaults & 8;
        if (contentColorDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.f(contentColor) ? 2048 : 1024;
        }
        b2.g0_2 textStyle2 = textStyle;
        if ((57344 & changed) == 0) {
            // textStyle is marked 16384 only when it was not omitted and g(textStyle) holds, and
            // 8192 otherwise. An omitted style is cleared from dirty again once it is resolved.
            dirty |= (defaults & 16) == 0 && composerImpl.g(textStyle) ? 16384 : 8192;
        }
        int containerColorDefault = defaults & 32;
        if (containerColorDefault != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.f(containerColor) ? 131072 : 65536;
        }
        int onClickDefault = defaults & 64;
        if (onClickDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= composerImpl.i(onClick) ? 1048576 : 524288;
        }
        gp.a_2 onClick2;
        // The body is skipped only when bit 0 is clear, every slot has its 2-type bit set and its
        // high bit clear, and composerImpl.G() is true. For seven slots that is 599186 = 2 + 16 +
        // 128 + 1024 + 8192 + 65536 + 524288, the value left when every g/h/f/i check came out
        // false. A 6 from a default also passes.
        if ((dirty & 2995931) == 599186 && composerImpl.G()) {
            composerImpl.U();
            onClick2 = onClick;
        } else {
            composerImpl.W();
            // When bit 0 of changed is set and composerImpl.E() is false, the arguments are used
            // as passed and no default is filled in. The one exception is that an omitted
            // textStyle still has its dirty bits cleared.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                onClick2 = onClick;
            } else {
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (modifierDefault != 0) {
                    modifier2 = z0.o_2.b;
                }
                if (contentColorDefault != 0) {
                    contentColor = AppColors.Bright;
                }
                // The style is read from the current request config through the composer. Clearing
                // the slot with -57345 removes 57344, because the value no longer comes from the
                // caller.
                if ((defaults & 16) != 0) {
                    textStyle2 = MediaSupportUtil.currentLocalRequestConfig(composerImpl).Typography;
                    dirty &= -57345;
                }
                if (containerColorDefault != 0) {
                    containerColor = AppColors.Emerald;
                }
                if (onClickDefault != 0) {
                    onClick2 = null;
                } else {
                    onClick2 = onClick;
                }
            }
            composerImpl.u();
            y.a1_2 contentPadding = j0.j1_2.a;
            // Flags are re-packed for j0.j1_2.a's argument order. dirty >> 15 & 14 moves
            // containerColor from 458752 to the first slot, dirty >> 6 & 112 moves contentColor
            // from 7168 to the second, and 384 marks the third argument with 6.
            b2_2 chipColors = j0.j1_2.a(containerColor, contentColor, f1.s_2.b(AppColors.Emerald, 0.5F),
                    f1.s_2.b(AppColors.Bright, m2_2.B(composerImpl, 0)), composerImpl,
                    dirty >> 15 & 14 | 384 | dirty >> 6 & 112, 0);
            z0.r_2 clipped = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.c_2.g(modifier2, progressSize), f0.h_2.b(16));
            composerImpl.a0(1157296644);
            boolean changedOnClick = composerImpl.g(onClick2);
            Object rememberedValue = composerImpl.P();
            // The click object is rebuilt through g6_2.q when g(onClick2) reports a change or when
            // P() returns the m0.l_2.a marker. Otherwise the remembered object is reused.
            Object clickAction = changedOnClick || rememberedValue == m0.l_2.a ? g6_2.q(5, onClick2, composerImpl)
                    : rememberedValue;
            composerImpl.t(false);
            // dirty << 3 & 896 moves enabled from 112 into m2_2.b's third slot, because enabled is
            // its third argument. The text content receives title, contentColor, textStyle2 and
            // the full dirty mask.
            m2_2.b((gp.a_2) clickAction, clipped, enabled, null, null, null, null, chipColors, null,
                    rp.a0_2.B(composerImpl, -910441773, new ButtonTextLambda(title, contentColor, textStyle2, dirty)),
                    composerImpl, dirty << 3 & 896 | 805330944, 360);
        }
        x1_2 endRestartGroup = composerImpl.x();
        // When x() returns null, nothing is registered. Otherwise the stored lambda gets the local
        // values as they stand, with defaults resolved only if the body ran, plus the caller's
        // original changed and defaults rather than dirty.
        if (endRestartGroup != null) {
            endRestartGroup.d = new FlagContentLambda(title, enabled, modifier2, contentColor, textStyle2,
                    containerColor, onClick2, changed, defaults);
        }
    }

    /**
     * Forwards to SessionCard with contentColor Bright and containerColor Emerald. It passes
     * textStyle null, marked omitted with defaults 16, so SessionCard resolves the style itself.
     */
    public static final void SessionCardWithDefaults(String title, boolean enabled, z0.r_2 modifier,
            gp.a_2 action, m0.m_2 composer, int changed, int defaults) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(831801205);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.g(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.h(enabled) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        z0.r_2 modifier2 = modifier;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        }
        int actionDefault = defaults & 8;
        gp.a_2 action2 = action;
        if (actionDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.i(action) ? 2048 : 1024;
        }
        // 1170 = 2 + 16 + 128 + 1024 is SessionCard's skip test for four slots. There is no
        // W()/E() branch here, so defaults are applied whenever the body runs.
        if ((dirty & 5851) == 1170 && composerImpl.G()) {
            composerImpl.U();
        } else {
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (modifierDefault != 0) {
                modifier2 = z0.o_2.b;
            }
            if (actionDefault != 0) {
                action2 = null;
            }
            // 199680 = 3072 + 196608 marks contentColor and containerColor with 6. Title, enabled
            // and modifier keep their slots, and dirty << 9 & 3670016 moves action from 7168 into
            // SessionCard's onClick slot.
            SessionCard(title, enabled, modifier2, AppColors.Bright, null, AppColors.Emerald, action2, composerImpl,
                    199680 | dirty & 14 | dirty & 112 | dirty & 896 | dirty << 9 & 3670016, 16);
        }
        x1_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            endRestartGroup.d = new y.w_2(title, enabled, modifier2, action2, changed, defaults);
        }
    }

    /**
     * Resolves every default before looking at changed, and has no skip test, so the body runs on
     * every call. Defaults bits: 4 modifier, 16 modifier2, 32 enabled, 64 containerColor and 128
     * iconTint. painter, content and action have no default.
     */
    public static final void PainterImageCard(i1.b_2 painter, String content, z0.r_2 modifier, gp.a_2 action,
            z0.r_2 modifier2, boolean enabled, long containerColor, long iconTint, m0.m_2 composer, int changed,
            int defaults) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-871295045);
        z0.o_2 modifierCompanion = z0.o_2.b;
        z0.r_2 modifier3;
        if ((defaults & 4) != 0) {
            modifier3 = modifierCompanion;
        } else {
            modifier3 = modifier;
        }
        z0.r_2 modifier4;
        if ((defaults & 16) != 0) {
            modifier4 = modifierCompanion;
        } else {
            modifier4 = modifier2;
        }
        if ((defaults & 32) != 0) {
            enabled = true;
        }
        int dirty;
        // The colour default depends on enabled, which is already resolved above, so omitting both
        // gives Emerald and enabled false gives Stone. -3670017 clears the containerColor slot
        // 3670016.
        if ((defaults & 64) != 0) {
            if (enabled) {
                containerColor = AppColors.Emerald;
            } else {
                containerColor = AppColors.Stone;
            }
            dirty = changed & -3670017;
        } else {
            dirty = changed;
        }
        if ((defaults & 128) != 0) {
            // The default tint combines the f1.s_2 read through a2_2.a with the Number read
            // through z1_2.a. -29360129 then clears its slot 29360128.
            iconTint = f1.s_2.b(((f1.s_2) composerImpl.m(a2_2.a)).a, ((Number) composerImpl.m(z1_2.a)).floatValue());
            dirty &= -29360129;
        }
        f0.g_2 roundedCorners = f0.h_2.b(100);
        Boolean enabledValue = enabled;
        int shiftedDirty = dirty >> 6;
        composerImpl.a0(511388516);
        boolean changedAction = composerImpl.g(enabledValue) | composerImpl.g(action);
        Object rememberedValue = composerImpl.P();
        // ConditionalActionLambda is rebuilt and stored when enabled or action changed by g, or on
        // first use, so the click target follows the current enabled value.
        if (changedAction || rememberedValue == m0.l_2.a) {
            rememberedValue = new ConditionalActionLambda(enabled, action, 1);
            composerImpl.m0(rememberedValue);
        }
        composerImpl.t(false);
        // dirty >> 3 & 112 moves modifier from 896 to t3_2.a's second slot, and 57344 & dirty >> 6
        // moves containerColor from 3670016 to its fifth slot. IconLambda receives painter,
        // content, modifier4, iconTint and dirty.
        t3_2.a((gp.a_2) rememberedValue, modifier3, null, roundedCorners, containerColor, 0L, null,
                rp.a0_2.B(composerImpl, -202519747, new IconLambda(painter, content, modifier4, iconTint, dirty)),
                composerImpl, dirty >> 3 & 112 | 12582912 | 57344 & shiftedDirty, 100);
        x1_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            // Receives the raw action rather than the remembered wrapper, together with the
            // resolved modifiers, enabled flag and colours.
            endRestartGroup.d = new RowContentLambda(painter, content, modifier3, action, modifier4, enabled,
                    containerColor, iconTint, changed, defaults);
        }
    }

    /**
     * Slots are firstAction 14, secondAction 112, thirdAction 896 and offset 7168. Each omitted
     * action becomes null, and an omitted offset becomes n2.f_2.b.
     */
    public static final void ActionsMenu(gp.a_2 firstAction, gp.a_2 secondAction, gp.a_2 thirdAction, long offset,
            m0.m_2 composer, int changed, int defaults) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-1262720091);
        int firstDefault = defaults & 1;
        int dirty;
        gp.a_2 first = firstAction;
        if (firstDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.i(firstAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int secondDefault = defaults & 2;
        gp.a_2 second = secondAction;
        if (secondDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.i(secondAction) ? 32 : 16;
        }
        int thirdDefault = defaults & 4;
        gp.a_2 third = thirdAction;
        if (thirdDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.i(thirdAction) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            // offset is marked 2048 only when it was not omitted and f(offset) is true, and 1024
            // otherwise. An omitted offset is cleared with -7169, which removes 7168, once it is
            // resolved.
            dirty |= (defaults & 8) == 0 && composerImpl.f(offset) ? 2048 : 1024;
        }
        if ((dirty & 5851) == 1170 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.W();
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (firstDefault != 0) {
                    first = null;
                }
                if (secondDefault != 0) {
                    second = null;
                }
                if (thirdDefault != 0) {
                    third = null;
                }
                if ((defaults & 8) != 0) {
                    offset = n2.f_2.b;
                    dirty &= -7169;
                }
            }
            composerImpl.u();
            q2.v_2 properties = new q2.v_2(false, true, true, false, 57);
            z0.r_2 menuModifier = androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.layout.c_2.q(z0.o_2.b, 263, 0.0F, 2), AppColors.Bright, f1.m0_2.a);
            // dirty & 7168 passes the offset slot through unchanged, because offset is also
            // m2_2.e's fourth argument. MenuItemsLambda takes the actions in the order first,
            // third, second.
            m2_2.e(true, BackgroundSwitchMapHolder.dismiss, menuModifier, offset, null, properties,
                    rp.a0_2.B(composerImpl, 408625426, new MenuItemsLambda(first, third, second, 9)), composerImpl,
                    dirty & 7168 | 1769910, 16);
        }
        x1_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            endRestartGroup.d = new x3_2(first, second, third, offset, changed, defaults, 2);
        }
    }

    /**
     * Slots are contentColor 14, containerColor 112 and onClick 896, with defaults Bright,
     * AppColors.Secondary and null. The skip test 146 = 2 + 16 + 128 is SessionCard's test for
     * three slots.
     */
    public static final void PositionedButton(long contentColor, long containerColor, gp.c_2 onClick,
            m0.m_2 composer, int changed, int defaults) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(82383014);
        int contentColorDefault = defaults & 1;
        int dirty;
        if (contentColorDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.f(contentColor) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int containerColorDefault = defaults & 2;
        if (containerColorDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.f(containerColor) ? 32 : 16;
        }
        int onClickDefault = defaults & 4;
        gp.c_2 onClick2 = onClick;
        if (onClickDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.i(onClick) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && composerImpl.G()) {
            composerImpl.U();
        } else {
            if (contentColorDefault != 0) {
                contentColor = AppColors.Bright;
            }
            containerColor = containerColorDefault != 0 ? AppColors.Secondary : containerColor;
            if (onClickDefault != 0) {
                onClick2 = null;
            }
            n2.b_2 density = (n2.b_2) composerImpl.m(q1_2.e);
            f0.g_2 roundedCorners = f0.h_2.b(16);
            // Remembers the button position, updated once it is laid out
            composerImpl.a0(-492369756);
            Object rememberedPosition = composerImpl.P();
            pi.b_2 empty = m0.l_2.a;
            if (rememberedPosition == empty) {
                long initialOffset = n2.f_2.c;
                rememberedPosition = com.bumptech.glide.d_2.J(new n2.f_2(initialOffset), s3_2.a);
                composerImpl.m0(rememberedPosition);
            }
            composerImpl.t(false);
            m0.g1_2 positionState = (m0.g1_2) rememberedPosition;
            // A null onClick2, including the default, disables the button.
            boolean enabled = onClick2 != null;
            // j0.j1_2.a takes containerColor first, so the two colour slots swap. dirty << 3 & 112
            // moves contentColor from 14 to 112, and dirty >> 3 & 14 moves containerColor from 112
            // to 14.
            b2_2 buttonColors = j0.j1_2.a(containerColor, contentColor, 0L, 0L, composerImpl,
                    dirty << 3 & 112 | dirty >> 3 & 14, 12);
            z0.r_2 sized = androidx.compose.foundation.layout.c_2.l(z0.o_2.b, progressSize);
            composerImpl.a0(511388516);
            boolean changedPosition = composerImpl.g(density) | composerImpl.g(positionState);
            Object onPositioned = composerImpl.P();
            // The positioning callback is rebuilt when density or positionState changes by g, then
            // attached to the sized modifier. It and the click object share the same
            // positionState.
            if (changedPosition || onPositioned == empty) {
                onPositioned = new i0.y0_2(density, positionState, 2);
                composerImpl.m0(onPositioned);
            }
            composerImpl.t(false);
            z0.r_2 positioned = androidx.compose.ui.layout.a_2.l(sized, (gp.c_2) onPositioned);
            composerImpl.a0(511388516);
            boolean changedClick = composerImpl.g(onClick2) | composerImpl.g(positionState);
            Object clickAction = composerImpl.P();
            // StateCallbackAction combines onClick2 with positionState and is rebuilt when either
            // one changes.
            if (changedClick || clickAction == empty) {
                clickAction = new StateCallbackAction(onClick2, positionState, 5);
                composerImpl.m0(clickAction);
            }
            composerImpl.t(false);
            m2_2.b((gp.a_2) clickAction, positioned, enabled, null, null, roundedCorners, null, buttonColors, null,
                    DefaultOptions.defaultOption, composerImpl, 805306368, 344);
        }
        x1_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            endRestartGroup.d = new PositionedButtonLambda(contentColor, containerColor, onClick2, changed, defaults, 0);
        }
    }
}
