/*
 * Builds a profile screen with Jetpack Compose. MyProfile gets two view models from the current
 * ViewModelStoreOwner and stores them in static fields. It turns their LiveData and flow into
 * Compose state, starts two effects and hands a content lambda to SheetRoute. ProfileContent reads
 * the business-card view model back from its static field and throws if it is unset, so MyProfile
 * must compose first. ProfileContent lays out one scrolling column: a header with an edit pill,
 * the business card, conditional admin and return rows, fixed menu rows, a logout row, the version
 * and a privacy-policy link. The remembered menu clicks call handleMenuAction, which chooses a
 * route, a link or a coroutine by the destination's ordinal.
 */
package app.participants;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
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
import androidx.navigation.NavHostController;

import app.businesscard.BusinessCardsViewModel;
import app.cards.BusinessCardLayoutKt;
import app.forum.ui.SheetScreensKt;
import app.compose.ComposeCalls;
import app.compose.screens.MasqueradeAsRoute;
import app.compose.screens.MyDetailsRoute;
import app.compose.screens.MyBusinessCardArtistDetailsRoute;
import app.compose.screens.NotificationsSettingsRoute;
import app.compose.screens.PrivacySettingsRoute;
import app.session.ui.SessionComposablesKtKt;
import app.theme.AppTheme;
import app.core.ContactErrorLogKt;

