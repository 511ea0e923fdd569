/*
 * Renders one business card screen and its row of social-network icons, and formats card dates.
 * showBusinessCard gets the BusinessCardsViewModel from the nearest ViewModelStoreOwner and stores
 * it in the static viewModel field. It observes collapsedFlow and hands that state to
 * BusinessCardContent inside a full-size scaffold. It then launches an analytics effect and a
 * BusinessCardsSelectEffect, which reads the same static field to request data for the other
 * party's id. showSocialAccounts lays out a list of accounts, calling showSocialAccount for each
 * when there are four or fewer; showSocialAccount maps a network name to an icon and label.
 */
package app.businesscard;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavController;

import app.compose.ComposeCalls;
import app.theme.AppTheme;

import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BusinessCard;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BusinessCardScreens2 {
    /**
     * BusinessCardsSelectEffect reads this field when it launches. showBusinessCard reassigns it
     * on each run of its body, so it holds the model from the most recent composition and is null
     * before the first one.
     */
    public static BusinessCardsViewModel viewModel;

    /**
     * Opens a restart group that must be closed by endRestartGroup on every path; the changed
     * flags are handed back untouched to the restart lambda.
     */
    public static final void showBusinessCard(NavController navController, BusinessCard businessCard, Composer composer, int changed) {
        Composer composerImpl = composer;
        // The owner comes from the composition; a screen composed outside any ViewModelStoreOwner
        // fails at the check below with IllegalStateException.
        composerImpl.startRestartGroup(-388773736); composerImpl.startReplaceableGroup(1729797275); ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Owners that supply default creation extras pass them through; any other owner gets the
        // empty set.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // viewModel returns the BusinessCardsViewModel already stored in this owner or creates
        // one, so recompositions under the same owner share one instance.
        ViewModel model = ViewModelKt.viewModel(BusinessCardsViewModel.class, owner, null, null, extras, composerImpl, 36936, 0);
        composerImpl.endReplaceableGroup();
        viewModel = (BusinessCardsViewModel) model;
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Picks the other party's id. from is dropped when it equals the signed-in user's id, and
        // then to fills in. Example: from "u1", to "u2", signed-in "u1" gives "u2"; with from "u3"
        // it stays "u3". A null from always ends up as to, which may itself be null.
        String from = businessCard.getFrom();
        User user = CurrentUserManagement.getUser();
        if (Intrinsics.areEqual(from, user != null ? user.getId() : null)) {
            from = null;
        }
        if (from == null) {
            from = businessCard.getTo();
        }
        BusinessCardsViewModel businessCardsViewModel = viewModel;
        // observeAsState subscribes to collapsedFlow's LiveData while this call stays in
        // composition, and each new value recomposes the content that reads cardState.
        State cardState = LiveDataAdapterKt.observeAsState(businessCardsViewModel.collapsedFlow.getLiveData(), composerImpl, 8);
        BusinessCardContent content = new BusinessCardContent(businessCard, context, cardState, navController, from);
        // The scaffold fills the available size. Its body is a composable lambda that forwards the
        // padding, composer and flags to BusinessCardContent.
        ComposeCalls.scaffold(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                (Function3) ComposableLambdaKt.composableLambda(composerImpl, 908877850, true, (Function3<PaddingValues, Composer, Integer, Unit>) (pv, c, ch) -> { content.invoke(pv, c, ch); return Unit.INSTANCE; }),
                composerImpl, 6);
        // Keyed on the card, so the browse event is sent when the screen enters composition and
        // again when a card not equal to the previous one is passed, but not on ordinary
        // recompositions.
        EffectsKt.LaunchedEffect(businessCard, new BusinessCardBrowseEffect(businessCard, null), composerImpl, 0);
        composerImpl.startReplaceableGroup(1157296644);
        // changed compares from with the value recorded in the previous composition. The effect
        // object is rebuilt only when from differs, or when nothing is remembered yet, as on the
        // first composition.
        boolean fromChanged = composerImpl.changed(from);
        Object next = composerImpl.rememberedValue();
        if (fromChanged || next == Composer.Companion.getEmpty()) {
            next = new BusinessCardsSelectEffect(from, null);
            composerImpl.updateRememberedValue(next);
        }
        composerImpl.endReplaceableGroup();
        // Keyed on null, so this effect launches when the call enters composition and is cancelled
        // when it leaves.
        EffectsKt.LaunchedEffect((Object) null, (Function2) next, composerImpl, 0);
        // endRestartGroup returns null when nothing read in this group can invalidate it.
        // Otherwise the runtime keeps the IndexedLambda, built from the same arguments, as the
        // block it invokes to rerun this function.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndexedLambda(navController, businessCard, changed, 23));
        }
    }

    /**
     * When the network name is missing or unknown, this emits only its restart group, so callers
     * can pass every account without filtering.
     */
    public static final void showSocialAccount(BusinessCard.SocialAccount socialAccount, Composer composer, int changed) {
        String socialMediaKey;
        Integer iconRes;
        Integer labelRes;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(688574997);
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        String socialMedia = socialAccount.getSocialMedia();
        // Lowercasing with Locale.ROOT makes matching case-insensitive whatever the device
        // language, so "LinkedIn" and "LINKEDIN" both reach the linkedin case.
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
                default:
                    labelRes = null;
                    iconRes = null;
                    break;
            }
        } else {
            iconRes = null;
            labelRes = null;
        }
        // Each case sets both resources together, so this is false only for a null or unrecognised
        // name.
        if (iconRes != null && labelRes != null) {
            Modifier.Companion emptyModifier = Modifier.Companion;
            // A circular backdrop of size 44 in the theme's icon background colour.
            Modifier modifier = ComposeCalls.background(ComposeCalls.size(emptyModifier, 44),
                    AppTheme.colors.iconBackground(), RoundedCornerShapeKt.getCircleShape());
            composerImpl.startReplaceableGroup(733328855);
            // This is an expanded Box. The measure policy comes first, then a layout node is
            // created on first insertion or reused on recomposition, then the composition locals
            // and compound key hash are written into it.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
            // invalidApplier throws, so composition stops here when the current applier is not an
            // Applier.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when the node is new or the remembered hash differs,
            // which avoids updating the node on every recomposition.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter);
            }
            ComposeCalls.materialize(materializer, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Draws the network's painter with its label string, centred in the box and tinted
            // with the theme's icon tint. Clicks go to SocialAccountClick with this account and
            // the Context read above.
            ComposeCalls.icon(PainterResources_androidKt.painterResource(iconRes.intValue(), composerImpl, 0),
                    StringResources_androidKt.stringResource(labelRes.intValue(), composerImpl, 0),
                    ComposeCalls.clickable(boxScope.align(emptyModifier, Alignment.Companion.getCenter()), true, null,
                            new SocialAccountClick(socialAccount, context)),
                    AppTheme.colors.iconTint(), composerImpl, 8);
            // Closes, innermost first, the content group, the node and the two groups opened
            // before the node. This order must mirror the starts above or the composer's group
            // structure no longer matches.
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda reruns this function for the same account when state it read
            // changes.
            scope.updateScope(new SocialAccountUpdate(socialAccount, changed));
        }
    }

    // More than four accounts are shown in a scrolling row inside a column, otherwise in a plain row.
    public static final void showSocialAccounts(List socialAccounts, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-2024242852);
        Modifier.Companion emptyModifier = Modifier.Companion;
        // Bit 2 of defaults marks the modifier as omitted by the caller, so EmptyModifier takes its
        // place.
        if ((defaults & 2) != 0) {
            modifier = emptyModifier;
        }
        // A null or empty list emits no layout at all, only the restart group.
        if (socialAccounts != null && !socialAccounts.isEmpty()) {
            Applier applier = composerImpl.getApplier();
            // Example: five accounts take the scrolling branch; exactly four take the fixed row,
            // which shows them all at once.
            if (socialAccounts.size() > 4) {
                composerImpl.startReplaceableGroup(847588765);
                // The same 16-unit spacing is used between the column's children and between the
                // lazy row's items.
                float spacing = 16;
                Arrangement.HorizontalOrVertical arrangement = ComposeCalls.spacedBy(spacing);
                Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                composerImpl.startReplaceableGroup(-483455358);
                // The column centres its children horizontally and is the node that receives the
                // modifier parameter.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, horizontalAlignment, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int keyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
                // Evaluates to 6 for any value of changed. The 0x70 mask keeps bits 4–6 of changed, and shifting them
                // left by 9 moves them above 0x1c00. applyMaterializer therefore gets 6 >> 3 &
                // 0x70 = 0.
                int materializerChanged = ((changed >> 3 & 0xe | 0x1b0) << 3 & 0x70) << 9 & 0x1c00 | 6;
                if (!(applier instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2<ComposeUiNode, Integer, Unit> keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter);
                }
                ComposeCalls.materialize(materializer, composerImpl, materializerChanged >> 3 & 0x70);
                composerImpl.startReplaceableGroup(2058660585);
                // The lazy row gets the whole list through SocialAccountsRow, which builds its
                // items.
                ComposeCalls.lazyRow(null, ComposeCalls.spacedBy(spacing),
                        new SocialAccountsRow(socialAccounts), composerImpl, 0);
                composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
                // This extra end closes the branch group opened at the top of this branch.
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(847589061);
                Arrangement.HorizontalOrVertical arrangement = ComposeCalls.spacedBy(16);
                composerImpl.startReplaceableGroup(693286680);
                // The row centres its children vertically and is laid out with an empty modifier.
                MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getCenterVertically(), composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int keyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(emptyModifier);
                if (!(applier instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2<ComposeUiNode, Integer, Unit> keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter);
                }
                ComposeCalls.materialize(materializer, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
                // Wrapping the loop in its own group lets the number of children vary between
                // compositions without shifting the groups around it.
                composerImpl.startReplaceableGroup(847589170);
                Iterator it = socialAccounts.iterator();
                while (it.hasNext()) {
                    // Accounts are composed in list order. Unknown networks emit nothing, so the
                    // row can show fewer icons than the list has entries.
                    showSocialAccount((BusinessCard.SocialAccount) it.next(), composerImpl, 8);
                }
                // Closes the loop group, the content group, the node and the remaining groups in
                // reverse order of opening.
                composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The modifier captured here has already been replaced when bit 2 of defaults was set,
            // and the original defaults bits are still passed along.
            scope.updateScope(new SocialAccountsUpdate(socialAccounts, modifier, changed, defaults));
        }
    }

    // Turns the date part of an ISO date-time string (before "T") into "d MMMM yyyy".
    public static final String formatDate(String dateTime) {
        // A null, blank or T-less input returns null. A lowercase t does not count, because the
        // search is case-sensitive.
        if (dateTime != null) {
            String trimmed = StringsKt.trim((CharSequence) dateTime).toString();
            if (trimmed != null) {
                if (trimmed.length() <= 0 || !StringsKt.contains(trimmed, "T", false)) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    // Only the text before the first T is kept; for example, a value whose first T
                    // is at index 10 yields its 10-character yyyy-MM-dd prefix.
                    String datePart = trimmed.substring(0, StringsKt.indexOf(trimmed, "T", 0, false));
                    // LocalDate.parse throws DateTimeParseException if that prefix is not exactly
                    // yyyy-MM-dd. The month name follows the default locale, and the day has no
                    // leading zero.
                    return LocalDate.parse(datePart, DateTimeFormatter.ofPattern("yyyy-MM-dd")).format(DateTimeFormatter.ofPattern("d MMMM yyyy"));
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
