/*
 * Compose function that shows a horizontal story bar inside an AndroidView. Each call records
 * which of its five parameters changed and skips the body when none did. Otherwise it builds a
 * PeltedorConfig from the user id, the optional label, theme colors, fonts and density-based
 * paddings, and passes it with the enabled flag to PeltedorBarContent. The callback is wrapped and
 * remembered until it changes, and the restart scope registered at the end re-runs the same call
 * on recomposition.
 */
package app.core;

import com.appsamurai.peltedor.StoryGroupListOrientation;
import com.appsamurai.peltedor.config.PeltedorConfig;
import com.appsamurai.peltedor.config.styling.bar.PeltedorBarStyling;
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling;
import com.appsamurai.peltedor.config.styling.story.PeltedorStoryStyling;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.compose.ComposeCalls;
import app.theme.AppTheme;
import app.scan.PeltedorBarUpdate;
import app.compose3.CallbackWrapper;
import app.ui2.PeltedorBarContent;

import java.util.Collections;
import java.util.Set;

public abstract class PeltedorComposable {
    /**
     * userId must be non-null. label, userId, enabled, modifier and callback match defaults bits
     * 1, 2, 4, 8 and 16 in that order.
     */
    public static final void showPeltedorBar(String label, String userId, boolean enabled, Modifier modifier, Function1 callback, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Composer composerImpl = composer;
        // Every path, whether skipped or not, reaches the endRestartGroup below, which must pair
        // with this start.
        composerImpl.startRestartGroup(957083548);
        // Compose change flags, three bits per parameter
        int dirty;
        // A defaulted parameter gets 6 (static). If the caller has not already supplied the bits,
        // the composer is asked, and the slot gets 4 when the value differs from last time or 2
        // when it matches.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // userId follows the same pattern in the next three-bit slot, shifted left by 3: 0x30
        // static, 32 changed, 16 same.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(userId) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changed(enabled) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0x1c00) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        int callbackDefault = defaults & 0x10;
        Function1 currentCallback;
        if (callbackDefault != 0) {
            dirty |= 0x6000;
            currentCallback = callback;
        } else if ((0xe000 & changed) == 0) {
            currentCallback = callback;
            dirty |= composerImpl.changedInstance(callback) ? 16384 : 8192;
        } else {
            currentCallback = callback;
        }
        // The body is skipped only if the low force bit is clear, every slot holds 2 or 6, and the
        // composer allows skipping. For example, a changed label puts 4 in the first slot, fails
        // this test and forces recomposition.
        if ((0xb6db & dirty) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are applied only when the body runs: an omitted modifier becomes
            // Modifier.Companion and an omitted callback becomes null.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            Set labels = null;
            if (callbackDefault != 0) {
                currentCallback = null;
            }
            // The composition's density is needed to turn the dp paddings below into integer
            // pixels.
            Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            PeltedorStoryGroupStyling styling = new PeltedorStoryGroupStyling.Builder()
                    .setTitleSeenColor(ComposeCalls.toArgb(AppTheme.colors.titleSeenColor()))
                    .setTitleNotSeenColor(ComposeCalls.toArgb(AppTheme.colors.titleNotSeenColor())).build();
            // The user id is sent twice: as the "user_id" entry in the user data and as the custom
            // parameter.
            PeltedorConfig.Builder builder = new PeltedorConfig.Builder().setUserData(MapsKt.mapOf(new Pair("user_id", userId)))
                    .setCustomParameter(userId);
            // With no label, setLabels receives null; with a label, it receives a one-element set.
            if (label != null) {
                labels = Collections.singleton(label);
                Intrinsics.checkNotNullExpressionValue(labels, "singleton(...)");
            }
            PeltedorConfig.Builder labeledBuilder = builder.setLabels(labels);
            // Item spacings of 6 and 16 and the edge padding of 20 go through ComposeCalls.dpToPx
            // with the local density, and the int cast drops any fraction.
            PeltedorBarStyling.Builder barBuilder = new PeltedorBarStyling.Builder()
                    .setHorizontalPaddingBetweenItems((int) ComposeCalls.dpToPx(density, 6)).setVerticalPaddingBetweenItems((int) ComposeCalls.dpToPx(density, 16));
            float edgePadding = 20;
            PeltedorConfig config = labeledBuilder.setBarStyling(barBuilder.setVerticalEdgePadding((int) ComposeCalls.dpToPx(density, edgePadding))
                    .setHorizontalEdgePadding((int) ComposeCalls.dpToPx(density, edgePadding)).setOrientation(StoryGroupListOrientation.Horizontal)
                    .setSection(1).build()).setStoryGroupStyling(styling)
                    .setStoryStyling(new PeltedorStoryStyling.Builder()
                            .setTitleTypeface(ContactErrorLogKt.loadTypeface(AppTheme.typography.getTitleFont(), composerImpl, 0))
                            .setInteractiveTypeface(ContactErrorLogKt.loadTypeface(AppTheme.typography.getInteractiveFont(), composerImpl, 0))
                            .build()).build();
            PeltedorBarContent content = new PeltedorBarContent(2, config, enabled);
            // The wrapper is rebuilt only when the callback changes or the slot is still empty on
            // first composition. Recompositions with the same callback therefore reuse one
            // CallbackWrapper.
            composerImpl.startReplaceableGroup(1157296644);
            boolean callbackChanged = composerImpl.changed(currentCallback);
            Object remembered = composerImpl.rememberedValue();
            if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new CallbackWrapper(12, currentCallback);
                composerImpl.updateRememberedValue(remembered);
            }
            composerImpl.endReplaceableGroup();
            // Shifting right by 6 moves the modifier's bits from its fourth slot (bits 10–12) to
            // AndroidView's second slot (bits 4–6); for example, 0x400 becomes 0x10.
            AndroidView_androidKt.AndroidView(content, currentModifier, (Function1) remembered, composerImpl, dirty >> 6 & 0x70, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the original changed and defaults rather than dirty, so a
            // restart repeats the change checks.
            scope.updateScope(new PeltedorBarUpdate(label, userId, enabled, currentModifier, currentCallback, changed, defaults));
        }
    }
}
