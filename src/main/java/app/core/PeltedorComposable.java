package app.core;

import com.appsamurai.peltedor.StoryGroupListOrientation;
import com.appsamurai.peltedor.config.PeltedorConfig;
import com.appsamurai.peltedor.config.styling.bar.PeltedorBarStyling;
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling;
import com.appsamurai.peltedor.config.styling.story.PeltedorStoryStyling;
import com.google.android.gms.internal.measurement.l3_2;

import app.interop.MapController;
import app.kotlin.Pair;
import app.kotlin.functions.OneArgFunction;
import app.kotlin.util.Intrinsics;
import app.media.MediaSupportUtil;
import app.scan.PeltedorBarUpdate;
import app.compose3.CallbackWrapper;
import app.state.Composer;
import app.state.ComposerCompanion;
import app.state.ComposerImpl;
import app.state.ScopeUpdateScope;
import app.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui2.PeltedorBarContent;
import app.unit.Density;

import java.util.Collections;
import java.util.Set;

public abstract class PeltedorComposable {
    public static final void showPeltedorBar(String label, String userId, boolean enabled, Modifier modifier, OneArgFunction callback, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(957083548);
        // Compose change flags, three bits per parameter
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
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
        OneArgFunction currentCallback;
        if (callbackDefault != 0) {
            dirty |= 0x6000;
            currentCallback = callback;
        } else if ((0xe000 & changed) == 0) {
            currentCallback = callback;
            dirty |= composerImpl.changedInstance(callback) ? 16384 : 8192;
        } else {
            currentCallback = callback;
        }
        if ((0xb6db & dirty) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = ModifierCompanion.INSTANCE;
            }
            Set labels = null;
            if (callbackDefault != 0) {
                currentCallback = null;
            }
            Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.q1_2.e);
            PeltedorStoryGroupStyling styling = new PeltedorStoryGroupStyling.Builder()
                    .setTitleSeenColor(androidx.compose.ui.graphics.a_2.s(MediaSupportUtil.currentLocalSettings(composerImpl).titleSeenColor))
                    .setTitleNotSeenColor(androidx.compose.ui.graphics.a_2.s(MediaSupportUtil.currentLocalSettings(composerImpl).titleNotSeenColor)).build();
            PeltedorConfig.Builder builder = new PeltedorConfig.Builder().setUserData(l3_2.b0(new Pair("user_id", userId)))
                    .setCustomParameter(userId);
            if (label != null) {
                labels = Collections.singleton(label);
                Intrinsics.checkNotNullExpressionValue(labels, "singleton(...)");
            }
            PeltedorConfig.Builder labeledBuilder = builder.setLabels(labels);
            PeltedorBarStyling.Builder barBuilder = new PeltedorBarStyling.Builder()
                    .setHorizontalPaddingBetweenItems((int) density.dpToPx(6)).setVerticalPaddingBetweenItems((int) density.dpToPx(16));
            float edgePadding = 20;
            PeltedorConfig config = labeledBuilder.setBarStyling(barBuilder.setVerticalEdgePadding((int) density.dpToPx(edgePadding))
                    .setHorizontalEdgePadding((int) density.dpToPx(edgePadding)).setOrientation(StoryGroupListOrientation.Horizontal)
                    .setSection(1).build()).setStoryGroupStyling(styling)
                    .setStoryStyling(new PeltedorStoryStyling.Builder()
                            .setTitleTypeface(ContactErrorLog.resolveTypeface(MediaSupportUtil.currentLocalPlayerSettings(composerImpl).titleFont, composerImpl))
                            .setInteractiveTypeface(ContactErrorLog.resolveTypeface(MediaSupportUtil.currentLocalPlayerSettings(composerImpl).interactiveFont, composerImpl))
                            .build()).build();
            PeltedorBarContent content = new PeltedorBarContent(2, config, enabled);
            composerImpl.startReplaceableGroup(1157296644);
            boolean callbackChanged = composerImpl.changed(currentCallback);
            Object remembered = composerImpl.rememberedValue();
            if (callbackChanged || remembered == ComposerCompanion.Empty) {
                remembered = new CallbackWrapper(12, currentCallback);
                composerImpl.updateRememberedValue(remembered);
            }
            composerImpl.end(false);
            MapController.show(content, currentModifier, (OneArgFunction) remembered, composerImpl, dirty >> 6 & 0x70, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PeltedorBarUpdate(label, userId, enabled, currentModifier, currentCallback, changed, defaults);
        }
    }
}
