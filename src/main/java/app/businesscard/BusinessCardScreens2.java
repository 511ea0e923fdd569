package app.businesscard;

import android.content.Context;

import androidx.compose.foundation.FoundationModifiers;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeModifiers;
import androidx.compose.ui.layout.LayoutMaterializers;
import androidx.compose.ui.platform.CompositionLocals;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.kotlin.util.Intrinsics;

import com.bumptech.glide.ComposeUtils;
import com.bumptech.glide.UpdaterUtils;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BusinessCard;

import common.IndexedLambda;

import app.ui3.ComposableLambda;

import composeutil.NodeUpdates;

import coroutines.ScopeBuilders;

import functions.Function2;

import groups.GroupEnds;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import layouts.Arrangements;
import layouts.BoxLayouts;
import layouts.ColumnLayouts;
import layouts.RowLayouts;
import layouts.SpacedArrangement;

import app.scan.Icon;
import material.Scaffolds;

import measure.MeasurePolicy;

import navigation.NavigationController;

import node.KeyHashSetter;
import node.NodeConstructor;
import node.NodeSetters;

import owners.ViewModelOwners;

import painter.PainterResources;

import resources.StringResources;

import runtime.Applier;
import app.state.Composer;
import app.state.ComposerImpl;
import app.state.CompositionLocalMap;
import runtime.Effects;
import app.state.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.Slots;
import app.state.WritableState;

import shapes.Shapes;

import text.Strings;

import theme.AppTheme;

import ui.Alignments;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.Modifier;

import viewmodel.CreationExtras;
import viewmodel.EmptyCreationExtras;

import viewmodels.ViewModelLookup;

/**
 * viewModel is static so that suspend effects in this package can read it outside composition.
 */
public abstract class BusinessCardScreens2 {
    public static BusinessCardsViewModel viewModel;

