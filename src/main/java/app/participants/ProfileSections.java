package app.participants;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.calendar2.AppUtilsKt;
import app.compose2.SessionComposables;
import app.compose3.HashUtils;
import app.flow2.BuildersKt;
import app.focus.FocusRequester;
import app.forum.ui.SheetScreensKt;
import app.functions.Action;
import app.functions.Function2;
import app.functions.OneArgFunction;
import app.kotlin.util.Intrinsics;
import app.markers.EmptyMarker;
import app.meetingrequest.ComposableInvoker;
import app.navigation.MutableScope;
import app.resources.StringResources;
import app.state.ComposeContent;
import app.state.ComposeFlags;
import app.state.Composer;
import app.state.ComposerCompanion;
import app.state.ComposerImpl;
import app.state.CompositionLocalMap;
import app.state.EmptyContext;
import app.state.MutableStack;
import app.state.ScopeUpdateScope;
import app.state.WritableState;
import app.peltedor.cache.ViewModelKt;
import app.ui.compose.ArrangementCompanion;
import app.ui.compose.ColumnLayout;
import app.ui.compose.ColumnScopeModifiers;
import app.ui.compose.RowScope;
import app.ui.lambdas.DelegatingComposableFunction;
import app.ui.lambdas.UiActionFunction;
import app.ui.layout.MeasurePolicy;
import app.ui.modifier.AlignmentCompanion;
import app.ui.modifier.Modifier;
import app.ui.modifier.ModifierCompanion;
import app.ui.node.ComposeNodeCompanion;
import app.ui.node.ComposeNodeCompanion2;
import app.ui.node.ComposeNodeSetter;
import app.ui.node.ComposeUiNodeFactory;
import app.ui.state.ComposeRenderLambda;
import app.ui3.ComposableLambda;
import app.util.StringUtils;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.Participant;
import net.JsonUtils;

/**
 * Composable editors for single profile fields, each a column with an input, a spacer and a save
 * card. SectionScreen also publishes its view model through the static field below.
 */
public abstract class ProfileSections {
    /**
     * Null until SectionScreen has composed once; every composition of SectionScreen overwrites it
     * with the current instance.
     */
    public static FollowedParticipantsViewModel viewModel;

