package app.filter;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.o1_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v1_2;

import app.actions.FilterSheetActions;
import app.bars.TopBars;
import app.buttons.ActionButtons;
import app.callbacks.SwitchLambda;
import app.collection.CollectionUtils;
import app.compose.ComposableLambdas;
import kotlin.jvm.functions.Function1;
import app.graphics.Shapes;
import app.groups.GroupHelpers;
import app.helpers.ComposeNodeHelpers;
import kotlin.jvm.internal.Intrinsics;
import app.compose4.ComposeLambda;
import app.lookup.ViewModelLookup;
import app.scan.Divider;
import app.scan.MultiContentLambda;
import app.navhost.NavControllers;
import app.navigation.SheetNavigator;
import app.owners.ViewModelOwners;
import app.resources.StringResources;
import app.runtime.EmptyMarker;
import app.scope.MutableScope;
import app.scope.NavigationController;
import app.scope.ProvidedValue;
import app.sheets.SheetNavigators;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.StructuralEqualityPolicy;
import app.state.WritableState;
import app.style.TextStyle;
import app.theme.AppTheme;
import app.toggles.ToggleLambda;
import app.ui.compose.ArrangementCompanion;
import app.ui.compose.BoxKt;
import app.ui.compose.ColumnContentScope;
import app.ui.compose.ColumnLayout;
import app.ui.compose.ColumnWeights;
import app.ui.compose.VerticalArrangement;
import app.ui3.ComposableLambda;
import app.ui3.ContentSlot;
import app.ui.measure.MeasurePolicy;
import app.ui.modifier.Alignment;
import app.ui.modifier.AlignmentCompanion;
import app.ui.modifier.HorizontalAlignment;
import app.ui.modifier.Modifier;
import app.ui.modifier.ModifierCompanion;
import app.ui.node.ComposeNodeCompanion;
import app.ui.node.ComposeNodeSetter;
import app.ui.node.ComposeUiNodeFactory;
import app.ui.state.ComposeRenderLambda;
import app.units.Dp;
import app.viewmodel.CreationExtras;
import app.viewmodel.EmptyCreationExtras;

import com.galnotro.forumevents.R;
import com.galnotro.models_library.FilterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Composables for the filter sheet. The static viewModel is shared by every caller and is what
 * replaceFilter edits, so it reflects whichever sheet was composed last.
 */
public abstract class FilterSheet {
    /**
     * Assigned on each composition of showFilterSheet and null until then; replaceFilter throws
     * while it is still null.
     */
    public static FilterSheetViewModel viewModel;
    public static final float switchWidth;

    static {
        // Used as the switch row size and also as the height of value rows in filterListContent,
        // so changing it resizes both kinds of row.
        switchWidth = 70;
    }

