package app.compose;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import app.buttons.ButtonsKt;
import app.bravivan.IndoorMapViewModel;
import app.calendar.CalendarDayKt;
import app.compose.screens.ComposeDestination;
import app.compose.screens.LocationPicker;
import app.compose2.BadgeColor;
import app.core.UpperCaseLabel;
import app.elreno.ElreNoEditorPartsKt;
import app.elreno.ElreNoScreenKt;
import app.events.screens.ViewAllLinksKt;
import app.members.ProfilePicturePartsKt;
import app.participants.EditAction;
import app.participants.MyDetailsScreenKt;
import app.session.ui.SessionComposablesKtKt;
import app.ui.compose.EmptyStateKt;
import app.widgets.ChannelCardTextKt;
import com.galnotro.models_library.Session;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieCompositionResult;
import kotlinx.coroutines.CoroutineScope;

/**
 * Java entry points for Kotlin code of the tree that passes a Composer by hand (Compose-compiled lambdas):
 * Kotlin cannot call a composable outside a composable, while Java can call its JVM signature (composable
 * parameters, then the Composer and the $changed mask). Each member forwards to the library composable or
 * to the ComposeCalls wrapper that Java calls. Keep the members in alphabetical order.
 */
public final class ComposeBridge {
    private ComposeBridge() {
    }

    /** foundation's BasicTextField(value, onValueChange, modifier, textStyle, cursorBrush, decorationBox), the other
     * parameters at their defaults (the caller's mask), through ComposeCalls.basicTextField. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void basicTextField(String value, Function1 onValueChange, Modifier modifier, TextStyle textStyle, Brush cursorBrush,
            Object decorationBox, Composer composer, int changed) {
        ComposeCalls.basicTextField(value, onValueChange, modifier, textStyle, cursorBrush, (Function3) decorationBox, composer, 0);
    }

    /** lottie's animateLottieCompositionAsState(composition, isPlaying, restartOnPlay) through ComposeCalls. */
    public static LottieAnimationState animateLottieCompositionAsState(LottieComposition composition, boolean isPlaying,
            boolean restartOnPlay, Composer composer, int changed) {
        return ComposeCalls.animateLottieCompositionAsState(composition, isPlaying, restartOnPlay, composer, 0);
    }

    /** activity-compose's BackHandler(enabled, onBack). */
    public static void backHandler(boolean enabled, Function0<Unit> onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    /** foundation's BoxScopeInstance (PublishedApi): the scope a Box's inline body gives its content. */
    public static BoxScope boxScopeInstance() {
        return BoxScopeInstance.INSTANCE;
    }

    /** app.calendar.CalendarDay. */
    public static void calendarDay(int day, boolean selected, TextStyle dayStyle, boolean enabled, Function0<Unit> onClick,
            Composer composer, int changed) {
        CalendarDayKt.CalendarDay(day, selected, dayStyle, enabled, onClick, composer, changed);
    }

    /** app.widgets.ChannelCardText. */
    public static void channelCardText(String text, BadgeColor color, Composer composer, int changed) {
        ChannelCardTextKt.ChannelCardText(text, color, composer, changed);
    }

    /** material CircularProgressIndicator(modifier) through ComposeCalls.circularProgressIndicator. */
    public static void circularProgressIndicator(Modifier modifier, Composer composer, int changed) {
        ComposeCalls.circularProgressIndicator(modifier, composer, 0);
    }

    /** app.events.screens.ClickableLabel (a section's "View all"); defaults' bit 1 leaves its colour at its default. */
    public static void clickableLabel(String text, long color, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        ViewAllLinksKt.ClickableLabel(text, color, onClick, composer, changed, defaults);
    }

    /** foundation's ClickableText(text, style = ..., onClick = ...) through ComposeCalls.clickableText. */
    public static void clickableText(AnnotatedString text, TextStyle style, Function1<? super Integer, Unit> onClick, Composer composer,
            int changed) {
        ComposeCalls.clickableText(text, style, onClick, composer, 0);
    }

    /** foundation's columnMeasurePolicy (PublishedApi, what Column's inline body calls). */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }

    /** foundation's ColumnScopeInstance (internal): the scope a Column's inline body gives its content. */
    public static ColumnScope columnScopeInstance() {
        return ColumnScopeInstance.INSTANCE;
    }

    /** ComposeDestination's render (the graph's ScreenSingletons as ComposableLambdas builds them). */
    public static void composeDestination(ComposeDestination destination, AnimatedContentScope scope, NavBackStackEntry node,
            Composer composer, int changed) {
        destination.render(scope, node, composer, changed);
    }