    public static final void showBusinessCard(NavigationController navController, BusinessCard businessCard, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ViewModelStoreOwner owner = ViewModelOwners.current(composerImpl, -388773736, 1729797275, composerImpl);
        // No ViewModel can be scoped without an owner, so this fails fast with
        // IllegalStateException.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Owners with a default factory supply their own creation extras; any other owner gets
        // empty extras.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        ViewModel model = ViewModelLookup.viewModel(BusinessCardsViewModel.class, owner, null, extras, composerImpl);
        composerImpl.end(false);
        // Reassigned on every composition. BusinessCardsSelectEffect reads it later, so this must
        // stay ahead of the effect launch below.
        viewModel = (BusinessCardsViewModel) model;
        Context context = (Context) composerImpl.consume(CompositionLocals.LocalContext);
        String from = businessCard.getFrom();
        User user = CurrentUserManagement.getUser();
        // from ends up as the other party. If the sender is the current user, or is missing, the
        // recipient is used. With no signed-in user, a non-null sender is kept.
        if (Intrinsics.areEqual(from, user != null ? user.getId() : null)) {
            from = null;
        }
        if (from == null) {
            from = businessCard.getTo();
        }
        BusinessCardsViewModel businessCardsViewModel = viewModel;
        // Collected as state so the card content recomposes whenever collapsedFlow emits.
        WritableState cardState = ComposeUtils.collectAsState(businessCardsViewModel.collapsedFlow.state(), composerImpl);
        Scaffolds.scaffold(SizeModifiers.fillMaxSize, null, null, null, null, null, 0, false, null, false, null,
                0.0F, 0L, 0L, 0L, 0L, 0L,
                ScopeBuilders.composableLambda(composerImpl, 908877850, new BusinessCardContent(businessCard, context, cardState, navController, from)),
                composerImpl, 6, 12582912, 131070);
        // Keyed on the card, so the browse event is tied to this card object.
        Effects.launchedEffect(businessCard, new BusinessCardBrowseEffect(businessCard, null), composerImpl);
        // The select effect is remembered and rebuilt only on first composition or when from
        // changes. Recompositions reuse the same instance.
        composerImpl.startReplaceableGroup(1157296644);
        boolean fromChanged = composerImpl.changed(from);
        Object next = composerImpl.rememberedValue();
        if (fromChanged || next == Slots.EMPTY) {
            next = new BusinessCardsSelectEffect(from, null);
            composerImpl.updateRememberedValue(next);
        }
        composerImpl.end(false);
        Effects.launchedEffect(null, (Function2) next, composerImpl);
        // A null scope means nothing read here can trigger recomposition. Otherwise the block
        // re-invokes this with the same arguments.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IndexedLambda(navController, businessCard, i, 23);
        }
    }

    /**
     * Draws one 44-size circular icon for a known network. Unknown or missing networks add no
     * node.
     */
    public static final void showSocialAccount(BusinessCard.SocialAccount socialAccount, Composer composer, int i) {
        String socialMediaKey;
        Integer iconRes;
        Integer labelRes;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(688574997);
        Context context = (Context) composerImpl.consume(CompositionLocals.LocalContext);
        String socialMedia = socialAccount.getSocialMedia();
        // Locale.ROOT keeps matching independent of the device locale; "LinkedIn" and "LINKEDIN"
        // both become "linkedin".
        if (socialMedia == null || (socialMediaKey = socialMedia.toLowerCase(Locale.ROOT)) == null) {
            socialMediaKey = null;
        }
        if (socialMediaKey != null) {
            switch (socialMediaKey) {
                case "facebook":
                    iconRes = Integer.valueOf(R.drawable.icon_24_social_facebook);
                    labelRes = Integer.valueOf(R.string.facebook);
                    break;
                case "linkedin":
                    iconRes = Integer.valueOf(R.drawable.icon_24_social_linkedin);
                    labelRes = Integer.valueOf(R.string.linkedin);
                    break;
                case "tiktok":
                    iconRes = Integer.valueOf(R.drawable.icon_24_social_tiktok);
                    labelRes = Integer.valueOf(R.string.tiktok);
                    break;
                case "twitter":
                    iconRes = Integer.valueOf(R.drawable.icon_24_social_twitter);
                    labelRes = Integer.valueOf(R.string.twitter);
                    break;
                case "youtube":
                    iconRes = Integer.valueOf(R.drawable.icon_24_social_youtube);
                    labelRes = Integer.valueOf(R.string.youtube);
                    break;
                case "instagram":
                    iconRes = Integer.valueOf(R.drawable.icon_24_social_instagram);
                    labelRes = Integer.valueOf(R.string.instagram);
                    break;
                // Any other network name gets neither icon nor label, which skips all drawing
                // below.
                default:
                    labelRes = null;
                    iconRes = null;
                    break;
            }
        } else {
            iconRes = null;
            labelRes = null;
        }
        // Both ids are always set together, so this is false only when the network is
        // unrecognized.
        if (iconRes != null && labelRes != null) {
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier modifier = FoundationModifiers.background(SizeModifiers.size(emptyModifier, 44),
                    AppTheme.colors(composerImpl).iconBackground, Shapes.circle);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.topStart, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int i2 = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            NodeConstructor factory = NodeSetters.constructor;
            ComposableLambda materializer = LayoutMaterializers.materializerOf(modifier);
            // Layout nodes need the UI Applier. Any other applier throws through invalidApplier.
            if (!(composerImpl.applier instanceof Applier)) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // First composition creates the box node; recomposition reuses the existing one.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            UpdaterUtils.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy);
            UpdaterUtils.set(composerImpl, localMap, NodeSetters.setLocalMap);
            KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
            // The composite key hash is written only when inserting or when it differs from the
            // remembered one.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i2)) {
                NodeUpdates.updateCompositeKeyHash(i2, composerImpl, i2, keyHashSetter);
            }
            NodeUpdates.applyMaterializer(0, materializer, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The icon is centered in the box and clickable. SocialAccountClick receives the
            // account and the context.
            Icon.icon(PainterResources.painterResource(iconRes.intValue(), composerImpl),
                    StringResources.stringResource(labelRes.intValue(), composerImpl),
                    FoundationModifiers.clickable(boxScope.align(emptyModifier, Alignments.center), false, null,
                            new SocialAccountClick(socialAccount, context), 7),
                    AppTheme.colors(composerImpl).iconTint, composerImpl, 8, 0);
            GroupEnds.endGroups(composerImpl, false, true, false, false);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SocialAccountUpdate(socialAccount, i);
        }
    }

    // More than four accounts are shown in a scrolling row inside a column, otherwise in a plain row.
    public static final void showSocialAccounts(List list, Modifier modifier, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2024242852);
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        // Bit 2 of i2 marks the modifier as omitted by the caller, so EmptyModifier takes its
        // place.
        if ((i2 & 2) != 0) {
            modifier = emptyModifier;
        }
        // A null or empty list composes nothing but still registers the restart scope below.
        if (list != null && !list.isEmpty()) {
            Applier applier = composerImpl.applier;
            if (list.size() > 4) {
                composerImpl.startReplaceableGroup(847588765);
                // The same spacing of 16 is used between column children and between lazy-row
                // items.
                float spacing = 16;
                SpacedArrangement arrangement = Arrangements.spacedBy(spacing);
                HorizontalAlignment horizontalAlignment = Alignments.centerHorizontally;
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy measurePolicy = ColumnLayouts.columnMeasurePolicy(arrangement, horizontalAlignment, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int i3 = composerImpl.compoundKeyHash;
                CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                NodeConstructor factory = NodeSetters.constructor;
                ComposableLambda materializer = LayoutMaterializers.materializerOf(modifier);
                // Evaluates to 6 for any i. The 0x70 mask keeps bits 4–6 of i, and shifting them
                // left by 9 moves them above 0x1c00. applyMaterializer therefore gets 6 >> 3 &
                // 0x70 = 0.
                int materializerChanged = ((i >> 3 & 0xe | 0x1b0) << 3 & 0x70) << 9 & 0x1c00 | 6;
                if (!(applier instanceof Applier)) {
                    ComposeUtils.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                UpdaterUtils.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy);
                UpdaterUtils.set(composerImpl, localMap, NodeSetters.setLocalMap);
                KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
                    NodeUpdates.updateCompositeKeyHash(i3, composerImpl, i3, keyHashSetter);
                }
                NodeUpdates.applyMaterializer(materializerChanged >> 3 & 0x70, materializer, new SkippableUpdater(composerImpl),
                        composerImpl, 2058660585);
                ComposeUtils.lazyRow(null, null, null, false, Arrangements.spacedBy(spacing), null, null, false,
                        new SocialAccountsRow(list), composerImpl, 24576, 239);
                GroupEnds.endGroups(composerImpl, false, true, false, false);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(847589061);
                SpacedArrangement arrangement = Arrangements.spacedBy(16);
                composerImpl.startReplaceableGroup(693286680);
                MeasurePolicy measurePolicy = RowLayouts.rowMeasurePolicy(arrangement, Alignments.centerVertically, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int i3 = composerImpl.compoundKeyHash;
                CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                NodeConstructor factory = NodeSetters.constructor;
                ComposableLambda materializer = LayoutMaterializers.materializerOf(emptyModifier);
                if (!(applier instanceof Applier)) {
                    ComposeUtils.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                UpdaterUtils.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy);
                UpdaterUtils.set(composerImpl, localMap, NodeSetters.setLocalMap);
                KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
                    NodeUpdates.updateCompositeKeyHash(i3, composerImpl, i3, keyHashSetter);
                }
                NodeUpdates.applyMaterializer(0, materializer, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                composerImpl.startReplaceableGroup(847589170);
                // Accounts are composed in list order. Each entry must be a SocialAccount, or the
                // cast throws.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    showSocialAccount((BusinessCard.SocialAccount) it.next(), composerImpl, 8);
                }
                GroupEnds.endGroups(composerImpl, false, false, true, false);
                composerImpl.end(false);
                composerImpl.end(false);
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Recomposition passes the same list, modifier and flags back in.
            scope.updateBlock = new SocialAccountsUpdate(list, modifier, i, i2);
        }
    }

    // Turns the date part of an ISO date-time string (before "T") into "d MMMM yyyy".
    public static final String formatDate(String str) {
        if (str != null) {
            // Surrounding whitespace is removed first, so a blank string returns null.
            String trimmed = Strings.trim(str).toString();
            if (trimmed != null) {
                // Without a "T" no date part can be cut out, so the result is null.
                if (trimmed.length() <= 0 || !Strings.contains(trimmed, "T", false)) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    // The text before the "T" must be yyyy-MM-dd, or LocalDate.parse throws
                    // DateTimeParseException. The month name in the output follows the default
                    // locale.
                    String datePart = trimmed.substring(0, Strings.indexOf(trimmed, "T", 6));
                    return LocalDate.parse(datePart, DateTimeFormatter.ofPattern("yyyy-MM-dd")).format(DateTimeFormatter.ofPattern("d MMMM yyyy"));
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
