/*
 * Compose screens for editing one section of the user's own participant profile. SectionScreen
 * fetches FollowedParticipantsViewModel from the given store owner, publishes it in the static
 * viewModel field, derives the participant and a remembered profile text from participantsState,
 * and hosts a titled sheet whose body is a ParticipantDetailsLambda. AboutSection, EmailSection,
 * ContactFieldSection and PhoneSection each build a full-size Column holding an input bound to
 * remembered state, in some cases a visibility checkbox, a weighted spacer that pushes a Save
 * button to the bottom, and a remembered save callback that reads the state when clicked.
 * labelResIdFor maps section names to title strings. endLayout closes the groups a Column opens,
 * in the reverse of the order they were started.
 */
package app.participants;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;

import app.forum.ui.SheetScreensKt;
import app.compose.ComposeCalls;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.Participant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves only as a holder of static composables and helpers; it has no instance state.
 */
public abstract class ProfileSections {
    /**
     * Assigned by every composition of SectionScreen, replacing any earlier instance; null until
     * SectionScreen first runs.
     */
    public static FollowedParticipantsViewModel viewModel;

    /**
     * Composer and changed follow the Compose calling convention: changed carries what the caller
     * already knows about argument stability, and bit 0 forces the body to run. This screen has no
     * skip check, so its body runs on every recomposition.
     */
    public static final void SectionScreen(NavHostController navController, String sectionName, ViewModelStoreOwner viewModelStoreOwner, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        // Opens the restart group that the endRestartGroup at the end closes; every start call
        // below must be balanced before then.
        Composer impl = composer.startRestartGroup(253473211);
        impl.startReplaceableGroup(1729797275);
        // Owners that supply a default factory also supply the extras it needs; any other owner
        // gets the empty extras.
        CreationExtras extra = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Returns the FollowedParticipantsViewModel already stored in this owner, or creates one
        // with the default factory; the two nulls are the key and the explicit factory.
        ViewModel vm = ViewModelKt.viewModel(FollowedParticipantsViewModel.class, viewModelStoreOwner, null, null, extra, impl, 0, 0);
        impl.endReplaceableGroup();
        FollowedParticipantsViewModel viewModel = (FollowedParticipantsViewModel) vm;
        // Publishes the instance for code that has no parameter for it; the value is overwritten
        // on each recomposition.
        ProfileSections.viewModel = viewModel;
        // Subscribes this scope to participantsState, so each new emission recomposes the screen.
        RepositoryDataState profileState = (RepositoryDataState) SnapshotStateKt.collectAsState(viewModel.participantsState, null, impl, 8, 1).getValue();
        // getData is null while nothing has loaded, and participant is then null too.
        MyProfileData myProfileData = (MyProfileData) profileState.getData();
        Participant participant = myProfileData != null ? myProfileData.participant : null;
        // Nothing loaded the profile yet (the my_details screen that would have is not in the tree):
        // the editor asks for it.
        EffectsKt.LaunchedEffect(sectionName, (scope, continuation) -> {
            // Keyed on sectionName, so this check reruns when the section changes; a state other
            // than Idle, whether loading or holding data, leaves refresh uncalled.
            if (viewModel.participantsState.getValue() instanceof RepositoryDataState.Idle) {
                viewModel.refresh();
            }
            return Unit.INSTANCE;
        }, impl, 0);
        // Replaceable group holding the remembered profile text; it closes right after the seeding
        // block.
        impl.startReplaceableGroup(1157296644);
        // The profile text is seeded on first composition and once more when the participant
        // arrives. Later emissions of participantsState do not overwrite what the user has typed.
        boolean participantArrived = impl.changed(participant != null);
        Object remembered = impl.rememberedValue();
        // changed stores the boolean each time and reports a difference from the last composition.
        // Example: the first composition with no data stores false and seeds "" because nothing is
        // remembered; when data arrives, true differs, so the state is rebuilt from the profile;
        // if data went back to null, the text would reset to "" again.
        if (participantArrived || remembered == Composer.Companion.getEmpty()) {
            String profile = participant != null ? participant.getProfile() : null;
            // A null or an empty profile both become the empty string, so the field never holds
            // null.
            if (profile == null || profile.length() <= 0) {
                profile = "";
            }
            // A new state object replaces the old one, so anything typed before the participant
            // arrived is dropped; structural equality keeps writes of an equal string from
            // triggering recomposition.
            remembered = SnapshotStateKt.mutableStateOf(profile, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(remembered);
        }
        impl.endReplaceableGroup();
        MutableState profileText = (MutableState) remembered;
        // Reads back the field assigned above instead of the local; it is only null if nothing
        // assigned it.
        FollowedParticipantsViewModel viewModel2 = ProfileSections.viewModel;
        if (viewModel2 == null) {
            // Intrinsics raises Kotlin's uninitialized-property exception here, so the throw that
            // follows is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observes loadingStateView, yielding Idle until the LiveData emits a value.
        androidx.compose.runtime.State loadingState = LiveDataAdapterKt.observeAsState(viewModel2.loadingStateView, RepositoryDataState.Idle.INSTANCE, impl, 56);
        // A composable with a stable group key that draws nothing; it fills the second slot of
        // TitledSheetRoute.
        Function4 emptyContent = (Function4) ComposableLambdaKt.composableLambda(impl, -1537090976, true, (Function4<String, EditAction, Composer, Integer, Unit>) (tag, actions, c, ch) -> Unit.INSTANCE);
        // Null for a section name outside labelResIdFor's table, which leaves the sheet title
        // null.
        Integer labelResId = labelResIdFor(sectionName);
        // The group wraps the conditional stringResource call so that the slot layout stays the
        // same whether or not a resource id exists.
        impl.startReplaceableGroup(-796147255);
        String stringResource = labelResId != null ? StringResources_androidKt.stringResource(labelResId.intValue(), impl, 0) : null;
        impl.endReplaceableGroup();
        // Captures the participant and the two states as they are in this composition; a new
        // instance is built each time the screen recomposes.
        ParticipantDetailsLambda details = new ParticipantDetailsLambda(navController, participant, sectionName, profileText, loadingState);
        // The last lambda is the sheet body; it forwards padding and actions to the captured
        // details lambda, passing 0 as its changed flags.
        SheetScreensKt.TitledSheetRoute(navController, emptyContent, stringResource, null, null, (Function4) ComposableLambdaKt.composableLambda(impl, -1537090975, true, (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (padding, actions, c, ch) -> {
            details.invoke(padding, actions, c, 0);
            return Unit.INSTANCE;
        }), impl, 0, 24);
        // Null when this composition read no state that could invalidate it; otherwise the
        // registered lambda reruns the screen with the same arguments.
        ScopeUpdateScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                // updateChangedFlags keeps what the caller declared stable, and the added bit 0
                // forces the rerun to execute its body.
                SectionScreen(navController, sectionName, viewModelStoreOwner, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Editor for the about text owned by the caller: a labelled field writes straight into
     * aboutText, and Save passes its current value to saveAbout. A focus requester is remembered
     * for the field and handed to CleanupLambda in a launched effect.
     */
    public static final void AboutSection(MutableState aboutText, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(aboutText, "aboutText");
        Composer impl = composer.startRestartGroup(114031577);
        int payload = changed;
        // Bits 1 to 3 describe aboutText; when the caller left them 0, the composer is asked, and
        // 4 marks the state object as changed while 2 marks it as the same.
        if ((changed & 0xE) == 0) {
            payload |= impl.changed(aboutText) ? 4 : 2;
        }
        // Mask 0xB keeps the force bit and the two state bits. Example: payload 2 gives 2, so an
        // unchanged argument jumps past the body while skipping is allowed; payload 3 (forced)
        // gives 3 and payload 4 (changed) gives 0, so both run it.
        if ((payload & 0xB) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            String hint = StringResources_androidKt.stringResource(R.string.briefly_tell_others_about_you, impl, 0);
            impl.startReplaceableGroup(-492369756);
            // The group key marks a plain remember; the requester is created once for this slot
            // and kept across recompositions.
            Object remembered = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = new FocusRequester();
                impl.updateRememberedValue(remembered);
            }
            impl.endReplaceableGroup();
            FocusRequester focusRequester = (FocusRequester) remembered;
            Modifier modifier = Modifier.Companion;
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Column layout node
            impl.startReplaceableGroup(-483455358);
            // The Column stacks its children from the top and aligns them at the start edge.
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
            impl.startReplaceableGroup(-1323940314);
            // Key hash for this position, written onto the layout node further down.
            int hash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap map = impl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            Function3 node = LayoutKt.modifierMaterializerOf(fillElement);
            // The node builder works only with an Applier; otherwise invalidApplier throws, so the
            // throw after it is not reached.
            if (!(impl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            // While inserting, a new node is created through the constructor factory; on
            // recomposition the existing node is reused.
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            // updaterSet writes the measure policy and then the composition locals onto the
            // current node.
            ComposeCalls.updaterSet(impl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(impl, map, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is written when the node is new or when the remembered hash differs, so an
            // unchanged position costs no node update.
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), hash)) {
                impl.updateRememberedValue(hash);
                impl.apply(hash, setter);
            }
            // Applies the fillMaxSize modifier to the node through a skippable updater.
            node.invoke(ComposeCalls.skippableUpdater(impl), impl, 0);
            // Content group of the Column, which endLayout closes first.
            impl.startReplaceableGroup(2058660585);
            ColumnScopeInstance colScope = ColumnScopeInstance.INSTANCE;
            String aboutLabel = StringResources_androidKt.stringResource(R.string.about, impl, 0);
            String aboutValue = (String) aboutText.getValue();
            // The field fills the width, takes a height constraint from ComposeCalls.heightIn, and
            // is tied to the remembered focus requester.
            Modifier focusRequester2 = FocusRequesterModifierKt.focusRequester(ComposeCalls.heightIn(SizeKt.fillMaxWidth(modifier, 1.0F), Float.NaN, 120), focusRequester);
            impl.startReplaceableGroup(1157296644);
            boolean pending = impl.changed(aboutText);
            Object value = impl.rememberedValue();
            // A new setter lambda is made when aboutText is a different state object or nothing is
            // remembered; otherwise the remembered value is used. Each write goes into the
            // caller's state, so the caller sees typing at once.
            Object onValueChange = pending || value == empty ? (Function1) v -> {
                    aboutText.setValue(v);
                    return Unit.INSTANCE;
                } : value;
            impl.endReplaceableGroup();
            // The hint text fetched above goes in as the last string argument.
            ProfileSectionFieldsKt.LabeledTextField(aboutLabel, aboutValue, (Function1) onValueChange, focusRequester2, hint, impl, 0);
            // A weight of 1 with fill set takes all remaining height, pushing Save to the bottom
            // of the Column.
            SpacerKt.Spacer(colScope.weight(modifier, 1.0F, true), impl, 0);
            String saveLabel = StringResources_androidKt.stringResource(R.string.save, impl, 0);
            Modifier padding = ComposeCalls.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 32);
            impl.startReplaceableGroup(1157296644);
            boolean pending2 = impl.changed(aboutText);
            Object value2 = impl.rememberedValue();
            Object onSave = value2;
            // The callback is stored and rebuilt only when aboutText changes; it reads the value
            // at click time, so Save sends the latest typed text.
            if (pending2 || value2 == empty) {
                onSave = (Function0) () -> {
                    ProfileSectionFieldsKt.saveAbout((String) aboutText.getValue());
                    return Unit.INSTANCE;
                };
                impl.updateRememberedValue(onSave);
            }
            impl.endReplaceableGroup();
            ProfileSectionFieldsKt.SaveButton(saveLabel, padding, (Function0) onSave, impl, 0);
            // Must come after every child of the Column and before the effect below, mirroring the
            // start calls in reverse.
            endLayout(impl);
            impl.startReplaceableGroup(1157296644);
            // CleanupLambda is rebuilt only when the requester changes, and the requester is
            // remembered once for this slot.
            boolean pending3 = impl.changed(focusRequester);
            Object value3 = impl.rememberedValue();
            if (pending3 || value3 == empty) {
                value3 = new CleanupLambda(focusRequester, null);
                impl.updateRememberedValue(value3);
            }
            impl.endReplaceableGroup();
            // A null key starts the effect once when this section enters composition and keeps it
            // running across recompositions.
            EffectsKt.LaunchedEffect((Object) null, (Function2) value3, impl, 0);
        }
        // Registers a restart that reruns AboutSection with the same state and with force bit 0
        // set.
        ScopeUpdateScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                AboutSection(aboutText, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Edits the participant's email and its show-email flag, saving both through saveEmail. Unlike
     * AboutSection it has no skip check, and the two states are seeded from participant only on
     * first composition, so a later participant object with other values does not refill them.
     */
    public static final void EmailSection(Participant participant, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(participant, "participant");
        Composer impl = composer.startRestartGroup(-33440708);
        String emailLabel = StringResources_androidKt.stringResource(R.string.email, impl, 0);
        impl.startReplaceableGroup(-492369756);
        Object remembered = impl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        SnapshotMutationPolicy equalityPolicy = SnapshotStateKt.structuralEqualityPolicy();
        // Seeded once; a null email becomes the empty string.
        if (remembered == empty) {
            String email = participant.getEmail();
            remembered = SnapshotStateKt.mutableStateOf(email == null ? "" : email, equalityPolicy);
            impl.updateRememberedValue(remembered);
        }
        impl.endReplaceableGroup();
        MutableState emailText = (MutableState) remembered;
        impl.startReplaceableGroup(-492369756);
        Object remembered2 = impl.rememberedValue();
        if (remembered2 == empty) {
            // The flag comes from getShowEmail at first composition and then lives only in this
            // state.
            remembered2 = SnapshotStateKt.mutableStateOf(participant.getShowEmail(), equalityPolicy);
            impl.updateRememberedValue(remembered2);
        }
        impl.endReplaceableGroup();
        MutableState visible = (MutableState) remembered2;
        Modifier modifier = Modifier.Companion;
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
        impl.startReplaceableGroup(-1323940314);
        int hash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
        CompositionLocalMap map = impl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        Function3 node = LayoutKt.modifierMaterializerOf(fillElement);
        // Everything up to the restart registration sits inside this branch; a non-Applier goes to
        // invalidApplier in the else branch, which throws.
        if (impl.getApplier() instanceof Applier) {
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeCalls.updaterSet(impl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(impl, map, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), hash)) {
                impl.updateRememberedValue(hash);
                impl.apply(hash, setter);
            }
            node.invoke(ComposeCalls.skippableUpdater(impl), impl, 0);
            impl.startReplaceableGroup(2058660585);
            ColumnScopeInstance colScope = ColumnScopeInstance.INSTANCE;
            String emailValue = (String) emailText.getValue();
            impl.startReplaceableGroup(1157296644);
            boolean pending = impl.changed(emailText);
            Object value = impl.rememberedValue();
            // Writes go to this section's own state, not to participant.
            Object onValueChange = pending || value == empty ? (Function1) v -> {
                    emailText.setValue(v);
                    return Unit.INSTANCE;
                } : value;
            impl.endReplaceableGroup();
            ProfileSectionFieldsKt.InputField(emailValue, (Function1) onValueChange, emailLabel, impl, 0);
            String visibleLabel = StringResources_androidKt.stringResource(R.string.visible_to_other_users, impl, 0);
            impl.startReplaceableGroup(1157296644);
            boolean pending2 = impl.changed(visible);
            Object value2 = impl.rememberedValue();
            Object onCheckedChange = pending2 || value2 == empty ? (Function1) v -> {
                    visible.setValue(v);
                    return Unit.INSTANCE;
                } : value2;
            impl.endReplaceableGroup();
            // The checkbox shows and toggles the remembered visibility flag.
            ProfileSectionFieldsKt.LabeledCheckbox(visibleLabel, (Boolean) visible.getValue(), (Function1) onCheckedChange, impl, 0);
            SpacerKt.Spacer(colScope.weight(modifier, 1.0F, true), impl, 0);
            String saveLabel = StringResources_androidKt.stringResource(R.string.save, impl, 0);
            Modifier padding = ComposeCalls.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 32);
            impl.startReplaceableGroup(511388516);
            // The non-short-circuit | makes both changed calls run on every composition, so each
            // key keeps its own slot; with || a true first result would skip the second slot and
            // shift the ones after it.
            boolean pending3 = impl.changed(emailText) | impl.changed(visible);
            Object value3 = impl.rememberedValue();
            if (pending3 || value3 == empty) {
                value3 = (Function0) () -> {
                    // Both values are read at click time; visibility is passed first, then the
                    // email.
                    ProfileSectionFieldsKt.saveEmail((Boolean) visible.getValue(), (String) emailText.getValue());
                    return Unit.INSTANCE;
                };
                impl.updateRememberedValue(value3);
            }
            impl.endReplaceableGroup();
            ProfileSectionFieldsKt.SaveButton(saveLabel, padding, (Function0) value3, impl, 0);
            // Closes the Column and then the restart group; in this method the restart
            // registration lives inside the applier branch.
            ScopeUpdateScope endRestartGroup = endLayoutAndRestart(impl);
            if (endRestartGroup != null) {
                endRestartGroup.updateScope((c, ch) -> {
                    EmailSection(participant, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                });
            }
        } else {
            ComposablesKt.invalidApplier();
            throw null;
        }
    }

    /**
     * Edits one contact value for the named section. purpose is the starting value and is also
     * handed back unchanged as the first argument of onChange, with the edited text as the second.
     * A null purpose starts the field empty.
     */
    public static final void ContactFieldSection(String purpose, String sectionName, Function2 onChange, Composer composer, int changed) {
        // Alias of purpose, used by the seeding and as a remember key for the save callback.
        String currentValue = purpose;
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        Composer impl = composer.startRestartGroup(-869609602);
        int payload = changed;
        // Each argument has a three-bit field: 0xE for purpose, 0x70 for sectionName and 0x380 for
        // onChange, each filled with changed or same when the caller left it 0; the lambda is
        // compared by instance.
        if ((changed & 0xE) == 0) {
            payload |= impl.changed(purpose) ? 4 : 2;
        }
        if ((changed & 0x70) == 0) {
            payload |= impl.changed(sectionName) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            payload |= impl.changedInstance(onChange) ? 256 : 128;
        }
        // 0x2DB keeps the force bit and the changed/same bits of all three arguments, and 0x92 is
        // 2 + 16 + 128, every argument marked same. Example: a changed sectionName puts 32 in
        // place of 16, the masked value becomes 0xA2, and the body runs.
        if ((payload & 0x2DB) == 0x92 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            impl.startReplaceableGroup(-492369756);
            Object remembered = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Seeded once; a new purpose on a later composition does not refill the field, though
            // it does rebuild the save callback.
            if (remembered == empty) {
                String init;
                init = "";
                if (purpose != null) {
                    init = currentValue;
                }
                remembered = SnapshotStateKt.mutableStateOf(init, SnapshotStateKt.structuralEqualityPolicy());
                impl.updateRememberedValue(remembered);
            }
            impl.endReplaceableGroup();
            MutableState editValue = (MutableState) remembered;
            Modifier modifier1 = Modifier.Companion;
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            impl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int hash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            Function3 node = LayoutKt.modifierMaterializerOf(fillElement);
            boolean validApplier = impl.getApplier() instanceof Applier;
            // Stays null when the section has no placeholder resource.
            String placeholder = null;
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeCalls.updaterSet(impl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(impl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), hash)) {
                impl.updateRememberedValue(hash);
                impl.apply(hash, setter);
            }
            node.invoke(ComposeCalls.skippableUpdater(impl), impl, 0);
            impl.startReplaceableGroup(2058660585);
            ColumnScopeInstance scope = ColumnScopeInstance.INSTANCE;
            String fieldValue = (String) editValue.getValue();
            impl.startReplaceableGroup(1157296644);
            boolean pending = impl.changed(editValue);
            Object value = impl.rememberedValue();
            // Typing writes into the local state only; nothing leaves this section until Save is
            // clicked.
            Object onValueChangeValue = pending || value == empty ? (Function1) v -> {
                    editValue.setValue(v);
                    return Unit.INSTANCE;
                } : value;
            impl.endReplaceableGroup();
            Function1 onValueChange = (Function1) onValueChangeValue;
            Integer placeholderRes;
            // Same nine names as labelResIdFor, matched case-sensitively; any other name leaves no
            // placeholder. sectionName was checked non-null above, which the string switch needs.
            switch (sectionName) {
                case "TIKTOK":
                    placeholderRes = R.string.placeholder_tiktok;
                    break;
                case "INSTAGRAM":
                    placeholderRes = R.string.placeholder_instagram;
                    break;
                case "YOUTUBE":
                    placeholderRes = R.string.placeholder_youtube;
                    break;
                case "TWITTER":
                    placeholderRes = R.string.placeholder_twitter;
                    break;
                case "EMAIL":
                    placeholderRes = R.string.placeholder_email;
                    break;
                case "FIXED_PHONE":
                    placeholderRes = R.string.placeholder_fixed_phone;
                    break;
                case "MOBILE_PHONE":
                    placeholderRes = R.string.placeholder_mobile_phone;
                    break;
                case "FACEBOOK":
                    placeholderRes = R.string.placeholder_facebook;
                    break;
                case "LINKEDIN":
                    placeholderRes = R.string.placeholder_linkedin;
                    break;
                default:
                    placeholderRes = null;
                    break;
            }
            // The group keeps the slot layout stable whether or not a placeholder resource is
            // read.
            impl.startReplaceableGroup(-1011683131);
            if (placeholderRes != null) {
                placeholder = StringResources_androidKt.stringResource(placeholderRes.intValue(), impl, 0);
            }
            impl.endReplaceableGroup();
            // An unknown section shows an empty placeholder instead of null.
            ProfileSectionFieldsKt.InputField(fieldValue, onValueChange, placeholder == null ? "" : placeholder, impl, 0);
            SpacerKt.Spacer(scope.weight(modifier1, 1.0F, true), impl, 0);
            String saveLabel = StringResources_androidKt.stringResource(R.string.save, impl, 0);
            Modifier padding = ComposeCalls.padding(SizeKt.fillMaxWidth(modifier1, 1.0F), 0.0F, 0.0F, 0.0F, 32);
            impl.startReplaceableGroup(1618982084);
            // Three keys in a fixed order, combined with the non-short-circuit | so every changed
            // call consumes its slot.
            boolean pending2 = impl.changed(onChange) | impl.changed(editValue) | impl.changed(currentValue);
            Object value2 = impl.rememberedValue();
            if (pending2 || value2 == empty) {
                value2 = (Function0) () -> {
                    // purpose is captured as the original value. Example: purpose "abc" edited to
                    // "abcd" calls onChange("abc", "abcd"); with a null purpose the first argument
                    // is null even though the field started empty.
                    onChange.invoke(purpose, editValue.getValue());
                    return Unit.INSTANCE;
                };
                impl.updateRememberedValue(value2);
            }
            impl.endReplaceableGroup();
            ProfileSectionFieldsKt.SaveButton(saveLabel, padding, (Function0) value2, impl, 0);
            // Closes the Column; the restart group is ended after the else branch so that it also
            // covers the skipped case.
            endLayout(impl);
        }
        ScopeUpdateScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ContactFieldSection(purpose, sectionName, onChange, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Edits either the mobile or the fixed phone number together with its visibility flag, chosen
     * by mobile, and saves through savePhone. Like EmailSection, both states are seeded only on
     * first composition and there is no skip check.
     */
    public static final void PhoneSection(Participant participant, boolean mobile, Composer composer, int changed) {
        String phoneValue1;
        Intrinsics.checkNotNullParameter(participant, "participant");
        Composer impl = composer.startRestartGroup(207838414);
        // Both names are in labelResIdFor's table, so the id is non-null here and the null branch
        // below is not taken for these two.
        Integer labelResId = labelResIdFor(mobile ? "MOBILE_PHONE" : "FIXED_PHONE");
        impl.startReplaceableGroup(1053085774);
        String phoneLabel = labelResId == null ? null : StringResources_androidKt.stringResource(labelResId.intValue(), impl, 0);
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-492369756);
        Object remembered = impl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        SnapshotMutationPolicy equalityPolicy = SnapshotStateKt.structuralEqualityPolicy();
        if (remembered == empty) {
            String phoneValue = "";
            if (mobile) {
                phoneValue1 = participant.getMobilePhone();
            } else {
                phoneValue1 = participant.getPhone();
            }
            // Null and empty both end up as the empty string: an empty number becomes null and
            // then falls back to "".
            if (phoneValue1 != null && phoneValue1.length() == 0) {
                phoneValue1 = null;
            }
            if (phoneValue1 != null) {
                phoneValue = phoneValue1;
            }
            remembered = SnapshotStateKt.mutableStateOf(phoneValue, equalityPolicy);
            impl.updateRememberedValue(remembered);
        }
        impl.endReplaceableGroup();
        MutableState phoneText = (MutableState) remembered;
        impl.startReplaceableGroup(-492369756);
        Object remembered2 = impl.rememberedValue();
        if (remembered2 == empty) {
            // mobile picks which visibility flag seeds the checkbox.
            remembered2 = SnapshotStateKt.mutableStateOf(mobile ? participant.getShowMobilePhoneNumber() : participant.getShowFixedPhoneNumber(), equalityPolicy);
            impl.updateRememberedValue(remembered2);
        }
        impl.endReplaceableGroup();
        MutableState visible = (MutableState) remembered2;
        Modifier modifier = Modifier.Companion;
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
        impl.startReplaceableGroup(-1323940314);
        int materialized = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
        CompositionLocalMap currentCompositionLocalMap = impl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        Function3 materializerOf = LayoutKt.modifierMaterializerOf(fillElement);
        if (impl.getApplier() instanceof Applier) {
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeCalls.updaterSet(impl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(impl, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setUpdate = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), materialized)) {
                impl.updateRememberedValue(materialized);
                impl.apply(materialized, setUpdate);
            }
            materializerOf.invoke(ComposeCalls.skippableUpdater(impl), impl, 0);
            impl.startReplaceableGroup(2058660585);
            ColumnScopeInstance rowScopeInstance = ColumnScopeInstance.INSTANCE;
            String phoneValue = (String) phoneText.getValue();
            impl.startReplaceableGroup(1157296644);
            boolean changed3 = impl.changed(phoneText);
            Object value4 = impl.rememberedValue();
            // Typing writes into the section's own state; participant is not changed.
            Object onValueChange = changed3 || value4 == empty ? (Function1) v -> {
                    phoneText.setValue(v);
                    return Unit.INSTANCE;
                } : value4;
            impl.endReplaceableGroup();
            ProfileSectionFieldsKt.InputField(phoneValue, (Function1) onValueChange, phoneLabel, impl, 0);
            String visibleLabel = StringResources_androidKt.stringResource(R.string.visible_to_other_users, impl, 0);
            impl.startReplaceableGroup(1157296644);
            boolean changed4 = impl.changed(visible);
            Object value5 = impl.rememberedValue();
            Object onCheckedChange = changed4 || value5 == empty ? (Function1) v -> {
                    visible.setValue(v);
                    return Unit.INSTANCE;
                } : value5;
            impl.endReplaceableGroup();
            ProfileSectionFieldsKt.LabeledCheckbox(visibleLabel, (Boolean) visible.getValue(), (Function1) onCheckedChange, impl, 0);
            SpacerKt.Spacer(rowScopeInstance.weight(modifier, 1.0F, true), impl, 0);
            String saveLabel = StringResources_androidKt.stringResource(R.string.save, impl, 0);
            Modifier padding = ComposeCalls.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 32);
            // Boxed so it can be passed to changed as a key next to the two states.
            Boolean mobileBoxed = mobile;
            impl.startReplaceableGroup(1618982084);
            // The key order is phone text, then mobile, then visibility; it must stay the same on
            // every composition for the slots to line up.
            boolean textChanged = impl.changed(phoneText);
            boolean flag = impl.changed(mobileBoxed) | textChanged | impl.changed(visible);
            Object value1 = impl.rememberedValue();
            if (flag || value1 == empty) {
                value1 = (Function0) () -> {
                    // Reads both states at click time, while the mobile flag is fixed by the
                    // capture. Example: mobile true, visible false and text "123" call
                    // savePhone(true, false, "123").
                    ProfileSectionFieldsKt.savePhone(mobile, (Boolean) visible.getValue(), (String) phoneText.getValue());
                    return Unit.INSTANCE;
                };
                impl.updateRememberedValue(value1);
            }
            impl.endReplaceableGroup();
            ProfileSectionFieldsKt.SaveButton(saveLabel, padding, (Function0) value1, impl, 0);
            // Same closing sequence as EmailSection.
            ScopeUpdateScope endRestartGroup = endLayoutAndRestart(impl);
            if (endRestartGroup != null) {
                endRestartGroup.updateScope((c, ch) -> {
                    PhoneSection(participant, mobile, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                });
            }
        } else {
            ComposablesKt.invalidApplier();
            throw null;
        }
    }

    // Maps a section name to the string resource of its title.
    public static final Integer labelResIdFor(String sectionName) {
        // Matching is case-sensitive: "EMAIL" yields the email string while "email" falls to
        // default and returns null. A null name throws, because a string switch calls hashCode.
        switch (sectionName) {
            case "TIKTOK":
                return R.string.tiktok;
            case "INSTAGRAM":
                return R.string.instagram;
            case "YOUTUBE":
                return R.string.youtube;
            case "TWITTER":
                return R.string.twitter;
            case "EMAIL":
                return R.string.email;
            case "FIXED_PHONE":
                return R.string.fixed_phone;
            case "MOBILE_PHONE":
                return R.string.mobile_phone;
            case "FACEBOOK":
                return R.string.facebook;
            case "LINKEDIN":
                return R.string.linkedin;
            default:
                break;
        }
        return null;
    }

    /** Closes a Column's groups and its node (what the layout's inline body ends with). */
    private static void endLayout(Composer composer) {
        // The order mirrors the starts in reverse: the content group, the layout node, the
        // key-hash group, then the Column's own group. Changing it unbalances the composer.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    /** endLayout, then the function's restart group. */
    private static ScopeUpdateScope endLayoutAndRestart(Composer composer) {
        // For callers whose restart group must end in the same branch that built the Column.
        endLayout(composer);
        // Null when no state was read; callers then skip the restart registration.
        return composer.endRestartGroup();
    }
}
