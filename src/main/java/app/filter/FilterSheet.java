/*
 * Builds the Compose UI for a filter bottom sheet from two row composables: filterListContent,
 * which draws each visible filter as a switch row or a key/value row, and filterValuesContent,
 * which draws one switch per possible value of a single filter. showFilterSheet gets a
 * FilterSheetViewModel from the current ViewModelStoreOwner and stores it in the static viewModel
 * field. It seeds the view model's filters once and hosts filterPages in a modal bottom-sheet
 * layout driven by its own navigation controller. Value switches rewrite a model's values to be
 * sent to the server through selectValue. replaceFilter swaps an edited filter into the view
 * model's list, so showFilterSheet has to compose before replaceFilter is called.
 */
package app.filter;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.bars.TopBars;
import app.buttons.ActionButtons;
import app.compose.ComposeCalls;
import app.participants.EditAction;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.compose4.ComposeLambda;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import app.theme.AppColors;
import app.theme.AppTheme;
import app.toggles.ToggleLambda;
import com.google.accompanist.navigation.material.BottomSheetNavigator;
import com.google.accompanist.navigation.material.BottomSheetNavigatorKt;

import com.galnotro.forumevents.R;
import com.galnotro.models_library.FilterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Holder of static composables and of the two static fields they share.
 */
public abstract class FilterSheet {
    /**
     * Set by every showFilterSheet composition to the view model it obtained. replaceFilter reads
     * it and throws UninitializedPropertyAccessException while it is still null. Being static, it
     * holds only the view model of the sheet that composed last.
     */
    public static FilterSheetViewModel viewModel;
    /**
     * Fixed at 70 in the static initializer. The value is passed as the size argument of every
     * switchRow in both row composables, and it is also the height of each value row in
     * filterListContent.
     */
    public static final float switchWidth;

    static {
        switchWidth = 70;
    }