    /**
     * Resolves the view model from the given owner and opens a titled sheet for sectionName. A
     * name with no entry in labelResIdFor gives a null title rather than failing.
     */
    public static final void SectionScreen(MutableScope navController, String sectionName, ViewModelStoreOwner viewModelStoreOwner, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(253473211);
        impl.startGroup(1729797275);
        // Owners that supply default creation extras pass them on; any other owner gets the empty
        // extras object.
        CreationExtras extra = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel vm = ViewModelKt.viewModel(FollowedParticipantsViewModel.class, viewModelStoreOwner, null, extra, impl);
        impl.endGroup(false);
        FollowedParticipantsViewModel viewModel = (FollowedParticipantsViewModel) vm;
        ProfileSections.viewModel = viewModel;
        MyProfileData myProfileData = (MyProfileData) ((RepositoryDataState) StringResources.collectAsState(viewModel.participantsState, impl).getValue()).getData();
        Participant participant = myProfileData != null ? myProfileData.participant : null;
        impl.startGroup(-492369756);
        // The profile text is seeded only on first composition. Later emissions of
        // participantsState do not overwrite what the user has typed.
        Object remembered = impl.rememberedValue();
        if (remembered == ComposerCompanion.empty) {
            String profile = participant != null ? participant.getProfile() : null;
            // A null participant, a null profile and an empty profile all start the field as "".
            if (profile == null || profile.length() <= 0) {
                profile = "";
            }
            remembered = com.bumptech.glide.d_2.J(profile, EmptyContext.INSTANCE);
            impl.updateRememberedValue(remembered);
        }
        impl.endGroup(false);
        WritableState profileText = (WritableState) remembered;
        FollowedParticipantsViewModel viewModel2 = ProfileSections.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Until loadingStateView emits, the sheet sees Idle.
        WritableState loadingState = com.bumptech.glide.d_2.L(viewModel2.loadingStateView, RepositoryDataState.Idle.INSTANCE, impl);
        ComposableLambda emptyContent = CancelSelectionsRunnable.content;
        Integer labelResId = labelResIdFor(sectionName);
        impl.startGroup(-796147255);
        // The string lookup sits in its own group because it runs only when a label exists, so
        // group structure stays stable between the two cases.
        String stringResource = labelResId != null ? StringResources.stringResource(labelResId.intValue(), impl) : null;
        impl.endGroup(false);
        SheetScreensKt.TitledSheetRoute(navController, emptyContent, stringResource, null, null, BuildersKt.composableLambda(impl, -1537090975, new ParticipantDetailsLambda(navController, participant, sectionName, profileText, changed, loadingState)), impl, 196664, 24);
        ScopeUpdateScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // Restarts this screen with the same arguments when the composer asks for
            // recomposition.
            endRestartGroup.block = new ComposeRenderLambda(changed, 18, navController, sectionName, viewModelStoreOwner);
        }
    }

    /**
     * Edits the about text in place through the given state; Save runs an action bound to the same
     * state. Focus is requested by a one-time effect.
     */
    public static final void AboutSection(WritableState aboutText, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(aboutText, "aboutText");
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(114031577);
        int payload = changed;
        // If the caller gave no stability bits for aboutText (mask 0xE), the composer is asked: 4
        // means changed, 2 means unchanged.
        if ((changed & 0xE) == 0) {
            payload |= impl.changed(aboutText) ? 4 : 2;
        }
        // Skips only when aboutText is reported unchanged (bits 0xB equal exactly 2) and the
        // composer allows skipping.
        if ((payload & 0xB) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            String hint = StringResources.stringResource(R.string.briefly_tell_others_about_you, impl);
            impl.startGroup(-492369756);
            Object remembered = impl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.empty;
            if (remembered == empty) {
                // Created once per call site so the effect at the end keeps targeting the same
                // field across recompositions.
                remembered = new FocusRequester();
                impl.updateRememberedValue(remembered);
            }
            impl.endGroup(false);
            FocusRequester focusRequester = (FocusRequester) remembered;
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            // Column layout node
            impl.startGroup(-483455358);
            MeasurePolicy policy = ColumnLayout.measurePolicy(ArrangementCompanion.Top, AlignmentCompanion.Start, impl);
            impl.startGroup(-1323940314);
            int hash = impl.compositeKeyHash;
            CompositionLocalMap map = impl.currentCompositionLocalMap();
            ComposeNodeCompanion2.Instance.getClass();
            ComposeUiNodeFactory factory = ComposeNodeCompanion.Constructor;
            ComposableLambda node = androidx.compose.ui.layout.a_2.k(fillElement);
            // The column node needs this applier type; any other applier throws before a node is
            // started.
            if (!(impl.applier instanceof MutableStack)) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            impl.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is reused
            // and only its properties are set.
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            com.bumptech.glide.c_2.Q1(impl, policy, ComposeNodeCompanion.FMeasure);
            com.bumptech.glide.c_2.Q1(impl, map, ComposeNodeCompanion.FLocals);
            ComposeNodeSetter setter = ComposeNodeCompanion.SetUpdate;
            // The key hash is written on insert and again only when it differs from the stored
            // one.
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), hash)) {
                StringUtils.updateNode(hash, impl, hash, setter);
            }
            StringUtils.composeNode(0, node, new ComposeContent(impl), impl, 2058660585);
            RowScope colScope = RowScope.INSTANCE;
            String aboutLabel = StringResources.stringResource(R.string.about, impl);
            String aboutValue = (String) aboutText.getValue();
            Modifier focusRequester2 = androidx.compose.ui.focus.a_2.j(androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 0.0F, 120, 1), focusRequester);
            impl.startGroup(1157296644);
            boolean pending = impl.changed(aboutText);
            Object value = impl.rememberedValue();
            // The setter is rebuilt only when aboutText is a different state object; otherwise the
            // remembered one is reused, so the text field gets a stable callback.
            Object onValueChange = pending || value == empty ? HashUtils.stateSetter(aboutText, 11, impl) : value;
            impl.endGroup(false);
            AppUtilsKt.labeledTextField(aboutLabel, aboutValue, (OneArgFunction) onValueChange, focusRequester2, false, hint, 0, 0, null, null, impl, 0, 976);
            // The weight-1 element takes the leftover column height, so the save card below it
            // sits at the bottom.
            androidx.compose.foundation.layout.a_2.d(ColumnScopeModifiers.weight(colScope, modifier, 1.0F), impl);
            String saveLabel = StringResources.stringResource(R.string.save, impl);
            Modifier padding = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 32, 7);
            impl.startGroup(1157296644);
            boolean pending2 = impl.changed(aboutText);
            Object value2 = impl.rememberedValue();
            Object onSave = pending2 || value2 == empty ? HashUtils.stateAction(aboutText, 12, impl) : value2;
            impl.endGroup(false);
            SessionComposables.SessionCardWithDefaults(saveLabel, false, padding, (Action) onSave, impl, 384, 2);
            // Closes the groups and the node opened for the column; this must match the start
            // calls above in number and order.
            HashUtils.endGroups(impl, false, true, false, false);
            impl.startGroup(1157296644);
            boolean pending3 = impl.changed(focusRequester);
            Object value3 = impl.rememberedValue();
            if (pending3 || value3 == empty) {
                // Rebuilt only if the focus requester changes, which the remember above never
                // does.
                value3 = new CleanupLambda(focusRequester, null);
                impl.updateRememberedValue(value3);
            }
            impl.endGroup(false);
            // With a null key the effect is launched once on entering composition, not on each
            // recomposition.
            ComposeFlags.launchedEffect(null, (Function2) value3, impl);
        }
        ScopeUpdateScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableInvoker(aboutText, changed, 1);
        }
    }

    /**
     * Edits email and its visibility flag, both seeded from participant on first composition only.
     * There is no skip check, so every call recomposes the body.
     */
    public static final void EmailSection(Participant participant, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(participant, "participant");
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-33440708);
        String emailLabel = StringResources.stringResource(R.string.email, impl);
        impl.startGroup(-492369756);
        Object remembered = impl.rememberedValue();
        EmptyMarker empty = ComposerCompanion.empty;
        EmptyContext policyContext = EmptyContext.INSTANCE;
        if (remembered == empty) {
            String email = participant.getEmail();
            // A null email starts the field as "".
            remembered = com.bumptech.glide.d_2.J(email == null ? "" : email, policyContext);
            impl.updateRememberedValue(remembered);
        }
        impl.endGroup(false);
        WritableState emailText = (WritableState) remembered;
        impl.startGroup(-492369756);
        Object remembered2 = impl.rememberedValue();
        if (remembered2 == empty) {
            remembered2 = com.bumptech.glide.d_2.J(participant.getShowEmail(), policyContext);
            impl.updateRememberedValue(remembered2);
        }
        impl.endGroup(false);
        WritableState visible = (WritableState) remembered2;
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
        impl.startGroup(-483455358);
        MeasurePolicy policy = ColumnLayout.measurePolicy(ArrangementCompanion.Top, AlignmentCompanion.Start, impl);
        impl.startGroup(-1323940314);
        int hash = impl.compositeKeyHash;
        CompositionLocalMap map = impl.currentCompositionLocalMap();
        ComposeNodeCompanion2.Instance.getClass();
        ComposeUiNodeFactory factory = ComposeNodeCompanion.Constructor;
        ComposableLambda node = androidx.compose.ui.layout.a_2.k(fillElement);
        // A non-MutableStack applier takes the else branch and throws; the restart block is set
        // only on the success path.
        if (impl.applier instanceof MutableStack) {
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            com.bumptech.glide.c_2.Q1(impl, policy, ComposeNodeCompanion.FMeasure);
            com.bumptech.glide.c_2.Q1(impl, map, ComposeNodeCompanion.FLocals);
            ComposeNodeSetter setter = ComposeNodeCompanion.SetUpdate;
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), hash)) {
                StringUtils.updateNode(hash, impl, hash, setter);
            }
            StringUtils.composeNode(0, node, new ComposeContent(impl), impl, 2058660585);
            RowScope colScope = RowScope.INSTANCE;
            String emailValue = (String) emailText.getValue();
            impl.startGroup(1157296644);
            boolean pending = impl.changed(emailText);
            Object value = impl.rememberedValue();
            Object onValueChange = pending || value == empty ? HashUtils.stateSetter(emailText, 12, impl) : value;
            impl.endGroup(false);
            l3_2.m(emailValue, (OneArgFunction) onValueChange, null, emailLabel, false, false, 0, null, null, impl, 0, 500);
            String visibleLabel = StringResources.stringResource(R.string.visible_to_other_users, impl);
            impl.startGroup(1157296644);
            boolean pending2 = impl.changed(visible);
            Object value2 = impl.rememberedValue();
            Object onCheckedChange = pending2 || value2 == empty ? HashUtils.stateSetter(visible, 13, impl) : value2;
            impl.endGroup(false);
            JsonUtils.labeledCheckbox(visibleLabel, null, null, null, false, visible, null, (OneArgFunction) onCheckedChange, impl, 196608, 94);
            androidx.compose.foundation.layout.a_2.d(ColumnScopeModifiers.weight(colScope, modifier, 1.0F), impl);
            String saveLabel = StringResources.stringResource(R.string.save, impl);
            Modifier padding = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 32, 7);
            impl.startGroup(511388516);
            // The save action captures both states, so a change to either one rebuilds it.
            boolean pending3 = impl.changed(emailText) | impl.changed(visible);
            Object value3 = impl.rememberedValue();
            if (pending3 || value3 == empty) {
                value3 = new ProfileActionLambda(visible, emailText, 0);
                impl.updateRememberedValue(value3);
            }
            impl.endGroup(false);
            SessionComposables.SessionCardWithDefaults(saveLabel, false, padding, (Action) value3, impl, 384, 2);
            ScopeUpdateScope endRestartGroup = StringUtils.endComposableGroup(impl, false, true, false, false);
            if (endRestartGroup != null) {
                endRestartGroup.block = new ParticipantAction(participant, changed, 0);
            }
        } else {
            com.bumptech.glide.d_2.F();
            throw null;
        }
    }

    /**
     * purpose is the current value of the field named by sectionName; a null purpose starts the
     * edit as "". onChange is handed to the save action.
     */
    public static final void ContactFieldSection(String purpose, String sectionName, Function2 onChange, Composer composer, int changed) {
        String currentValue = purpose;
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-869609602);
        int payload = changed;
        // Each argument has a 3-bit slot in changed: 0xE for purpose, 0x70 for sectionName, 0x380
        // for onChange. 4, 32 and 256 mean changed; 2, 16 and 128 mean unchanged.
        if ((changed & 0xE) == 0) {
            payload |= impl.changed(purpose) ? 4 : 2;
        }
        if ((changed & 0x70) == 0) {
            payload |= impl.changed(sectionName) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            payload |= impl.changedInstance(onChange) ? 256 : 128;
        }
        // 0x92 is 2 + 16 + 128, so the body is skipped only when all three arguments are unchanged
        // and skipping is allowed.
        if ((payload & 0x2DB) == 0x92 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            impl.startGroup(-492369756);
            Object remembered = impl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.empty;
            // Seeded once; a later different purpose from the caller does not reset the edit text.
            if (remembered == empty) {
                String init;
                init = "";
                if (purpose != null) {
                    init = currentValue;
                }
                remembered = com.bumptech.glide.d_2.J(init, EmptyContext.INSTANCE);
                impl.updateRememberedValue(remembered);
            }
            impl.endGroup(false);
            WritableState editValue = (WritableState) remembered;
            ModifierCompanion modifier1 = ModifierCompanion.INSTANCE;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            impl.startGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(ArrangementCompanion.Top, AlignmentCompanion.Start, impl);
            impl.startGroup(-1323940314);
            int hash = impl.compositeKeyHash;
            CompositionLocalMap localMap = impl.currentCompositionLocalMap();
            ComposeNodeCompanion2.Instance.getClass();
            ComposeUiNodeFactory factory = ComposeNodeCompanion.Constructor;
            ComposableLambda node = androidx.compose.ui.layout.a_2.k(fillElement);
            boolean validApplier = impl.applier instanceof MutableStack;
            String placeholder = null;
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            com.bumptech.glide.c_2.Q1(impl, measurePolicy, ComposeNodeCompanion.FMeasure);
            com.bumptech.glide.c_2.Q1(impl, localMap, ComposeNodeCompanion.FLocals);
            ComposeNodeSetter setter = ComposeNodeCompanion.SetUpdate;
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), hash)) {
                StringUtils.updateNode(hash, impl, hash, setter);
            }
            StringUtils.composeNode(0, node, new ComposeContent(impl), impl, 2058660585);
            RowScope scope = RowScope.INSTANCE;
            String fieldValue = (String) editValue.getValue();
            impl.startGroup(1157296644);
            boolean pending = impl.changed(editValue);
            Object value = impl.rememberedValue();
            Object onValueChangeValue = pending || value == empty ? HashUtils.stateSetter(editValue, 14, impl) : value;
            impl.endGroup(false);
            OneArgFunction onValueChange = (OneArgFunction) onValueChangeValue;
            Integer placeholderRes;
            // Unknown section names get no placeholder; the field then shows "" as its label.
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
            // The group wraps a conditional lookup so both branches keep the same slot layout.
            impl.startGroup(-1011683131);
            if (placeholderRes != null) {
                placeholder = StringResources.stringResource(placeholderRes.intValue(), impl);
            }
            impl.endGroup(false);
            l3_2.m(fieldValue, onValueChange, null, placeholder == null ? "" : placeholder, false, false, 0, null, null, impl, 0, 500);
            androidx.compose.foundation.layout.a_2.d(ColumnScopeModifiers.weight(scope, modifier1, 1.0F), impl);
            String saveLabel = StringResources.stringResource(R.string.save, impl);
            Modifier padding = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.layout.c_2.e(modifier1, 1.0F), 0.0F, 0.0F, 0.0F, 32, 7);
            impl.startGroup(1618982084);
            // Rebuilt when onChange, the edit state or purpose changes, so Save never captures a
            // stale original value.
            boolean pending2 = impl.changed(onChange) | impl.changed(editValue) | impl.changed(currentValue);
            Object value2 = impl.rememberedValue();
            if (pending2 || value2 == empty) {
                value2 = new MultiTaskAction(onChange, purpose, editValue, 1);
                impl.updateRememberedValue(value2);
            }
            impl.endGroup(false);
            SessionComposables.SessionCardWithDefaults(saveLabel, false, padding, (Action) value2, impl, 384, 2);
            HashUtils.endGroups(impl, false, true, false, false);
        }
        ScopeUpdateScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeRenderLambda(changed, 19, purpose, sectionName, onChange);
        }
    }

    /**
     * mobile selects which phone number and which visibility flag are edited; both are seeded once
     * from participant. There is no skip check.
     */
    public static final void PhoneSection(Participant participant, boolean mobile, Composer composer, int changed) {
        String phoneValue1;
        Intrinsics.checkNotNullParameter(participant, "participant");
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(207838414);
        // The label comes from the same section names as the sheet titles; a missing entry leaves
        // the label null.
        Integer labelResId = labelResIdFor(mobile ? "MOBILE_PHONE" : "FIXED_PHONE");
        impl.startGroup(1053085774);
        String phoneLabel = labelResId == null ? null : StringResources.stringResource(labelResId.intValue(), impl);
        impl.endGroup(false);
        impl.startGroup(-492369756);
        Object remembered = impl.rememberedValue();
        EmptyMarker empty = ComposerCompanion.empty;
        EmptyContext policyContext = EmptyContext.INSTANCE;
        if (remembered == empty) {
            String phoneValue = "";
            if (mobile) {
                phoneValue1 = participant.getMobilePhone();
            } else {
                phoneValue1 = participant.getPhone();
            }
            // An empty stored number is treated like null, so both start the field as "".
            if (phoneValue1 != null && phoneValue1.length() == 0) {
                phoneValue1 = null;
            }
            if (phoneValue1 != null) {
                phoneValue = phoneValue1;
            }
            remembered = com.bumptech.glide.d_2.J(phoneValue, policyContext);
            impl.updateRememberedValue(remembered);
        }
        impl.endGroup(false);
        WritableState phoneText = (WritableState) remembered;
        impl.startGroup(-492369756);
        Object remembered2 = impl.rememberedValue();
        if (remembered2 == empty) {
            remembered2 = com.bumptech.glide.d_2.J(mobile ? participant.getShowMobilePhoneNumber() : participant.getShowFixedPhoneNumber(), policyContext);
            impl.updateRememberedValue(remembered2);
        }
        impl.endGroup(false);
        WritableState visible = (WritableState) remembered2;
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
        impl.startGroup(-483455358);
        MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(ArrangementCompanion.Top, AlignmentCompanion.Start, impl);
        impl.startGroup(-1323940314);
        int materialized = impl.compositeKeyHash;
        CompositionLocalMap currentCompositionLocalMap = impl.currentCompositionLocalMap();
        ComposeNodeCompanion2.Instance.getClass();
        ComposeUiNodeFactory factory = ComposeNodeCompanion.Constructor;
        ComposableLambda materializerOf = androidx.compose.ui.layout.a_2.k(fillElement);
        if (impl.applier instanceof MutableStack) {
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            com.bumptech.glide.c_2.Q1(impl, measurePolicy, ComposeNodeCompanion.FMeasure);
            com.bumptech.glide.c_2.Q1(impl, currentCompositionLocalMap, ComposeNodeCompanion.FLocals);
            ComposeNodeSetter setUpdate = ComposeNodeCompanion.SetUpdate;
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), materialized)) {
                StringUtils.updateNode(materialized, impl, materialized, setUpdate);
            }
            StringUtils.composeNode(0, materializerOf, new ComposeContent(impl), impl, 2058660585);
            RowScope rowScopeInstance = RowScope.INSTANCE;
            String phoneValue = (String) phoneText.getValue();
            impl.startGroup(1157296644);
            boolean changed3 = impl.changed(phoneText);
            Object value4 = impl.rememberedValue();
            Object onValueChange = changed3 || value4 == empty ? HashUtils.stateSetter(phoneText, 15, impl) : value4;
            impl.endGroup(false);
            l3_2.m(phoneValue, (OneArgFunction) onValueChange, null, phoneLabel, false, false, 0, null, null, impl, 0, 500);
            String visibleLabel = StringResources.stringResource(R.string.visible_to_other_users, impl);
            impl.startGroup(1157296644);
            boolean changed4 = impl.changed(visible);
            Object value5 = impl.rememberedValue();
            Object onCheckedChange = changed4 || value5 == empty ? HashUtils.stateSetter(visible, 16, impl) : value5;
            impl.endGroup(false);
            JsonUtils.labeledCheckbox(visibleLabel, null, null, null, false, visible, null, (OneArgFunction) onCheckedChange, impl, 196608, 94);
            androidx.compose.foundation.layout.a_2.d(ColumnScopeModifiers.weight(rowScopeInstance, modifier, 1.0F), impl);
            String saveLabel = StringResources.stringResource(R.string.save, impl);
            Modifier padding = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 32, 7);
            // Boxed because the composer's change check takes an object.
            Boolean mobileBoxed = mobile;
            impl.startGroup(1618982084);
            boolean textChanged = impl.changed(phoneText);
            // All three captured inputs are checked, so a switch between mobile and fixed rebuilds
            // the save action.
            boolean flag = impl.changed(mobileBoxed) | textChanged | impl.changed(visible);
            Object value1 = impl.rememberedValue();
            if (flag || value1 == empty) {
                value1 = new DelegatingComposableFunction(mobile, visible, phoneText, 4);
                impl.updateRememberedValue(value1);
            }
            impl.endGroup(false);
            SessionComposables.SessionCardWithDefaults(saveLabel, false, padding, (Action) value1, impl, 384, 2);
            ScopeUpdateScope endRestartGroup = StringUtils.endComposableGroup(impl, false, true, false, false);
            if (endRestartGroup != null) {
                endRestartGroup.block = new UiActionFunction(participant, mobile, changed, 2);
            }
        } else {
            com.bumptech.glide.d_2.F();
            throw null;
        }
    }

    // Maps a section name to the string resource of its title.
    public static final Integer labelResIdFor(String sectionName) {
        // Names not listed here return null. The same names drive the placeholder switch in
        // ContactFieldSection.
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
}