    /**
     * Shows the visible filters in list, one row each, under a header and above an apply button. A
     * null list shows only the header.
     */
    public static final void filterListContent(ArrayList list, Function1 onFilterSelected, Function1 onApplyFilters,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Every start call below must be matched by an end in reverse order. Adding or removing a
        // node means adding or removing its matching end calls too.
        composerImpl.startRestartGroup(1457207572);
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        float horizontalPadding = 16;
        Modifier headerModifier = androidx.compose.foundation.layout.a_2.t(modifier, horizontalPadding, 0.0F, 2);
        composerImpl.startReplaceableGroup(733328855);
        Alignment topStart = AlignmentCompanion.topStart;
        MeasurePolicy headerPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int headerKeyHash = composerImpl.compoundKeyHash;
        CompositionLocalMap headerLocals = composerImpl.currentCompositionLocalScope();
        ComposeUiNodeFactory nodeConstructor = ComposeNodeCompanion.constructor;
        ComposableLambda headerContent = androidx.compose.ui.layout.a_2.k(headerModifier);
        // Computed once and checked before every node this method emits. When it is false,
        // execution never gets past the throw.
        boolean hasApplier = composerImpl.applier instanceof Applier;
        if (!hasApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.startReusableNode();
        // The first composition creates a node; a recomposition reuses the node already at this
        // position.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        ComposeNodeSetter setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy;
        com.bumptech.glide.c_2.Q1(composerImpl, headerPolicy, setMeasurePolicy);
        ComposeNodeSetter setLocals = ComposeNodeCompanion.setResolvedCompositionLocals;
        com.bumptech.glide.c_2.Q1(composerImpl, headerLocals, setLocals);
        ComposeNodeSetter setKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
        // The key hash is written only for a new node or when the stored value differs, so it is
        // not rewritten on every recomposition.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), headerKeyHash)) {
            ComposeNodeHelpers.updateCompositeKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash);
        }
        ComposeNodeHelpers.invokeContent(0, headerContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
        // The header's lambda captures list and onApplyFilters, so it acts on the same list object
        // this call was given.
        TopBars.topBar(null, StringResources.stringResource(R.string.filters, composerImpl),
                AppTheme.typography(composerImpl).titleStyle, null, null, false,
                ComposableLambdas.rememberComposableLambda(composerImpl, -83514245,
                        new ComposeLambda(17, list, onApplyFilters)),
                composerImpl, 1572864, 57);
        // Closes the header box's groups and node. It must run before the content box starts.
        GroupHelpers.endGroups(composerImpl, false, true, false, false);
        // A null list skips the content box, all rows and the apply button.
        if (list != null) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy contentBoxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int contentBoxKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap contentBoxLocals = composerImpl.currentCompositionLocalScope();
            ComposableLambda contentBoxContent = androidx.compose.ui.layout.a_2.k(fillMaxSize);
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
            com.bumptech.glide.c_2.Q1(composerImpl, contentBoxPolicy, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, contentBoxLocals, setLocals);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), contentBoxKeyHash)) {
                ComposeNodeHelpers.updateCompositeKeyHash(contentBoxKeyHash, composerImpl, contentBoxKeyHash, setKeyHash);
            }
            ComposeNodeHelpers.invokeContent(0, contentBoxContent, new SkippableUpdater(composerImpl), composerImpl,
                    2058660585);
            Modifier columnModifier = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.p(modifier,
                    androidx.compose.foundation.a_2.n(1, composerImpl)), 0.0F, 0.0F, 0.0F, 80, 7);
            composerImpl.startReplaceableGroup(-483455358);
            VerticalArrangement topArrangement = ArrangementCompanion.top;
            HorizontalAlignment startAlignment = AlignmentCompanion.start;
            MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap columnLocals = composerImpl.currentCompositionLocalScope();
            ComposableLambda columnContent = androidx.compose.ui.layout.a_2.k(columnModifier);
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
            com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, columnLocals, setLocals);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                ComposeNodeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            ComposeNodeHelpers.invokeContent(0, columnContent, new SkippableUpdater(composerImpl), composerImpl,
                    2058660585);
            composerImpl.startReplaceableGroup(-1367309661);
            // Items are cast to FilterModel, so a list holding any other type fails here with
            // ClassCastException.
            Iterator iterator = list.iterator();
            EmptyMarker emptyMarker;
            StructuralEqualityPolicy equalityPolicy;
            while (true) {
                boolean hasNext = iterator.hasNext();
                // Both are assigned on every pass, so they still hold their values after the
                // break. The remember block after the loop uses them.
                emptyMarker = Composer.Empty;
                equalityPolicy = StructuralEqualityPolicy.INSTANCE;
                if (!hasNext) {
                    break;
                }
                FilterModel model = (FilterModel) iterator.next();
                // This group opens for every item, visible or not, and closes at the end of the
                // pass. Hidden items therefore still take one group each, which keeps later items
                // in their slots.
                composerImpl.startReplaceableGroup(2087611280);
                // Hidden filters get no row and no divider.
                if (model.isVisibleToUser()) {
                    String displayKeyForVerticalFilters = model.getDisplayKeyForVerticalFilters();
                    Modifier rowModifier = androidx.compose.foundation.layout.a_2.t(modifier, horizontalPadding, 0.0F, 2);
                    composerImpl.startReplaceableGroup(733328855);
                    MeasurePolicy rowPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int rowKeyHash = composerImpl.compoundKeyHash;
                    CompositionLocalMap rowLocals = composerImpl.currentCompositionLocalScope();
                    ComposeUiNodeFactory rowConstructor = ComposeNodeCompanion.constructor;
                    ComposableLambda rowContent = androidx.compose.ui.layout.a_2.k(rowModifier);
                    if (!hasApplier) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, ComposeNodeCompanion.setMeasurePolicy);
                    com.bumptech.glide.c_2.Q1(composerImpl, rowLocals, ComposeNodeCompanion.setResolvedCompositionLocals);
                    ComposeNodeSetter rowSetKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                        ComposeNodeHelpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash);
                    }
                    ComposeNodeHelpers.invokeContent(0, rowContent, new SkippableUpdater(composerImpl), composerImpl,
                            2058660585);
                    boolean aSwitchFilter = model.isASwitchFilter();
                    // Value rows are as tall as the switch is wide; see switchWidth.
                    float rowHeight = switchWidth;
                    if (aSwitchFilter) {
                        // Each branch has its own group key, so a filter that changes between
                        // switch and value row does not reuse the other branch's slots.
                        composerImpl.startReplaceableGroup(-1926796335);
                        // The switch starts on unless no value is sent or the first sent value is "Any".
                        boolean isChecked;
                        if (model.getValuesToBeSentToTheServer() != null) {
                            ArrayList<String> valuesToBeSentToTheServer = model.getValuesToBeSentToTheServer();
                            if (valuesToBeSentToTheServer == null || !valuesToBeSentToTheServer.isEmpty()) {
                                ArrayList<String> sentValues = model.getValuesToBeSentToTheServer();
                                if (!Intrinsics.areEqual(sentValues != null
                                        ? (String) CollectionUtils.first(sentValues) : null, "Any")) {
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
                        // isChecked seeds the state only the first time this slot is composed.
                        // Later changes to the model's sent values do not reset the switch.
                        composerImpl.startReplaceableGroup(-492369756);
                        Object remembered = composerImpl.rememberedValue();
                        if (remembered == emptyMarker) {
                            remembered = com.bumptech.glide.d_2.J(isChecked, equalityPolicy);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        composerImpl.end(false);
                        WritableState checkedState = (WritableState) remembered;
                        com.bumptech.glide.c_2.d(displayKeyForVerticalFilters,
                                androidx.compose.foundation.layout.a_2.r(modifier, 0), null, null, false, checkedState,
                                new Dp(rowHeight), new ToggleLambda(3, model, checkedState), composerImpl, 1797552, 0);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceableGroup(-1926795084);
                        String displayValueForVerticalFilters = model.getDisplayValueForVerticalFilters();
                        // A null display value is shown as an empty string.
                        if (displayValueForVerticalFilters == null) {
                            displayValueForVerticalFilters = "";
                        }
                        TextStyle valueStyle;
                        // Both style and color follow isSelected. Each branch has its own group
                        // key, so a change in selection swaps slots instead of mixing them.
                        if (model.isSelected()) {
                            composerImpl.startReplaceableGroup(-1926794882);
                            valueStyle = AppTheme.typography(composerImpl).selectedValueStyle;
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceableGroup(-1926794723);
                            valueStyle = AppTheme.typography(composerImpl).valueStyle;
                            composerImpl.end(false);
                        }
                        long valueColor;
                        if (model.isSelected()) {
                            composerImpl.startReplaceableGroup(-1926794494);
                            valueColor = AppTheme.colors(composerImpl).selectedValueColor;
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceableGroup(-1926794345);
                            valueColor = AppTheme.colors(composerImpl).valueColor;
                            composerImpl.end(false);
                        }
                        com.bumptech.glide.c_2.B(androidx.compose.foundation.layout.c_2.g(modifier, rowHeight), null,
                                displayKeyForVerticalFilters, displayValueForVerticalFilters, valueStyle, valueColor, null,
                                FilterSheetLambdas.filterLambda, new FilterSelectAction(onFilterSelected, model, 0),
                                composerImpl, 12582966, 64);
                        composerImpl.end(false);
                    }
                    GroupHelpers.endGroups(composerImpl, false, true, false, false);
                    Divider.drawDivider(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.a_2.v(
                            androidx.compose.foundation.layout.c_2.g(modifier, 1), 20, 0.0F, 0.0F, 0.0F, 14),
                            AppTheme.colors(composerImpl).dividerColor, Shapes.RECTANGLE), 0L, 0.0F, 0.0F, composerImpl, 0,
                            14);
                }
                // Closes the per-item group for visible and hidden items alike.
                composerImpl.end(false);
            }
            GroupHelpers.endGroups(composerImpl, false, false, true, false);
            composerImpl.end(false);
            Modifier buttonsModifier = androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.b,
                    horizontalPadding, 0.0F, 2);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy buttonsPolicy = ColumnLayout.columnMeasurePolicy(ArrangementCompanion.top, startAlignment,
                    composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int buttonsKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap buttonsLocals = composerImpl.currentCompositionLocalScope();
            ComposeUiNodeFactory buttonsConstructor = ComposeNodeCompanion.constructor;
            ComposableLambda buttonsContent = androidx.compose.ui.layout.a_2.k(buttonsModifier);
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(buttonsConstructor);
            } else {
                composerImpl.useNode();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, buttonsPolicy, ComposeNodeCompanion.setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, buttonsLocals, ComposeNodeCompanion.setResolvedCompositionLocals);
            ComposeNodeSetter buttonsSetKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), buttonsKeyHash)) {
                ComposeNodeHelpers.updateCompositeKeyHash(buttonsKeyHash, composerImpl, buttonsKeyHash, buttonsSetKeyHash);
            }
            ComposeNodeHelpers.invokeContent(0, buttonsContent, new SkippableUpdater(composerImpl), composerImpl,
                    2058660585);
            // Weight 1 gives this element the column's spare height, so the button after it comes
            // below all leftover space.
            androidx.compose.foundation.layout.a_2.d(ColumnWeights.weight(ColumnContentScope.INSTANCE, modifier, 1.0F),
                    composerImpl);
            String showResults = StringResources.stringResource(R.string.show_results, composerImpl);
            composerImpl.startReplaceableGroup(-492369756);
            // Created once with true and never reset here.
            Object buttonState = composerImpl.rememberedValue();
            if (buttonState == emptyMarker) {
                buttonState = com.bumptech.glide.d_2.J(Boolean.TRUE, equalityPolicy);
                composerImpl.updateRememberedValue(buttonState);
            }
            composerImpl.end(false);
            ActionButtons.showResultsButton(showResults, false, (WritableState) buttonState, 0L, 0L,
                    new FilterClearAction(onApplyFilters, list), composerImpl, 384, 26);
            GroupHelpers.endGroups(composerImpl, false, true, false, false);
            GroupHelpers.endGroups(composerImpl, false, true, false, false);
        }
        // This is null when the scope needs no restart. Otherwise recomposition reruns this method
        // with the captured arguments and the original changed value.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FilterSectionLambda(list, onFilterSelected, onApplyFilters, changed, 0);
        }
    }

    /**
     * Hosts the filter sheet with its own sheet navigator. sheetTag, sheetActions and
     * onFiltersToBeAppliedBack must not be null; list may be.
     */
    public static final void showFilterSheet(String sheetTag, ArrayList list, FilterSheetActions sheetActions,
            Function1 onFiltersToBeAppliedBack, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(sheetTag, "sheetTag");
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Intrinsics.checkNotNullParameter(onFiltersToBeAppliedBack, "onFiltersToBeAppliedBack");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        v1_2 viewModelStoreOwner = ViewModelOwners.currentViewModelStoreOwner(composerImpl, 1213289047, 1729797275,
                composerImpl);
        // Fails with IllegalStateException when no owner is in scope, so this composable must be
        // placed under one.
        if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // An owner that is a u_2 supplies its default creation extras. Any other owner gets
        // EmptyCreationExtras.
        CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof u_2
                ? ((u_2) viewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        o1_2 createdViewModel = ViewModelLookup.createViewModel(FilterSheetViewModel.class, viewModelStoreOwner, null,
                defaultViewModelCreationExtras, composerImpl);
        composerImpl.end(false);
        FilterSheetViewModel filterSheetViewModel = (FilterSheetViewModel) createdViewModel;
        // Overwritten on every composition, so replaceFilter always targets the view model of the
        // sheet composed most recently.
        viewModel = filterSheetViewModel;
        // list seeds the view model only once, and while filters is non-null a newer list passed
        // here is ignored. A null list leaves filters null, so the next composition tries again.
        if (filterSheetViewModel.filters == null) {
            filterSheetViewModel.setFilters(list);
        }
        SheetNavigator sheetNavigator = SheetNavigators.rememberSheetNavigator(composerImpl);
        MutableScope navigationScope = NavControllers.rememberNavController(new ProvidedValue[]{sheetNavigator},
                composerImpl);
        // The content lambda captures the nav scope and all four arguments.
        // rememberComposableLambda keeps it under key 1396198354.
        com.bumptech.glide.c_2.F(sheetNavigator,
                androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.y(ModifierCompanion.INSTANCE)),
                null, 0.0F, 0L, 0L, 0L,
                ComposableLambdas.rememberComposableLambda(composerImpl, 1396198354,
                        new MultiContentLambda(navigationScope, list, sheetActions, sheetTag, onFiltersToBeAppliedBack, 2)),
                composerImpl, 12582920, 124);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentSlot(changed, 2, sheetTag, list, sheetActions, onFiltersToBeAppliedBack);
        }
    }

    /**
     * Runs filterListContent inside its own restart group.
     */
    public static final void filterListContentWrapper(ArrayList list, Function1 onFilterSelected,
            Function1 onApplyFilters, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2015346932);
        // Keeps bits 4–6 (mask 112) and bits 7–9 (mask 896) of changed, sets bit 3 and drops all
        // other bits. For example, changed = 1023 passes 112 | 8 | 896 = 1016.
        filterListContent(list, onFilterSelected, onApplyFilters, composerImpl, (changed & 112) | 8 | (changed & 896));
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FilterSectionLambda(list, onFilterSelected, onApplyFilters, changed, 1);
        }
    }

    /**
     * Shows every possible value of model as a switch row, followed by an apply button. A null
     * model emits nothing but the restart group.
     */
    public static final void filterValuesContent(NavigationController navigationController, FilterModel model,
            Function1 onFilterSelected, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(467425955);
        if (model != null) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            composerImpl.startReplaceableGroup(733328855);
            Alignment topStart = AlignmentCompanion.topStart;
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap boxLocals = composerImpl.currentCompositionLocalScope();
            ComposeUiNodeFactory nodeConstructor = ComposeNodeCompanion.constructor;
            ComposableLambda boxContent = androidx.compose.ui.layout.a_2.k(fillMaxSize);
            boolean hasApplier = composerImpl.applier instanceof Applier;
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
            ComposeNodeSetter setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy;
            com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, setMeasurePolicy);
            ComposeNodeSetter setLocals = ComposeNodeCompanion.setResolvedCompositionLocals;
            com.bumptech.glide.c_2.Q1(composerImpl, boxLocals, setLocals);
            ComposeNodeSetter setKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                ComposeNodeHelpers.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            ComposeNodeHelpers.invokeContent(0, boxContent, new SkippableUpdater(composerImpl), composerImpl,
                    2058660585);
            Modifier columnModifier = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.p(modifier,
                    androidx.compose.foundation.a_2.n(1, composerImpl)), 0.0F, 0.0F, 0.0F, 80, 7);
            composerImpl.startReplaceableGroup(-483455358);
            VerticalArrangement topArrangement = ArrangementCompanion.top;
            HorizontalAlignment startAlignment = AlignmentCompanion.start;
            MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap columnLocals = composerImpl.currentCompositionLocalScope();
            ComposableLambda columnContent = androidx.compose.ui.layout.a_2.k(columnModifier);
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
            com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, columnLocals, setLocals);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                ComposeNodeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            ComposeNodeHelpers.invokeContent(0, columnContent, new SkippableUpdater(composerImpl), composerImpl,
                    2058660585);
            composerImpl.startReplaceableGroup(1032664025);
            // Rows follow the order returned by possibleValuesAsStringsOnly.
            Iterator<String> iterator = model.possibleValuesAsStringsOnly().iterator();
            EmptyMarker emptyMarker;
            StructuralEqualityPolicy equalityPolicy;
            while (true) {
                boolean hasNext = iterator.hasNext();
                emptyMarker = Composer.Empty;
                equalityPolicy = StructuralEqualityPolicy.INSTANCE;
                if (!hasNext) {
                    break;
                }
                String value = iterator.next();
                ArrayList<String> valuesToBeSentToTheServer = model.getValuesToBeSentToTheServer();
                // A value starts checked only if it is already among the values sent to the
                // server. A null list leaves every value unchecked.
                boolean isChecked = valuesToBeSentToTheServer != null && valuesToBeSentToTheServer.contains(value);
                composerImpl.startReplaceableGroup(-492369756);
                // No per-item group wraps this, so each row's state is matched by its position in
                // the loop. It is created from isChecked only the first time that position is
                // composed.
                Object remembered = composerImpl.rememberedValue();
                if (remembered == emptyMarker) {
                    remembered = com.bumptech.glide.d_2.J(isChecked, equalityPolicy);
                    composerImpl.updateRememberedValue(remembered);
                }
                composerImpl.end(false);
                WritableState checkedState = (WritableState) remembered;
                Modifier rowModifier = androidx.compose.foundation.layout.a_2.t(modifier, 16, 0.0F, 2);
                composerImpl.startReplaceableGroup(733328855);
                MeasurePolicy rowPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int rowKeyHash = composerImpl.compoundKeyHash;
                CompositionLocalMap rowLocals = composerImpl.currentCompositionLocalScope();
                ComposeUiNodeFactory rowConstructor = ComposeNodeCompanion.constructor;
                ComposableLambda rowContent = androidx.compose.ui.layout.a_2.k(rowModifier);
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(rowConstructor);
                } else {
                    composerImpl.useNode();
                }
                com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, ComposeNodeCompanion.setMeasurePolicy);
                com.bumptech.glide.c_2.Q1(composerImpl, rowLocals, ComposeNodeCompanion.setResolvedCompositionLocals);
                ComposeNodeSetter rowSetKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                    ComposeNodeHelpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash);
                }
                ComposeNodeHelpers.invokeContent(0, rowContent, new SkippableUpdater(composerImpl), composerImpl,
                        2058660585);
                // Every row is sized by switchWidth, the same size used for switch rows in
                // filterListContent. The toggle lambda gets the model, the value, the navigation
                // controller and this row's state.
                com.bumptech.glide.c_2.d(value, androidx.compose.foundation.layout.a_2.r(modifier, 0), null, null, false,
                        checkedState, new Dp(switchWidth),
                        new SwitchLambda(model, value, navigationController, checkedState, 9), composerImpl, 1797552, 0);
                GroupHelpers.endGroups(composerImpl, false, true, false, false);
                Divider.drawDivider(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.a_2.v(
                        androidx.compose.foundation.layout.c_2.g(modifier, 1), 20, 0.0F, 0.0F, 0.0F, 14),
                        AppTheme.colors(composerImpl).dividerColor, Shapes.RECTANGLE), 0L, 0.0F, 0.0F, composerImpl, 0, 14);
            }
            GroupHelpers.endGroups(composerImpl, false, false, true, false);
            composerImpl.end(false);
            Modifier buttonsModifier = androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.b,
                    16, 0.0F, 2);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy buttonsPolicy = ColumnLayout.columnMeasurePolicy(ArrangementCompanion.top, startAlignment,
                    composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int buttonsKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap buttonsLocals = composerImpl.currentCompositionLocalScope();
            ComposeUiNodeFactory buttonsConstructor = ComposeNodeCompanion.constructor;
            ComposableLambda buttonsContent = androidx.compose.ui.layout.a_2.k(buttonsModifier);
            if (!hasApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(buttonsConstructor);
            } else {
                composerImpl.useNode();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, buttonsPolicy, ComposeNodeCompanion.setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, buttonsLocals, ComposeNodeCompanion.setResolvedCompositionLocals);
            ComposeNodeSetter buttonsSetKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), buttonsKeyHash)) {
                ComposeNodeHelpers.updateCompositeKeyHash(buttonsKeyHash, composerImpl, buttonsKeyHash, buttonsSetKeyHash);
            }
            ComposeNodeHelpers.invokeContent(0, buttonsContent, new SkippableUpdater(composerImpl), composerImpl,
                    2058660585);
            androidx.compose.foundation.layout.a_2.d(ColumnWeights.weight(ColumnContentScope.INSTANCE, modifier, 1.0F),
                    composerImpl);
            String showResults = StringResources.stringResource(R.string.show_results, composerImpl);
            composerImpl.startReplaceableGroup(-492369756);
            Object buttonState = composerImpl.rememberedValue();
            if (buttonState == emptyMarker) {
                buttonState = com.bumptech.glide.d_2.J(Boolean.TRUE, equalityPolicy);
                composerImpl.updateRememberedValue(buttonState);
            }
            composerImpl.end(false);
            // The button hands model to onFilterSelected through FilterSelectAction with 1. Value
            // rows in filterListContent use the same class with 0.
            ActionButtons.showResultsButton(showResults, false, (WritableState) buttonState, 0L, 0L,
                    new FilterSelectAction(onFilterSelected, model, 1), composerImpl, 384, 26);
            GroupHelpers.endGroups(composerImpl, false, true, false, false);
            GroupHelpers.endGroups(composerImpl, false, true, false, false);
        }
        // Recomposition reruns this method with the captured controller, model and callback.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeRenderLambda(changed, 9, navigationController, model, onFilterSelected);
        }
    }

    /**
     * Puts filterModel in place of its matching entry in the view model's filters. Nothing changes
     * when filterModel or filters is null, or when no entry matches.
     */
    public static final void replaceFilter(FilterModel filterModel) {
        if (filterModel != null) {
            FilterSheetViewModel filterSheetViewModel = viewModel;
            // Throws when showFilterSheet has never been composed, because viewModel is set only
            // there.
            if (filterSheetViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            ArrayList filters = filterSheetViewModel.filters;
            if (filters != null) {
                Iterator iterator = filters.iterator();
                FilterModel current;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    current = (FilterModel) iterator.next();
                } while (!current.isEqualToFilter(filterModel));
                // replaceAll compares with equals, not isEqualToFilter. Every element equal to the
                // first match is replaced, and other entries that only satisfy isEqualToFilter
                // stay as they are.
                Collections.replaceAll(filters, current, filterModel);
            }
        }
    }
}
