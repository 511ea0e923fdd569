package app.compose.screens;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import com.brabevel.core.management.models.PointrEnvironment;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.forumevents.R;

import app.actions.ActionLambda;
import app.analytics2.ScreenCallbackLambda;
import app.decoration.TextDecoration;
import app.flow2.CoroutineScope;
import app.groups.ComposerSteps;
import app.kotlin.util.Intrinsics;
import app.lambdas2.MeasurePolicy;
import app.launchers.ContextAction;
import app.material.ButtonDefaults;
import app.material.Buttons;
import app.material.TextKt;
import app.media.MediaSupportUtil;
import app.modifier.AlignmentCompanion;
import app.modifier.HorizontalAlignment;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;
import app.nodes.StringUtils;
import app.resources.ComposeResources;
import app.shapes.RoundedCorners;
import app.state.ComposeContent;
import app.state.Composer;
import app.state.ComposerCompanion;
import app.state.ComposerImpl;
import app.state.CompositionLifetimeCoroutine;
import app.state.CompositionLocalMap;
import app.state.CompositionScopedCoroutine;
import app.state.MutableStack;
import app.state.RecomposeScope;
import app.stdlib.Pair;
import app.strings.StringResources;
import app.text.AnnotatedText;
import app.text.AnnotationRange;
import app.text.SpanStyle;
import app.text.TextBuilder;
import app.text.TextStyle;
import app.theme.AppColors;
import ui.canvas.ColorProvider;
import app.ui.canvas.Shape;
import app.ui.compose.ArrangementCompanion;
import app.ui.compose.BoxKt;
import app.ui.compose.ColumnLayout;
import app.ui.compose.ColumnScopeInstance;
import app.ui.compose.ColumnScopes;
import app.ui.compose.HorizontalOrVertical;
import app.ui.compose.PaddingValues;
import app.ui.compose.SpacedAligned;
import app.ui3.ComposableLambda;
import app.uinode.ComposeNode;
import app.uinode.ComposeNodeCompanion;
import app.uinode.NodeConstructor;
import app.uinode.NodeSetter;

/**
 * Holds the log-out and info screens, the contact text builder and a process-wide view model
 * reference.
 */
public abstract class LogOutScreenKt {

    /**
     * Stays null until assigned; getSharedMainViewModel throws if it is read before then.
     */
    public static MainViewModel sharedMainViewModel;

    /**
     * Fixed to the production environment; nothing in this file changes it.
     */
    public static final PointrEnvironment environment = PointrEnvironment.PROD;
    
