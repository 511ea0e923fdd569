/*
 * Composable screens for signing out and for restricted access. LogOutScreen lays out a
 * full-height column, with a centred icon and two texts above a clickable accent box; tapping the
 * box launches FinishToIntroCoroutine in a coroutine scope remembered across recompositions.
 * InfoScreen shows an icon, contact text built by buildContactText whose tapped address starts an
 * email, and a button that emails support. Both screens open a restart group, skip their body when
 * nothing changed, and register themselves to be recomposed. sharedMainViewModel is static state
 * that must be assigned before getSharedMainViewModel is read.
 */
package app.compose.screens;

import android.content.Context;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextDecoration;

import com.brabevel.core.management.models.PointrEnvironment;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.forumevents.R;

import app.businesscard.ComposeScopes;
import app.compose.ComposeCalls;
import app.core.ContactErrorLogKt;
import app.theme.AppTheme;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public abstract class LogOutScreenKt {

    /**
     * Not assigned anywhere in this file. Reads go through getSharedMainViewModel, which throws
     * while this is still null.
     */
    public static MainViewModel sharedMainViewModel;

    public static final PointrEnvironment environment = PointrEnvironment.PROD;
    
    public static final void LogOutScreen(Composer composer, int changed) {
        Composer composerImpl = composer;
        // This restart group is always closed by endRestartGroup at the bottom, whichever branch
        // runs. That call is what lets the screen be re-run alone.
        composerImpl.startRestartGroup(411940684);
        // A zero changed value together with a skipping composer means no input changed.
        // skipToGroupEnd then keeps everything emitted last time.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The scope holder is remembered, so the same coroutine scope survives recompositions.
            // Empty marks the first composition, which is the only time it is created.
            composerImpl.startReplaceableGroup(773894976); composerImpl.startReplaceableGroup(-492369756); Object rememberedValue = composerImpl.rememberedValue();
            Object scopeHolder = rememberedValue == Composer.Companion.getEmpty()
                    ? ComposeScopes.remember(composerImpl)
                    : rememberedValue;
            composerImpl.endReplaceableGroup();
            // Taking the scope from the remembered holder ties launched logout work to this
            // composition, so it is cancelled when the screen leaves composition.
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
            composerImpl.endReplaceableGroup();
            // The context is read once here, and the button's click lambda captures it.
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // surfaceColor is reused as the button label colour, so the label matches the screen
            // background.
            long surfaceColor = AppTheme.colors.bright();
            Shape rectangleShape = RectangleShapeKt.getRectangleShape();
            // The background is applied before the padding, so the colour also fills the inset
            // area around the content.
            Modifier modifier = ComposeCalls.padding(
                    ComposeCalls.background(fillMaxSize, surfaceColor, rectangleShape), 20, 40);

            // Outer column
            composerImpl.startReplaceableGroup(-483455358);
            // Top arrangement with start alignment stacks the message block above the button in
            // the outer column.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                                                                     Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // This is the standard layout emission. It reads the key hash and the composition
            // locals, gets the node factory and modifier materializer, then creates a node on
            // first insertion or reuses the existing one.
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(modifier);
            // The applier check is computed once and reused by the nested layouts below, because
            // they all run on the same composer.
            boolean hasApplier = composerImpl.getApplier() instanceof Applier;
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // Inserting is true only when this position has no node yet, as on first composition.
            // Otherwise the node at the current slot is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // The measure policy and resolved locals are written into the node through setters
            // fetched once and shared with the nested layouts.
            ComposeCalls.updaterSet(composerImpl, measurePolicy, setMeasurePolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeCalls.updaterSet(composerImpl, localMap, setLocalMap);
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered value. This avoids an update on every recomposition.
            if (composerImpl.getInserting()
                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // The modifier is materialized onto the node before children are emitted. The group
            // opened right after is closed again after the children.
            ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);

            // Message column taking the remaining height
            Modifier weightModifier = ColumnScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true);
            Arrangement.HorizontalOrVertical centerArrangement = Arrangement.INSTANCE.getCenter();
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            composerImpl.startReplaceableGroup(-483455358);
            // Centre arrangement and centre alignment place the icon and texts in the middle of
            // the free space.
            MeasurePolicy messagePolicy = ColumnKt.columnMeasurePolicy(centerArrangement, centerHorizontally, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int messageKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap messageLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> messageContent = LayoutKt.materializerOf(weightModifier);
            // Same composer as the outer layout, so the reused check gives the same answer.
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, messagePolicy, setMeasurePolicy);
            ComposeCalls.updaterSet(composerImpl, messageLocalMap, setLocalMap);
            if (composerImpl.getInserting()
                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(messageKeyHash))) {
                composerImpl.updateRememberedValue(messageKeyHash); composerImpl.apply(messageKeyHash, setCompositeKeyHash);
            }
            ComposeCalls.materialize(messageContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
            // The null content description gives accessibility services no label for the icon.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_info, composerImpl, 0), null,
                                              null, null, null, 0.0F, null, composerImpl, 56, 124);
            // Spacers of 30 and 10 separate the icon from the headline and the headline from the
            // body text.
            SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, 30),
                                                     composerImpl, 0);
            String title = StringResources_androidKt.stringResource(R.string.log_out_screen_text1, composerImpl, 0);
            TextStyle titleStyle = AppTheme.typography.getHeadline();
            ComposeCalls.text(title, null, AppTheme.colors.textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, 65530, composerImpl, 0, 0);
            SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, 10),
                                                     composerImpl, 0);
            String description = StringResources_androidKt.stringResource(R.string.log_out_screen_text2, composerImpl, 0);
            TextStyle descriptionStyle = AppTheme.typography.getBody();
            ComposeCalls.text(description, null, AppTheme.colors.textSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, descriptionStyle, 65530, composerImpl, 0, 0);
            // Closes, innermost first, the message column's content group, its node, its
            // materialization group and its layout group. Each must balance a start above, or
            // later groups would nest under the wrong parent.
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();

            // Log out button
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            // The same value serves as the corner radius and the inner padding, so the label sits
            // 16 in from the rounded edge.
            float buttonInset = 16;
            // The click (a merged lambda's kind 2) launches FinishToIntroCoroutine in the remembered
            // scope with the context captured at the top of the screen.
            Modifier buttonModifier = ComposeCalls.clickable(
                    ComposeCalls.padding(
                            ComposeCalls.background(
                                    ClipKt.clip(fillMaxWidth,
                                                                   ComposeCalls.roundedCornerShape(buttonInset)),
                                    AppTheme.colors.accent(), rectangleShape),
                            buttonInset),
                    false, null, () -> { BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope1, continuation) -> new FinishToIntroCoroutine(context).invoke(scope1, continuation)); return Unit.INSTANCE; }, 7);
            // A Box wraps the label so that align can centre it inside the rounded clickable area.
            composerImpl.startReplaceableGroup(733328855);
            // propagateMinConstraints is false, so the label keeps its own size instead of being
            // stretched to the box.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(buttonModifier);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, boxPolicy, setMeasurePolicy);
            ComposeCalls.updaterSet(composerImpl, boxLocalMap, setLocalMap);
            if (composerImpl.getInserting()
                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setCompositeKeyHash);
            }
            ComposeCalls.materialize(boxContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The label is drawn in surfaceColor, the screen's bright colour, on top of the accent
            // fill.
            ComposeCalls.text(StringResources_androidKt.stringResource(R.string.log_out, composerImpl, 0),
                        boxScope.align(modifierCompanion, Alignment.Companion.getCenter()), surfaceColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography.getButton(),
                        65528, composerImpl, 0, 0);
            // Closes the button box's four groups in reverse opening order.
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
            // Closes the outer column the same way, balancing the groups opened before the message
            // column.
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the attached
        // block, built from changed, is what recomposition invokes; InfoScreen does the same.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate
                    .updateScope((c, i) -> { LogOutScreen(c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }
    
    /**
     * Renders the contact information card. Unlike LogOutScreen it remembers no coroutine scope,
     * since both of its actions call sendEmail directly.
     */
    public static final void InfoScreen(Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(609679806);
        // Same skip rule as LogOutScreen: a zero changed value and a skipping composer reuse the
        // previous output.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Both email actions below capture this context.
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier background = ComposeCalls.background(
                    SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), AppTheme.colors.bright(),
                    RectangleShapeKt.getRectangleShape());
            float topCorner = 8;
            // Only the two top corners are rounded, with radius topCorner, and the bottom corners
            // stay square. The padding is applied last.
            Modifier modifier = ComposeCalls.padding(
                    ClipKt.clip(background,
                                                   ComposeCalls.roundedCornerShape(topCorner, topCorner, 0.0F,
                                                                                            0.0F)),
                    16, 32);
            // spacedBy(20) puts a fixed gap between children, and centre alignment keeps them in
            // the middle of the card.
            Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(20);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment,
                                                                     composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(modifier);
            // Any applier that is not an Applier ends composition with an exception.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting()
                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
            }
            ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
            ImageKt.Image(PainterResources_androidKt.painterResource(2131230944, composerImpl, 0), null, null,
                                              null, null, 0.0F, null, composerImpl, 56, 124);
            // This is called inside the composition because it reads string resources and theme
            // colours through the composer.
            AnnotatedString contactText = buildContactText(composerImpl);
            // The clickable text uses the small body style recoloured to slate. A tap looks up
            // "email" annotations over a zero-width range at the tapped offset, so only a tap on
            // the address characters matches, and taps elsewhere do nothing.
            TextStyle infoStyle = AppTheme.typography.getBodySmall();
            // A tap on the address (a merged lambda's kind 2) writes to the tapped address.
            ComposeCalls.clickableText(contactText,
                                     ComposeCalls.withColor(infoStyle, AppTheme.colors.slate()),
                                     offset -> { AnnotatedString.Range<String> email = CollectionsKt.firstOrNull(contactText.getStringAnnotations("email", offset, offset)); if (email != null && email.getItem() != null) ContactErrorLogKt.sendEmail(context, email.getItem()); return Unit.INSTANCE; },
                                     composerImpl, 0);
            // The button (a merged context lambda's kind 9, app/actions2/ActionLambda) writes to support.
            Function0<Unit> buttonAction = () -> { ContactErrorLogKt.sendEmail(context, "support@app.example"); return Unit.INSTANCE; };
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // Accent-coloured button whose label is the shared contact-us slot content. A click
            // runs buttonAction.
            ButtonKt.Button(buttonAction, null, false, null, null, null, null,
                           ComposeCalls.buttonColors(AppTheme.colors.accent(), composerImpl, 0), null,
                           ComposableSlotContent.INSTANCE.getContactUsButtonContent(), composerImpl, 805306368, 382);
            // Closes the card column's groups in reverse opening order.
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        // Same restart pattern as LogOutScreen.
        if (scopeUpdate != null) {
            scopeUpdate
                    .updateScope((c, i) -> { InfoScreen(c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }
    
    /**
     * Returns the static view model. While it is still null this throws
     * UninitializedPropertyAccessException, so callers depend on it being assigned first.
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
     * Builds the contact paragraph in three parts. First the email_us_at string formatted with a
     * membership-dependent message, then the address as an underlined accent span tagged with an
     * "email" annotation, then a closing sentence. The enclosing replaceable group keeps the
     * branch groups inside it stable.
     */
    public static final AnnotatedString buildContactText(Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceableGroup(-390955209);
        AnnotatedString.Builder builder = new AnnotatedString.Builder();
        // A missing user takes the same branch as any non-digital membership, because null never
        // equals the literal.
        User user = CurrentUserManagement.getCurrentUser();
        // Message and contact address depend on the membership type
        Pair<String, String> messageAndEmail;
        // For example, membership "Digital Member" selects the digital-members message and
        // address. Any other value, or no user, selects the limited-access message and the other
        // address.
        if (!Intrinsics.areEqual(user != null ? user.getMembershipType() : null, "Digital Member")) {
            // Each branch has its own group key, so switching membership between compositions
            // replaces the branch's resource read cleanly.
            composerImpl.startReplaceableGroup(1073347931);
            String message = StringResources_androidKt.stringResource(R.string.you_have_a_limited_access_to_the_platform,
                                                            composerImpl, 0);
            messageAndEmail = new Pair(message, "help@contact.example");
            composerImpl.endReplaceableGroup();
        } else {
            composerImpl.startReplaceableGroup(1073348054);
            String message = StringResources_androidKt.stringResource(
                    R.string.digital_members_have_a_limited_access_to_the_platform, composerImpl, 0);
            messageAndEmail = new Pair(message, "members@contact.example");
            composerImpl.endReplaceableGroup();
        }
        Object[] formatArgs = {messageAndEmail.getFirst()};
        String email = messageAndEmail.getSecond();
        // The chosen message is inserted as the single format argument of email_us_at.
        builder.append(StringResources_androidKt.stringResource(R.string.email_us_at, formatArgs, composerImpl, 64));
        AnnotatedString.Builder text = builder;
        // start and end bracket the address about to be appended. With 40 characters already in
        // the builder and a 20-character address, the annotation spans 40 to 60, exactly the
        // characters added next.
        int start = text.getLength();
        int length = text.getLength();
        int end = email.length() + length;
        // The annotation is registered before its text exists. It lines up only because the append
        // below adds exactly email.length() characters at start.
        builder.addStringAnnotation("email", email, start, end);
        int pushStyle = builder.pushStyle(ComposeCalls.spanStyle(AppTheme.colors.accent(), TextDecoration.Companion.getUnderline()));
        // Popping in finally restores the style stack even if append throws, so the following
        // sentence is never underlined.
        try {
            builder.append(email);
        } finally {
            builder.pop(pushStyle);
        }
        // Appended after the pop, so this sentence keeps the default style.
        builder.append(StringResources_androidKt.stringResource(
                R.string.to_learn_more_about_your_engagement_opportunities_with_the_forum, composerImpl, 0));
        AnnotatedString annotatedText = builder.toAnnotatedString();
        composerImpl.endReplaceableGroup();
        return annotatedText;
    }
}
