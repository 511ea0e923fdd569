/*
 * Builds Jetpack Compose UI elements: a base floating button and a selectable wrapper over it, a
 * rounded toggle container with up to three actions, a settings row, and two icon tiles with a
 * label. Every function follows one path. It folds each argument into a 3-bit slot of a flag word,
 * using the caller's changed word and defaults bitmask. It takes the skip branch when the slot
 * pattern and G() allow; otherwise it fills in defaults, mostly colors and text styles read
 * through MediaSupportUtil, then builds modifiers and emits children. SelectableFloatingButton
 * draws nothing itself: it remaps its slots into ExtendedFloatingButton's order and forwards, and
 * every function ends by storing a lambda with its resolved arguments and original flag words in
 * the d field of x()'s non-null result.
 */
package app.ui.components;

import com.google.android.gms.internal.measurement.g6_2;

import app.forum.ui.PoiContentLambda;
import app.media.MediaSupportUtil;
import app.screens.ConditionalActionLambda;
import app.ui.state.ParticipantCallback;

import j.y2_2;

import app.scan.m2_2;
import app.scan.t3_2;
import app.scan.v3_2;
import app.scan.v8_2;

import kotlin.NoWhenBranchMatchedException;

import app.state.n2_2;
import app.state.p3_2;
import app.state.s3_2;

/**
 * Holds the size constants and the six composable functions; only static members appear here.
 */
public abstract class FloatingButtonsKt {
    /**
     * Size value passed to c_2.l for the rounded box in IconTextItem.
     */
    public static final float ContainerSize = 64;
    /**
     * Used only as the corner value of IconTextItem's rounded shape, not as padding around the
     * icon.
     */
    public static final float IconPadding = 20;
    /**
     * Fallback corner for ExtendedFloatingButton when bit 8 of defaults is set, and the fixed
     * corner of SettingsItem's shape.
     */
    public static final float CornerRadius = 12;
    /**
     * Used only as the corner value of IconLabelItem's rounded box; the gap in that column is the
     * literal 4.
     */
    public static final float IconSpacing = 24;

