/*
 * Builds the Compose screens for viewing and customising a business card: an intro with two
 * animated sample cards, an editor whose tabs pick an artist carousel or a pattern grid, both
 * faces of an artist card, artist details parsed from JSON, and social-account icons. Each
 * function emits its layout nodes straight through the Composer and hands a restart object to the
 * scope that endRestartGroup returns. The shared state is the two static view-model fields:
 * businessCardScreen fills accountViewModel, and businessCardEditor fills editViewModel before it
 * composes patternCarousel or businessCardPreview, which throw while that field is null.
 * Backgrounds with an artist feed the carousel; those without one feed the grid.
 */
package app.businesscard;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import app.compose.ComposeCalls;
import app.events.screens.ActionRunner;
import app.navigation.NavigationAction;
import app.ui.ScreenScaffold;
import app.ui.compose.NetworkImageKt;
import app.theme.AppTheme;

import coil.compose.AsyncImagePainter;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BusinessCard;
import com.galnotro.models_library.BusinessCardBg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public abstract class BusinessCardScreens {
    /**
     * Written only by businessCardScreen, on every composition, with the BusinessCardsViewModel
     * that the current ViewModelStoreOwner holds. It stays null until that screen has composed
     * once, and nothing in this class reads it back.
     */
    public static BusinessCardsViewModel accountViewModel;
    /**
     * Shared handle to the editor's view model. businessCardEditor assigns it before composing its
     * tab content. patternCarousel and businessCardPreview read it and throw
     * UninitializedPropertyAccessException while it is null, so those two may only be composed
     * after an editor has run. Being static, it keeps pointing at the view model from the most
     * recent editor composition.
     */
    public static EditViewModel editViewModel;
    /**
     * Rounded shape with the same corner size on all four corners, built once in the static
     * initializer and shared by every caller that reads it.
     */
    public static final RoundedCornerShape cardShape;

    static {
        CornerSize cornerSize = ComposeCalls.cornerSize(4);
        RoundedCornerShape defaultShape = RoundedCornerShapeKt.getCircleShape();
        // One CornerSize object is passed for all four corners, so each corner gets the same
        // rounding. artistCard and patternItem build this same four-equal-corner shape locally
        // instead of reading the field.
        cardShape = new RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    /** Artist details parsed from a JSON string. */
    public static final void artistDetails(String artistJson, Composer composer, int changed) {
        Composer composerImpl = composer;
        // Each composable here opens a restart group first and closes it with endRestartGroup at
        // the very end. When the scope returned there is not null, it receives a restart object
        // built from this call's arguments, so Compose can re-run only this function when
        // something it reads changes.
        composerImpl.startRestartGroup(-777477127);
        // Decides whether the call can be skipped. With changed equal to 0 and artistJson equal to
        // the stored value, the expression gives 0 | 2 = 2, and 2 & 0xb is 2, so a skipping
        // composer jumps to the group end and keeps the earlier output. If artistJson changed it
        // gives 4, and 4 & 0xb is 0, so the body runs. When the caller already set bits inside
        // 0xe, changed is used unchanged.
        if ((((changed & 0xe) == 0 ? (composerImpl.changed(artistJson) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Gson returns null for a null or empty JSON string and throws JsonSyntaxException on
            // malformed text, so artist may be null below. Every later read of artist guards for
            // that and falls back to empty text or a null list. The parse runs again on each
            // recomposition that is not skipped.
            BusinessCardBg.Artist artist = (BusinessCardBg.Artist) new Gson().fromJson(artistJson, BusinessCardBg.Artist.class);
            // The remembered scroll state keeps the offset across recompositions, starting at 0.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composerImpl, 0, 0);
            Modifier.Companion modifier = Modifier.Companion;
            // Modifiers apply in order: fill the screen, paint it white, then pad by 20 and make
            // the padded content scroll. The white therefore reaches the screen edges while the
            // scrolling column keeps its margin.
            Modifier background = ComposeCalls.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), ColorKt.Color(0xFFFFFFFFL),
                    RectangleShapeKt.getRectangleShape());
            float padding = 20;
            Modifier columnModifier = ComposeCalls.verticalScroll(
                    ComposeCalls.padding(background, padding), scrollState);
            // Every layout node in this class is emitted by the same sequence: open a replaceable
            // group, pick the measure policy, read the compound key hash and composition locals,
            // check the applier, start a reusable node, create or reuse it, set the policy, locals
            // and key hash on it, materialize the modifier, then open an inner group for the
            // children. The closing calls must run in exact reverse order; an unmatched start or
            // end leaves the composer's groups out of step. Here the column stacks children from
            // the top, aligned to the start.
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(columnModifier);
            // ComposablesKt.invalidApplier throws, so when the applier is not an Applier the throw
            // on the next line is never reached; it only ends the branch.
            boolean validApplier = composerImpl.getApplier() instanceof Applier;
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // On first insertion the node is built from the constructor; on later passes useNode
            // picks up the node already in the slot table, so the existing node is updated instead
            // of rebuilt.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only while inserting or when it differs from the
            // stored one, so recompositions with an unchanged hash skip the apply call.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // materialize applies the modifier chain to the new node. The group opened right after
            // it wraps all the children and is the first one closed at the end.
            ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
            // The photo card fills the width at a fixed height of 218 and is clipped to corners of
            // radius 12; artistCardBack uses the same two numbers.
            Modifier cardSize = ComposeCalls.height(
                    SizeKt.fillMaxWidth(modifier, 1.0F), 218);
            float cornerRadius = 12;
            Modifier clipped = ClipKt.clip(cardSize, ComposeCalls.roundedCornerShape(cornerRadius));
            int tileMode = 0;
            // Three border colours in gradient order; the last is fully transparent.
            long[] borderColors = new long[3];
            long firstColor = ColorKt.Color(318767103);
            borderColors[0] = firstColor;
            long secondColor = ColorKt.Color(872415231);
            borderColors[1] = secondColor;
            long transparent = ColorKt.Color(0x00000000L);
            borderColors[2] = transparent;
            // The card body is a composableLambda with a fixed key and tracking on, so the same
            // lambda instance is kept across recompositions. It renders ArtistPhotoComposable for
            // the parsed artist, which may be null. The border gets width 1, the three colours
            // above and the same radius-12 shape used for the clip.
            ComposeCalls.card(ComposeCalls.gradientBorder(clipped, 1, borderColors, ComposeCalls.roundedCornerShape(cornerRadius)), (Function2) ComposableLambdaKt.composableLambda(composerImpl, 700145234, true, (Function2<Composer, Integer, Unit>) (c, ch) -> { new ArtistPhotoComposable(artist).Render(c, 0); return Unit.INSTANCE; }), composerImpl, 0);
            String name;
            // A null artist and a null name both fall back to "", so the text call never receives
            // null.
            if (artist == null || (name = artist.getName()) == null) {
                name = "";
            }
            TextStyle nameStyle = AppTheme.typography.getCardTitle();
            long textColor = AppTheme.colors.marine();
            float horizontalPadding = 10;
            // The name uses the card-title style in the marine colour, with a horizontal padding
            // of 10 and a top padding equal to the column's 20.
            ComposeCalls.text(name, ComposeCalls.padding(modifier, horizontalPadding, padding, horizontalPadding,
                    0.0F, 8), textColor, 0L, null, null, null, 0L, null, 5, 0L, 0, false, 0, 0, null, nameStyle, 65016, composerImpl, 0, 0);
            // A null artist, or a missing city or country, shows that part as empty text.
            String location = (artist != null && artist.getCity() != null ? artist.getCity() : "") + " " + (artist != null && artist.getCountry() != null ? artist.getCountry() : "");
            TextStyle locationStyle = AppTheme.typography.getCaption();
            ComposeCalls.text(location, ComposeCalls.padding(modifier, horizontalPadding, 0.0F,
                    horizontalPadding, 0.0F, 10), textColor, 0L, null, null, null, 0L, null, 5, 0L, 0, false, 0, 0, null, locationStyle, 65016, composerImpl, 48, 0);
            // socialAccounts receives null when the artist is null and draws nothing for a null or
            // empty list, so the accounts section simply disappears for an artist without
            // accounts.
            socialAccounts(artist != null ? artist.getSocialAccounts() : null,
                    ComposeCalls.padding(modifier, 0.0F, padding, 0.0F, padding, 5), composerImpl,
                    56, 0);
            String description = artist != null ? artist.getDescription() : null;
            // A null description, or a null artist, becomes empty text before descriptionText
            // runs.
            String descriptionText = description == null ? "" : description;
            Modifier descriptionModifier = ComposeCalls.padding(modifier, horizontalPadding,
                    horizontalPadding, horizontalPadding, horizontalPadding);
            long descriptionColor = AppTheme.colors.slate();
            // The description is padded by 10 on every side and drawn in the slate colour with the
            // body style.
            BusinessCardFaceKt.descriptionText(descriptionText, descriptionModifier, AppTheme.typography.getBody(), descriptionColor, 0, 0, 0, composerImpl, 0, 112);
            // Closes, in reverse order of opening, the children group, the column node and the two
            // groups opened before that node.
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        }
        // endRestartGroup returns null when Compose needs no way to restart this group, and then
        // no restart object is built.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StringArgRestartLambda(artistJson, changed, 4));
        }
    }

    /** Pager of the artist backgrounds with a page indicator below it. */
    public static final void patternCarousel(NavHostController navController, BusinessCard card, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(523524831);
        // Reads the shared editViewModel. If businessCardEditor has not assigned it yet, this
        // throws UninitializedPropertyAccessException before anything is drawn.
        EditViewModel viewModel = editViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editViewModel");
            throw null;
        }
        // observeAsState yields null until the LiveData holds a value, so early passes can take
        // the else branch below and render nothing; a later emission makes this function
        // recompose.
        State backgroundsState = LiveDataAdapterKt.observeAsState(viewModel.valueFlow.getLiveData(), composerImpl, 8);
        float bottomPadding = 10;
        RepositoryDataState value = (RepositoryDataState) backgroundsState.getValue();
        List backgrounds;
        ArrayList artistBackgrounds;
        // Keeps only backgrounds that have an artist, in list order. A null state or null data
        // sets artistBackgrounds to null, which skips the whole pager. An empty filtered list is
        // still non-null and gives a pager with zero pages and no dots. Each item is cast to
        // BusinessCardBg, so a list holding other types throws ClassCastException.
        if (value != null && (backgrounds = (List) value.getData()) != null) {
            Iterable iterable = (Iterable) backgrounds;
            artistBackgrounds = new ArrayList<>();
            for (Object item : iterable) {
                Object candidate;
                Object element = candidate = item;
                if (((BusinessCardBg) candidate).getArtist() != null) {
                    artistBackgrounds.add(element);
                }
            }
        } else {
            artistBackgrounds = null;
        }
        if (artistBackgrounds != null) {
            // The page count is given as a lambda over artistBackgrounds, which is rebuilt on
            // every pass, so the pager follows the size of the current filtered list.
            PagerState pagerStateImpl = ComposeCalls.rememberPagerState(() -> artistBackgrounds.size(), composerImpl, 0);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier pagerModifier = ComposeCalls.padding(modifier, 0.0F, 20, 0.0F, bottomPadding, 5);
            // Each page is drawn by BusinessCardPageContent, which receives the filtered list, the
            // bottom padding of 10, the pager state, the nav controller and the card being edited.
            ComposableLambda pageContent = ComposableLambdaKt.composableLambda(composerImpl, 1898776459, true,
                    new BusinessCardPageContent(artistBackgrounds, bottomPadding, pagerStateImpl, navController, card));
            PagerState pagerState = pagerStateImpl;
            List pages = artistBackgrounds;
            ComposeCalls.horizontalPager(pagerState, pagerModifier, (Function4) pageContent, composerImpl, 0);
            // The dot row fills the width, wraps its height centred vertically and carries a
            // padding of 8; the row arrangement centres the dots horizontally.
            Modifier indicatorModifier = ComposeCalls.padding(
                    SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false),
                            1.0F), 0.0F, 0.0F, 0.0F, 8, 7);
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getCenter();
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(indicatorModifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
            }
            ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
            // One dot per page: the loop runs pages.size() times, so three artist backgrounds give
            // dots 0, 1 and 2. scrollPosition is only pagerState, reassigned on each pass; the
            // loop leaves through the break with it set for the effect below.
            composerImpl.startReplaceableGroup(1396953380);
            int size = pages.size();
            int index = 0;
            PagerState scrollPosition;
            while (true) {
                scrollPosition = pagerState;
                if (index >= size) {
                    break;
                }
                // Dot of the current page is highlighted
                long dotColor = scrollPosition.getCurrentPage() == index ? ColorKt.Color(0xFF444444L) : ColorKt.Color(0xFFCCCCCCL);
                // Each dot is padded by 2, clipped to a circle, filled, then sized 16, so two
                // neighbouring dots sit 4 apart; clipping before the background is what makes the
                // fill round.
                BoxKt.Box(ComposeCalls.size(ComposeCalls.background(
                        ClipKt.clip(ComposeCalls.padding(modifier, 2), RoundedCornerShapeKt.getCircleShape()),
                        dotColor, RectangleShapeKt.getRectangleShape()), 16), composerImpl, 0);
                index++;
            }
            // Closes the dot loop's group, then the row's children group, node and its two
            // surrounding groups, and the last call closes the group opened before the pager.
            composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            // LaunchedEffect is keyed on the current page, so each page change cancels the running
            // SelectBackgroundEffect and starts a new one with the filtered list and the pager
            // state. Recompositions that stay on the same page do not restart it.
            EffectsKt.LaunchedEffect(scrollPosition.getCurrentPage(), new SelectBackgroundEffect(pages, pagerState, null), composerImpl, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PatternCarouselRestart(navController, card, changed));
        }
    }

    /**
     * Draws one square pattern thumbnail that passes the pattern's id and image URL to onClick
     * when tapped and shows a loading indicator while its image loads. Bit 2 of defaults means the
     * caller left out selected.
     */
    public static final void patternItem(BusinessCardBg pattern, boolean selected, Function2 onClick, Composer composer,
            int changed, int defaults) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-204613039);
        // With defaults 2, selected becomes false whatever was passed; with defaults 0 the
        // argument is kept.
        if ((defaults & 2) != 0) {
            selected = false;
        }
        Modifier.Companion modifier = Modifier.Companion;
        // The click lambda reads the id and image URL at tap time and hands them to onClick as its
        // two arguments; the clickable covers the whole box.
        Modifier clickable = ComposeCalls.clickable(modifier, false, null,
                (Function0<Unit>) () -> { onClick.invoke(pattern.getId(), pattern.getImageUrl()); return Unit.INSTANCE; }, 7);
        Alignment center = Alignment.Companion.getCenter();
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(clickable);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        float innerPadding = 4;
        CornerSize cornerSize = ComposeCalls.cornerSize(innerPadding);
        RoundedCornerShape defaultShape = RoundedCornerShapeKt.getCircleShape();
        RoundedCornerShape shape = new RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize);
        // The image state is created only when the slot is empty, starting as
        // AsyncImagePainter.State.Empty, and the same state object is returned on every later
        // pass, so state reports kept in it survive recomposition.
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(AsyncImagePainter.State.Empty.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        MutableState imageState = (MutableState) remembered;
        String imageUrl = pattern.getImageUrl();
        ContentScale contentScale = ContentScale.Companion.getCrop();
        Modifier squareModifier = AspectRatioKt.aspectRatio(modifier, 1.0F, false);
        float borderWidth = 1;
        long borderColor = selected ? AppTheme.colors.olive() : ColorKt.Color(0x00000000L);
        CornerSize outerCornerSize = ComposeCalls.cornerSize(6);
        // Layered from the outside in: a square of aspect ratio 1, an outer border of width 1 with
        // corner size 6 that is olive when selected and transparent otherwise, so the layout size
        // never changes with selection, a gap of 4, an inner border of width 1 in the glass colour
        // on the corner-4 shape, and a clip to that shape so the cropped image keeps its rounded
        // corners.
        Modifier imageModifier = ClipKt.clip(ComposeCalls.border(
                ComposeCalls.padding(ComposeCalls.border(squareModifier, borderWidth,
                        borderColor, new RoundedCornerShape(outerCornerSize, outerCornerSize, outerCornerSize, outerCornerSize)),
                        innerPadding), borderWidth, AppTheme.colors.glass(), shape), shape);
        composerImpl.startReplaceableGroup(1157296644);
        boolean stateChanged = composerImpl.changed(imageState);
        Object rememberedCallback = composerImpl.rememberedValue();
        // The onState callback is rebuilt only when imageState differs from the stored value or
        // the slot is empty. imageState is the same remembered object on every pass, so in this
        // code that happens only on the first composition; ImageStateSetter is built around
        // imageState.
        Object onState = stateChanged || rememberedCallback == empty ? ComposeScopes.remember(composerImpl, new ImageStateSetter(imageState)) : rememberedCallback;
        composerImpl.endReplaceableGroup();
        // NetworkImage gets no content description, the layered modifier, the onState callback and
        // a crop scale, so the image fills the square and its overflow is cut.
        NetworkImageKt.NetworkImage(imageUrl, null, imageModifier, (Function1) onState, contentScale, composerImpl, 0, 0);
        composerImpl.startReplaceableGroup(-323700181);
        // Loading indicator while the image is being fetched
        if ((AsyncImagePainter.State) imageState.getValue() instanceof AsyncImagePainter.State.Loading) {
            // The indicator is aligned to the box centre and is drawn over the image because it is
            // emitted after it in the same box.
            BusinessCardFaceKt.showImageLoading(boxScope.align(modifier, center), false, composerImpl, 0, 2);
        }
        composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart object carries selected as resolved above, together with the unchanged
            // defaults mask.
            scope.updateScope(new PatternItemRestart(pattern, selected, onClick, changed, defaults));
        }
    }

    /** Front side of an artist background card. */
    public static final void artistCard(BusinessCardBg element, BusinessCard businessCard, Function0 onClick,
            Composer composer, int changed) {
        // Each check throws, naming the parameter, when element, businessCard or onClick is null,
        // before any group is opened.
        Intrinsics.checkNotNullParameter(element, "element");
        Intrinsics.checkNotNullParameter(businessCard, "businessCard");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-394119126);
        CornerSize cornerSize = ComposeCalls.cornerSize(4);
        RoundedCornerShape defaultShape = RoundedCornerShapeKt.getCircleShape();
        RoundedCornerShape shape = new RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize);
        // participant may be null; every field read below guards for it and passes null on to
        // participantCard in that case.
        BusinessCard.Participant participant = businessCard.getParticipant();
        Modifier.Companion modifier = Modifier.Companion;
        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        composerImpl.startReplaceableGroup(733328855);
        // The outer box stacks its children from the top start: background image, dark overlay,
        // centred card and bottom-start label row, each drawn over the previous one.
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(fillMaxSize);
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeCalls.updaterSet(composerImpl, measurePolicy, setMeasurePolicy);
        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeCalls.updaterSet(composerImpl, localMap, setLocalMap);
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        String imageUrl = element.getImageUrl();
        ContentScale contentScale = ContentScale.Companion.getCrop();
        // The background image fills the box, cropped and clipped to the corner-4 shape, and gets
        // no state callback, unlike patternItem.
        NetworkImageKt.NetworkImage(imageUrl, null, ClipKt.clip(fillMaxSize, shape), null, contentScale, composerImpl, 0, 0);
        // Dark overlay over the background image
        BoxKt.Box(ComposeCalls.background(fillMaxSize, ComposeCalls.colorWithAlpha(ColorKt.Color(0xFF000000L), 0.3F), RectangleShapeKt.getRectangleShape()), composerImpl, 6);
        String photoUrl = participant != null ? participant.getPhotoUrl() : null;
        String fullName = participant != null ? participant.getFullName() : null;
        BusinessCard.PrimaryPosition primaryPosition;
        String title;
        // Title, organisation thumbnail and organisation name are each resolved by walking
        // participant, primary position and organisation; a null at any step makes only that value
        // null.
        if (participant != null && (primaryPosition = participant.getPrimaryPosition()) != null) {
            title = primaryPosition.getTitle();
        } else {
            title = null;
        }
        BusinessCard.PrimaryPosition primaryPosition1;
        BusinessCard.PrimaryPosition.Organization organization;
        String thumbnailUrl;
        if (participant != null && (primaryPosition1 = participant.getPrimaryPosition()) != null
                && (organization = primaryPosition1.getOrganization()) != null) {
            thumbnailUrl = organization.getThumbnailUrl();
        } else {
            thumbnailUrl = null;
        }
        BusinessCard.PrimaryPosition primaryPosition2;
        BusinessCard.PrimaryPosition.Organization organization1;
        String name;
        if (participant != null && (primaryPosition2 = participant.getPrimaryPosition()) != null
                && (organization1 = primaryPosition2.getOrganization()) != null) {
            name = organization1.getName();
        } else {
            name = null;
        }
        // The same URL drawn as the box background is handed to participantCard as the card's
        // background.
        String backgroundUrl = element.getImageUrl();
        Modifier centered = boxScope.align(modifier, Alignment.Companion.getCenter());
        float padding = 20;
        // participantCard is centred in the box with a padding of 20 and receives the
        // participant's photo URL, where businessCardPreview passes the thumbnail URL instead.
        BusinessCardFaceKt.participantCard(photoUrl, fullName, title, thumbnailUrl, name, backgroundUrl, ComposeCalls.padding(centered, padding), false, null, composerImpl, 12582912, 256);
        // The label row is padded by 20 and pinned to the bottom start of the box, over the image
        // and overlay.
        Modifier rowModifier = boxScope.align(ComposeCalls.padding(modifier, padding), Alignment.Companion.getBottomStart());
        composerImpl.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int rowKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, rowPolicy, setMeasurePolicy);
        ComposeCalls.updaterSet(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
            composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(rowContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        // Giving the text column weight 1 with fill true makes it take all width the flip icon
        // leaves, pushing the icon to the row's end.
        Modifier columnModifier = RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true);
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int columnKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
        ComposeCalls.updaterSet(composerImpl, columnLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
            composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(columnContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        String artistLabel = StringResources_androidKt.stringResource(R.string.artist, composerImpl, 0);
        TextStyle labelStyle = AppTheme.typography.getLabel();
        long textColor = AppTheme.colors.bright();
        // The "artist" label and the name below it both use the bright colour, so they read
        // against the darkened image.
        ComposeCalls.text(artistLabel, null, textColor, 0L, null, null, null, 0L, null, 5, 0L, 0, false, 0, 0, null, labelStyle, 65018, composerImpl, 0, 0);
        BusinessCardBg.Artist artist = element.getArtist();
        String artistName;
        // A null artist or name shows an empty line under the label.
        if (artist == null || (artistName = artist.getName()) == null) {
            artistName = "";
        }
        TextStyle nameStyle = AppTheme.typography.getSubtitle();
        ComposeCalls.text(artistName, null, textColor, 0L, null, null, null, 0L, null, 5, 0L, 0, false, 0, 0, null, nameStyle, 65018, composerImpl, 0, 0);
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        Painter flipIcon = PainterResources_androidKt.painterResource(R.drawable.ic_flip_arrow_light, composerImpl, 0);
        composerImpl.startReplaceableGroup(1157296644);
        // remembered is replaced only when clickChanged is true or it still equals Composer.Companion.getEmpty().
        // Otherwise the same wrapper object is reused.
        boolean clickChanged = composerImpl.changed(onClick);
        Object remembered = composerImpl.rememberedValue();
        if (clickChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = onClick;
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        // Tapping the flip icon only calls the remembered onClick; this function holds no flipped
        // state, so which face is shown is decided by the caller.
        ImageKt.Image(flipIcon, null, ComposeCalls.clickable(modifier, false, null, (Function0) remembered, 7), null, null, 0.0F, null, composerImpl, 56, 120);
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        // Closes the row first, then the outer box, each as children group, node and the two
        // groups opened before it, and finally the restart group.
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ArtistCardRestart(element, businessCard, onClick, changed));
        }
    }

    /** Back side of an artist background card with the artist's details. */
    public static final void artistCardBack(NavHostController navController, BusinessCardBg element, Function0 onClick,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(element, "element");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1736055481);
        Modifier.Companion modifier = Modifier.Companion;
        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(fillMaxSize);
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeCalls.updaterSet(composerImpl, measurePolicy, setMeasurePolicy);
        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeCalls.updaterSet(composerImpl, localMap, setLocalMap);
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        // The white background is painted before the padding of 10, so it reaches the box edges
        // while the column content keeps its margin.
        Modifier background = ComposeCalls.background(fillMaxSize, ColorKt.Color(0xFFFFFFFFL), RectangleShapeKt.getRectangleShape());
        float padding = 10;
        Modifier columnModifier = ComposeCalls.padding(background, padding);
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int columnKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
        ComposeCalls.updaterSet(composerImpl, columnLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
            composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(columnContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        Modifier cardSize = ComposeCalls.height(
                SizeKt.fillMaxWidth(modifier, 1.0F), 218);
        float cornerRadius = 12;
        Modifier clipped = ClipKt.clip(cardSize, ComposeCalls.roundedCornerShape(cornerRadius));
        int tileMode = 0;
        long[] borderColors = new long[3];
        long firstColor = ColorKt.Color(318767103);
        borderColors[0] = firstColor;
        long secondColor = ColorKt.Color(872415231);
        borderColors[1] = secondColor;
        long transparent = ColorKt.Color(0x00000000L);
        borderColors[2] = transparent;
        // The photo card repeats artistDetails' card: height 218, radius 12, the same three border
        // colours, with ArtistPhotoContent for this background as its body.
        ComposeCalls.card(ComposeCalls.gradientBorder(clipped, 1, borderColors, ComposeCalls.roundedCornerShape(cornerRadius)), (Function2) ComposableLambdaKt.composableLambda(composerImpl, -702759656, true, new ArtistPhotoContent(element)), composerImpl, 0);
        BusinessCardBg.Artist artist = element.getArtist();
        String name;
        if (artist == null || (name = artist.getName()) == null) {
            name = "";
        }
        TextStyle nameStyle = AppTheme.typography.getCardTitle();
        long textColor = AppTheme.colors.marine();
        ComposeCalls.text(name, ComposeCalls.padding(modifier, padding, 20, padding, 0.0F, 8), textColor, 0L, null, null, null, 0L, null, 5, 0L, 0, false, 0, 0, null, nameStyle, 65016, composerImpl, 0, 0);
        BusinessCardBg.Artist artist1 = element.getArtist();
        String city = artist1 != null && artist1.getCity() != null ? artist1.getCity() : "";
        BusinessCardBg.Artist artist2 = element.getArtist();
        // City and country are joined by one space, each null part becoming empty: a city with no
        // country gives the city followed by a space, and an artist with neither gives a single
        // space.
        String location = city + " " + (artist2 != null && artist2.getCountry() != null ? artist2.getCountry() : "");
        TextStyle locationStyle = AppTheme.typography.getCaption();
        ComposeCalls.text(location, ComposeCalls.padding(modifier, padding, 0.0F, padding, 0.0F, 10), textColor, 0L, null, null, null, 0L, null, 5, 0L, 0, false, 0, 0, null, locationStyle, 65016, composerImpl, 48, 0);
        BusinessCardBg.Artist artist3 = element.getArtist();
        String description;
        if (artist3 == null || (description = artist3.getDescription()) == null) {
            description = "";
        }
        Modifier descriptionModifier = ComposeCalls.padding(modifier, padding, padding, padding,
                padding);
        TextStyle descriptionStyle = AppTheme.typography.getCaption();
        // The description uses the caption style in the slate colour, padded by 10 on every side.
        ComposeCalls.text(description, descriptionModifier, AppTheme.colors.slate(), 0L, null, null, null, 0L, null, 5, 0L, 2, false, 2, 0, null, descriptionStyle, 54776, composerImpl, 0, 3120);
        String viewMore = StringResources_androidKt.stringResource(R.string.view_more, composerImpl, 0);
        TextStyle viewMoreStyle = ComposeCalls.withFontWeight(
                AppTheme.typography.getCaption(), FontWeight.Companion.getSemiBold());
        // The semi-bold "view more" text is clickable; a tap runs ArtistSearchAction with the nav
        // controller and this background.
        ComposeCalls.text(viewMore, ComposeCalls.clickable(ComposeCalls.padding(modifier, padding, 0.0F,
                        padding, padding, 2), false, null, new ArtistSearchAction(navController, element), 7), textColor, 0L, null, null, null, 0L, null, 5, 0L, 0, false, 0, 0, null, viewMoreStyle, 65016, composerImpl, 0, 0);
        float iconSize = 44;
        Modifier rowModifier = ComposeCalls.padding(
                SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, padding, padding, 0.0F, 9);
        composerImpl.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int rowKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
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
        BusinessCardBg.Artist artist4 = element.getArtist();
        // The social icons take weight 1 in the row, so the 44-wide spacer and the 44-sized flip
        // icon always keep their space at the row's end.
        socialAccounts(artist4 != null ? artist4.getSocialAccounts() : null, rowScope.weight(modifier, 1.0F, true),
                composerImpl, 8, 0);
        SpacerKt.Spacer(ComposeCalls.width(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F), iconSize), composerImpl, 0);
        Painter flipIcon = PainterResources_androidKt.painterResource(R.drawable.ic_flip_arrow_dark, composerImpl, 0);
        Modifier iconModifier = ComposeCalls.size(modifier, iconSize);
        composerImpl.startReplaceableGroup(1157296644);
        boolean clickChanged = composerImpl.changed(onClick);
        Object remembered = composerImpl.rememberedValue();
        // onClick is stored only when it changed or the slot is empty, so the clickable gets the
        // same object until the caller passes a new one.
        if (clickChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = onClick;
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        ImageKt.Image(flipIcon, null, ComposeCalls.clickable(iconModifier, false, null, (Function0) remembered, 7), null, null, 0.0F, null, composerImpl, 56, 120);
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        // Closes the row, the column and the outer box in turn, each as children group, node and
        // two surrounding groups, then the restart group.
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ArtistCardBackRestart(navController, element, onClick, changed));
        }
    }

    /**
     * Top-level screen for one account's card: gets the BusinessCardsViewModel, shares it through
     * accountViewModel, observes its expandedFlow, draws the top-bar scaffold around
     * BusinessCardSection, overlays a loading animation while loading and starts
     * LoadBusinessCardEffect for accountId.
     */
    public static final void businessCardScreen(NavController navController, String accountId, boolean canEdit,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Composer composerImpl = composer;
        // The view model comes from the owner in LocalViewModelStoreOwner; with no owner,
        // composition fails with IllegalStateException.
        composerImpl.startRestartGroup(2072535707); composerImpl.startReplaceableGroup(1729797275); ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Owners that supply a default factory also supply their creation extras; other owners get
        // CreationExtras.Empty.
        CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // viewModel returns the instance already held in that owner's store and creates it only on
        // the first request, so recompositions reuse the same BusinessCardsViewModel.
        ViewModel viewModel = ViewModelKt.viewModel(BusinessCardsViewModel.class, storeOwner, null, null, extras, composerImpl, 36936, 0);
        composerImpl.endReplaceableGroup();
        // The assignment inside the call stores the view model in the static field before its
        // expandedFlow is observed; the observed value is null until the LiveData emits.
        State businessCardState = LiveDataAdapterKt.observeAsState(
                (accountViewModel = (BusinessCardsViewModel) viewModel).expandedFlow.getLiveData(), composerImpl, 8);
        // The scaffold content hands BusinessCardSection the content padding, the observed state,
        // canEdit and the nav controller; NavigationAction(navController, 8) is given to the top
        // bar.
        ScreenScaffold.topBarScreen(navController, BusinessCardTopBar.INSTANCE, new NavigationAction(navController, 8),
                (Function3) ComposableLambdaKt.composableLambda(composerImpl, 2056211037, true,
                        (Function3<PaddingValues, Composer, Integer, Unit>) (pv, c, ch) -> { BusinessCardSectionKt.BusinessCardSection(pv, businessCardState, canEdit, navController, c, 0); return Unit.INSTANCE; }),
                composerImpl, 3128);
        composerImpl.startReplaceableGroup(-1561959616);
        // The loading animation is emitted after the scaffold, so it is drawn over it while the
        // state is RepositoryDataState.Loading; a null state shows nothing.
        if ((RepositoryDataState) businessCardState.getValue() instanceof RepositoryDataState.Loading) {
            BusinessCardFaceKt.showLoadingAnimation(null, composerImpl, 0, 1);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1157296644);
        boolean accountChanged = composerImpl.changed(accountId);
        Object remembered = composerImpl.rememberedValue();
        // The effect object is rebuilt only when accountId changes, and LaunchedEffect is keyed on
        // accountId too, so switching accounts cancels the running load and starts one for the new
        // id while ordinary recompositions leave it running.
        if (accountChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new LoadBusinessCardEffect(accountId, null);
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        EffectsKt.LaunchedEffect((Object) accountId, (Function2) remembered, composerImpl, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BusinessCardScreenRestart(navController, accountId, canEdit, changed));
        }
    }

    /**
     * Intro screen with a heading, two sample cards whose horizontal offsets animate on the
     * expanded flag, an "Art x Forum" title with a description, and a button that hands onClick
     * and businessCard to CardClickAction.
     */
    public static final void businessCardIntro(BusinessCard businessCard, Function1 onClick, Composer composer,
            int changed) {
        Intrinsics.checkNotNullParameter(businessCard, "businessCard");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1682236584);
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (remembered == empty) {
            // expanded starts false and is created only when the slot is empty, so it keeps its
            // value across recompositions.
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        MutableState expanded = (MutableState) remembered;
        androidx.compose.runtime.ProvidableCompositionLocal localConfiguration = AndroidCompositionLocals_androidKt.getLocalConfiguration();
        // Width and height come from the current Configuration in dp and feed both the card scale
        // and the collapsed offsets.
        float screenWidth = ((Configuration) composerImpl.consume(localConfiguration)).screenWidthDp;
        float screenHeight = ((Configuration) composerImpl.consume(localConfiguration)).screenHeightDp;
        // Preview cards are scaled down on short screens
        float cardScale = Float.compare(screenHeight, 700) < 0 ? screenHeight / 1000.0F : 0.9F;
        float cardHorizontalOffset = 30;
        Modifier.Companion modifier = Modifier.Companion;
        Modifier background = ComposeCalls.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                AppTheme.colors.bright(), RectangleShapeKt.getRectangleShape());
        float padding = 20;
        // The top padding of 20 is applied first, then the status-bar and navigation-bar insets,
        // so content clears the system bars.
        Modifier columnModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(
                ComposeCalls.padding(background, 0.0F, padding, 0.0F, 0.0F, 13)));
        composerImpl.startReplaceableGroup(-483455358);
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(columnModifier);
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeCalls.updaterSet(composerImpl, localMap, setLocalMap);
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        String heading = StringResources_androidKt.stringResource(R.string.customise_my_business_card, composerImpl, 0);
        TextStyle headingStyle = AppTheme.typography.getScreenTitle();
        long headingColor = AppTheme.colors.marine();
        ComposeCalls.text(heading, ComposeCalls.padding(modifier, padding, padding, padding, padding), headingColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, 65528, composerImpl, 0, 0);
        float leftOffset;
        // Collapsed, the left card targets a full screen width to the left and the right card a
        // full width to the right; expanded, they target -30 and 30. On a 400 dp wide screen the
        // left target moves from -400 to -30.
        if ((Boolean) expanded.getValue()) {
            leftOffset = -cardHorizontalOffset;
        } else {
            leftOffset = -screenWidth;
        }
        // Both offsets animate over 1000 ms with fast-out-slow-in easing and no delay. Their
        // values are read while placing the cards, so each animation frame recomposes this
        // function.
        State leftCardOffset = ComposeCalls.animateDpAsState(leftOffset, AnimationSpecKt.tween(1000, 0, EasingKt.getFastOutSlowInEasing()), "leftCard", composerImpl, 0);
        State rightCardOffset = ComposeCalls.animateDpAsState(((Boolean) expanded.getValue()).booleanValue() ? cardHorizontalOffset
                : screenWidth, AnimationSpecKt.tween(1000, 0, EasingKt.getFastOutSlowInEasing()), "rightCard", composerImpl, 0);
        // The card box takes weight 1 in the column, filling the height left between the heading
        // and the text and button below.
        Modifier boxModifier = columnScope.weight(modifier, 1.0F, true);
        Alignment center = Alignment.Companion.getCenter();
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int boxKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(boxModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, boxPolicy, setMeasurePolicy);
        ComposeCalls.updaterSet(composerImpl, boxLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
            composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(boxContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        // The left sample card is rotated -15 degrees, offset by the animated x and -40 in y, then
        // scaled by cardScale. Both cards use fixed sample text and drawable resources, not
        // businessCard.
        BusinessCardFaceKt.participantCardPreview(R.drawable.jt_profile_pic, "Sam Example", "Chief Connection Officer", R.drawable.wef_org_img, "Example Organization", "pattern_blue", ScaleKt.scale(ComposeCalls.offset(
                        RotateKt.rotate(modifier, -15.0F), ((Float) leftCardOffset.getValue()), -40),
                        cardScale, cardScale), true, null, composerImpl, 12804528, 256);
        // The right card turns 10 degrees, sits 40 lower and adds 100 to its animated x, so when
        // expanded it rests at 130 rather than 30.
        BusinessCardFaceKt.participantCardPreview(R.drawable.jt_profile_pic, "Sam Example", "Chief Connection Officer", R.drawable.wef_org_img, "Example Organization", "pattern_paint_brush", ScaleKt.scale(ComposeCalls.offset(
                        RotateKt.rotate(modifier, 10.0F),
                        ((Float) rightCardOffset.getValue()) + 100, 40), cardScale, cardScale), true, null, composerImpl, 12804528, 256);
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
        long charcoal;
        // The title is built from three spans that read "Art x Forum"; only the "x" uses the
        // blossom colour. Each pushStyle is popped in a finally block, so the style stack stays
        // balanced even if append throws.
        int artStyle = builder.pushStyle(ComposeCalls.spanStyle(charcoal = AppTheme.colors.charcoal(), 0L));
        try {
            builder.append("Art ");
        } finally {
            builder.pop(artStyle);
        }
        int crossStyle = builder.pushStyle(ComposeCalls.spanStyle(AppTheme.colors.blossom(), 20));
        try {
            builder.append("x");
        } finally {
            builder.pop(crossStyle);
        }
        int forumStyle = builder.pushStyle(ComposeCalls.spanStyle(charcoal, 0L));
        try {
            builder.append(" Forum");
        } finally {
            builder.pop(forumStyle);
        }
        AnnotatedString artTitle = builder.toAnnotatedString();
        // The title and description sit in their own scrollable column, filling the width with a
        // padding of 20.
        Modifier textColumnModifier = ComposeCalls.verticalScroll(ComposeCalls.padding(
                SizeKt.fillMaxWidth(modifier, 1.0F), padding, 0.0F, 2),
                ScrollKt.rememberScrollState(1, composerImpl, 0, 0));
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int textColumnKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap textColumnLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> textColumnContent = LayoutKt.materializerOf(textColumnModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, textColumnPolicy, setMeasurePolicy);
        ComposeCalls.updaterSet(composerImpl, textColumnLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), textColumnKeyHash)) {
            composerImpl.updateRememberedValue(textColumnKeyHash); composerImpl.apply(textColumnKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(textColumnContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        ComposeCalls.annotatedText(artTitle, charcoal, AppTheme.typography.getHeadline(), composerImpl, 0);
        String introDescription = StringResources_androidKt.stringResource(R.string.my_business_card_intro_description, composerImpl, 0);
        TextStyle bodyStyle = AppTheme.typography.getBody();
        long descriptionColor = AppTheme.colors.slate();
        ComposeCalls.text(introDescription, ComposeCalls.padding(modifier, 0.0F, padding, 0.0F, 0.0F, 13), descriptionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, 65528, composerImpl, 48, 0);
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        // The start button fills the width with paddings of 20 and 27, and its action wraps
        // onClick and businessCard in CardClickAction.
        BusinessCardFaceKt.primaryButton(StringResources_androidKt.stringResource(R.string.start_customising, composerImpl, 0), true, ComposeCalls.padding(SizeKt.fillMaxWidth(modifier, 1.0F),
                        padding, 27), new CardClickAction(onClick, businessCard, 1), composerImpl, 432, 0);
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1157296644);
        boolean expandedChanged = composerImpl.changed(expanded);
        Object rememberedEffect = composerImpl.rememberedValue();
        if (expandedChanged || rememberedEffect == empty) {
            rememberedEffect = new DelayedFlagSetter(expanded);
            composerImpl.updateRememberedValue(rememberedEffect);
        }
        composerImpl.endReplaceableGroup();
        // The key is null, so LaunchedEffect starts DelayedFlagSetter once when the intro enters
        // composition and never restarts it on recomposition. It is the only object here handed
        // the expanded state, so it is what can change the cards' targets.
        EffectsKt.LaunchedEffect((Object) null, (Function2) rememberedEffect, composerImpl, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BusinessCardIntroRestart(businessCard, onClick, changed));
        }
    }

    /**
     * Editor screen: installs the EditViewModel in editViewModel, builds one or two tabs depending
     * on whether any background has an artist, shows the carousel or the pattern preview for the
     * selected tab, and reacts to card update results with a loading overlay, a failure toast and
     * ResetFlagEffect.
     */
    public static final void businessCardEditor(BusinessCard businessCard, String accountId, String selectedPattern,
            NavHostController navController, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(businessCard, "businessCard");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(379719888); composerImpl.startReplaceableGroup(1729797275); ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel viewModel = ViewModelKt.viewModel(EditViewModel.class, storeOwner, null, null, extras, composerImpl, 36936, 0);
        composerImpl.endReplaceableGroup();
        // Assigned before anything reads the field, so the child functions composed below find it
        // set.
        editViewModel = (EditViewModel) viewModel;
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composerImpl.startReplaceableGroup(773894976); composerImpl.startReplaceableGroup(-492369756); Object rememberedScope = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // On first composition the holder comes from ComposeScopes.remember; later passes take the
        // stored one, so coroutineScope stays the same while this editor is in composition.
        Object scopeHolder = rememberedScope == empty ? ComposeScopes.remember(composerImpl) : rememberedScope;
        composerImpl.endReplaceableGroup();
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
        composerImpl.endReplaceableGroup();
        // rememberSaveable with no inputs keeps the selected tab index in saved instance state, so
        // it survives configuration changes; PlaceholderAction.defaultAction creates its first
        // value.
        MutableIntState selectedTab = (MutableIntState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, PlaceholderAction.defaultAction, composerImpl, 0, 6);
        ArrayList tabs = new ArrayList<>();
        EditViewModel viewModel1 = editViewModel;
        if (viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editViewModel");
            throw null;
        }
        State backgroundsState = LiveDataAdapterKt.observeAsState(viewModel1.valueFlow.getLiveData(), composerImpl, 8);
        EditViewModel viewModel2 = editViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editViewModel");
            throw null;
        }
        // valueFlow supplies the backgrounds and cardFlow the result of a card update; both
        // observed values are null until their LiveData emits.
        State updateState = LiveDataAdapterKt.observeAsState(viewModel2.cardFlow.getLiveData(), composerImpl, 8);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedUpdated = composerImpl.rememberedValue();
        if (rememberedUpdated == empty) {
            // updated starts false and is created only once; it becomes true when an update result
            // arrives.
            rememberedUpdated = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedUpdated);
        }
        composerImpl.endReplaceableGroup();
        MutableState updated = (MutableState) rememberedUpdated;
        RepositoryDataState value = (RepositoryDataState) backgroundsState.getValue();
        List backgrounds;
        if (value != null) {
            backgrounds = (List) value.getData();
        } else {
            backgrounds = null;
        }
        composerImpl.startReplaceableGroup(428322949);
        // Tabs follow the backgrounds: a null list gives no tabs; a list where any item has an
        // artist gives "Art x Forum" then "Patterns"; an empty list or one with no artist gives
        // "Patterns" alone. The do-while advances until it finds an artist, or leaves through
        // break noArtist when the iterator runs out.
        tabsBuilt: {
            if (backgrounds != null) {
                Iterable iterable = (Iterable) backgrounds;
                noArtist: {
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator iterator = iterable.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break noArtist;
                            }
                        } while (((BusinessCardBg) iterator.next()).getArtist() == null);
                        // At least one background has an artist: show both tabs
                        composerImpl.startReplaceableGroup(-284784741);
                        Pair artTab = new Pair("Art x Forum", "artXforumButton");
                        composerImpl.startReplaceableGroup(1157296644);
                        boolean tabChanged = composerImpl.changed(selectedTab);
                        Object artAction = composerImpl.rememberedValue();
                        if (tabChanged || artAction == empty) {
                            // Each tab's action is an ActionRunner over selectedTab, rebuilt only
                            // when selectedTab differs from the stored value or the slot is empty;
                            // each runner gets its own second argument.
                            artAction = new ActionRunner(selectedTab, 3);
                            composerImpl.updateRememberedValue(artAction);
                        }
                        composerImpl.endReplaceableGroup();
                        tabs.add(new Pair(artTab, artAction));
                        Pair patternsTab = new Pair("Patterns", "patternsButton");
                        composerImpl.startReplaceableGroup(1157296644);
                        boolean tabChanged1 = composerImpl.changed(selectedTab);
                        Object patternsAction = composerImpl.rememberedValue();
                        if (tabChanged1 || patternsAction == empty) {
                            patternsAction = new ActionRunner(selectedTab, 4);
                            composerImpl.updateRememberedValue(patternsAction);
                        }
                        composerImpl.endReplaceableGroup();
                        tabs.add(new Pair(patternsTab, patternsAction));
                        composerImpl.endReplaceableGroup();
                        // Leaving tabsBuilt here skips the single-tab branch, so the two-tab case
                        // never also adds the lone "Patterns" tab.
                        break tabsBuilt;
                    }
                }
                // A separate group key for the single-tab case lets Compose tell this layout apart
                // from the two-tab one when the backgrounds change.
                composerImpl.startReplaceableGroup(-284784532);
                Pair patternsTab = new Pair("Patterns", "patternsButton");
                composerImpl.startReplaceableGroup(1157296644);
                boolean tabChanged = composerImpl.changed(selectedTab);
                Object patternsAction = composerImpl.rememberedValue();
                if (tabChanged || patternsAction == empty) {
                    patternsAction = new ActionRunner(selectedTab, 5);
                    composerImpl.updateRememberedValue(patternsAction);
                }
                composerImpl.endReplaceableGroup();
                tabs.add(new Pair(patternsTab, patternsAction));
                composerImpl.endReplaceableGroup();
            }
        }
        composerImpl.endReplaceableGroup();
        Modifier.Companion modifier = Modifier.Companion;
        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        Modifier background = ComposeCalls.background(fillMaxSize, AppTheme.colors.bright(), RectangleShapeKt.getRectangleShape());
        float padding = 20;
        // The box is padded by 20 and then by the status-bar and navigation-bar insets, with the
        // bright background painted beneath that padding.
        Modifier boxModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(
                ComposeCalls.padding(background, 0.0F, padding, 1)));
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(boxModifier);
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeCalls.updaterSet(composerImpl, boxPolicy, setMeasurePolicy);
        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeCalls.updaterSet(composerImpl, localMap, setLocalMap);
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int columnKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(fillMaxSize);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
        ComposeCalls.updaterSet(composerImpl, columnLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
            composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(columnContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        String heading = StringResources_androidKt.stringResource(R.string.customise_my_business_card, composerImpl, 0);
        Modifier headingModifier = ComposeCalls.padding(modifier, padding, padding, 0.0F, 15, 4);
        TextStyle headingStyle = AppTheme.typography.getScreenTitle();
        ComposeCalls.text(heading, headingModifier, AppTheme.colors.marine(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, 65528, composerImpl, 48, 0);
        MutableIntState tabState = selectedTab;
        int selectedIndex = tabState.getIntValue();
        Modifier tabsModifier = ComposeCalls.padding(ComposeCalls.padding(
                modifier, 0.0F, 10, 0.0F, 0.0F, 13), padding, 0.0F, 2);
        // The list is turned into an array and copied so it can be passed as the tabs argument,
        // together with the saved selected index.
        Pair[] tabArray = (Pair[]) tabs.toArray(new Pair[0]);
        BusinessCardFaceKt.BusinessCardTabs(Arrays.copyOf(tabArray, tabArray.length), tabsModifier, selectedIndex, 0.0F, composerImpl, 56, 8);
        int currentIndex = tabState.getIntValue();
        // The artist tab, when present, comes before the patterns tab
        if (currentIndex == tabs.size() - 2) {
            composerImpl.startReplaceableGroup(-10782484);
            patternCarousel(navController, businessCard, composerImpl, 72);
            composerImpl.endReplaceableGroup();
        } else if (currentIndex == tabs.size() - 1) {
            composerImpl.startReplaceableGroup(-10782330);
            businessCardPreview(businessCard, composerImpl, 8);
            composerImpl.endReplaceableGroup();
        } else {
            composerImpl.startReplaceableGroup(-10782231);
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        String confirm = StringResources_androidKt.stringResource(R.string.confirm, composerImpl, 0);
        // The confirm button fills the width minus a horizontal padding of 20, keeps a padding of
        // 12, and is aligned to the bottom centre of the box over the column.
        Modifier confirmModifier = boxScope.align(ComposeCalls.padding(
                SizeKt.fillMaxWidth(ComposeCalls.padding(modifier, padding,
                        0.0F, 2), 1.0F), 0.0F, 0.0F, 0.0F, 12, 7), Alignment.Companion.getBottomCenter());
        composerImpl.startReplaceableGroup(1157296644);
        boolean accountChanged = composerImpl.changed(accountId);
        Object confirmAction = composerImpl.rememberedValue();
        // EditFieldUpdater captures accountId. The stored one is replaced only when the check on
        // accountId reports a change or the slot still holds Composer.Companion.getEmpty().
        if (accountChanged || confirmAction == empty) {
            confirmAction = new EditFieldUpdater(accountId);
            composerImpl.updateRememberedValue(confirmAction);
        }
        composerImpl.endReplaceableGroup();
        BusinessCardFaceKt.primaryButton(confirm, false, confirmModifier, (Function0) confirmAction, composerImpl, 0, 2);
        // The update result is the Boolean carried by the cardFlow state; it is null before any
        // result or while the state has no data.
        RepositoryDataState updateValue = (RepositoryDataState) updateState.getValue();
        Boolean updateResult;
        if (updateValue != null) {
            updateResult = (Boolean) updateValue.getData();
        } else {
            updateResult = null;
        }
        composerImpl.startReplaceableGroup(-284783071);
        // changed(updateValue) stores the new value and reports true only when it differs from the
        // stored one, so a result already handled is not handled again later. The check runs on
        // every pass, even when the result is null, so the stored value keeps up with the state.
        boolean resultChanged = composerImpl.changed(updateValue);
        if (updateResult != null && resultChanged) {
            boolean succeeded = updateResult;
            // This runs only on the pass where a new result arrives in updateState.
            updated.setValue(Boolean.TRUE);
            if (!succeeded) {
                // On false, a short toast shows the could-not-update text, read through
                // stringResource during this composition.
                Toast.makeText(context, StringResources_androidKt.stringResource(R.string.could_not_update_business_card, composerImpl, 0), Toast.LENGTH_SHORT).show();
            }
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(428324967);
        // While the update is RepositoryDataState.Loading, the loading animation is emitted last
        // inside the box, so it covers the editor and the confirm button.
        if ((RepositoryDataState) updateState.getValue() instanceof RepositoryDataState.Loading) {
            BusinessCardFaceKt.showLoadingAnimation(null, composerImpl, 0, 1);
        }
        composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        // Keyed on the flag's value, so ResetFlagEffect restarts whenever updated switches between
        // false and true; it gets the remembered coroutine scope, the flag state and
        // navController.
        EffectsKt.LaunchedEffect(((Boolean) updated.getValue()).booleanValue(),
                new ResetFlagEffect(coroutineScope, updated, navController, null), composerImpl, 0);
        composerImpl.startReplaceableGroup(1157296644);
        boolean patternChanged = composerImpl.changed(selectedPattern);
        Object patternEffect = composerImpl.rememberedValue();
        // selectedPattern is not null-checked; EditValueEffect is rebuilt only when it changes,
        // and the LaunchedEffect key is the same value, so a new pattern cancels and restarts the
        // effect.
        if (patternChanged || patternEffect == empty) {
            patternEffect = new EditValueEffect(selectedPattern, null);
            composerImpl.updateRememberedValue(patternEffect);
        }
        composerImpl.endReplaceableGroup();
        EffectsKt.LaunchedEffect((Object) selectedPattern, (Function2) patternEffect, composerImpl, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BusinessCardEditorRestart(businessCard, accountId, selectedPattern, navController, changed));
        }
    }

    /** Preview of the business card with a grid of the patterns to choose from. */
    public static final void businessCardPreview(BusinessCard businessCard, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(businessCard, "businessCard");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1670477499);
        // Reads the shared editViewModel and throws UninitializedPropertyAccessException if no
        // editor has assigned it.
        EditViewModel viewModel = editViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editViewModel");
            throw null;
        }
        State backgroundsState = LiveDataAdapterKt.observeAsState(viewModel.valueFlow.getLiveData(), composerImpl, 8);
        BusinessCard.Participant participant = businessCard.getParticipant();
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        // The selected pair is built only when the slot is empty, so it is seeded once from the
        // participant's saved background name and URL. Later changes to businessCard do not reset
        // it; PatternGridContent receives the state.
        if (remembered == Composer.Companion.getEmpty()) {
            String background = participant != null ? participant.getBusinessCardBackground() : null;
            String backgroundUrl = participant != null ? participant.getBusinessCardBackgroundUrl() : null;
            remembered = SnapshotStateKt.mutableStateOf(new Pair(background, backgroundUrl), SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        MutableState selectedBackground = (MutableState) remembered;
        Modifier.Companion modifier = Modifier.Companion;
        float padding = 20;
        // The preview box is padded by 20 on three sides and 40 on the fourth, leaving space
        // between the card and the grid.
        Modifier boxModifier = ComposeCalls.padding(modifier, padding, padding, padding, 40);
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(boxModifier);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        // The preview passes the participant's thumbnail URL as the photo, where artistCard passes
        // the photo URL.
        String photoUrl = participant != null ? participant.getThumbnailUrl() : null;
        String fullName = participant != null ? participant.getFullName() : null;
        BusinessCard.PrimaryPosition primaryPosition;
        String title;
        if (participant != null && (primaryPosition = participant.getPrimaryPosition()) != null) {
            title = primaryPosition.getTitle();
        } else {
            title = null;
        }
        BusinessCard.PrimaryPosition primaryPosition1;
        BusinessCard.PrimaryPosition.Organization organization;
        String thumbnailUrl;
        if (participant != null && (primaryPosition1 = participant.getPrimaryPosition()) != null
                && (organization = primaryPosition1.getOrganization()) != null) {
            thumbnailUrl = organization.getThumbnailUrl();
        } else {
            thumbnailUrl = null;
        }
        BusinessCard.PrimaryPosition primaryPosition2;
        BusinessCard.PrimaryPosition.Organization organization1;
        String name;
        if (participant != null && (primaryPosition2 = participant.getPrimaryPosition()) != null
                && (organization1 = primaryPosition2.getOrganization()) != null) {
            name = organization1.getName();
        } else {
            name = null;
        }
        // The card background is the URL in the pair's second slot, so the preview follows
        // whatever selection the state holds.
        BusinessCardFaceKt.participantCard(photoUrl, fullName, title, thumbnailUrl, name, (String) ((Pair) selectedBackground.getValue()).getSecond(), null, false, null, composerImpl, 0, 448);
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        RepositoryDataState value = (RepositoryDataState) backgroundsState.getValue();
        ArrayList patterns;
        if (value != null) {
            List backgrounds = (List) value.getData();
            if (backgrounds != null) {
                Iterable iterable = (Iterable) backgrounds;
                patterns = new ArrayList<>();
                for (Object item : iterable) {
                    Object candidate;
                    Object element = candidate = item;
                    // Keeps only backgrounds without an artist. An empty result is turned into
                    // null, as are a null state or null data, so the grid is drawn only when at
                    // least one pattern exists.
                    if (((BusinessCardBg) candidate).getArtist() == null) {
                        patterns.add(element);
                    }
                }
                if (patterns.isEmpty()) {
                    patterns = null;
                }
            } else {
                patterns = null;
            }
        } else {
            patterns = null;
        }
        if (patterns != null) {
            // Five fixed columns with 10 of spacing both ways: 12 patterns fill rows of 5, 5 and
            // 2.
            GridCells gridCells = new GridCells.Fixed(5);
            float spacing = 10;
            Arrangement.HorizontalOrVertical verticalSpacing = ComposeCalls.spacedBy(spacing);
            Arrangement.HorizontalOrVertical horizontalSpacing = ComposeCalls.spacedBy(spacing);
            ComposeCalls.lazyVerticalGrid(gridCells, ComposeCalls.padding(modifier, padding, 0.0F, 2), horizontalSpacing, verticalSpacing, new PatternGridContent(patterns, selectedBackground), composerImpl, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BusinessCardPreviewRestart(businessCard, changed));
        }
    }

    /**
     * Draws a circular icon button for one social account whose network is known; tapping it
     * starts ContactActionLauncher with the context and the account value, and an unknown or null
     * network draws nothing.
     */
    public static final void socialAccountIcon(BusinessCardBg.Artist.SocialAccount smAccount, Composer composer,
            int changed) {
        Intrinsics.checkNotNullParameter(smAccount, "smAccount");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-235210662);
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        float padding = 10;
        float iconSize = 44;
        String socialMedia = smAccount.getSocialMedia();
        String network;
        if (socialMedia != null) {
            network = socialMedia.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(network, "toLowerCase(...)");
        } else {
            network = null;
        }
        // Icon and content description for the known networks
        Pair iconAndLabel;
        // Each known case leaves the labeled block with break resolved. default only breaks the
        // switch and, like a null network, falls through to the pair of nulls.
        resolved: {
            if (network != null) {
                switch (network) {
                    case "youtube":
                        {
                            Integer icon = R.drawable.icon_24_social_youtube;
                            Integer label = R.string.youtube;
                            iconAndLabel = new Pair(icon, label);
                            break resolved;
                        }
                    case "twitter":
                        {
                            Integer icon = R.drawable.icon_24_social_twitter;
                            Integer label = R.string.twitter;
                            iconAndLabel = new Pair(icon, label);
                            break resolved;
                        }
                    case "tiktok":
                        {
                            Integer icon = R.drawable.icon_24_social_tiktok;
                            Integer label = R.string.tiktok;
                            iconAndLabel = new Pair(icon, label);
                            break resolved;
                        }
                    case "instagram":
                        {
                            Integer icon = R.drawable.icon_24_social_instagram;
                            Integer label = R.string.instagram;
                            iconAndLabel = new Pair(icon, label);
                            break resolved;
                        }
                    case "facebook":
                        {
                            Integer icon = R.drawable.icon_24_social_facebook;
                            Integer label = R.string.facebook;
                            iconAndLabel = new Pair(icon, label);
                            break resolved;
                        }
                    case "linkedin":
                        {
                            Integer icon = R.drawable.icon_24_social_linkedin;
                            Integer label = R.string.linkedin;
                            iconAndLabel = new Pair(icon, label);
                            break resolved;
                        }
                    default:
                        break;
                }
            }
            iconAndLabel = new Pair(null, null);
        }
        Integer iconRes = (Integer) iconAndLabel.getFirst();
        Integer labelRes = (Integer) iconAndLabel.getSecond();
        // Both resources come from the same case, so they are either both set or both null; only a
        // known network draws the button.
        if (iconRes != null && labelRes != null) {
            Modifier.Companion modifier = Modifier.Companion;
            // The button is a 44-sized circle in the mist colour with a padding of 10 outside it.
            Modifier boxModifier = ComposeCalls.background(ComposeCalls.size(
                    ComposeCalls.padding(modifier, padding, 0.0F, 2), iconSize), AppTheme.colors.mist(),
                    RoundedCornerShapeKt.getCircleShape());
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(boxModifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
            }
            ComposeCalls.materialize(content, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The content description comes from the network's string resource; the icon is
            // centred in the circle and is what carries the click, not the whole circle.
            ComposeCalls.icon(PainterResources_androidKt.painterResource(iconRes, composerImpl, 0), StringResources_androidKt.stringResource(labelRes, composerImpl, 0), ComposeCalls.clickable(boxScope.align(modifier, Alignment.Companion.getCenter()), false, null,
                            new ContactActionLauncher(context, smAccount.getSocialAccount(), 2), 7), AppTheme.colors.charcoal(), composerImpl, 8);
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SocialAccountIconRestart(smAccount, changed));
        }
    }

    /**
     * Lays out an artist's social icons: nothing for a null or empty list, a lazy row for up to
     * four accounts, and a column holding a lazy row for more than four. Bit 2 of defaults means
     * the caller left out modifier.
     */
    public static final void socialAccounts(List accounts, Modifier modifier, Composer composer, int changed,
            int defaults) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-291937503);
        Modifier actualModifier;
        if ((defaults & 2) != 0) {
            // With defaults 2 the passed modifier is ignored and the empty Modifier.Companion is
            // used instead.
            actualModifier = Modifier.Companion;
        } else {
            actualModifier = modifier;
        }
        if (accounts != null && !((Collection) accounts).isEmpty()) {
            // More than four accounts are laid out in a column
            if (accounts.size() > 4) {
                // Five accounts take this column branch; four or fewer take the plain row in the
                // else branch.
                composerImpl.startReplaceableGroup(847601043);
                // Children of the column are spaced 16 apart and centred horizontally.
                Arrangement.HorizontalOrVertical spacing = ComposeCalls.spacedBy(16);
                Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignment, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int compositeKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(actualModifier);
                // Whatever changed holds, the masks clear every bit they shift, leaving only 6,
                // and 6 >> 3 & 0x70 is 0, so materialize always receives 0 here.
                int contentChanged = ((changed >> 3 & 0xe | 0x1b0) << 3 & 0x70) << 9 & 0x1c00 | 6;
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeCalls.updaterSet(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                    composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
                }
                ComposeCalls.materialize(content, composerImpl, contentChanged >> 3 & 0x70);
                composerImpl.startReplaceableGroup(2058660585);
                // The caller's modifier went to the column, so the lazy row inside gets null and
                // draws its items through SocialAccountsColumnContent.
                ComposeCalls.lazyRow(null, Arrangement.INSTANCE.getStart(), new SocialAccountsColumnContent(accounts), composerImpl, 0);
                composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(847601330);
                // Up to four accounts go straight into a lazy row that takes the caller's
                // modifier, with SocialAccountsRowContent drawing the items.
                ComposeCalls.lazyRow(actualModifier, Arrangement.INSTANCE.getStart(), new SocialAccountsRowContent(accounts), composerImpl, 0);
                composerImpl.endReplaceableGroup();
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart object gets the modifier as resolved above, together with the unchanged
            // defaults mask.
            scope.updateScope(new SocialAccountsRestart(accounts, actualModifier, changed, defaults));
        }
    }
}