    /**
     * Emits a header box with a top bar and then, only when list is non-null, a full-size box
     * holding the scrolling rows and an overlaid button column. Each element of list is cast to
     * FilterModel, so an element of any other type throws ClassCastException. onFilterSelected
     * reaches each value row's action, and onApplyFilters reaches both the top bar content and the
     * show-results action.
     */
    public static final void filterListContent(ArrayList list, Function1 onFilterSelected, Function1 onApplyFilters,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        // Everything emitted here sits inside one restart group, closed at the end, which is what
        // lets Compose rerun this method on its own.
        composerImpl.startRestartGroup(1457207572);
        Modifier.Companion modifier = Modifier.Companion;
        float horizontalPadding = 16;
        // The same 16 is reused for the header, each row box and the button column, so changing
        // horizontalPadding moves all three together.
        Modifier headerModifier = ComposeCalls.padding(modifier, horizontalPadding, 0.0F, 2);
        composerImpl.startReplaceableGroup(733328855);
        Alignment topStart = Alignment.Companion.getTopStart();
        MeasurePolicy headerPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int headerKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap headerLocals = composerImpl.getCurrentCompositionLocalMap();
        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
        Function3 headerContent = LayoutKt.modifierMaterializerOf(headerModifier);
        // The applier check runs once, and its result is reused before every node this method
        // emits. ComposablesKt.invalidApplier throws when the check fails.
        boolean hasApplier = composerImpl.getApplier() instanceof Applier;
        if (!hasApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // On first composition, when the composer is inserting, a new layout node is built from
        // the constructor. On recomposition the node already in the slot table is reused, so the
        // start and end calls around it must stay balanced.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeCalls.updaterSet(composerImpl, headerPolicy, setMeasurePolicy);
        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeCalls.updaterSet(composerImpl, headerLocals, setLocals);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The composite key hash is written to the node when the node is new or the remembered
        // hash differs, so an unchanged position skips the update.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), headerKeyHash)) {
            composerImpl.updateRememberedValue(headerKeyHash); composerImpl.apply(headerKeyHash, setKeyHash);
        }
        // Materialises the header modifier onto the node before the top bar is emitted inside it.
        headerContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        // The title comes from the filters string resource. The trailing composable lambda
        // captures list and onApplyFilters, and rememberComposableLambda keeps one instance across
        // recompositions.
        TopBars.topBar(null, StringResources_androidKt.stringResource(R.string.filters, composerImpl, 0),
                AppTheme.typography.getTitle(), null, null, false,
                (Function2) ComposableLambdaKt.rememberComposableLambda(-83514245, true,
                        new ComposeLambda(17, list, onApplyFilters), composerImpl, 54),
                composerImpl, 1572864, 57);
        // Closes the content group, the header node and its two layout groups. The header box and
        // the content box are siblings with no enclosing column, so how they stack is left to the
        // caller's layout.
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        // With a null list only the header is emitted; the restart scope below is still
        // registered.
        if (list != null) {
            // The content box fills the available size and holds both the scrolling rows column
            // and the button column.
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy contentBoxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int contentBoxKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap contentBoxLocals = composerImpl.getCurrentCompositionLocalMap();
            Function3 contentBoxContent = LayoutKt.modifierMaterializerOf(fillMaxSize);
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
            ComposeCalls.updaterSet(composerImpl, contentBoxPolicy, setMeasurePolicy);
            ComposeCalls.updaterSet(composerImpl, contentBoxLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), contentBoxKeyHash)) {
                composerImpl.updateRememberedValue(contentBoxKeyHash); composerImpl.apply(contentBoxKeyHash, setKeyHash);
            }
            contentBoxContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
            // The scroll state is remembered at this position, so the scroll offset survives
            // recomposition of this method.
            Modifier columnModifier = ComposeCalls.padding(ComposeCalls.verticalScroll(modifier,
                    ScrollKt.rememberScrollState(0, composerImpl, 0, 1)), 0.0F, 0.0F, 0.0F, 80, 7);
            composerImpl.startReplaceableGroup(-483455358);
            Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            // Rows stack from the top and align to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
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
            ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeCalls.updaterSet(composerImpl, columnLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash);
            }
            columnContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
            // One replaceable group wraps the whole loop, so the number of rows can change between
            // compositions without shifting the groups around it.
            composerImpl.startReplaceableGroup(-1367309661);
            Iterator iterator = list.iterator();
            // Declared outside the loop because the values read on the last pass are reused for
            // the show-results button state below.
            Object emptyMarker;
            SnapshotMutationPolicy equalityPolicy;
            // hasNext is read first, but the empty marker and equality policy are fetched before
            // the break check, so both are set even when list is empty.
            while (true) {
                boolean hasNext = iterator.hasNext();
                emptyMarker = Composer.Companion.getEmpty();
                equalityPolicy = SnapshotStateKt.structuralEqualityPolicy();
                if (!hasNext) {
                    break;
                }
                FilterModel model = (FilterModel) iterator.next();
                // Every element gets its own group whether or not it is visible, so the group
                // count equals the list size.
                composerImpl.startReplaceableGroup(2087611280);
                // A model with isVisibleToUser false emits nothing but that empty group.
                if (model.isVisibleToUser()) {
                    String displayKeyForVerticalFilters = model.getDisplayKeyForVerticalFilters();
                    Modifier rowModifier = ComposeCalls.padding(modifier, horizontalPadding, 0.0F, 2);
                    composerImpl.startReplaceableGroup(733328855);
                    MeasurePolicy rowPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int rowKeyHash = composerImpl.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
                    Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
                    Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
                    if (!hasApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(rowConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeCalls.updaterSet(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeCalls.updaterSet(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 rowSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                        composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, rowSetKeyHash);
                    }
                    rowContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                            composerImpl.startReplaceableGroup(2058660585);
                    boolean aSwitchFilter = model.isASwitchFilter();
                    // rowHeight is switchWidth (70). It is the switch row's size argument and the
                    // value row's height.
                    float rowHeight = switchWidth;
                    if (aSwitchFilter) {
                        composerImpl.startReplaceableGroup(-1926796335);
                        // The switch starts on unless no value is sent or the first sent value is "Any".
                        boolean isChecked;
                        // For example, values ["Yes"] turn the switch on. Values ["Any", "Yes"]
                        // leave it off, because only the first value is compared and the match is
                        // exact. An empty or null list also leaves it off.
                        if (model.getValuesToBeSentToTheServer() != null) {
                            ArrayList<String> valuesToBeSentToTheServer = model.getValuesToBeSentToTheServer();
                            if (valuesToBeSentToTheServer == null || !valuesToBeSentToTheServer.isEmpty()) {
                                ArrayList<String> sentValues = model.getValuesToBeSentToTheServer();
                                if (!Intrinsics.areEqual(sentValues != null
                                        ? CollectionsKt.first(sentValues) : null, "Any")) {
                                    isChecked = true;
                                } else {
                                    isChecked = false;
                                }
                            } else {
                                isChecked = false;
                            }
                        } else {
                            isChecked = false;
                        }
                        // The state is built from isChecked only while the slot holds the empty
                        // marker, that is, on first composition at this position. Afterwards the
                        // stored state wins, so a later change to the model's values does not
                        // re-seed the switch.
                        composerImpl.startReplaceableGroup(-492369756);
                        Object remembered = composerImpl.rememberedValue();
                        if (remembered == emptyMarker) {
                            remembered = SnapshotStateKt.mutableStateOf(isChecked, equalityPolicy);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        composerImpl.endReplaceableGroup();
                        MutableState checkedState = (MutableState) remembered;
                        // checkedState goes to the row for display and, together with model, to
                        // the ToggleLambda that serves as the change callback.
                        FilterSheetCalls.switchRow(displayKeyForVerticalFilters,
                                ComposeCalls.padding(modifier, 0), null, null, false, checkedState,
                                rowHeight, new ToggleLambda(3, model, checkedState), composerImpl, 1797552, 0);
                        composerImpl.endReplaceableGroup();
                    } else {
                        composerImpl.startReplaceableGroup(-1926795084);
                        String displayValueForVerticalFilters = model.getDisplayValueForVerticalFilters();
                        // A missing display value is shown as an empty string instead of null.
                        if (displayValueForVerticalFilters == null) {
                            displayValueForVerticalFilters = "";
                        }
                        TextStyle valueStyle;
                        // Selection is tested twice, once for the text style and once for the
                        // colour. Selected rows get the subtitle style with AppColors.Azure, and
                        // unselected rows get the body style with AppColors.Graphite. Each branch
                        // opens its own group, so the two outcomes occupy distinct slots.
                        if (model.isSelected()) {
                            composerImpl.startReplaceableGroup(-1926794882);
                            valueStyle = AppTheme.typography.getSubtitle();
                            composerImpl.endReplaceableGroup();
                        } else {
                            composerImpl.startReplaceableGroup(-1926794723);
                            valueStyle = AppTheme.typography.getBody();
                            composerImpl.endReplaceableGroup();
                        }
                        long valueColor;
                        if (model.isSelected()) {
                            composerImpl.startReplaceableGroup(-1926794494);
                            valueColor = AppColors.Azure;
                            composerImpl.endReplaceableGroup();
                        } else {
                            composerImpl.startReplaceableGroup(-1926794345);
                            valueColor = AppColors.Graphite;
                            composerImpl.endReplaceableGroup();
                        }
                        // Value rows share FilterSheetLambdas.filterLambda as content and get a
                        // FilterSelectAction built from onFilterSelected, model and 0.
                        FilterSheetCalls.valueRow(ComposeCalls.height(modifier, rowHeight), null,
                                displayKeyForVerticalFilters, displayValueForVerticalFilters, valueStyle, valueColor, null,
                                FilterSheetLambdas.filterLambda, new FilterSelectAction(onFilterSelected, model, 0),
                                composerImpl, 12582966, 64);
                        composerImpl.endReplaceableGroup();
                    }
                    // Closes the row box's content group, node and two layout groups before the
                    // divider, so the divider becomes a sibling of the row box in the column, not
                    // a child of it.
                    composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
                    // A divider of height 1 filled with AppColors.Smoke follows every visible row,
                    // the last one included.
                    FilterSheetCalls.divider(ComposeCalls.background(ComposeCalls.padding(
                            ComposeCalls.height(modifier, 1), 20, 0.0F, 0.0F, 0.0F, 14),
                            AppColors.Smoke, RectangleShapeKt.getRectangleShape()), composerImpl, 0);
                }
                composerImpl.endReplaceableGroup();
            }
            // Closes the loop group, the column's content group, the column node and its keyed
            // group. The next line closes the column's outer group, which leaves the content box
            // open for the button column.
            composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            // The button column also fills the box, so it is drawn over the scrolling list. Its
            // weighted spacer takes all spare height and pushes the button to the bottom.
            Modifier buttonsModifier = ComposeCalls.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                    horizontalPadding, 0.0F, 2);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), startAlignment,
                    composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int buttonsKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap buttonsLocals = composerImpl.getCurrentCompositionLocalMap();
            Function0 buttonsConstructor = ComposeUiNode.Companion.getConstructor();
            Function3 buttonsContent = LayoutKt.modifierMaterializerOf(buttonsModifier);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(buttonsConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, buttonsPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(composerImpl, buttonsLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 buttonsSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), buttonsKeyHash)) {
                composerImpl.updateRememberedValue(buttonsKeyHash); composerImpl.apply(buttonsKeyHash, buttonsSetKeyHash);
            }
            buttonsContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
            // Weight 1 with fill true makes the spacer take all the height the button does not
            // need.
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(modifier, 1.0F, true),
                    composerImpl, 0);
            String showResults = StringResources_androidKt.stringResource(R.string.show_results, composerImpl, 0);
            // Remembered once as true and not changed anywhere in this method. It reuses the empty
            // marker and equality policy left over from the loop.
            composerImpl.startReplaceableGroup(-492369756);
            Object buttonState = composerImpl.rememberedValue();
            if (buttonState == emptyMarker) {
                buttonState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, equalityPolicy);
                composerImpl.updateRememberedValue(buttonState);
            }
            composerImpl.endReplaceableGroup();
            // The show-results action is a FilterClearAction capturing onApplyFilters and list.
            ActionButtons.showResultsButton(showResults, false, (MutableState) buttonState, 0L, 0L,
                    new FilterClearAction(onApplyFilters, list), composerImpl, 384, 26);
            // Closes the button column and then the content box, in the reverse order of opening.
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        }
        // endRestartGroup returns null when nothing in this scope can trigger a recomposition.
        // Otherwise the registered lambda calls this method again with the same arguments, so
        // Compose can rerun just this scope.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, f) -> { filterListContent(list, onFilterSelected, onApplyFilters, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * sheetTag, sheetActions and onFiltersToBeAppliedBack must be non-null, while list may be
     * null. The method gets and publishes the view model, seeds its filters only while it has
     * none, and renders filterPages inside a modal bottom-sheet layout. filterPages receives the
     * caller's list argument, not the view model's filters.
     */
    public static final void showFilterSheet(String sheetTag, ArrayList list, EditAction sheetActions,
            Function1 onFiltersToBeAppliedBack, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(sheetTag, "sheetTag");
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Intrinsics.checkNotNullParameter(onFiltersToBeAppliedBack, "onFiltersToBeAppliedBack");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1213289047); composerImpl.startReplaceableGroup(1729797275);
        // The owner comes from the composition local; if none was provided, an
        // IllegalStateException stops the composition.
        ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // An owner that supplies default creation extras passes them on; any other owner gets
        // CreationExtras.Empty.
        CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // ViewModelKt.viewModel returns the instance already held in the owner's store when there
        // is one, so every recomposition under the same owner gets the same view model.
        ViewModel createdViewModel = ViewModelKt.viewModel(FilterSheetViewModel.class, viewModelStoreOwner, null,
                null, defaultViewModelCreationExtras, composerImpl, 36936, 0);
        composerImpl.endReplaceableGroup();
        FilterSheetViewModel filterSheetViewModel = (FilterSheetViewModel) createdViewModel;
        // Publishing here is what makes replaceFilter usable. Each composition overwrites the
        // field, so with two sheets alive it points at whichever sheet composed last.
        viewModel = filterSheetViewModel;
        // filters is seeded only while null: once setFilters stores a list, later list arguments
        // are ignored. A null list leaves filters null, so the next composition tries again.
        if (filterSheetViewModel.filters == null) {
            filterSheetViewModel.setFilters(list);
        }
        // The same remembered navigator is passed to both the nav controller and
        // modalBottomSheetLayout, which ties the layout to the controller's navigator.
        BottomSheetNavigator sheetNavigator = BottomSheetNavigatorKt.rememberBottomSheetNavigator(null, composerImpl, 0, 1);
        NavHostController navigationScope = NavHostControllerKt.rememberNavController(new Navigator[]{sheetNavigator},
                composerImpl, 0);
        // The content lambda captures the nav scope and all four arguments.
        // rememberComposableLambda keeps it under key 1396198354.
        // MultiContentLambda kind 2's body (that R8 merge stays out): the sheet's pages on its own controller.
        FilterSheetCalls.modalBottomSheetLayout(sheetNavigator,
                FilterSheetCalls.sheetInsets(Modifier.Companion),
                (Function2) ComposableLambdaKt.rememberComposableLambda(1396198354, true,
                        (Function2<Composer, Integer, Unit>) (c, ch) -> { FilterSheetCalls.filterPages(navigationScope, list, sheetActions, sheetTag, onFiltersToBeAppliedBack, c, 0); return Unit.INSTANCE; }, composerImpl, 54),
                composerImpl, 8);
        // Same restart pattern as filterListContent, re-calling this method with its own four
        // arguments.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, f) -> { showFilterSheet(sheetTag, list, sheetActions, onFiltersToBeAppliedBack, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Opens its own restart group and forwards to filterListContent with a recomputed changed
     * mask; otherwise it behaves like filterListContent.
     */
    public static final void filterListContentWrapper(ArrayList list, Function1 onFilterSelected,
            Function1 onApplyFilters, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(2015346932);
        filterListContent(list, onFilterSelected, onApplyFilters, composerImpl, (changed & 112) | 8 | (changed & 896));
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, f) -> { filterListContentWrapper(list, onFilterSelected, onApplyFilters, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Emits one switch row for each string from model.possibleValuesAsStringsOnly, followed by the
     * same overlaid show-results column that filterListContent uses. A null model emits nothing
     * except the restart group. Every switch change goes through selectValue with
     * navigationController, so a single-selection filter pops back after a choice.
     */
    public static final void filterValuesContent(NavController navigationController, FilterModel model,
            Function1 onFilterSelected, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(467425955);
        if (model != null) {
            Modifier.Companion modifier = Modifier.Companion;
            // The layout matches the list content: a full-size box containing a scrolling column
            // of rows and an overlaid button column.
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            composerImpl.startReplaceableGroup(733328855);
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(fillMaxSize);
            boolean hasApplier = composerImpl.getApplier() instanceof Applier;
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeCalls.updaterSet(composerImpl, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeCalls.updaterSet(composerImpl, boxLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setKeyHash);
            }
            boxContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
            Modifier columnModifier = ComposeCalls.padding(ComposeCalls.verticalScroll(modifier,
                    ScrollKt.rememberScrollState(0, composerImpl, 0, 1)), 0.0F, 0.0F, 0.0F, 80, 7);
            composerImpl.startReplaceableGroup(-483455358);
            Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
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
            ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeCalls.updaterSet(composerImpl, columnLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash);
            }
            columnContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
            composerImpl.startReplaceableGroup(1032664025);
            // The iteration order of the possible values is the row order on screen.
            Iterator<String> iterator = model.possibleValuesAsStringsOnly().iterator();
            // These are kept after the loop for the show-results button state, as in
            // filterListContent.
            Object emptyMarker;
            SnapshotMutationPolicy equalityPolicy;
            while (true) {
                boolean hasNext = iterator.hasNext();
                emptyMarker = Composer.Companion.getEmpty();
                equalityPolicy = SnapshotStateKt.structuralEqualityPolicy();
                if (!hasNext) {
                    break;
                }
                String value = iterator.next();
                ArrayList<String> valuesToBeSentToTheServer = model.getValuesToBeSentToTheServer();
                // Example: with values ["A", "C"] and possible values A, B, C, the rows for A and
                // C start on and B starts off. A null values list starts every row off.
                boolean isChecked = valuesToBeSentToTheServer != null && valuesToBeSentToTheServer.contains(value);
                // Remembered by loop position, not by value string. The seed applies only the
                // first time a position is composed, so reordered possible values keep the old
                // states in place.
                composerImpl.startReplaceableGroup(-492369756);
                Object remembered = composerImpl.rememberedValue();
                if (remembered == emptyMarker) {
                    remembered = SnapshotStateKt.mutableStateOf(isChecked, equalityPolicy);
                    composerImpl.updateRememberedValue(remembered);
                }
                composerImpl.endReplaceableGroup();
                MutableState checkedState = (MutableState) remembered;
                // Repeats the 16 as a literal here instead of sharing a variable.
                Modifier rowModifier = ComposeCalls.padding(modifier, 16, 0.0F, 2);
                composerImpl.startReplaceableGroup(733328855);
                MeasurePolicy rowPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int rowKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
                Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
                Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
                if (!hasApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(rowConstructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeCalls.updaterSet(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 rowSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                    composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, rowSetKeyHash);
                }
                rowContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                        composerImpl.startReplaceableGroup(2058660585);
                // The lambda ignores the boolean it receives. selectValue decides from the model's
                // current values and flips checkedState itself.
                FilterSheetCalls.switchRow(value, ComposeCalls.padding(modifier, 0), null, null, false,
                        checkedState, switchWidth,
                        (Function1<Boolean, Unit>) checked -> selectValue(model, value, navigationController, checkedState), composerImpl, 1797552, 0);
                composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
                // A Smoke divider follows every value row, the last one included.
                FilterSheetCalls.divider(ComposeCalls.background(ComposeCalls.padding(
                        ComposeCalls.height(modifier, 1), 20, 0.0F, 0.0F, 0.0F, 14),
                        AppColors.Smoke, RectangleShapeKt.getRectangleShape()), composerImpl, 0);
            }
            composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            Modifier buttonsModifier = ComposeCalls.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                    16, 0.0F, 2);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), startAlignment,
                    composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int buttonsKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap buttonsLocals = composerImpl.getCurrentCompositionLocalMap();
            Function0 buttonsConstructor = ComposeUiNode.Companion.getConstructor();
            Function3 buttonsContent = LayoutKt.modifierMaterializerOf(buttonsModifier);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(buttonsConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, buttonsPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(composerImpl, buttonsLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 buttonsSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), buttonsKeyHash)) {
                composerImpl.updateRememberedValue(buttonsKeyHash); composerImpl.apply(buttonsKeyHash, buttonsSetKeyHash);
            }
            buttonsContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(modifier, 1.0F, true),
                    composerImpl, 0);
            String showResults = StringResources_androidKt.stringResource(R.string.show_results, composerImpl, 0);
            composerImpl.startReplaceableGroup(-492369756);
            Object buttonState = composerImpl.rememberedValue();
            if (buttonState == emptyMarker) {
                buttonState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, equalityPolicy);
                composerImpl.updateRememberedValue(buttonState);
            }
            composerImpl.endReplaceableGroup();
            // The button action is a FilterSelectAction built from onFilterSelected, model and 1,
            // unlike the 0 used by the list's value rows.
            ActionButtons.showResultsButton(showResults, false, (MutableState) buttonState, 0L, 0L,
                    new FilterSelectAction(onFilterSelected, model, 1), composerImpl, 384, 26);
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, f) -> { filterValuesContent(navigationController, model, onFilterSelected, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * A value row's switch (app/callbacks SwitchLambda kind 9's body; that R8 merge stays out).
     * Single selection: selecting the held value clears it, and any other value replaces the whole
     * list with a one-element list; then the values page goes back. Multiple selection adds or
     * removes the value. An emptied list is stored as null, never kept empty. The row's state is
     * flipped on every call, whichever branch ran.
     */
    private static Unit selectValue(FilterModel model, String value, NavController navController, MutableState selectionState) {
        // The branches below act on the list the getter returned. The model is told directly only
        // when that list empties (null is set) or a new list is built.
        ArrayList<String> values = model.getValuesToBeSentToTheServer();
        // Single-selection example with values ["A"]: tapping A removes it, the list empties and
        // null is stored; tapping B instead stores ["B"]. In both cases the controller pops back.
        if (values != null && values.contains(value)) {
            values.remove(value);
            if (values.isEmpty()) {
                model.setValuesToBeSentToTheServer(null);
            }
        } else if (!model.acceptsMultipleValuesSelection()) {
            ArrayList<String> list = new ArrayList<>();
            list.add(value);
            model.setValuesToBeSentToTheServer(list);
        } else {
            // Multiple-selection example: ["A"] plus B gives ["A", "B"]. A null list starts a
            // fresh one, and the page stays open.
            ArrayList<String> selected = values != null ? values : new ArrayList<>();
            selected.add(value);
            model.setValuesToBeSentToTheServer(selected);
        }
        if (!model.acceptsMultipleValuesSelection()) {
            navController.popBackStack();
        }
        // The cast requires the state to hold a Boolean, which the seeds in filterValuesContent
        // provide.
        selectionState.setValue(!(Boolean) selectionState.getValue());
        return Unit.INSTANCE;
    }

    /**
     * Swaps an edited filter into the view model's list. showFilterSheet must have set viewModel
     * first. A null argument or a null filters list makes this a no-op.
     */
    public static final void replaceFilter(FilterModel filterModel) {
        if (filterModel != null) {
            FilterSheetViewModel filterSheetViewModel = viewModel;
            if (filterSheetViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            ArrayList filters = filterSheetViewModel.filters;
            if (filters != null) {
                // The search uses isEqualToFilter and stops at the first match; with no match the
                // method returns and leaves the list unchanged.
                Iterator iterator = filters.iterator();
                FilterModel current;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    current = (FilterModel) iterator.next();
                } while (!current.isEqualToFilter(filterModel));
                // Collections.replaceAll then replaces by equals, not by isEqualToFilter. If the
                // match occurs twice, both slots get filterModel, while other elements that only
                // satisfy isEqualToFilter stay in place.
                Collections.replaceAll(filters, current, filterModel);
            }
        }
    }
}