    /**
     * Base button: resolves each argument from the caller's value or its fallback, picks a height
     * of 64 or 32 from clearEvent, and calls m2_2.b with a click action, colors, shape and a
     * ButtonContent lambda. Defaults bits follow declaration order, modifier at 1 up to onClick at
     * 1024. changed carries the 3-bit slots of the first ten parameters, and changed1 carries the
     * slot of onClick.
     */
    public static final void ExtendedFloatingButton(
            z0.r_2 modifier,
            String text,
            ClearEvent clearEvent,
            float cornerRadius,
            m0.g1_2 enabledState,
            boolean selected,
            long contentColor,
            b2.g0_2 textStyle,
            long containerColor,
            int rotation,
            gp.a_2 onClick,
            m0.m_2 composer,
            int changed,
            int changed1,
            int defaults) {

        m0.q_2 $composer2 = (m0.q_2) composer;
        $composer2.b0(1056537249);
        // Change flags for each parameter, as the Compose compiler lays them out.
        int defaultModifier = defaults & 1;
        // A slot the caller left at zero becomes 4 when the comparison call returns true and 2
        // otherwise. A defaulted parameter forces 6 into its slot (for example 48 is 6 shifted by
        // 3), and no comparison call is made for it.
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = ($composer2.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each later parameter takes the next 3-bit slot: text uses 16/32 under mask 112,
        // clearEvent 128/256, cornerRadius 1024/2048, and so on up to rotation at
        // 268435456/536870912.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= $composer2.g(text) ? 32 : 16;
        }
        int defaultClearEvent = defaults & 4;
        if (defaultClearEvent != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= $composer2.g(clearEvent) ? 256 : 128;
        }
        int defaultCornerRadius = defaults & 8;
        if (defaultCornerRadius != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= $composer2.d(cornerRadius) ? 2048 : 1024;
        }
        // enabledState1 always starts as the passed value. When it is defaulted, the slot is still
        // set to 8192 here, and the state object is only built in the fallback branch below.
        m0.g1_2 enabledState1;
        if ((57344 & changed) == 0) {
            int stateFlag;
            if ((defaults & 16) == 0) {
                enabledState1 = enabledState;
                if ($composer2.g(enabledState)) {
                    stateFlag = 16384;
                } else {
                    stateFlag = 8192;
                }
            } else {
                enabledState1 = enabledState;
                stateFlag = 8192;
            }
            dirty |= stateFlag;
        } else {
            enabledState1 = enabledState;
        }
        int defaultSelected = defaults & 32;
        if (defaultSelected != 0) {
            dirty |= 196608;
        } else if ((changed & 458752) == 0) {
            dirty |= $composer2.h(selected) ? 131072 : 65536;
        }
        // For the two colors and the style, && short-circuits the comparison when the parameter is
        // defaulted, so the lower value is taken: for example 524288 for contentColor, 4194304 for
        // textStyle.
        if ((changed & 3670016) == 0) {
            dirty |= (defaults & 64) == 0 && $composer2.f(contentColor) ? 1048576 : 524288;
        }
        if ((changed & 29360128) == 0) {
            dirty |= (defaults & 128) == 0 && $composer2.g(textStyle) ? 8388608 : 4194304;
        }
        if ((changed & 234881024) == 0) {
            dirty |= (defaults & 256) == 0 && $composer2.f(containerColor) ? 67108864 : 33554432;
        }
        int defaultRotation = defaults & 512;
        if (defaultRotation != 0) {
            dirty |= 805306368;
        } else if ((1879048192 & changed) == 0) {
            dirty |= $composer2.e(rotation) ? 536870912 : 268435456;
        }
        int defaultOnClick = defaults & 1024;
        // onClick is the eleventh parameter, so its slot starts the second word. dirty1 gets 6
        // when onClick is defaulted, otherwise 4 or 2 from i(onClick), unless the caller already
        // set bits under 14.
        int dirty1 = defaultOnClick != 0 ? changed1 | 6 : (changed1 & 14) == 0 ? changed1 | ($composer2.i(onClick) ? 4 : 2) : changed1;
        z0.r_2 modifier1;
        ClearEvent clearEvent1;
        gp.a_2 onClick1;
        b2.g0_2 textStyle1;
        // Skip test: in every slot the lowest bit must be set and the highest clear, with the
        // middle bit ignored. Slot values 2 and 6 pass, while 4 fails because its lowest bit is
        // clear. The mask 1533916891 selects those bits across the ten slots, 306783378 is the
        // expected pattern, and dirty1 & 11 == 2 applies the same test to onClick. G() must also
        // return true, and then every argument is kept as passed.
        if ((dirty & 1533916891) == 306783378 && (dirty1 & 11) == 2 && $composer2.G()) {
            $composer2.U();
            modifier1 = modifier;
            clearEvent1 = clearEvent;
            onClick1 = onClick;
            textStyle1 = textStyle;
        } else {
            $composer2.W();
            // When bit 0 of changed is set and E() returns false, the passed values are kept even
            // for defaulted parameters. Only the slots of the four parameters without a fixed
            // default flag are cleared. For example, -57345 is ~57344 and zeroes bits 13 to 15,
            // which belong to enabledState.
            if ((changed & 1) != 0 && !$composer2.E()) {
                $composer2.U();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaults & 64) != 0) {
                    dirty &= -3670017;
                }
                if ((defaults & 128) != 0) {
                    dirty &= -29360129;
                }
                if ((defaults & 256) != 0) {
                    dirty &= -234881025;
                }
                modifier1 = modifier;
                clearEvent1 = clearEvent;
                textStyle1 = textStyle;
                onClick1 = onClick;
            } else {
                // Fallbacks: z0.o_2.b for modifier, ClearEvent.normal, CornerRadius (12), a state
                // holding TRUE made by J, selected false, settings colors u and e, player style n,
                // rotation 45 and a null onClick. Each fallback for the four slotted-by-comparison
                // parameters also clears its slot.
                modifier1 = defaultModifier != 0 ? z0.o_2.b : modifier;
                clearEvent1 = defaultClearEvent != 0 ? ClearEvent.normal : clearEvent;
                if (defaultCornerRadius != 0) {
                    cornerRadius = CornerRadius;
                }
                if ((defaults & 16) != 0) {
                    enabledState1 = com.bumptech.glide.d_2.J(Boolean.TRUE, s3_2.a);
                    dirty &= -57345;
                }
                selected = defaultSelected != 0 ? false : selected;
                if ((defaults & 64) != 0) {
                    contentColor = MediaSupportUtil.currentLocalSettings($composer2).u;
                    dirty &= -3670017;
                }
                if ((defaults & 128) != 0) {
                    textStyle1 = MediaSupportUtil.currentLocalPlayerSettings($composer2).n;
                    dirty &= -29360129;
                } else {
                    textStyle1 = textStyle;
                }
                if ((defaults & 256) != 0) {
                    containerColor = MediaSupportUtil.currentLocalSettings($composer2).e;
                    dirty &= -234881025;
                }
                if (defaultRotation != 0) {
                    rotation = 45;
                }
                if (defaultOnClick != 0) {
                    onClick1 = null;
                } else {
                    onClick1 = onClick;
                }
            }
            $composer2.u();
            // The alpha target is 0.0f when selected and 1.0f otherwise. The resulting p3_2 object
            // is passed to ButtonContent along with selected and rotation.
            p3_2 textAlpha = t.i_2.b(selected ? 0.0f : 1.0f, null, "BaseFloatingButton text alpha animation", $composer2, 3072, 22);
            // Maps clearEvent to height: ordinal 0 gives 64, ordinal 1 gives 32, and any other
            // ordinal throws NoWhenBranchMatchedException. A new ClearEvent constant therefore
            // needs its own case here.
            int iOrdinal = clearEvent1.ordinal();
            int height;
            if (iOrdinal != 0) {
                if (iOrdinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                height = 32;
            } else {
                height = 64;
            }
            // The height is applied to the caller's modifier first, and a_2.a then wraps that
            // result. The padding from a_2.b(0.0f, 3) and the colors go to m2_2.b as separate
            // arguments.
            z0.r_2 sizedModifier = androidx.compose.foundation.layout.c_2.g(modifier1, height);
            y.a1_2 paddingValues = androidx.compose.foundation.layout.a_2.b(0.0f, 3);
            y.a1_2 defaultPadding = j0.j1_2.a;
            // Colors in order: containerColor, contentColor, containerColor passed through s_2.b
            // with 0.5f, and settings color u combined with m2_2.B. The flag argument moves
            // containerColor's slot (bits 25 to 27) down by 24 into bits 1 to 3, and
            // contentColor's slot (bits 19 to 21) down by 15 into bits 4 to 6.
            j0.b2_2 buttonColors = j0.j1_2.a(
                    containerColor, contentColor,
                    f1.s_2.b(containerColor, 0.5f),
                    f1.s_2.b(MediaSupportUtil.currentLocalSettings($composer2).u, m2_2.B($composer2, 0)),
                    $composer2, (dirty >> 24 & 14) | (dirty >> 15 & 112), 0);

            z0.r_2 animatedModifier = androidx.compose.animation.a_2.a(sizedModifier);
            // enabled is read from the state with getValue() on each pass that reaches this
            // branch, so it reflects the state's current value rather than a separate argument.
            boolean enabled = (Boolean) enabledState1.getValue();
            f0.g_2 roundedCornerShape = f0.h_2.b(cornerRadius);
            Boolean selectedBoxed = selected;

            // The click action is rebuilt and stored with m0 when g returns true for selected or
            // onClick1, or when P() returns m0.l_2.a. Otherwise the object from P() is used. Both
            // inputs are captured by ConditionalActionLambda, so both must feed this check.
            $composer2.a0(511388516);
            boolean zChanged = $composer2.g(selectedBoxed) | $composer2.g(onClick1);
            Object clickAction = $composer2.P();
            if (zChanged || clickAction == m0.l_2.a) {
                clickAction = new ConditionalActionLambda(selected, onClick1, 2);
                $composer2.m0(clickAction);
            }
            $composer2.t(false);
            // m2_2.b takes the click action, the sized and wrapped modifier, enabled, the shape
            // built from cornerRadius, the colors and the padding. It also takes a content lambda
            // built by rp.a0_2.B around ButtonContent, which receives text, contentColor, the
            // resolved style, dirty, selected, rotation and textAlpha.
            m2_2.b(
                    (gp.a_2) clickAction,
                    animatedModifier,
                    enabled,
                    null,
                    null,
                    roundedCornerShape,
                    null,
                    buttonColors,
                    paddingValues,
                    rp.a0_2.B($composer2, 1180738193, new ButtonContent(
                            text,
                            contentColor,
                            textStyle1,
                            dirty,
                            selected,
                            rotation,
                            textAlpha
                    )),
                    $composer2, 905994240, 72);
        }
        // Runs after either branch. In the skip branch the values handed over are the ones passed
        // in; otherwise they are the resolved ones, such as cornerRadius 12. The original changed,
        // changed1 and defaults words go with them.
        m0.x1_2 scope = $composer2.x();
        if (scope != null) {
            scope.d = new ItemTextContent(modifier1, text, clearEvent1, cornerRadius, enabledState1, selected, contentColor, textStyle1, containerColor, rotation, onClick1, changed, changed1, defaults);
        }
    }

    /**
     * Wrapper over ExtendedFloatingButton: it supplies settings colors b (content) and e
     * (container) and leaves clearEvent, cornerRadius, textStyle and rotation to that method's
     * fallbacks. Its own defaults bits are text 1, modifier 2, selected 4, enabledState 8 and
     * onClick 16.
     */
    public static final void SelectableFloatingButton(
            String text,
            z0.r_2 modifier,
            boolean selected,
            m0.g1_2 enabledState,
            gp.a_2 onClick,
            m0.m_2 composer,
            int changed,
            int defaults
    ) {
        z0.r_2 modifier1;
        m0.g1_2 enabledState1;
        gp.a_2 onClick1;
        m0.q_2 $composer2 = (m0.q_2) composer;
        $composer2.b0(1117751725);
        // Slots follow this method's parameter order: text in bits 1 to 3, modifier 4 to 6,
        // selected 7 to 9, enabledState 10 to 12, and onClick 13 to 15.
        int dirty = (defaults & 1) != 0 ? changed | 6 : (changed & 14) == 0 ? changed | ($composer2.g(text) ? 4 : 2) : changed;
        if ((defaults & 2) != 0) {
            dirty |= 48;
            modifier1 = modifier;
        } else {
            modifier1 = modifier;
            if ((changed & 112) == 0) {
                dirty |= $composer2.g(modifier1) ? 32 : 16;
            }
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= $composer2.h(selected) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
            enabledState1 = enabledState;
        } else if ((changed & 7168) == 0) {
            enabledState1 = enabledState;
            dirty |= $composer2.g(enabledState1) ? 2048 : 1024;
        } else {
            enabledState1 = enabledState;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
            onClick1 = onClick;
        } else if ((changed & 57344) == 0) {
            onClick1 = onClick;
            dirty |= $composer2.i(onClick1) ? 16384 : 8192;
        } else {
            onClick1 = onClick;
        }
        // Same slot test as in ExtendedFloatingButton, over five slots: 46811 selects the lowest
        // and highest bit of each slot, and 9362 requires the lowest bit alone.
        if ((dirty & 46811) == 9362 && $composer2.G()) {
            $composer2.U();
        } else {
            if ((defaults & 2) != 0) {
                modifier1 = z0.o_2.b;
            }
            if ((defaults & 4) != 0) {
                selected = false;
            }
            // A defaulted enabledState is kept through P() and m0. A state holding TRUE is made by
            // J only when P() returns m0.l_2.a; later passes take the stored object instead.
            if ((defaults & 8) != 0) {
                $composer2.a0(-492369756);
                Object remembered = $composer2.P();
                if (remembered == m0.l_2.a) {
                    remembered = com.bumptech.glide.d_2.J(Boolean.TRUE, s3_2.a);
                    $composer2.m0(remembered);
                }
                $composer2.t(false);
                enabledState1 = (m0.g1_2) remembered;
            }
            if ((defaults & 16) != 0) {
                onClick1 = null;
            }
            // Remaps slots to ExtendedFloatingButton's order: modifier 4 to 6 down to 1 to 3, text
            // 1 to 3 up to 4 to 6, enabledState 10 to 12 up to 13 to 15, and selected 7 to 9 up to
            // 16 to 18. onClick moves from 13 to 15 down to bits 1 to 3 of changed1. Bit 0 of the
            // built word is never set.
            int shifted = dirty << 3;
            // defaults 652 is 512 + 128 + 8 + 4, which marks rotation, textStyle, cornerRadius and
            // clearEvent. Bit 0 of changed is clear, so whenever the callee draws, the null, 0.0f,
            // null and 0 passed here become 45, style n, 12 and ClearEvent.normal.
            ExtendedFloatingButton(
                    modifier1,
                    text,
                    null,
                    0.0f,
                    enabledState1,
                    selected,
                    MediaSupportUtil.currentLocalSettings($composer2).b,
                    null,
                    MediaSupportUtil.currentLocalSettings($composer2).e,
                    0,
                    onClick1,
                    $composer2,
                    (shifted & 57344) | ((dirty >> 3 & 14) | (shifted & 112)) | (dirty << 9 & 458752),
                    dirty >> 12 & 14,
                    652);
        }
        // v3_2 receives the modifier, selected, state and onClick as resolved on this pass (or as
        // passed when skipped), together with the original changed and defaults.
        m0.x1_2 scope = $composer2.x();
        if (scope != null) {
            scope.d = new v3_2(text, modifier1, selected, enabledState1, onClick1, changed, defaults);
        }
    }

    /**
     * Rounded container with a remembered boolean state that starts as FALSE. The container gets a
     * toggle action built from that state, and its content lambda receives the three actions and
     * the state. Defaults bits are modifier 1, primaryAction 2, secondaryAction 4 and
     * tertiaryAction 8; each defaulted action becomes null.
     */
    public static final void ToggleSwitch(
            z0.r_2 modifier,
            gp.a_2 primaryAction,
            gp.a_2 secondaryAction,
            gp.a_2 tertiaryAction,
            m0.m_2 composer,
            int changed,
            int defaults) {
        m0.q_2 $composer2 = (m0.q_2) composer;
        $composer2.b0(709145408);
        int defaultModifier = defaults & 1;
        int dirty;
        z0.r_2 modifier1;
        if (defaultModifier != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 14) == 0) {
            modifier1 = modifier;
            dirty = ($composer2.g(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
            dirty = changed;
        }
        int defaultPrimary = defaults & 2;
        gp.a_2 primaryAction1;
        if (defaultPrimary != 0) {
            dirty |= 48;
            primaryAction1 = primaryAction;
        } else if ((changed & 112) == 0) {
            primaryAction1 = primaryAction;
            dirty |= $composer2.i(primaryAction) ? 32 : 16;
        } else {
            primaryAction1 = primaryAction;
        }
        int defaultSecondary = defaults & 4;
        gp.a_2 secondaryAction1;
        if (defaultSecondary != 0) {
            dirty |= 384;
            secondaryAction1 = secondaryAction;
        } else if ((changed & 896) == 0) {
            secondaryAction1 = secondaryAction;
            dirty |= $composer2.i(secondaryAction) ? 256 : 128;
        } else {
            secondaryAction1 = secondaryAction;
        }
        int defaultTertiary = defaults & 8;
        gp.a_2 tertiaryAction1;
        if (defaultTertiary != 0) {
            dirty |= 3072;
            tertiaryAction1 = tertiaryAction;
        } else if ((changed & 7168) == 0) {
            tertiaryAction1 = tertiaryAction;
            dirty |= $composer2.i(tertiaryAction) ? 2048 : 1024;
        } else {
            tertiaryAction1 = tertiaryAction;
        }
        // Four slots checked with 5851 and 1170, using the same lowest-bit-set, highest-bit-clear
        // rule over bits 0 to 12.
        if ((dirty & 5851) == 1170 && $composer2.G()) {
            $composer2.U();
        } else {
            if (defaultModifier != 0) {
                modifier1 = z0.o_2.b;
            }
            // tertiaryAction2 starts null and takes the caller's action only when bit 8 of
            // defaults is clear. It is copied back into tertiaryAction1 after the call, so the
            // restart object sees the resolved value.
            gp.a_2 tertiaryAction2 = null;
            if (defaultPrimary != 0) {
                primaryAction1 = null;
            }
            if (defaultSecondary != 0) {
                secondaryAction1 = null;
            }
            if (defaultTertiary == 0) {
                tertiaryAction2 = tertiaryAction1;
            }
            // The expanded state is made by J with FALSE only when P() returns the marker
            // m0.l_2.a, so later passes reuse it. The same state also keys the toggle action
            // below.
            $composer2.a0(-492369756);
            Object remembered = $composer2.P();
            pi.b_2 empty = m0.l_2.a;
            if (remembered == empty) {
                remembered = com.bumptech.glide.d_2.J(Boolean.FALSE, s3_2.a);
                $composer2.m0(remembered);
            }
            $composer2.t(false);
            m0.g1_2 expandedState = (m0.g1_2) remembered;
            f0.g_2 roundedCornerShape = f0.h_2.a(30);
            float padding = 20;
            // Only the third and fourth spacing arguments to a_2.v are 20; the first two are 0.
            z0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.v(modifier1, 0.0f, 0.0f, padding, padding, 3);
            long containerColor = MediaSupportUtil.currentLocalSettings($composer2).l;

            $composer2.a0(1157296644);
            boolean zChanged = $composer2.g(expandedState);
            Object rememberedAction = $composer2.P();
            // g6_2.r builds the toggle action from expandedState with key 16. This happens again
            // only when g returns true for the state or P() returns the marker.
            Object toggleAction = zChanged || rememberedAction == empty ? g6_2.r(expandedState, 16, $composer2) : rememberedAction;
            $composer2.t(false);

            // t3_2.a takes the toggle action, the padded modifier, the shape, containerColor from
            // settings l, and a content lambda u0.b_2 carrying the three actions, dirty and
            // expandedState.
            t3_2.a(
                    (gp.a_2) toggleAction,
                    paddedModifier,
                    null,
                    roundedCornerShape,
                    containerColor,
                    0L,
                    null,
                    rp.a0_2.B($composer2, 1260307326, new u0.b_2(primaryAction1, secondaryAction1, tertiaryAction2, dirty, expandedState)),
                    $composer2,
                    12582912,
                    100);
            tertiaryAction1 = tertiaryAction2;
        }
        m0.x1_2 scope = $composer2.x();
        if (scope != null) {
            // ParticipantCallback with tag 9 carries the modifier and actions resolved on this
            // pass, plus the original flag words. tertiaryAction1 is cast to uo.c_2 for it.
            scope.d = new ParticipantCallback((Object) modifier1, primaryAction1, (Object) secondaryAction1, (uo.c_2) tertiaryAction1, changed, defaults, 9);
        }
    }

    /**
     * Settings row: a box sized 64 when large and 48 otherwise, shaped with CornerRadius, filled
     * by a color chosen by checked and made clickable, with a second box inside holding the text.
     * Defaults bits are text 1, checked 2, large 4 and onClick 8. A defaulted large is false, and
     * a defaulted onClick is null.
     */
    public static final void SettingsItem(String text, boolean checked, boolean large, gp.a_2 onClick, m0.m_2 composer, int changed, int defaults) {
        int changed2;
        long hovered;
        long pressInteraction;
        fp.a_2.u(text, "text");
        m0.q_2 $composer2 = (m0.q_2) composer;
        $composer2.b0(-1328120410);
        if ((defaults & 1) != 0) {
            changed2 = changed | 6;
        } else if ((changed & 14) == 0) {
            changed2 = changed | ($composer2.g(text) ? 4 : 2);
        } else {
            changed2 = changed;
        }
        int checkedInt = defaults & 2;
        if (checkedInt != 0) {
            changed2 |= 48;
        } else if ((changed & 112) == 0) {
            changed2 |= $composer2.h(checked) ? 32 : 16;
        }
        int largeInt = defaults & 4;
        if (largeInt != 0) {
            changed2 |= 384;
        } else if ((changed & 896) == 0) {
            changed2 |= $composer2.h(large) ? 256 : 128;
        }
        int onClickInt = defaults & 8;
        if (onClickInt != 0) {
            changed2 |= 3072;
        } else if ((changed & 7168) == 0) {
            changed2 |= $composer2.i(onClick) ? 2048 : 1024;
        }
        // Four slots, tested the same way as in ToggleSwitch.
        if ((changed2 & 5851) == 1170 && $composer2.G()) {
            $composer2.U();
        } else {
            if (largeInt != 0) {
                large = false;
            }
            if (onClickInt != 0) {
                onClick = null;
            }
            f0.g_2 roundedCornerShape = f0.h_2.b(CornerRadius);

            // The fill is settings d when checked and u otherwise. The text color below is u when
            // checked and p otherwise, so checked rows draw u text on a d fill and unchecked rows
            // draw p text on a u fill.
            if (checked) {
                $composer2.a0(2084831978);
                hovered = MediaSupportUtil.currentLocalSettings($composer2).d;
            } else {
                $composer2.a0(2084832021);
                hovered = MediaSupportUtil.currentLocalSettings($composer2).u;
            }
            $composer2.t(false);

            if (checked) {
                $composer2.a0(2084832102);
                pressInteraction = MediaSupportUtil.currentLocalSettings($composer2).u;
            } else {
                $composer2.a0(2084832152);
                pressInteraction = MediaSupportUtil.currentLocalSettings($composer2).p;
            }
            $composer2.t(false);

            f1.l0_2 backgroundShape = f1.m0_2.a;
            z0.o_2 modifierCompanion = z0.o_2.b;
            // When large, the 64 size goes through a_2.r with 3, and then a_2.j receives the shape
            // with 8. Otherwise the 48 size goes through a_2.b with the same shape. Both chains
            // end in a_2.e with the fill color.
            z0.r_2 backgroundModifier = large
                    ? androidx.compose.foundation.a_2.e(
                    androidx.compose.ui.draw.a_2.j(androidx.compose.foundation.layout.a_2.r(
                            androidx.compose.foundation.layout.c_2.l(modifierCompanion, 64), 3), 8, roundedCornerShape, 0L, 28), hovered, backgroundShape)
                    : androidx.compose.foundation.a_2.e(
                            androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.c_2.l(modifierCompanion, 48), roundedCornerShape), hovered, backgroundShape);

            z0.i_2 center = z0.b_2.e;
            $composer2.a0(1157296644);
            boolean zChanged = $composer2.g(onClick);
            Object objRememberedValue = $composer2.P();
            // The click action from g6_2.q with key 20 is rebuilt when g returns true for onClick
            // or P() returns the marker. a_2.l then wraps the sized and filled modifier with it.
            Object clickAction = zChanged || objRememberedValue == m0.l_2.a ? g6_2.q(20, onClick, $composer2) : objRememberedValue;
            $composer2.t(false);
            z0.r_2 clickableModifier = androidx.compose.foundation.a_2.l(backgroundModifier, false, null, (gp.a_2) clickAction, 7);

            // Outer box.
            $composer2.a0(733328855);
            // Emit sequence for a node: take the measure policy from y.s_2.c. If a is not an
            // m0.e_2, call F() and throw null (a NullPointerException if F() returns). Then call
            // o(nodeFactory) when O is set and p0() otherwise, write the policy and local map with
            // Q1, and write the key hash only when O is set or k finds it differs from P().
            s1.n0_2 measurePolicy = y.s_2.c(center, false, $composer2);
            $composer2.a0(-1323940314);
            int compoundKeyHash = $composer2.P;
            m0.r1_2 localMap = $composer2.p();
            u1.l_2.V0.getClass();
            u1.j_2 nodeFactory = u1.k_2.b;
            u0.d_2 materialized = androidx.compose.ui.layout.a_2.k(clickableModifier);
            boolean hasApplier = $composer2.a instanceof m0.e_2;
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            $composer2.d0();
            if ($composer2.O) {
                $composer2.o(nodeFactory);
            } else {
                $composer2.p0();
            }
            u1.i_2 setMeasurePolicy = u1.k_2.f;
            com.bumptech.glide.c_2.Q1($composer2, measurePolicy, setMeasurePolicy);
            u1.i_2 setLocalMap = u1.k_2.e;
            com.bumptech.glide.c_2.Q1($composer2, localMap, setLocalMap);
            u1.i_2 setCompositeKeyHash = u1.k_2.i;
            if ($composer2.O || !fp.a_2.k($composer2.P(), compoundKeyHash)) {
                y2_2.v(compoundKeyHash, $composer2, compoundKeyHash, setCompositeKeyHash);
            }
            // Everything emitted after y2_2.w and before the matching closing call becomes content
            // of this box, which is why the inner box below sits inside it.
            y2_2.w(0, materialized, new n2_2($composer2), $composer2, 2058660585);

            // Inner box holding the text.
            $composer2.a0(733328855);
            s1.n0_2 measurePolicy2 = y.s_2.c(center, false, $composer2);
            $composer2.a0(-1323940314);
            int compoundKeyHash2 = $composer2.P;
            m0.r1_2 localMap2 = $composer2.p();
            // The inner box has no modifier of its own and uses the same z0.b_2.e alignment, so
            // only the outer box carries the size, fill and click.
            u0.d_2 materialized2 = androidx.compose.ui.layout.a_2.k(modifierCompanion);
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            $composer2.d0();
            if ($composer2.O) {
                $composer2.o(nodeFactory);
            } else {
                $composer2.p0();
            }
            com.bumptech.glide.c_2.Q1($composer2, measurePolicy2, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1($composer2, localMap2, setLocalMap);
            if ($composer2.O || !fp.a_2.k($composer2.P(), compoundKeyHash2)) {
                y2_2.v(compoundKeyHash2, $composer2, compoundKeyHash2, setCompositeKeyHash);
            }
            y2_2.w(0, materialized2, new n2_2($composer2), $composer2, 2058660585);

            // The text uses color pressInteraction and player style g. Only the text's own slot
            // (changed2 & 14) is passed, since text is also the first argument of v8_2.b.
            v8_2.b(text, null, pressInteraction, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, MediaSupportUtil.currentLocalPlayerSettings($composer2).g, $composer2, changed2 & 14, 3120, 55290);

            // One closing call for each of the two boxes opened above, inner first.
            s.e_2.y($composer2, false, true, false, false);

            s.e_2.y($composer2, false, true, false, false);
        }

        m0.x1_2 scope = $composer2.x();
        if (scope != null) {
            scope.d = new PoiContentLambda(text, checked, large, onClick, changed, defaults, 2);
        }
    }

    /**
     * Column sized 64 with gap 4, made clickable through g6_2.q with key 21. It holds a 64 box in
     * backgroundColor with corner IconSpacing (24), with a 32 box inside for the iconRes image,
     * followed by the text in contentColor with player style q. Defaults bits are iconRes 1,
     * contentColor 2, backgroundColor 4, text 8 and onClick 16.
     */
    public static final void IconLabelItem(
            int iconRes,
            long contentColor,
            long backgroundColor,
            String text,
            gp.a_2 onClick,
            m0.m_2 composer,
            int changed,
            int defaults) {
        fp.a_2.u(text, "text");
        m0.q_2 $composer2 = (m0.q_2) composer;
        $composer2.b0(-36370645);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = ($composer2.e(iconRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The wording here is inverted but gives the same result: a defaulted color or a false f()
        // gives 16, and a true f() gives 32, matching the 2/4 scheme of the other slots.
        if ((changed & 112) == 0) {
            dirty |= (defaults & 2) != 0 || !$composer2.f(contentColor) ? 16 : 32;
        }
        if ((changed & 896) == 0) {
            dirty |= (defaults & 4) != 0 || !$composer2.f(backgroundColor) ? 128 : 256;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= $composer2.g(text) ? 2048 : 1024;
        }
        int defaultOnClick = defaults & 16;
        if (defaultOnClick != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= $composer2.i(onClick) ? 16384 : 8192;
        }
        if ((dirty & 46811) == 9362 && $composer2.G()) {
            $composer2.U();
        } else {
            $composer2.W();
            // With bit 0 of changed set and E() false, the passed colors stay and only their slots
            // are cleared: -113 is ~112 and -897 is ~896. Otherwise the defaulted colors come from
            // settings p and n, and a defaulted onClick becomes null.
            if ((changed & 1) != 0 && !$composer2.E()) {
                $composer2.U();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
            } else {
                if ((defaults & 2) != 0) {
                    contentColor = MediaSupportUtil.currentLocalSettings($composer2).p;
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    backgroundColor = MediaSupportUtil.currentLocalSettings($composer2).n;
                    dirty &= -897;
                }
                if (defaultOnClick != 0) {
                    onClick = null;
                }
            }
            $composer2.u();
            f0.g_2 roundedCornerShape = f0.h_2.b(IconSpacing);
            z0.o_2 modifierCompanion = z0.o_2.b;
            float size = 64;
            z0.r_2 widthModifier = androidx.compose.foundation.layout.c_2.p(modifierCompanion, size);
            $composer2.a0(1157296644);
            boolean zChanged = $composer2.g(onClick);
            Object objRememberedValue = $composer2.P();
            Object clickAction = zChanged || objRememberedValue == m0.l_2.a ? g6_2.q(21, onClick, $composer2) : objRememberedValue;
            $composer2.t(false);
            z0.r_2 clickableModifier = androidx.compose.foundation.a_2.l(widthModifier, false, null, (gp.a_2) clickAction, 7);

            // Column with the icon box and the label.
            y.h_2 verticalArrangement = y.m_2.i(4);
            z0.g_2 horizontalAlignment = z0.b_2.n;
            $composer2.a0(-483455358);
            // The column policy is built from arrangement y.m_2.i(4) and alignment z0.b_2.n. The
            // node then goes through the same emit steps as the boxes.
            s1.n0_2 measurePolicy = y.y_2.a(verticalArrangement, horizontalAlignment, $composer2);
            $composer2.a0(-1323940314);
            int compoundKeyHash = $composer2.P;
            m0.r1_2 localMap = $composer2.p();
            u1.l_2.V0.getClass();
            u1.j_2 nodeFactory = u1.k_2.b;
            u0.d_2 materialized = androidx.compose.ui.layout.a_2.k(clickableModifier);
            boolean hasApplier = $composer2.a instanceof m0.e_2;
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            $composer2.d0();
            if ($composer2.O) {
                $composer2.o(nodeFactory);
            } else {
                $composer2.p0();
            }
            u1.i_2 setMeasurePolicy = u1.k_2.f;
            com.bumptech.glide.c_2.Q1($composer2, measurePolicy, setMeasurePolicy);
            u1.i_2 setLocalMap = u1.k_2.e;
            com.bumptech.glide.c_2.Q1($composer2, localMap, setLocalMap);
            u1.i_2 setCompositeKeyHash = u1.k_2.i;
            if ($composer2.O || !fp.a_2.k($composer2.P(), compoundKeyHash)) {
                y2_2.v(compoundKeyHash, $composer2, compoundKeyHash, setCompositeKeyHash);
            }
            y2_2.w(0, materialized, new n2_2($composer2), $composer2, 2058660585);

            // Rounded background box.
            z0.i_2 center = z0.b_2.e;
            // Chain for the background box: size 64, then the IconSpacing shape through a_2.b,
            // then a_2.e with backgroundColor.
            z0.r_2 backgroundModifier = androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.c_2.l(modifierCompanion,
                    size), roundedCornerShape), backgroundColor, f1.m0_2.a);
            $composer2.a0(733328855);
            s1.n0_2 measurePolicy2 = y.s_2.c(center, false, $composer2);
            $composer2.a0(-1323940314);
            int compoundKeyHash2 = $composer2.P;
            m0.r1_2 localMap2 = $composer2.p();
            u0.d_2 materialized2 = androidx.compose.ui.layout.a_2.k(backgroundModifier);
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            $composer2.d0();
            if ($composer2.O) {
                $composer2.o(nodeFactory);
            } else {
                $composer2.p0();
            }
            com.bumptech.glide.c_2.Q1($composer2, measurePolicy2, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1($composer2, localMap2, setLocalMap);
            if ($composer2.O || !fp.a_2.k($composer2.P(), compoundKeyHash2)) {
                y2_2.v(compoundKeyHash2, $composer2, compoundKeyHash2, setCompositeKeyHash);
            }
            y2_2.w(0, materialized2, new n2_2($composer2), $composer2, 2058660585);

            // Icon box.
            float iconSize = 32;
            z0.r_2 iconBoxModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, iconSize);
            $composer2.a0(733328855);
            s1.n0_2 measurePolicy3 = y.s_2.c(center, false, $composer2);
            $composer2.a0(-1323940314);
            int compoundKeyHash3 = $composer2.P;
            m0.r1_2 localMap3 = $composer2.p();
            u0.d_2 materialized3 = androidx.compose.ui.layout.a_2.k(iconBoxModifier);
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            $composer2.d0();
            if ($composer2.O) {
                $composer2.o(nodeFactory);
            } else {
                $composer2.p0();
            }
            com.bumptech.glide.c_2.Q1($composer2, measurePolicy3, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1($composer2, localMap3, setLocalMap);
            if ($composer2.O || !fp.a_2.k($composer2.P(), compoundKeyHash3)) {
                y2_2.v(compoundKeyHash3, $composer2, compoundKeyHash3, setCompositeKeyHash);
            }
            y2_2.w(0, materialized3, new n2_2($composer2), $composer2, 2058660585);

            // The image gets the literal description and ai.e_2.v(contentColor), so the icon and
            // the label both use contentColor.
            i1.b_2 painter = yg.b_2.z(iconRes, $composer2);
            z0.r_2 iconModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, iconSize);
            androidx.datastore.preferences.protobuf.h_2 contentScale = s1.k_2.d;
            int blendMode = f1.t_2.b;
            androidx.compose.foundation.a_2.c(
                    painter,
                    "content description",
                    iconModifier,
                    null,
                    contentScale,
                    0.0f,
                    ai.e_2.v(contentColor),
                    $composer2,
                    25016,
                    40);

            // Closes the icon box, then the background box. The text is therefore emitted as the
            // column's second child, and the last closing call ends the column.
            s.e_2.y($composer2, false, true, false, false);

            s.e_2.y($composer2, false, true, false, false);

            // Moves the text slot (bits 10 to 12) down by 9 into bits 1 to 3, and the contentColor
            // slot (bits 4 to 6) up by 3 into bits 7 to 9. This matches text as the first argument
            // and color as the third of v8_2.b.
            v8_2.b(text, null, contentColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, MediaSupportUtil.currentLocalPlayerSettings($composer2).q, $composer2, (dirty >> 9) & 14 | (dirty << 3) & 896, 3120, 55290);

            s.e_2.y($composer2, false, true, false, false);
        }

        m0.x1_2 scope = $composer2.x();
        if (scope != null) {
            // ForwardLambda gets tag 0 here and tag 1 in IconTextItem, with the same argument
            // order in both.
            scope.d = new ForwardLambda(iconRes, contentColor, backgroundColor, text, onClick, changed, defaults, 0);
        }
    }

    /**
     * Rounded box of ContainerSize (64) with corner IconPadding (20), filled with textColor.
     * Inside it, a clickable column with gap 6 holds a 24 icon tinted with iconColor and, when
     * text is present, a label also in iconColor using player style v. Defaults bits are resId 1,
     * iconColor 2, textColor 4, text 8 and onClick 16; a defaulted text or onClick becomes null in
     * the fallback branch.
     */
    public static final void IconTextItem(
            int resId,
            long iconColor,
            long textColor,
            String text,
            gp.a_2 onClick,
            m0.m_2 composer,
            int changed,
            int defaults) {
        int changed2;

        m0.q_2 $composer2 = (m0.q_2) composer;
        $composer2.b0(-989320684);
        if ((defaults & 1) != 0) {
            changed2 = changed | 6;
        } else if ((changed & 14) == 0) {
            changed2 = changed | ($composer2.e(resId) ? 4 : 2);
        } else {
            changed2 = changed;
        }
        if ((changed & 112) == 0) {
            changed2 |= (defaults & 2) != 0 || !$composer2.f(iconColor) ? 16 : 32;
        }
        if ((changed & 896) == 0) {
            changed2 |= (defaults & 4) != 0 || !$composer2.f(textColor) ? 128 : 256;
        }
        if ((defaults & 8) != 0) {
            changed2 |= 3072;
        } else if ((changed & 7168) == 0) {
            changed2 |= $composer2.g(text) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            changed2 |= 24576;
        } else if ((changed & 57344) == 0) {
            changed2 |= $composer2.i(onClick) ? 16384 : 8192;
        }
        if ((changed2 & 46811) == 9362 && $composer2.G()) {
            $composer2.U();
        } else {
            $composer2.W();
            if ((changed & 1) != 0 && !$composer2.E()) {
                $composer2.U();
                if ((defaults & 2) != 0) {
                    changed2 &= -113;
                }
                if ((defaults & 4) != 0) {
                    changed2 &= -897;
                }
            } else {
                if ((defaults & 2) != 0) {
                    iconColor = MediaSupportUtil.currentLocalSettings($composer2).u;
                    changed2 &= -113;
                }
                if ((defaults & 4) != 0) {
                    textColor = MediaSupportUtil.currentLocalSettings($composer2).p;
                    changed2 &= -897;
                }
                if ((defaults & 8) != 0) {
                    text = null;
                }
                if ((defaults & 16) != 0) {
                    onClick = null;
                }
            }
            $composer2.u();
            n2.b_2 density = (n2.b_2) $composer2.m(androidx.compose.ui.platform.q1_2.e);

            f0.g_2 roundedCornerShape = f0.h_2.b(IconPadding);
            z0.i_2 center = z0.b_2.e;
            z0.o_2 modifierCompanion = z0.o_2.b;
            // textColor only fills this box and is never used for the label, which is drawn in
            // iconColor.
            z0.r_2 backgroundModifier = androidx.compose.foundation.a_2.e(
                    androidx.compose.ui.draw.a_2.b(
                            androidx.compose.foundation.layout.c_2.l(modifierCompanion, ContainerSize),
                            roundedCornerShape),
                    textColor,
                    f1.m0_2.a);
            // Rounded background box.
            $composer2.a0(733328855);
            s1.n0_2 measurePolicy = y.s_2.c(center, false, $composer2);
            $composer2.a0(-1323940314);
            int compoundKeyHash = $composer2.P;
            m0.r1_2 localMap = $composer2.p();
            u1.l_2.V0.getClass();
            u1.j_2 nodeFactory = u1.k_2.b;
            u0.d_2 materialized = androidx.compose.ui.layout.a_2.k(backgroundModifier);
            boolean hasApplier = $composer2.a instanceof m0.e_2;
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            $composer2.d0();
            if ($composer2.O) {
                $composer2.o(nodeFactory);
            } else {
                $composer2.p0();
            }
            u1.i_2 setMeasurePolicy = u1.k_2.f;
            com.bumptech.glide.c_2.Q1($composer2, measurePolicy, setMeasurePolicy);
            u1.i_2 setLocalMap = u1.k_2.e;
            com.bumptech.glide.c_2.Q1($composer2, localMap, setLocalMap);
            u1.i_2 setCompositeKeyHash = u1.k_2.i;
            if ($composer2.O || !fp.a_2.k($composer2.P(), compoundKeyHash)) {
                y2_2.v(compoundKeyHash, $composer2, compoundKeyHash, setCompositeKeyHash);
            }
            y2_2.w(0, materialized, new n2_2($composer2), $composer2, 2058660585);

            // The click action (g6_2.q with key 22) is built after the box opens and is applied to
            // the column inside it, not to the box.
            $composer2.a0(1157296644);
            boolean zChanged = $composer2.g(onClick);
            Object objRememberedValue = $composer2.P();
            Object clickAction = zChanged || objRememberedValue == m0.l_2.a ? g6_2.q(22, onClick, $composer2) : objRememberedValue;
            $composer2.t(false);
            z0.r_2 clickableModifier = androidx.compose.foundation.a_2.l(modifierCompanion, false, null, (gp.a_2) clickAction, 7);

            // Column with the icon and the optional text.
            y.h_2 verticalArrangement = y.m_2.i(6);
            z0.g_2 horizontalAlignment = z0.b_2.n;
            $composer2.a0(-483455358);
            s1.n0_2 measurePolicy2 = y.y_2.a(verticalArrangement, horizontalAlignment, $composer2);
            $composer2.a0(-1323940314);
            int compoundKeyHash2 = $composer2.P;
            m0.r1_2 localMap2 = $composer2.p();
            u0.d_2 materialized2 = androidx.compose.ui.layout.a_2.k(clickableModifier);
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            $composer2.d0();
            if ($composer2.O) {
                $composer2.o(nodeFactory);
            } else {
                $composer2.p0();
            }
            com.bumptech.glide.c_2.Q1($composer2, measurePolicy2, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1($composer2, localMap2, setLocalMap);
            if ($composer2.O || !fp.a_2.k($composer2.P(), compoundKeyHash2)) {
                y2_2.v(compoundKeyHash2, $composer2, compoundKeyHash2, setCompositeKeyHash);
            }
            y2_2.w(0, materialized2, new n2_2($composer2), $composer2, 2058660585);

            // Icon box.
            float iconSize = 24;
            z0.r_2 iconBoxModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, iconSize);
            $composer2.a0(733328855);
            s1.n0_2 measurePolicy3 = y.s_2.c(center, false, $composer2);
            $composer2.a0(-1323940314);
            int compoundKeyHash3 = $composer2.P;
            m0.r1_2 localMap3 = $composer2.p();
            u0.d_2 materialized3 = androidx.compose.ui.layout.a_2.k(iconBoxModifier);
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            $composer2.d0();
            if ($composer2.O) {
                $composer2.o(nodeFactory);
            } else {
                $composer2.p0();
            }
            com.bumptech.glide.c_2.Q1($composer2, measurePolicy3, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1($composer2, localMap3, setLocalMap);
            if ($composer2.O || !fp.a_2.k($composer2.P(), compoundKeyHash3)) {
                y2_2.v(compoundKeyHash3, $composer2, compoundKeyHash3, setCompositeKeyHash);
            }
            y2_2.w(0, materialized3, new n2_2($composer2), $composer2, 2058660585);

            i1.b_2 painter = yg.b_2.z(resId, $composer2);
            z0.r_2 iconModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, iconSize);
            androidx.datastore.preferences.protobuf.h_2 contentScale = s1.k_2.d;
            int blendMode = f1.t_2.b;
            androidx.compose.foundation.a_2.c(
                    painter,
                    "content description",
                    iconModifier,
                    null,
                    contentScale,
                    0.0f,
                    ai.e_2.v(iconColor),
                    $composer2,
                    25016,
                    40);

            s.e_2.y($composer2, false, true, false, false);
            String str;
            // The label is dropped when text is null or A0 returns true for it. str carries that
            // choice, so v8_2.b runs only when str is non-null.
            if (text != null && !pp.k_2.A0(text)) {
                str = text;
            } else {
                str = null;
            }
            $composer2.a0(1888656650);
            if (str != null) {
                // Only the iconColor slot is passed, moved from bits 4 to 6 up to 7 to 9. The text
                // slot is left out because the argument is str.
                v8_2.b(str, null, iconColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, MediaSupportUtil.currentLocalPlayerSettings($composer2).v, $composer2, (changed2 << 3) & 896, 3120, 55290);
            }

            s.e_2.y($composer2, false, false, true, false);

            s.e_2.y($composer2, false, false, true, false);
            $composer2.t(false);
        }

        m0.x1_2 scope = $composer2.x();
        if (scope != null) {
            // Same restart hand-off as IconLabelItem with tag 1. text here is the resolved value,
            // which can be null.
            scope.d = new ForwardLambda(resId, iconColor, textColor, text, onClick, changed, defaults, 1);
        }
    }
}