import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.App;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BusinessCard;
import com.galnotro.models_library.Participant;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class MyProfileScreen {
    public static FollowedParticipantsViewModel myProfileViewModel;
    public static BusinessCardsViewModel businessCardsViewModel;

    /**
     * This is a restartable composable. The lambda registered at its end reruns it with the same
     * three arguments. Every step below, including the writes to the static view model fields,
     * therefore runs again on each recomposition.
     */
    public static final void MyProfile(NavHostController navController, String userId, String extraArgument, Composer composer, int changed) {
        // checkNotNullParameter throws a NullPointerException that names the parameter.
        // extraArgument is not checked and may arrive as null.
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Composer composerImpl = composer.startRestartGroup(-1302242746);
        // The effect block is cached under userId. changed(userId) is true when userId differs
        // from the value stored at this slot, and the empty marker means this is the first
        // composition. In either case a fresh ProfileInitEffect is built and stored.
        composerImpl.startReplaceableGroup(1157296644);
        boolean userIdChanged = composerImpl.changed(userId);
        Object initEffect = composerImpl.rememberedValue();
        Object emptyMarker = Composer.Companion.getEmpty();
        if (userIdChanged || initEffect == emptyMarker) {
            initEffect = new ProfileInitEffect(userId, null);
            composerImpl.updateRememberedValue(initEffect);
        }
        composerImpl.endReplaceableGroup();
        // The key is the constant null, so this effect launches once when MyProfile enters the
        // composition and is not restarted later. A block rebuilt above for a new userId is not
        // run by this effect, because the effect keeps the block it launched with.
        EffectsKt.LaunchedEffect((Object) null, (Function2) initEffect, composerImpl, 6);
        composerImpl.startReplaceableGroup(1729797275);
        // getCurrent returns null when no owner is provided in the composition, and the check
        // below turns that into an IllegalStateException.
        ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // An owner that supplies its own default creation extras has them passed through. Any
        // other owner falls back to empty extras.
        CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // viewModel returns the instance held in the owner's ViewModelStore for this class and
        // creates it on the first request. Recompositions therefore get the same object for as
        // long as the owner keeps its store.
        ViewModel profileModel = ViewModelKt.viewModel(FollowedParticipantsViewModel.class, storeOwner, null, null, extras, composerImpl, 0, 0);
        composerImpl.endReplaceableGroup();
        // The static field makes the view model reachable outside this call through
        // getMyProfileViewModel. It holds whichever instance the latest composition of MyProfile
        // obtained.
        myProfileViewModel = (FollowedParticipantsViewModel) profileModel;
        // Both arguments are written into the view model on every composition, so they match the
        // latest call even before the userId-keyed effect below relaunches.
        getMyProfileViewModel().extraArgument = extraArgument;
        getMyProfileViewModel().userId = userId;
        // Repeats the owner lookup and null check, this time for the business-card view model.
        composerImpl.startReplaceableGroup(1729797275);
        ViewModelStoreOwner cardsStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (cardsStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        CreationExtras cardsExtras = cardsStoreOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) cardsStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel cardsModel = ViewModelKt.viewModel(BusinessCardsViewModel.class, cardsStoreOwner, null, null, cardsExtras, composerImpl, 0, 0);
        composerImpl.endReplaceableGroup();
        // ProfileContent reads this field and throws an uninitialized-property exception while it
        // is null. This assignment must therefore happen before that content composes.
        businessCardsViewModel = (BusinessCardsViewModel) cardsModel;
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // The profile view model's states: the request state of its loads (Loading shows the
        // overlay), the profile (participant and profile info) and the help centre's signed-in link.
        State profileState = LiveDataAdapterKt.observeAsState(getMyProfileViewModel().supportLive, composerImpl, 8);
        // collectAsState starts from the null given here and then holds the latest value of
        // participantsState. Both observeAsState results are likewise null until their LiveData
        // holds a value.
        State profileData = SnapshotStateKt.collectAsState(getMyProfileViewModel().participantsState, null, composerImpl, 8, 1);
        State updateState = LiveDataAdapterKt.observeAsState(getMyProfileViewModel().updateFlow.getLiveData(), composerImpl, 8);
        // This slot is remembered with no key. The loader flag starts false on the first
        // composition and keeps its value across recompositions, including changes of userId. It
        // is passed on as a MutableState, so the content can write it.
        composerImpl.startReplaceableGroup(-492369756);
        Object showLoaderValue = composerImpl.rememberedValue();
        if (showLoaderValue == emptyMarker) {
            showLoaderValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(showLoaderValue);
        }
        composerImpl.endReplaceableGroup();
        MutableState showLoader = (MutableState) showLoaderValue;
        ProfileRowsKt.LightStatusBar((View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView()), true, composerImpl, 0);
        // The content is wrapped by composableLambda under a fixed key with tracking on. The
        // composer keeps one lambda object at this slot and updates its body, instead of handing
        // SheetRoute a new function each pass.
        SheetScreensKt.SheetRoute(navController, (Function4) ScreenComposables.headerComposable, null,
                (Function4) ComposableLambdaKt.composableLambda(composerImpl, -1752942840, true, (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (pv, actions, c, ch) -> {
                    // Each invocation builds a new SearchScreenContent from the captured states
                    // and calls it directly with the padding and actions. It passes 0 as the
                    // changed flags, not the ch value it received.
                    new SearchScreenContent(navController, showLoader, profileData, userId, context, updateState, profileState).invoke(pv, actions, c, 0);
                    return Unit.INSTANCE;
                }), composerImpl, 0, 4);
        // A second cached block keyed on userId, this time for UserChangedEffect.
        composerImpl.startReplaceableGroup(1157296644);
        boolean userIdChanged2 = composerImpl.changed(userId);
        Object userEffect = composerImpl.rememberedValue();
        if (userIdChanged2 || userEffect == emptyMarker) {
            userEffect = new UserChangedEffect(userId, null);
            composerImpl.updateRememberedValue(userEffect);
        }
        composerImpl.endReplaceableGroup();
        // This effect is keyed on userId, unlike the null-keyed one above. It is cancelled and
        // relaunched with the freshly built block whenever userId changes.
        EffectsKt.LaunchedEffect(userId, (Function2) userEffect, composerImpl, 0);
        // endRestartGroup returns null when this call needs no recompose scope. Otherwise the
        // registered lambda reruns MyProfile with the same arguments, ORing 1 into the changed
        // flags before updateChangedFlags adjusts them.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                MyProfile(navController, userId, extraArgument, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void ProfileContent(NavHostController navController, Participant participant, PaddingValues padding, Function1 onNavigate, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(-959285207);
        // The scope is created once and held in a remembered canceller, which cancels it when this
        // content leaves the composition. The scope handed to NavigateAction below therefore lives
        // exactly as long as this content.
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        Object emptyMarker = Composer.Companion.getEmpty();
        Object scopeHolder = remembered;
        if (remembered == emptyMarker) {
            scopeHolder = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl));
            composerImpl.updateRememberedValue(scopeHolder);
        }
        composerImpl.endReplaceableGroup();
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
        composerImpl.endReplaceableGroup();
        // Reads the static field that MyProfile assigns. If MyProfile has not composed yet, this
        // throws before anything is drawn.
        BusinessCardsViewModel cardsViewModel = businessCardsViewModel;
        if (cardsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("businessCardsViewModel");
            throw null;
        }
        // Observes the expanded-card LiveData. card stays null until a state arrives, and it is
        // also null when that state carries no data.
        RepositoryDataState state = (RepositoryDataState) LiveDataAdapterKt.observeAsState(cardsViewModel.expandedFlow.getLiveData(), composerImpl, 8).getValue();
        BusinessCard card;
        if (state != null) {
            card = (BusinessCard) state.getData();
        } else {
            card = null;
        }
        Modifier.Companion companion = Modifier.Companion;
        // The column fills the width and scrolls vertically. Its scroll state is remembered across
        // recompositions and starts at position 0.
        Modifier columnModifier = ComposeCalls.verticalScroll(SizeKt.fillMaxWidth(companion, 1.0F),
                ScrollKt.rememberScrollState(0, composerImpl, 0, 1));
        composerImpl.startReplaceableGroup(-483455358);
        // Children are stacked from the top and aligned to the start edge.
        MeasurePolicy measurePolicies = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        // Checked once here. The result is reused for the row, the box and the logout row below,
        // because they all compose through the same composer and applier.
        boolean hasApplier = composerImpl.getApplier() instanceof Applier;
        if (!hasApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // On the first composition the node is created. On later passes the existing node at this
        // slot is reused and only updated.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        // The measure policy and then the composition locals are pushed to the node through
        // updaterSet, before its key hash and content.
        ComposeCalls.updaterSet(composerImpl, measurePolicies, setMeasurePolicy);
        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeCalls.updaterSet(composerImpl, localMap, setLocalMap);
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The write is skipped when the stored hash already equals compositeKeyHash, unless the
        // node is being inserted.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
        }
        // materialize applies the column's modifier chain before any child is emitted. The group
        // opened here is closed by the last run of end calls in this method.
        ComposeCalls.materialize(columnContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        // 20 is the horizontal padding shared by almost every row below. 16 is the vertical
        // padding used by the menu rows.
        float horizontalPadding = 20;
        // The header row fills the width. Both padding calls use the shared 20, once inside
        // fillMaxWidth and once outside it.
        Modifier modifier = ComposeCalls.padding(SizeKt.fillMaxWidth(ComposeCalls.padding(companion,
                0.0F, horizontalPadding, 0.0F, 0.0F, 13), 1.0F), horizontalPadding, 0.0F, 2);
        composerImpl.startReplaceableGroup(693286680);
        // The header's children start at the left edge and align to the top.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int rowKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(modifier);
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
        ComposeCalls.updaterSet(composerImpl, rowPolicy, setMeasurePolicy);
        ComposeCalls.updaterSet(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
            composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(rowContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        String title = StringResources_androidKt.stringResource(R.string.my_profile, composerImpl, 0);
        long titleColor = ProfileColors.text();
        // weight 1 with fill true gives the title all the width the edit pill does not need.
        // Because the title comes first, this pushes the pill to the row's end.
        ComposeCalls.text(title, rowScope.weight(companion, 1.0F, true), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AppTheme.typography.getScreenTitle(), 65528, composerImpl, 0, 0);
        // The pill's background is the accent colour, shaped with RoundedCornerShape(100), a
        // percent form whose corners round the short ends fully. The padding of 20 and 6 comes
        // after the background in the chain, so it sits inside the coloured area.
        Modifier editModifier = ComposeCalls.padding(ComposeCalls.background(companion, ProfileColors.accent(),
                RoundedCornerShapeKt.RoundedCornerShape(100)), horizontalPadding, 6);
        composerImpl.startReplaceableGroup(1157296644);
        // Each click handler is cached per onNavigate, so a new onNavigate yields a new handler.
        // The edit entry opens my details; the entries below have one destination each.
        boolean editChanged = composerImpl.changed(onNavigate);
        Object rememberedValue3 = composerImpl.rememberedValue();
        if (editChanged || rememberedValue3 == emptyMarker) {
            // handleMenuAction gets a null scope here, as it does in every remembered handler
            // below. Only its two coroutine branches would need a scope.
            rememberedValue3 = (Function0<Unit>) () -> { handleMenuAction(Destination.MY_DETAILS, onNavigate, null); return Unit.INSTANCE; };
            composerImpl.updateRememberedValue(rememberedValue3);
        }
        composerImpl.endReplaceableGroup();
        Modifier modifier2 = ComposeCalls.clickable(editModifier, false, null, (Function0) rememberedValue3, 7);
        composerImpl.startReplaceableGroup(733328855);
        // A box aligned top-start, with propagateMinConstraints false, holds the Edit label.
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int boxKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(modifier2);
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
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
            composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(boxContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        ComposeCalls.text(StringResources_androidKt.stringResource(R.string.edit, composerImpl, 0), null, ProfileColors.onAccent(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, AppTheme.typography.getButton(), 65530, composerImpl, 0, 0);
        // The end calls mirror the opens: box content group, box node, box key group, box layout
        // group. The next line does the same for the header row. A missing or extra end call
        // leaves the slot table out of step with every group that follows.
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        // Each personal field is null when participant is null, and SelectedCard receives those
        // nulls as they are.
        String fullName = participant != null ? participant.getFullName() : null;
        String jobTitle = participant != null ? participant.getPositionTitle() : null;
        String location = participant != null ? participant.getPrimaryPositionCountry() : null;
        String organizationName = participant != null ? participant.getOrganizationName() : null;
        String photoUrl = participant != null ? participant.getPhotoUrl() : null;
        // The card's participant is fetched separately for each of the three fields below. Each
        // field is null when there is no card or the card has no participant.
        BusinessCard.Participant cardParticipant;
        String wefBcBgPath;
        if (card != null && (cardParticipant = card.getParticipant()) != null) {
            wefBcBgPath = cardParticipant.getBusinessCardBackgroundUrl();
        } else {
            wefBcBgPath = null;
        }
        // socialMedia is null when no card has arrived.
        List socialMedia = card != null ? card.socialMedia() : null;
        BusinessCard.Participant cardParticipant2;
        String emailAddress;
        if (card != null && (cardParticipant2 = card.getParticipant()) != null) {
            emailAddress = cardParticipant2.getEmail();
        } else {
            emailAddress = null;
        }
        BusinessCard.Participant cardParticipant3;
        String phoneNumber;
        if (card != null && (cardParticipant3 = card.getParticipant()) != null) {
            phoneNumber = cardParticipant3.getPhone();
        } else {
            phoneNumber = null;
        }
        // SelectedCard gets the participant's fields, the card background, social links, email and
        // phone. It also gets the card's artist, which is null when there is no card, and padding
        // of 20 on every side.
        BusinessCardLayoutKt.SelectedCard(fullName, jobTitle, location, organizationName, photoUrl, wefBcBgPath, socialMedia, emailAddress, phoneNumber,
                ComposeCalls.padding(companion, horizontalPadding), null, null, card != null ? card.artist() : null,
                // A tap on an artwork card opens its artist's details (the navigation callbacks' kind 15).
                (Function1<Object, Unit>) artist -> {
                    // The callback's argument is cast to String, so a value of any other type
                    // throws ClassCastException before navigation.
                    navController.navigate(new MyBusinessCardArtistDetailsRoute((String) artist).getPath());
                    return Unit.INSTANCE;
                }, null, composerImpl, 0, 0, 19456);
        // The bottom bar sits inside the scrolling column, below the card.
        ProfileBottomBarKt.ProfileBottomBar(navController, null, composerImpl, 8, 2);
        // The replaceable group wraps the conditional so the composer's slot positions stay the
        // same whether or not the masquerade row is emitted.
        composerImpl.startReplaceableGroup(1615327695);
        // The current user is read directly from CurrentUserManagement during composition. The
        // masquerade row appears only when that user exists and has the super-admin flag set.
        User currentUser = CurrentUserManagement.loadCurrentUser();
        if (currentUser != null && currentUser.getSuperAdmin()) {
            Modifier masqueradeModifier = ComposeCalls.padding(companion, horizontalPadding, 16);
            Integer num = R.drawable.icon24_switch_user;
            String masqueradeText = StringResources_androidKt.stringResource(R.string.masquerade_as, composerImpl, 0);
            Function2 toggleIcon = ScreenComposables.toggleComposable;
            composerImpl.startReplaceableGroup(1157296644);
            boolean masqueradeChanged = composerImpl.changed(onNavigate);
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (masqueradeChanged || rememberedValue5 == emptyMarker) {
                rememberedValue5 = (Function0<Unit>) () -> { handleMenuAction(Destination.MASQUERADE_AS, onNavigate, null); return Unit.INSTANCE; };
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            composerImpl.endReplaceableGroup();
            ProfileRowsKt.MenuRow(masqueradeModifier, num, masqueradeText, toggleIcon, (Function0) rememberedValue5, composerImpl, 0);
            // Every divider in this column takes its indent from the same shared 20.
            SessionComposablesKtKt.SessionDivider(ComposeCalls.padding(companion, horizontalPadding, 0.0F, 0.0F, 0.0F, 14), composerImpl, 0, 0);
        }
        composerImpl.endReplaceableGroup();
        // When loadParentUser returns a user, the row's label is the log-back-in string, one space
        // and that user's full name.
        User parentUser = CurrentUserManagement.loadParentUser();
        // Wraps the optional row in its own group, as with the masquerade row.
        composerImpl.startReplaceableGroup(1615328340);
        if (parentUser != null) {
            String returnMsg = StringResources_androidKt.stringResource(R.string.log_back_in_as, composerImpl, 0) + " " + parentUser.getFullName();
            Modifier returnModifier = ComposeCalls.padding(companion, horizontalPadding, 16);
            Integer num2 = R.drawable.icon24_remove_user;
            Function2 icon = ScreenComposables.footerComposable;
            // Unlike the remembered handlers, this action is a NavigateAction built anew on each
            // composition. It carries the composition-scoped coroutine scope and kind 1.
            NavigateAction navigateAction = new NavigateAction(onNavigate, coroutineScope, 1);
            ProfileRowsKt.MenuRow(returnModifier, num2, returnMsg, icon, navigateAction, composerImpl, 0);
            SessionComposablesKtKt.SessionDivider(ComposeCalls.padding(companion, horizontalPadding, 0.0F, 0.0F, 0.0F, 14), composerImpl, 0, 0);
        }
        composerImpl.endReplaceableGroup();
        float verticalPadding = 16;
        Modifier privacySettingsModifier = ComposeCalls.padding(companion, horizontalPadding, verticalPadding);
        Integer num3 = R.drawable.icon_20_lock;
        String privacySettingsText = StringResources_androidKt.stringResource(R.string.privacy_settings, composerImpl, 0);
        Function2 contentSlotOnClick = ScreenComposables.dialogComposable;
        composerImpl.startReplaceableGroup(1157296644);
        boolean privacyChanged = composerImpl.changed(onNavigate);
        Object rememberedValue7 = composerImpl.rememberedValue();
        if (privacyChanged || rememberedValue7 == emptyMarker) {
            rememberedValue7 = (Function0<Unit>) () -> { handleMenuAction(Destination.PRIVACY_SETTINGS, onNavigate, null); return Unit.INSTANCE; };
            composerImpl.updateRememberedValue(rememberedValue7);
        }
        composerImpl.endReplaceableGroup();
        ProfileRowsKt.MenuRow(privacySettingsModifier, num3, privacySettingsText, contentSlotOnClick, (Function0) rememberedValue7, composerImpl, 0);
        SessionComposablesKtKt.SessionDivider(ComposeCalls.padding(companion, horizontalPadding, 0.0F, 0.0F, 0.0F, 14), composerImpl, 0, 0);
        Modifier notificationsModifier = ComposeCalls.padding(companion, horizontalPadding, verticalPadding);
        Integer num4 = R.drawable.icon_24_bell;
        String notificationsText = StringResources_androidKt.stringResource(R.string.notifications, composerImpl, 0);
        // Each menu row takes a different ScreenComposables member as its fourth argument, beside
        // the icon resource, the label, the modifier and the click action.
        Function2 contentSlotOnClick2 = ScreenComposables.listComposable;
        composerImpl.startReplaceableGroup(1157296644);
        boolean notificationsChanged = composerImpl.changed(onNavigate);
        Object rememberedValue8 = composerImpl.rememberedValue();
        if (notificationsChanged || rememberedValue8 == emptyMarker) {
            rememberedValue8 = (Function0<Unit>) () -> { handleMenuAction(Destination.NOTIFICATIONS, onNavigate, null); return Unit.INSTANCE; };
            composerImpl.updateRememberedValue(rememberedValue8);
        }
        composerImpl.endReplaceableGroup();
        ProfileRowsKt.MenuRow(notificationsModifier, num4, notificationsText, contentSlotOnClick2, (Function0) rememberedValue8, composerImpl, 0);
        SessionComposablesKtKt.SessionDivider(ComposeCalls.padding(companion, horizontalPadding, 0.0F, 0.0F, 0.0F, 14), composerImpl, 0, 0);
        Modifier footerModifier = ComposeCalls.padding(companion, horizontalPadding, verticalPadding);
        Integer num5 = R.drawable.icon_24_message;
        String feedbackText = StringResources_androidKt.stringResource(R.string.feedback_on_this_app, composerImpl, 0);
        Function2 contentSlotOnClick3 = ScreenComposables.buttonComposable;
        composerImpl.startReplaceableGroup(1157296644);
        boolean feedbackChanged = composerImpl.changed(onNavigate);
        Object rememberedValue9 = composerImpl.rememberedValue();
        if (feedbackChanged || rememberedValue9 == emptyMarker) {
            rememberedValue9 = (Function0<Unit>) () -> { handleMenuAction(Destination.FEEDBACK, onNavigate, null); return Unit.INSTANCE; };
            composerImpl.updateRememberedValue(rememberedValue9);
        }
        composerImpl.endReplaceableGroup();
        ProfileRowsKt.MenuRow(footerModifier, num5, feedbackText, contentSlotOnClick3, (Function0) rememberedValue9, composerImpl, 0);
        SessionComposablesKtKt.SessionDivider(ComposeCalls.padding(companion, horizontalPadding, 0.0F, 0.0F, 0.0F, 14), composerImpl, 0, 0);
        // clickable comes before the padding in this chain, so the whole padded logout row takes
        // the tap. The tap runs NavigateAction with the coroutine scope and kind 2.
        Modifier footerModifier2 = ComposeCalls.padding(ComposeCalls.clickable(companion, false, null,
                new NavigateAction(onNavigate, coroutineScope, 2), 7), horizontalPadding, verticalPadding);
        // Leaves 12 between the logout icon and its label, both centred vertically.
        Arrangement.HorizontalOrVertical logoutSpacing = ComposeCalls.spacedBy(12);
        Alignment.Vertical logoutAlignment = Alignment.Companion.getCenterVertically();
        composerImpl.startReplaceableGroup(693286680);
        MeasurePolicy logoutPolicy = RowKt.rowMeasurePolicy(logoutSpacing, logoutAlignment, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int logoutKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap logoutLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> logoutContent = LayoutKt.materializerOf(footerModifier2);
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
        ComposeCalls.updaterSet(composerImpl, logoutPolicy, setMeasurePolicy);
        ComposeCalls.updaterSet(composerImpl, logoutLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), logoutKeyHash)) {
            composerImpl.updateRememberedValue(logoutKeyHash); composerImpl.apply(logoutKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(logoutContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        // The logout icon is drawn with a null content description.
        ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.icon_24_logout, composerImpl, 0), null, null, null, null, 0.0F, null,
                composerImpl, 48, 124);
        ComposeCalls.text(StringResources_androidKt.stringResource(R.string.log_out, composerImpl, 0), null, ProfileColors.accent(), 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, AppTheme.typography.getBody(), 65530, composerImpl, 0, 0);
        // Closes the logout row's content group, node, key group and layout group, in that order.
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        String versionName;
        // Any exception from this lookup, such as the package not being found, leaves versionName
        // null. A null package manager or package info has the same effect.
        try {
            App app = App.instance;
            PackageManager packageManager = App.instance.getPackageManager();
            PackageInfo packageInfo = packageManager != null ? packageManager.getPackageInfo(App.instance.getPackageName(), 0) : null;
            versionName = packageInfo != null ? packageInfo.versionName : null;
        } catch (Exception e) {
            versionName = null;
        }
        // The version line is skipped when versionName is null. The group keeps slot positions
        // stable either way, and the one format argument fills the version string.
        composerImpl.startReplaceableGroup(1615331116);
        if (versionName != null) {
            ComposeCalls.text(StringResources_androidKt.stringResource(R.string.version, new Object[]{versionName}, composerImpl, 64),
                    ComposeCalls.padding(companion, horizontalPadding, verticalPadding), ProfileColors.secondaryText(), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, AppTheme.typography.getCaption(), 65528, composerImpl, 0, 0);
        }
        composerImpl.endReplaceableGroup();
        // Here the padding comes before clickable, so taps in the text region inside the padding
        // run NavigateAction kind 0.
        ComposeCalls.text(StringResources_androidKt.stringResource(R.string.privacy_policy, composerImpl, 0),
                ComposeCalls.clickable(ComposeCalls.padding(companion, horizontalPadding, verticalPadding), false, null,
                new NavigateAction(onNavigate, coroutineScope, 0), 7), ProfileColors.secondaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AppTheme.typography.getCaption(), 65528, composerImpl, 0, 0);
        // Closes the outer scrolling column that was opened at the top of the method.
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        // Reruns ProfileContent with the same arguments when the composer asks for a
        // recomposition.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ProfileContent(navController, participant, padding, onNavigate, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Throws an uninitialized-property exception when MyProfile has not yet assigned the field.
     * Otherwise it returns the instance from the latest composition.
     */
    public static final FollowedParticipantsViewModel getMyProfileViewModel() {
        FollowedParticipantsViewModel followedParticipantsViewModel = myProfileViewModel;
        if (followedParticipantsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
            throw null;
        }
        return followedParticipantsViewModel;
    }

    // Navigates, opens a link or launches a coroutine for the chosen menu entry.
    public static final void handleMenuAction(Destination destination, Function1 onNavigate, CoroutineScope scope) {
        // The branch is chosen by the enum's ordinal, so it depends on Destination's declaration
        // order: reordering the constants changes which action each one triggers. Cases 0, 1, 2
        // and 4 hand a route path to onNavigate. Cases 5 and 7 open a URL through App.instance.
        // Any other ordinal returns without acting.
        switch (destination.ordinal()) {
            case 0:
                onNavigate.invoke(new MyDetailsRoute(false).getPath());
                return;
            case 1:
                onNavigate.invoke(PrivacySettingsRoute.PRIVACY_SETTINGS.getPath());
                return;
            case 2:
                onNavigate.invoke(MasqueradeAsRoute.MASQUERADE_AS.getPath());
                return;
            case 3:
                // When scope is null, as in every remembered handler in ProfileContent, this
                // branch and case 6 return without launching anything.
                if (scope != null) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogOutCoroutine(2, null));
                }
                return;
            case 4:
                onNavigate.invoke(NotificationsSettingsRoute.INSTANCE.getPath());
                return;
            case 5:
                App app = App.instance;
                // Opens a fixed link through the application instance.
                ContactErrorLogKt.openUrl(App.instance, "https://links.example/EventsAppFeedback");
                return;
            case 6:
                if (scope != null) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveUserSuspend(2, null));
                }
                return;
            case 7:
                App app2 = App.instance;
                App context = App.instance;
                // The privacy policy URL comes from a string resource. checkNotNullExpressionValue
                // throws if getString returned null.
                String string = App.instance.getString(R.string.privacy_policy_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ContactErrorLogKt.openUrl(context, string);
                return;
            default:
                return;
        }
    }
}