    /**
     * Full-page log-out screen: a centred message filling the remaining height, then a log-out
     * button below it.
     */
    public static final void LogOutScreen(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(411940684);
        // The body is skipped only when no input changed and the composer allows skipping;
        // otherwise the whole tree is emitted again.
        if (changed == 0 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The scope holder is remembered, so the same coroutine scope survives recompositions.
            // EMPTY marks the first composition, which is the only time it is created.
            Object rememberedValue = ComposerSteps.startGroupsAndRemember(composerImpl, 773894976, -492369756);
            Object scopeHolder = rememberedValue == ComposerCompanion.EMPTY
                    ? ComposerSteps.createAndInstallWeakScope(
                            CompositionScopedCoroutine.currentCompositionScope(composerImpl), composerImpl)
                    : rememberedValue;
            composerImpl.endReplaceableGroup(false);
            // This scope and the context are captured by the button action further down.
            CoroutineScope scope = ((CompositionLifetimeCoroutine) scopeHolder).coroutineScope;
            composerImpl.endReplaceableGroup(false);
            Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.z0_2.b);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            long surfaceColor = AppColors.surface;
            Shape rectangleShape = ColorProvider.rectangleShape;
            Modifier modifier = androidx.compose.foundation.layout.a_2.s(
                    androidx.compose.foundation.a_2.e(fillMaxSize, surfaceColor, rectangleShape), 20, 40);

            // Outer column
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(ArrangementCompanion.TOP,
                                                                     AlignmentCompanion.START, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.compositeKeyHash;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeNode.COMPANION.getClass();
            NodeConstructor nodeConstructor = ComposeNodeCompanion.constructor;
            ComposableLambda content = androidx.compose.ui.layout.a_2.k(modifier);
            // The applier type is checked once and reused for all three nodes below. Any other
            // applier ends composition with an exception, because this path never returns
            // normally.
            boolean hasApplier = composerImpl.applier instanceof MutableStack;
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.startReusableNode();
            // A node is created only on first insertion. Later passes reuse the existing node and
            // only update its properties.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy;
            com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, setMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeCompanion.setCompositionLocalMap;
            com.bumptech.glide.c_2.Q1(composerImpl, localMap, setLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
            // The key hash is written only when inserting or when the stored value differs, so an
            // unchanged node is not updated on every pass.
            if (composerImpl.inserting
                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                StringUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            StringUtils.invokeMaterializer(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);

            // Message column taking the remaining height
            Modifier weightModifier = ColumnScopes.weight(ColumnScopeInstance.INSTANCE, modifierCompanion, 1.0F);
            // Centred on both axes, so the icon and texts sit in the middle of the space left
            // above the button.
            HorizontalOrVertical centerArrangement = ArrangementCompanion.CENTER;
            HorizontalAlignment centerHorizontally = AlignmentCompanion.CENTER_HORIZONTALLY;
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy messagePolicy = ColumnLayout.measurePolicy(centerArrangement, centerHorizontally, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int messageKeyHash = composerImpl.compositeKeyHash;
            CompositionLocalMap messageLocalMap = composerImpl.getCurrentCompositionLocalMap();
            ComposableLambda messageContent = androidx.compose.ui.layout.a_2.k(weightModifier);
            // Reuses the applier check made for the outer column.
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, messagePolicy, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, messageLocalMap, setLocalMap);
            if (composerImpl.inserting
                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(messageKeyHash))) {
                StringUtils.updateCompositeKeyHash(messageKeyHash, composerImpl, messageKeyHash, setCompositeKeyHash);
            }
            StringUtils.invokeMaterializer(0, messageContent, new ComposeContent(composerImpl), composerImpl,
                                           2058660585);
            androidx.compose.foundation.a_2.c(ComposeResources.painterResource(R.drawable.ic_info, composerImpl), null,
                                              null, null, null, 0.0F, null, composerImpl, 56, 124);
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 30),
                                                     composerImpl);
            String title = StringResources.stringResource(R.string.log_out_screen_text1, composerImpl);
            TextStyle titleStyle = MediaSupportUtil.typography(composerImpl).headline;
            TextKt.text(title, null, AppColors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composerImpl, 0, 0, 65530);
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10),
                                                     composerImpl);
            String description = StringResources.stringResource(R.string.log_out_screen_text2, composerImpl);
            TextStyle descriptionStyle = MediaSupportUtil.typography(composerImpl).body;
            TextKt.text(description, null, AppColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, descriptionStyle, composerImpl, 0, 0, 65530);
            // Closes the message column's node and groups, so the button becomes the next child of
            // the outer column rather than of the message column.
            ComposerSteps.endGroups(composerImpl, false, true, false, false);

            // Log out button
            Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
            // The same value sets the corner radius and the inner padding, so changing it changes
            // both.
            float buttonInset = 16;
            // ActionLambda receives the remembered scope and the context captured at the top of
            // the screen.
            Modifier buttonModifier = androidx.compose.foundation.a_2.l(
                    androidx.compose.foundation.layout.a_2.r(
                            androidx.compose.foundation.a_2.e(
                                    androidx.compose.ui.draw.a_2.b(fillMaxWidth,
                                                                   RoundedCorners.roundedCornerShape(buttonInset)),
                                    AppColors.accent, rectangleShape),
                            buttonInset),
                    false, null, new ActionLambda(2, scope, context), 7);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.TOP_START, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.compositeKeyHash;
            CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
            ComposableLambda boxContent = androidx.compose.ui.layout.a_2.k(buttonModifier);
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, boxLocalMap, setLocalMap);
            if (composerImpl.inserting
                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                StringUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash);
            }
            StringUtils.invokeMaterializer(0, boxContent, new ComposeContent(composerImpl), composerImpl, 2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // The label uses the page surface colour, drawn over the accent background.
            TextKt.text(StringResources.stringResource(R.string.log_out, composerImpl),
                        boxScope.a(modifierCompanion, AlignmentCompanion.CENTER), surfaceColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, MediaSupportUtil.typography(composerImpl).button,
                        composerImpl, 0, 0, 65528);
            // These two calls close the button box and then the outer column. They must stay in
            // this order to match the groups opened above.
            ComposerSteps.endGroups(composerImpl, false, true, false, false);
            ComposerSteps.endGroups(composerImpl, false, true, false, false);
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the attached
        // block, built from changed and selector 1, is what recomposition invokes; InfoScreen uses
        // selector 2.
        RecomposeScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate
                    .block = new ActionHelper(changed, 1);
        }
    }
    
    /**
     * Panel with an icon, the membership-dependent contact text and a button, centred horizontally
     * and spaced 20 apart.
     */
    public static final void InfoScreen(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(609679806);
        // Same skip rule as LogOutScreen: the body is skipped only when nothing changed and
        // skipping is allowed.
        if (changed == 0 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.z0_2.b);
            Modifier background = androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.layout.c_2.e(ModifierCompanion.INSTANCE, 1.0F), AppColors.surface,
                    ColorProvider.rectangleShape);
            float topCorner = 8;
            // Only the two top corners are rounded by 8; the bottom corners stay square.
            Modifier modifier = androidx.compose.foundation.layout.a_2.s(
                    androidx.compose.ui.draw.a_2.b(background,
                                                   RoundedCorners.roundedCornerShapeDefault(topCorner, topCorner, 0.0F,
                                                                                            0.0F, 12)),
                    16, 32);
            SpacedAligned verticalArrangement = ArrangementCompanion.spacedBy(20);
            HorizontalAlignment horizontalAlignment = AlignmentCompanion.CENTER_HORIZONTALLY;
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(verticalArrangement, horizontalAlignment,
                                                                     composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.compositeKeyHash;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeNode.COMPANION.getClass();
            NodeConstructor nodeConstructor = ComposeNodeCompanion.constructor;
            ComposableLambda content = androidx.compose.ui.layout.a_2.k(modifier);
            // Any applier other than MutableStack ends composition with an exception.
            if (!(composerImpl.applier instanceof MutableStack)) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, ComposeNodeCompanion.setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, localMap, ComposeNodeCompanion.setCompositionLocalMap);
            NodeSetter setCompositeKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
            if (composerImpl.inserting
                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                StringUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            StringUtils.invokeMaterializer(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
            androidx.compose.foundation.a_2.c(ComposeResources.painterResource(2131230944, composerImpl), null, null,
                                              null, null, 0.0F, null, composerImpl, 56, 124);
            // Built inside its own replaceable group, so the membership branch inside it does not
            // shift this screen's groups.
            AnnotatedText contactText = buildContactText(composerImpl);
            TextStyle infoStyle = MediaSupportUtil.typography(composerImpl).bodySmall;
            com.bumptech.glide.d_2.b(contactText, null,
                                     TextStyle.copyWith(3, 16744446, AppColors.textMuted, 0L, 0L, 0L, null, infoStyle,
                                                        null, null, null),
                                     false, 0, 0, null, new ScreenCallbackLambda(2, contactText, context),
                                     composerImpl, 0, 122);
            ContextAction buttonAction = new ContextAction(context, 9);
            PaddingValues contentPadding = ButtonDefaults.contentPadding;
            Buttons.button(buttonAction, null, false, null, null, null, null,
                           ButtonDefaults.buttonColors(AppColors.accent, 0L, 0L, 0L, composerImpl, 0, 14), null,
                           ComposableLambdas.infoButtonContent, composerImpl, 805306368, 382);
            ComposerSteps.endGroups(composerImpl, false, true, false, false);
        }
        RecomposeScope scopeUpdate = composerImpl.endRestartGroup();
        // Same restart pattern as LogOutScreen, with selector 2.
        if (scopeUpdate != null) {
            scopeUpdate
                    .block = new ActionHelper(changed, 2);
        }
    }
    
    /**
     * Returns a non-null view model or throws. It never returns null.
     */
    public static final MainViewModel getSharedMainViewModel() {
        MainViewModel mainViewModel = sharedMainViewModel;
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedMainViewModel");
            throw null;
        }
        return mainViewModel;
    }
    
    /**
     * Builds the contact sentence. The address is underlined in the accent colour and tagged with
     * an "email" annotation whose item is the address itself.
     */
    public static final AnnotatedText buildContactText(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-390955209);
        TextBuilder builder = new TextBuilder();
        CurrentUserManagement.INSTANCE.getClass();
        User user = CurrentUserManagement.getCurrentUser();
        // Message and contact address depend on the membership type
        Pair messageAndEmail;
        // A missing user has no membership type, so null falls into the first branch just like any
        // non-digital member.
        if (!Intrinsics.areEqual(user != null ? user.getMembershipType() : null, "Digital Member")) {
            // Each branch has its own group key, so a change in membership between compositions
            // swaps whole groups instead of mismatching their contents.
            composerImpl.startReplaceableGroup(1073347931);
            String message = StringResources.stringResource(R.string.you_have_a_limited_access_to_the_platform,
                                                            composerImpl);
            messageAndEmail = new Pair(message, "help@contact.example");
            composerImpl.endReplaceableGroup(false);
        } else {
            composerImpl.startReplaceableGroup(1073348054);
            String message = StringResources.stringResource(
                    R.string.digital_members_have_a_limited_access_to_the_platform, composerImpl);
            messageAndEmail = new Pair(message, "members@contact.example");
            composerImpl.endReplaceableGroup(false);
        }
        // The membership message is the only format argument. The address is appended separately
        // so it can carry its own style and annotation.
        Object[] formatArgs = {(String) messageAndEmail.first};
        String email = (String) messageAndEmail.second;
        builder.append(StringResources.stringResourceFormatted(R.string.email_us_at, formatArgs, composerImpl));
        StringBuilder text = builder.text;
        // Start is read before the address is appended, so the range covers exactly the address.
        // With 30 characters already in the builder and a 20-character address, it spans 30 to 50.
        int start = text.length();
        int length = text.length();
        int end = email.length() + length;
        builder.annotations.add(new AnnotationRange(email, start, end, "email"));
        int pushStyle = builder.pushStyle(new SpanStyle(AppColors.accent, 0L, null, null, null, null, null, 0L, null,
                                                        null, null, 0L, TextDecoration.underline, null, 61438));
        // pop runs even if append throws, so the pushed style never extends over later text.
        try {
            builder.append(email);
        } finally {
            builder.pop(pushStyle);
        }
        // Appended after the pop, so this closing sentence is neither underlined nor
        // accent-coloured.
        builder.append(StringResources.stringResource(
                R.string.to_learn_more_about_your_engagement_opportunities_with_the_forum, composerImpl));
        AnnotatedText annotatedText = builder.toAnnotatedText();
        // Closes the group opened at entry before the text is returned.
        composerImpl.endReplaceableGroup(false);
        return annotatedText;
    }
}