    /** ui's ComposeUiNode.Constructor (PublishedApi): the factory of a layout node. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function0<Object> composeUiNodeConstructor() {
        return (Function0) ComposeUiNode.Companion.getConstructor();
    }

    /** ui's ComposeUiNode.SetCompositeKeyHash (PublishedApi). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Integer, Unit> composeUiNodeSetCompositeKeyHash() {
        return (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    /** ui's ComposeUiNode.SetMeasurePolicy (PublishedApi). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, MeasurePolicy, Unit> composeUiNodeSetMeasurePolicy() {
        return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    /** ui's ComposeUiNode.SetResolvedCompositionLocals (PublishedApi). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, CompositionLocalMap, Unit> composeUiNodeSetResolvedCompositionLocals() {
        return (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }

    /** app.session.ui.DelegateSheet (SessionSectionLambda's kind 0, named ActionsSheet there). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void delegateSheet(Session session, EditAction sheetActions, Function1 onDelegateChosen, Composer composer, int changed) {
        SessionComposablesKtKt.DelegateSheet(session, sheetActions, onDelegateChosen, composer, changed);
    }

    /** app.elreno.ElreNoEditScreen (personal_entry_create/{entry}). */
    public static void elreNoEditScreen(NavController navController, String entry, Composer composer, int changed) {
        ElreNoScreenKt.ElreNoEditScreen(navController, entry, composer, changed);
    }

    /** app.elreno.EditorTitle. */
    public static void elreNoEditorTitle(String text, Composer composer, int changed) {
        ElreNoEditorPartsKt.EditorTitle(text, composer, changed);
    }

    /** app.elreno.FieldDecoration. */
    public static void elreNoFieldDecoration(MutableState<String> state, Function2<Composer, Integer, Unit> clearIcon,
            Function2<? super Composer, ? super Integer, Unit> innerTextField, Composer composer, int changed) {
        ElreNoEditorPartsKt.FieldDecoration(state, clearIcon, innerTextField, composer, changed);
    }

    /** app.elreno.NotesField. */
    public static void elreNoNotesField(String label, String value, Function1<? super String, Unit> onValueChange, String placeholder,
            int minLines, int maxLines, Composer composer, int changed) {
        ElreNoEditorPartsKt.NotesField(label, value, onValueChange, placeholder, minLines, maxLines, composer, changed);
    }

    /** app.elreno.EditorSectionDivider. */
    public static void elreNoSectionDivider(Composer composer, int changed) {
        ElreNoEditorPartsKt.EditorSectionDivider(composer, changed);
    }

    /** app.elreno.ElreNoViewScreen (personal_entry_view/{entry}). */
    public static void elreNoViewScreen(NavController navController, String entry, Composer composer, int changed) {
        ElreNoScreenKt.ElreNoViewScreen(navController, entry, composer, changed);
    }

    /** material contentColorFor(backgroundColor) of a packed colour through ComposeCalls. */
    public static long contentColorFor(long backgroundColor, Composer composer, int changed) {
        return ComposeCalls.contentColorFor(backgroundColor, composer, 0);
    }

    /** runtime's createCompositionCoroutineScope (PublishedApi, what rememberCoroutineScope's inline body calls) with
     * no extra context. */
    public static CoroutineScope createCompositionCoroutineScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** app.ui.compose.EmptyState. */
    public static void emptyState(int imageRes, String text, Modifier modifier, Composer composer, int changed, int defaults) {
        EmptyStateKt.EmptyState(imageRes, text, modifier, composer, changed, defaults);
    }

    /** app.events.screens.EventsLink; defaults' bits 0 and 1 leave its icon and description at their defaults. */
    public static void eventsLink(int iconRes, int descriptionRes, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        ViewAllLinksKt.EventsLink(iconRes, descriptionRes, onClick, composer, changed, defaults);
    }

    /** material FloatingActionButton through ComposeCalls.floatingActionButton: onClick, modifier, a packed
     * background colour and the content; the Compose-compiled caller's other arguments (interaction source,
     * shape, content colour, elevation) are at their defaults in its mask. */
    public static void floatingActionButton(Function0<Unit> onClick, Modifier modifier, Object interactionSource, Object shape,
            long backgroundColor, long contentColor, Object elevation, Function2<? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed, int defaults) {
        ComposeCalls.floatingActionButton(onClick, modifier, backgroundColor, content, composer, 0);
    }

    /** app.session.ui.ForumContactsSheet (SessionSectionLambda's kind 1). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void forumContactsSheet(Session session, EditAction sheetActions, Function1 onMemberSelected, Composer composer, int changed) {
        SessionComposablesKtKt.ForumContactsSheet(session, sheetActions, onMemberSelected, composer, changed);
    }

    /** app.bravivan.IndoorMapHost (the Maps tab's map). */
    public static void indoorMapHost(String poiId, Composer composer, int changed) {
        IndoorMapViewModel.IndoorMapHost(poiId, composer, changed);
    }

    /** runtime's invalidApplier (PublishedApi). */
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /** runtime's LaunchedEffect(key, block); block is a suspend CoroutineScope.() -> Unit. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Object key, Object block, Composer composer, int changed) {
        EffectsKt.LaunchedEffect(key, (Function2) block, composer, changed);
    }

    /** foundation's LazyColumn as the caller of the version without an overscroll effect passes it: the overscroll
     * effect takes its default. */
    public static void lazyColumn(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, Function1 content, Composer composer, int changed, int defaults) {
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, null, content, composer, changed, defaults | 256);
    }

    /** app.compose.screens.LocationPicker.LocationTabs (the people list); defaults' bit 2 leaves initialTab at its default. */
    public static void locationTabs(String eventID, NavHostController navController, Integer initialTab, Composer composer, int changed,
            int defaults) {
        LocationPicker.INSTANCE.LocationTabs(eventID, navController, initialTab, composer, changed, defaults);
    }

    /** lottie's LottieAnimation(composition, modifier) through ComposeCalls. */
    public static void lottieAnimation(LottieComposition composition, Modifier modifier, Composer composer, int changed) {
        ComposeCalls.lottieAnimation(composition, modifier, composer, 0);
    }

    /** material ModalBottomSheetLayout through ComposeCalls.modalBottomSheetLayout (elevation and colours at their
     * defaults); the slots are composable lambdas (ColumnScope.() -> Unit and () -> Unit). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void modalBottomSheetLayout(Object sheetContent, ModalBottomSheetState sheetState, boolean sheetGesturesEnabled,
            Shape sheetShape, Object content, Composer composer, int changed) {
        ComposeCalls.modalBottomSheetLayout((Function3) sheetContent, sheetState, sheetGesturesEnabled, sheetShape, (Function2) content,
                composer, 0);
    }

    /** ui's modifierMaterializerOf (PublishedApi): the materializer a layout's inline body runs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function3<Object, Composer, Integer, Unit> modifierMaterializerOf(Modifier modifier) {
        return (Function3) LayoutKt.modifierMaterializerOf(modifier);
    }

    /** app.participants.MyDetailsScreen (my_details). */
    public static void myDetailsScreen(NavHostController navController, NavBackStackEntry parentEntry, boolean needsRefresh, String eventID,
            String id, Composer composer, int changed, int defaults) {
        MyDetailsScreenKt.MyDetailsScreen(navController, parentEntry, needsRefresh, eventID, id, composer, changed);
    }

    /** runtime-livedata's observeAsState(liveData). */
    public static <T> State<T> observeAsState(LiveData<T> liveData, Composer composer, int changed) {
        return LiveDataAdapterKt.observeAsState(liveData, composer, changed);
    }

    /** app.session.ui.ParticipantsSheet (SessionSectionLambda's kind 2). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void participantsSheet(Session session, EditAction sheetActions, Function1 onMemberSelected, Composer composer, int changed) {
        SessionComposablesKtKt.ParticipantsSheet(session, sheetActions, onMemberSelected, composer, changed);
    }

    /** ui's pluralStringResource(id, count, formatArgs). */
    public static String pluralStringResource(int id, int count, Object[] formatArgs, Composer composer, int changed) {
        return StringResources_androidKt.pluralStringResource(id, count, formatArgs, composer, changed);
    }

    /** app.members.PositionCompanyLine. */
    public static void positionCompanyLine(String position, String company, Composer composer, int changed) {
        ProfilePicturePartsKt.PositionCompanyLine(position, company, composer, changed);
    }

    /** app.buttons.PrimaryButton. */
    public static void primaryButton(String label, MutableState<Boolean> enabled, Function0<Unit> onClick, Composer composer, int changed) {
        ButtonsKt.PrimaryButton(label, enabled, onClick, composer, changed);
    }

    /** app.members.ProfilePicture. */
    public static void profilePicture(String fullName, String imgUrl, Composer composer, int changed) {
        ProfilePicturePartsKt.ProfilePicture(fullName, imgUrl, composer, changed);
    }

    /** runtime's remember(key1, calculation), an inline function: its body (the remembered value, computed again when key
     * changes). */
    @SuppressWarnings("unchecked")
    public static <T> T remember(Object key, Composer composer, Function0<? extends T> calculation) {
        boolean invalid = composer.changed(key);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = calculation.invoke();
            composer.updateRememberedValue(value);
        }
        return (T) value;
    }

    /** foundation's rememberBoxMeasurePolicy (PublishedApi, what Box's inline body calls). */
    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints,
            Composer composer, int changed) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, changed);
    }

    /** foundation's rememberScrollState(initial). */
    public static ScrollState rememberScrollState(int initial, Composer composer, int changed) {
        return ScrollKt.rememberScrollState(initial, composer, changed, 0);
    }

    /** foundation's rowMeasurePolicy (PublishedApi, what Row's inline body calls). */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment,
            Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }

    /** lottie's rememberLottieComposition of a raw resource through ComposeCalls. */
    public static LottieCompositionResult rememberLottieComposition(int rawRes, Composer composer, int changed) {
        return ComposeCalls.rememberLottieComposition(rawRes, composer, 0);
    }

    /** material rememberModalBottomSheetState(Hidden, skipHalfExpanded = ...) with the animation and the value check at
     * their defaults. */
    public static ModalBottomSheetState rememberModalBottomSheetState(boolean skipHalfExpanded, Composer composer, int changed) {
        return ModalBottomSheetKt.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, null, null, skipHalfExpanded,
                composer, changed, 6);
    }

    /** material rememberScaffoldState() with its drawer and snackbar states at their defaults. */
    public static ScaffoldState rememberScaffoldState(Composer composer, int changed) {
        return ScaffoldKt.rememberScaffoldState(null, null, composer, changed, 3);
    }

    /** The slot value rememberCoroutineScope's inline body remembers (runtime's PublishedApi
     * CompositionScopedCoroutineScopeCanceller), stored in the composer's current slot. */
    public static Object rememberScopeCanceller(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(canceller);
        return canceller;
    }

    /** foundation's RowScopeInstance (internal): the scope of a Row's content, for weight. */
    public static RowScope rowScopeInstance() {
        return RowScopeInstance.INSTANCE;
    }

    /** The coroutine scope a remembered CompositionScopedCoroutineScopeCanceller holds. */
    public static CoroutineScope scopeOfCanceller(Object canceller) {
        return ((CompositionScopedCoroutineScopeCanceller) canceller).getCoroutineScope();
    }

    /** A Kotlin composable lambda as SheetScreensKt's Function slot type (or a graph route's content type): Java's cast
     * does not check the arity that Kotlin's cast to a function type checks (the runtime's composable lambdas report
     * that of Function2). */
    @SuppressWarnings("unchecked")
    public static <T> T sheetSlot(Object composableLambda) {
        return (T) composableLambda;
    }

    /** foundation's Spacer. */
    public static void spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }

    /** ui's stringResource(id). */
    public static String stringResource(int id, Composer composer, int changed) {
        return StringResources_androidKt.stringResource(id, composer, changed);
    }

    /** material Surface(color, contentColor, elevation dp, content) through ComposeCalls.surface; content is a composable
     * lambda. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void surface(long color, long contentColor, float elevation, Object content, Composer composer, int changed) {
        ComposeCalls.surface(color, contentColor, elevation, (Function2) content, composer, 0);
    }

    /**
     * material3 Text(String, ...) as the Compose-compiled caller passes it (packed colour and TextUnits, its
     * default mask last), through ComposeCalls.text; a TextUnit is taken as its value in sp.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, Integer textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1<TextLayoutResult, Unit> onTextLayout,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        ComposeCalls.text(text, modifier, color, Float.intBitsToFloat((int) fontSize), fontStyle, fontWeight, fontFamily,
                Float.intBitsToFloat((int) letterSpacing), textDecoration, textAlign, Float.intBitsToFloat((int) lineHeight),
                overflow, softWrap, maxLines, minLines, onTextLayout, style, defaults, composer, 0, 0);
    }

    /** runtime's updateChangedFlags (PublishedApi): the changed flags a restart lambda passes on. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** runtime's Updater(composer).set(value, block) through ComposeCalls.updaterSet. */
    public static <V> void updaterSet(Composer composer, V value, Function2<Object, ? super V, Unit> block) {
        ComposeCalls.updaterSet(composer, value, block);
    }

    /** app.core.UpperCaseLabel's content. */
    public static void upperCaseLabel(UpperCaseLabel label, Composer composer, int changed) {
        label.RenderContent(composer, changed);
    }
}
