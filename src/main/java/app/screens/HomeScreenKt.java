package app.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.o1_2;
import androidx.lifecycle.v1_2;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.Document;
import com.galnotro.models_library.FilterModel;
import com.galnotro.models_library.PossibleValueFilterObject;
import com.galnotro.models_library.ProfileInfo;
import com.galnotro.models_library.UsefulInfo;

import app.buttons.ButtonsKt;
import app.components.ActionSheetsKt;
import app.compose.screens.LogOutScreenKt;
import app.compose.screens.SecondPageRoute;
import app.compose.screens.SectionRenderer;
import app.compose.screens.WebViewPageRoute;
import app.content.ContextNavigationLambda;
import app.meetingrequest.DialogContentLambda;
import app.core.ComposableWrapper;
import app.core.ContactErrorLog;
import app.core.EventDefaults;
import app.events.screens.EventsScreenLambda;
import app.ui.state.ComposeRenderLambda;
import app.lambdas.DocumentLambda;
import app.navigation.OptionSheetRouteKt;
import app.scan.ScanLambda;
import app.sheets.EditAction;
import app.theme.ColorResolver;
import app.ui.ComposeUtils;
import app.ui.TopicsScreenKt;
import app.ui2.ScreenLambda;
import app.ui2.WebContentLoader;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.state.g1_2;
import app.state.n2_2;
import app.state.p3_2;
import app.state.r1_2;
import app.state.s3_2;
import app.state.x1_2;

/**
 * Home screen and its sheets. They share one static MainViewModel that HomeScreen assigns. Each
 * function takes its own parameters, then a composer and change flags in which every parameter
 * owns three bits: 0xe for the first, 0x70 for the second, 0x380 for the third, and so on.
 */
public abstract class HomeScreenKt {

    public static MainViewModel viewModel;

    public static final void helpAgentButton(z0.r_2 modifier, boolean enabled, gp.a_2 onClick, m0.m_2 composer, int changed, int defaults) {
        fp.a_2.u(onClick, "onClick");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-1149001174);
        int modifierDefault = defaults & 1;
        int dirty;
        z0.r_2 actualModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier is flagged 6, which reads as 2 under the 0x2db mask, so it
            // never counts as changed. Likewise 0x30 reads as 16 and 0x180 reads as 128.
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.h(enabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.i(onClick) ? 256 : 128;
        }
        // The body runs unless every slot reads 2 and the low flag bit is clear: 2 + 16 + 128 =
        // 146 under the mask 0x2db. A slot holding 4, or any other pattern, forces the body to
        // run.
        if ((dirty & 0x2db) == 146 && composerImpl.G()) {
            composerImpl.U();
        } else {
            if (modifierDefault != 0) {
                // Defaults are applied only inside the rendering branch. When the body is skipped,
                // actualModifier keeps the value passed in.
                actualModifier = z0.o_2.b;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            i1.b_2 painter = yg.b_2.z(R.drawable.help_agent, composerImpl);
            String label = nh.c1_2.U(R.string.help_agent, composerImpl);
            Context context = (Context) composerImpl.m(androidx.compose.ui.platform.z0_2.b);
            long backgroundColor = ColorResolver.INSTANCE.getColor(context, R.color.help_agent_background);
            long contentColor = f1.s_2.j_3;
            Boolean enabledKey = enabled;
            composerImpl.a0(511388516);
            // The click handler is rebuilt only when enabled or onClick changes.
            boolean keysChanged = composerImpl.g(enabledKey) | composerImpl.g(onClick);
            Object clickHandler = composerImpl.P();
            if (keysChanged || clickHandler == m0.l_2.a) {
                clickHandler = new HelpAgentClickLambda(enabled, onClick, 0);
                composerImpl.m0(clickHandler);
            }
            composerImpl.t(false);
            // dirty << 6 & 0x380 moves the modifier's slot (bits 1 to 3) into the third slot,
            // because modifier is the third argument of iconLabelButton. For example, 4 << 6 =
            // 256.
            ButtonsKt.iconLabelButton(painter, label, actualModifier, (gp.a_2) clickHandler, null, false, backgroundColor,
                    contentColor, composerImpl, dirty << 6 & 0x380 | 0xc00008, 48);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            // The lambda captures changed and defaults as received, not dirty, so it recomputes
            // the slots from the original flags.
            scope.d = new HelpAgentButtonLambda(actualModifier, enabled, onClick, changed, defaults, 0);
        }
    }

    public static final void HomeScreen(c7.f0_2 navController, String eventId, String userId, m0.m_2 composer, int changed) {
        fp.a_2.u(navController, "navController");
        fp.a_2.u(eventId, "eventId");
        fp.a_2.u(userId, "userId");
        m0.q_2 composerImpl = (m0.q_2) composer;
        v1_2 owner = aa.p_2.e(composerImpl, -1746320922, 1729797275, composerImpl);
        // HomeScreen must sit under a ViewModelStoreOwner. Without one it throws here.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Owners that supply default creation extras pass them on. Any other owner gets a fixed
        // default set.
        o4.b_2 extras = owner instanceof androidx.lifecycle.u_2
                ? ((androidx.lifecycle.u_2) owner).getDefaultViewModelCreationExtras() : o4.a_2.b;
        o1_2 created = xe.a_2.d1(MainViewModel.class, owner, null, extras, composerImpl);
        composerImpl.t(false);
        // The static field is overwritten on every pass, and eventId is set on it. Every other
        // function here reads the view model through getViewModel, so none of them can run before
        // HomeScreen has composed once.
        viewModel = (MainViewModel) created;
        getViewModel().eventId = eventId;
        RepositoryDataState profileState = (RepositoryDataState) StringUtils.collectAsState(
                LogOutScreenKt.getSharedMainViewModel().profileInfo, composerImpl);
        ProfileInfo profileInfo = profileState != null ? (ProfileInfo) profileState.getData() : null;
        Context context = (Context) composerImpl.m(androidx.compose.ui.platform.z0_2.b);
        g1_2 showHelpAgentButton = nh.c1_2.u(getViewModel().showHelpAgentButton, composerImpl);
        composerImpl.a0(-492369756);
        Object rememberedContent = composerImpl.P();
        pi.b_2 empty = m0.l_2.a;
        s3_2 policy = s3_2.a;
        // Three states are created only on the first pass, when nothing has been stored yet:
        // content starts null, text starts as "", and sheet starts null.
        if (rememberedContent == empty) {
            rememberedContent = com.bumptech.glide.d_2.J(null, policy);
            composerImpl.m0(rememberedContent);
        }
        composerImpl.t(false);
        g1_2 contentState = (g1_2) rememberedContent;
        composerImpl.a0(-492369756);
        Object rememberedText = composerImpl.P();
        if (rememberedText == empty) {
            rememberedText = com.bumptech.glide.d_2.J("", policy);
            composerImpl.m0(rememberedText);
        }
        composerImpl.t(false);
        g1_2 textState = (g1_2) rememberedText;
        composerImpl.a0(-492369756);
        Object rememberedSheet = composerImpl.P();
        if (rememberedSheet == empty) {
            rememberedSheet = com.bumptech.glide.d_2.J(null, policy);
            composerImpl.m0(rememberedSheet);
        }
        composerImpl.t(false);
        g1_2 sheetState = (g1_2) rememberedSheet;
        p3_2 helpAgentVisible = com.bumptech.glide.d_2.L(getViewModel().helpAgentVisible, Boolean.FALSE, composerImpl);
        p3_2 helpAgentUri = com.bumptech.glide.d_2.M(getViewModel().helpAgentUri, composerImpl);
        l3_2.z((View) composerImpl.m(androidx.compose.ui.platform.z0_2.f), false, composerImpl, 56);
        z0.o_2 modifierCompanion = z0.o_2.b;
        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        composerImpl.a0(733328855);
        s1.n0_2 measurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 nodeConstructor = u1.k_2.b;
        u0.d_2 skippableContent = androidx.compose.ui.layout.a_2.k(fillMaxSize);
        if (!(composerImpl.a instanceof m0.e_2)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f);
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
            StringUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        StringUtils.materialize(0, skippableContent, new n2_2(composerImpl), composerImpl, 2058660585);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        // Both content lambdas receive the same sheetState instance. A change made through one is
        // seen by the other.
        OptionSheetRouteKt.OptionSheetRoute(navController,
                rp.a0_2.B(composerImpl, 1350248634,
                        new HomeContentLambda(navController, textState, sheetState, eventId, changed, contentState)),
                false, false, false, new ContextNavigationLambda(navController, context, 1), null,
                rp.a0_2.B(composerImpl, -1260387348,
                        new HomeContentLambda(navController, eventId, userId, changed, profileInfo, sheetState)),
                composerImpl, 12582968, 92);
        composerImpl.a0(-1515431410);
        Boolean visible = (Boolean) helpAgentVisible.getValue();
        if (visible) {
            z0.r_2 aligned = boxScope.a(modifierCompanion, z0.b_2.i);
            // The button's offsets use both bottom navigation dimensions, so changing either one
            // moves the button.
            float padding = 20;
            // Passing defaults 2 makes helpAgentButton use its own default for enabled, so the
            // false given here becomes true. The value 384 fills onClick's slot, so onClick is not
            // compared.
            helpAgentButton(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.v(
                    androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.layout.a_2.v(aligned,
                            0.0F, 0.0F, padding, padding, 3), 0.0F, 0.0F, 0.0F,
                            ze.e_2.r(R.dimen.bottom_nav_height, composerImpl), 7), 0.0F, 0.0F,
                    0.0F, ze.e_2.r(R.dimen.bottom_nav_padding_bottom, composerImpl), 7)), false,
                    ClearCacheLambda.clearAll, composerImpl, 384, 2);
        }
        ComposeUtils.endGroups(composerImpl, false, false, true, false);
        composerImpl.t(false);
        composerImpl.a0(511388516);
        // The tracking effect is rebuilt when eventId or the showHelpAgentButton state changes.
        // Otherwise the stored one is reused.
        boolean keysChanged = composerImpl.g(eventId) | composerImpl.g(showHelpAgentButton);
        Object effect = composerImpl.P();
        if (keysChanged || effect == empty) {
            effect = new TrackBrowsePageCoroutine(eventId, showHelpAgentButton, null);
            composerImpl.m0(effect);
        }
        composerImpl.t(false);
        ContactErrorLog.launchOnLifecycle(null, null, (gp.c_2) effect, composerImpl, 512, 3);
        m0.s_2.c((Uri) helpAgentUri.getValue(), new OpenUriCoroutine(helpAgentUri, context, null), composerImpl);
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ExpansionConfig(navController, eventId, userId, changed, 0);
        }
    }

    public static final void businessCardsSheet(String eventId, EditAction sheetActions, m0.m_2 composer, int changed) {
        fp.a_2.u(eventId, "eventId");
        fp.a_2.u(sheetActions, "sheetActions");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(327412575);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(eventId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.g(sheetActions) ? 32 : 16;
        }
        // The body runs unless both slots read 2: 2 + 16 = 18 under the mask 0x5b.
        if ((dirty & 0x5b) == 18 && composerImpl.G()) {
            composerImpl.U();
        } else {
            // sheetActions is second in both calls, so dirty & 0x70 passes its slot through
            // unchanged.
            ActionSheetsKt.showActionSheet("BUSINESS_CARDS", sheetActions, "", null,
                    rp.a0_2.B(composerImpl, -1858469825, new ScreenLambda(6, eventId, sheetActions)), composerImpl,
                    dirty & 0x70 | 0x6180, 8);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new SheetRestartLambda(eventId, sheetActions, changed, 0);
        }
    }

    public static final void documentsSheet(EditAction sheetActions, m0.m_2 composer, int changed) {
        fp.a_2.u(sheetActions, "sheetActions");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(2008453047);
        // With a single parameter, the mask 0xb checks only that slot and the flag bit against 2.
        if ((((changed & 0xe) == 0 ? (composerImpl.g(sheetActions) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.G()) {
            composerImpl.U();
        } else {
            p3_2 profileState = com.bumptech.glide.d_2.M(LogOutScreenKt.getSharedMainViewModel().profileInfo.asFlow(),
                    composerImpl);
            p3_2 documentsState = com.bumptech.glide.d_2.M(getViewModel().documents.asFlow(), composerImpl);
            RepositoryDataState profileValue = (RepositoryDataState) profileState.getValue();
            ProfileInfo info;
            if (profileValue != null) {
                info = (ProfileInfo) profileValue.getData();
            } else {
                info = null;
            }
            // A missing profile counts as no permission. Without library permission nothing is
            // shown, and the two clearing steps below do not run either.
            boolean hasLibraryPermission = info != null ? info.hasEventLibrarysPermission() : false;
            int showUsefulInfo = info != null && info.hasEventLogisticsPermission()
                    && !fp.a_2.k(EventDefaults.phase, "before") ? 1 : 0;
            if (hasLibraryPermission) {
                RepositoryDataState documentsValue = (RepositoryDataState) documentsState.getValue();
                List documents;
                if (documentsValue != null) {
                    documents = (List) documentsValue.getData();
                } else {
                    documents = null;
                }
                composerImpl.a0(-890469399);
                if (documents != null) {
                    ArrayList sections = new ArrayList<>();
                    if (showUsefulInfo != 0) {
                        Integer title = R.string.useful_information;
                        ToastClickListener section = ToastClickListener.USEFUL_INFO;
                        sections.add(new uo.h_2(title, section));
                    }
                    Iterable documentItems = (Iterable) documents;
                    Iterator iterator = documentItems.iterator();
                    Object featured;
                    // The scan stops at the first top document. The featured row is added when at
                    // least one exists.
                    do {
                        if (!iterator.hasNext()) {
                            featured = null;
                            break;
                        }
                        featured = iterator.next();
                    } while (!((Document) featured).is_top());
                    if ((Document) featured != null) {
                        Integer title = R.string.featured_documents;
                        ToastClickListener section = ToastClickListener.FEATURED_DOCUMENTS;
                        sections.add(new uo.h_2(title, section));
                    }
                    Iterator otherIterator = documentItems.iterator();
                    Object other;
                    // This is the same scan inverted. The other-documents row needs at least one
                    // document that is not top. The row order is fixed: useful info, featured,
                    // other.
                    do {
                        if (!otherIterator.hasNext()) {
                            other = null;
                            break;
                        }
                        other = otherIterator.next();
                    } while (((Document) other).is_top());
                    if ((Document) other != null) {
                        Integer title = R.string.other_documents;
                        ToastClickListener section = ToastClickListener.DOCUMENTS_CATEGORIES;
                        sections.add(new uo.h_2(title, section));
                    }
                    // An empty section list hides the sheet entirely rather than showing a title
                    // with no rows.
                    if (sections.isEmpty()) {
                        sections = null;
                    }
                    if (sections != null) {
                        ActionSheetsKt.showTitledSheet(nh.c1_2.U(R.string.documents, composerImpl),
                                androidx.compose.foundation.layout.a_2.s(z0.o_2.b, 20, 10), null, null, null, null,
                                rp.a0_2.B(composerImpl, 1776958339, new ScreenLambda(7, sections, sheetActions)),
                                composerImpl, 1572912, 60);
                    }
                }
                composerImpl.t(false);
                m0.s_2.c(null, new ClearDocumentsCoroutine(2, null), composerImpl);
                m0.s_2.c(null, new ClearUsefulInformationSecondCoroutine(2, null), composerImpl);
            }
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new SwitchableComposableLambda(sheetActions, changed, 1);
        }
    }

    public static final void tracksSection(EditAction sheetActions, c7.f0_2 navController, m0.m_2 composer, int changed) {
        fp.a_2.u(navController, "navController");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(1419867590);
        RepositoryDataState state = (RepositoryDataState) StringUtils.collectAsState(getViewModel().topics, composerImpl);
        FilterModel filterModel;
        if (state != null) {
            filterModel = (FilterModel) state.getData();
        } else {
            filterModel = null;
        }
        composerImpl.a0(893614583);
        if (filterModel != null) {
            ArrayList<PossibleValueFilterObject> possibleValues = filterModel.getPossibleValues();
            // Null possible values still show the sheet, with an empty track list.
            List tracks = possibleValues != null ? vo.r_2.b1(possibleValues, new u1.p_2(15)) : new ArrayList<>();
            // changed << 12 & 0xe000 carries the sheetActions slot into the fifth argument slot,
            // which is where showTitledSheet takes sheetActions.
            ActionSheetsKt.showTitledSheet(nh.c1_2.U(R.string.tracks, composerImpl),
                    androidx.compose.foundation.layout.a_2.s(z0.o_2.b, 20, 10),
                    nh.c1_2.U(R.string.view_all, composerImpl), "TRACKS", sheetActions, null,
                    rp.a0_2.B(composerImpl, 546144942, new EventsViewModels(tracks, navController, filterModel, 0)),
                    composerImpl, changed << 12 & 0xe000 | 0x180030, 32);
        }
        composerImpl.t(false);
        // The clearing step runs even when topics data has not arrived yet.
        m0.s_2.c(null, new ClearTopicsCoroutine(2, null), composerImpl);
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new GridItemInfo(sheetActions, navController, changed, 1);
        }
    }

    public static final void tracksSheet(EditAction sheetActions, c7.f0_2 navController, m0.m_2 composer, int changed) {
        fp.a_2.u(sheetActions, "sheetActions");
        fp.a_2.u(navController, "navController");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(514992763);
        RepositoryDataState state = (RepositoryDataState) StringUtils.collectAsState(getViewModel().topics, composerImpl);
        FilterModel filterModel;
        if (state != null) {
            filterModel = (FilterModel) state.getData();
        } else {
            filterModel = null;
        }
        if (filterModel != null) {
            ArrayList<PossibleValueFilterObject> possibleValues = filterModel.getPossibleValues();
            // As in tracksSection, null possible values give an empty track list rather than
            // hiding the sheet.
            List tracks = possibleValues != null ? vo.r_2.b1(possibleValues, new u1.p_2(16)) : new ArrayList<>();
            ActionSheetsKt.showActionSheet("TRACKS", sheetActions, null, null,
                    rp.a0_2.B(composerImpl, -1853446905, new EventsViewModels(tracks, navController, filterModel, 1)),
                    composerImpl, changed << 3 & 0x70 | 0x6000, 12);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new GridItemInfo(sheetActions, navController, changed, 2);
        }
    }

    public static final void usefulInfoDetailsSheet(String title, String detailedContent, EditAction sheetActions,
            m0.m_2 composer, int changed) {
        fp.a_2.u(sheetActions, "sheetActions");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(1912489202);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.g(detailedContent) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.g(sheetActions) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composerImpl.G()) {
            composerImpl.U();
        } else {
            ActionSheetsKt.showActionSheet("USEFUL_INFO_DETAILS", sheetActions, title, null,
                    rp.a0_2.B(composerImpl, -1897708526, new SheetContentLambda(detailedContent, 0)), composerImpl,
                    dirty >> 3 & 0x70 | 0x6000 | dirty << 6 & 0x380, 8);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ComposeRenderLambda(changed, 14, title, detailedContent, sheetActions);
        }
    }

    public static final void usefulInfoSheet(EditAction sheetActions, gp.c_2 onItemSelected, m0.m_2 composer, int changed) {
        fp.a_2.u(sheetActions, "sheetActions");
        fp.a_2.u(onItemSelected, "onItemSelected");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(1701479317);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(sheetActions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.i(onItemSelected) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composerImpl.G()) {
            composerImpl.U();
        } else {
            RepositoryDataState state = (RepositoryDataState) StringUtils.collectAsState(getViewModel().usefulInformation,
                    composerImpl);
            List usefulInfos = null;
            if (state != null) {
                List data = (List) state.getData();
                // A null or empty list hides the sheet.
                if (data != null && !((Collection) data).isEmpty()) {
                    usefulInfos = data;
                }
            }
            if (usefulInfos != null) {
                ActionSheetsKt.showActionSheet("USEFUL_INFO_DETAILS", sheetActions, null, null,
                        rp.a0_2.B(composerImpl, -1213519354,
                                new SectionRenderer(usefulInfos, onItemSelected, sheetActions, 5)),
                        composerImpl, dirty << 3 & 0x70 | 0x6000, 12);
            }
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new EventsScreenLambda(sheetActions, onItemSelected, changed, 3);
        }
    }

    public static final void openDocument(Document document, c7.f0_2 navController, gp.a_2 onOpened, m0.m_2 composer,
            int changed, int defaults) {
        fp.a_2.u(document, "document");
        fp.a_2.u(navController, "navController");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-616096421);
        gp.a_2 callback;
        // Only bit 4 of defaults is read. When it is set, onOpened is ignored and no callback
        // runs.
        if ((defaults & 4) != 0) {
            callback = null;
        } else {
            callback = onOpened;
        }
        String url = document.getUrl();
        // Help-desk URLs are checked before the type, so they open in the in-app web view whatever
        // the document type is.
        if (url != null && pp.k_2.o0(url, "https://helpdesk.example/help", false)) {
            String currentUrl;
            c7.r_2.o(navController,
                    new WebViewPageRoute((currentUrl = document.getUrl()) == null ? "" : currentUrl).getPath(), null, 6);
            if (callback != null) {
                callback.invoke();
            }
        } else if (fp.a_2.k(document.getType(), "hosted")) {
            String hostedUrl = document.getUrl();
            if (hostedUrl != null) {
                Context context = (Context) composerImpl.m(androidx.compose.ui.platform.z0_2.b);
                if (pp.k_2.S0(hostedUrl, "https://portal.example", false)) {
                    // Portal links are opened through the address supplied by the view model
                    RepositoryDataState state = (RepositoryDataState) StringUtils.collectAsState(
                            getViewModel().limitIdUri, composerImpl);
                    // Nothing opens and the callback is not run until the view model's state holds
                    // a non-null target. The effect below is composed in either case.
                    if (state != null) {
                        String target = (String) state.getData();
                        if (target != null) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(target)));
                            if (callback != null) {
                                callback.invoke();
                            }
                        }
                    }
                    // The effect object is rebuilt only when hostedUrl changes.
                    composerImpl.a0(1157296644);
                    boolean urlChanged = composerImpl.g(hostedUrl);
                    Object effect = composerImpl.P();
                    if (urlChanged || effect == m0.l_2.a) {
                        effect = new SetEventIdCoroutine(hostedUrl, null);
                        composerImpl.m0(effect);
                    }
                    composerImpl.t(false);
                    m0.s_2.c(null, (gp.e_2) effect, composerImpl);
                } else {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(hostedUrl)));
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            }
        } else if (fp.a_2.k(document.getType(), "file")) {
            // The callback runs as soon as openFile returns.
            ContactErrorLog.openFile(document, nm.d_2.z(getViewModel()), ClearEvent.INSTANCE);
            if (callback != null) {
                callback.invoke();
            }
        } else {
            // Any other type opens in the web view when a URL exists. On this path the callback is
            // never invoked. The same holds for a hosted document without a URL.
            String pageUrl = document.getUrl();
            if (pageUrl != null) {
                c7.r_2.o(navController, new WebViewPageRoute(pageUrl).getPath(), null, 6);
            }
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new DocumentLambda(document, navController, callback, changed, defaults, 10);
        }
    }

    public static final void loginWebView(String url, m0.m_2 composer, int changed) {
        fp.a_2.u(url, "url");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(201723155);
        if ((((changed & 0xe) == 0 ? (composerImpl.g(url) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.G()) {
            composerImpl.U();
        } else {
            RepositoryDataState state = (RepositoryDataState) StringUtils.collectAsState(getViewModel().loginToken,
                    composerImpl);
            composerImpl.a0(-524832882);
            if (state != null) {
                String token = (String) state.getData();
                String fullUrl;
                // Falls back to the bare url when there is no token or appending returns null. The
                // web view is not built at all until the token state itself is non-null.
                if (token == null || (fullUrl = StringUtils.appendParameter(url, "?loginToken=", token)) == null) {
                    fullUrl = url;
                }
                composerImpl.a0(1157296644);
                // The factory and update objects are each rebuilt when fullUrl changes, so a new
                // token replaces both.
                boolean factoryKeyChanged = composerImpl.g(fullUrl);
                Object factory = composerImpl.P();
                pi.b_2 empty = m0.l_2.a;
                if (factoryKeyChanged || factory == empty) {
                    factory = new WebContentLoader(fullUrl, 8);
                    composerImpl.m0(factory);
                }
                composerImpl.t(false);
                gp.c_2 factoryFunction = (gp.c_2) factory;
                composerImpl.a0(1157296644);
                boolean updateKeyChanged = composerImpl.g(fullUrl);
                Object update = composerImpl.P();
                if (updateKeyChanged || update == empty) {
                    update = new WebContentLoader(fullUrl, 9);
                    composerImpl.m0(update);
                }
                composerImpl.t(false);
                p2.m_2.b(factoryFunction, null, (gp.c_2) update, composerImpl, 0, 2);
            }
            composerImpl.t(false);
            // This clearing step runs whether or not token state has arrived.
            m0.s_2.c(null, new ClearLoginTokenCoroutine(2, null), composerImpl);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ComposableWrapper(url, changed, 3);
        }
    }

    public static final void articlesSheet(EditAction sheetActions, m0.m_2 composer, int changed) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-727505503);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(sheetActions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
        } else {
            p3_2 articlesState = com.bumptech.glide.d_2.M(getViewModel().articles.asFlow(), composerImpl);
            Context context = (Context) composerImpl.m(androidx.compose.ui.platform.z0_2.b);
            z.g0_2 listState = z.j0_2.a(composerImpl);
            RepositoryDataState value = (RepositoryDataState) articlesState.getValue();
            List articles = null;
            if (value != null) {
                List data = (List) value.getData();
                // A null or empty article list hides the sheet.
                if (data != null && !((Collection) data).isEmpty()) {
                    articles = data;
                }
            }
            if (articles != null) {
                ActionSheetsKt.showActionSheet("ARTICLES", sheetActions, null, null,
                        rp.a0_2.B(composerImpl, 788445904, new SectionRenderer(listState, articles, context, 2)),
                        composerImpl, dirty << 3 & 0x70 | 0x6000, 12);
            }
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new SwitchableComposableLambda(sheetActions, changed, 0);
        }
    }

    public static final void documentCategoriesSheet(EditAction sheetActions, gp.c_2 onItemSelected, m0.m_2 composer,
            int changed) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-418113190);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(sheetActions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.i(onItemSelected) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composerImpl.G()) {
            composerImpl.U();
        } else {
            RepositoryDataState state = (RepositoryDataState) StringUtils.collectAsState(getViewModel().documents,
                    composerImpl);
            List documents;
            if (state != null) {
                documents = (List) state.getData();
            } else {
                documents = null;
            }
            if (documents != null) {
                // Chinese documents are left out of the category list. documentsByCategory filters
                // all documents, so a category chosen here can also show Chinese documents.
                ArrayList nonChinese = new ArrayList<>();
                for (Object item : (Iterable) documents) {
                    if (!((Document) item).is_chinese()) {
                        nonChinese.add(item);
                    }
                }
                Iterable visibleDocuments = (Iterable) vo.r_2.x0(nonChinese);
                ArrayList topDocuments = new ArrayList<>();
                for (Object item : visibleDocuments) {
                    if (((Document) item).is_top()) {
                        topDocuments.add(item);
                    }
                }
                List featured = vo.r_2.x0(topDocuments);
                ArrayList otherDocuments = new ArrayList<>();
                for (Object item : visibleDocuments) {
                    if (!((Document) item).is_top()) {
                        otherDocuments.add(item);
                    }
                }
                List others = vo.r_2.x0(otherDocuments);
                ArrayList categories = new ArrayList<>();
                composerImpl.a0(-87902785);
                // The featured label comes first, and only when a top document exists. It is the
                // localized string that documentsByCategory compares against. A real category
                // whose name equals that text is treated as featured there.
                if (!((Collection) featured).isEmpty()) {
                    categories.add(nh.c1_2.U(R.string.featured, composerImpl));
                }
                composerImpl.t(false);
                ArrayList otherCategories = new ArrayList<>();
                // Categories come only from non-top documents. A null category is dropped, so such
                // documents cannot be reached from this list.
                for (Document document : (Iterable<Document>) others) {
                    String category = document.getCategory();
                    if (category != null) {
                        otherCategories.add(category);
                    }
                }
                categories.addAll((Collection) vo.r_2.b1((Iterable) vo.r_2.x0(otherCategories), new u1.p_2(14)));
                // The sheet still appears when documents exist but all are Chinese, with an empty
                // category list.
                ActionSheetsKt.showActionSheet("DOCUMENTS_CATEGORIES", sheetActions, null, null,
                        rp.a0_2.B(composerImpl, -588758775,
                                new SectionRenderer(categories, onItemSelected, sheetActions, 3)),
                        composerImpl, dirty << 3 & 0x70 | 0x6000, 12);
            }
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new EventsScreenLambda(sheetActions, onItemSelected, changed, 2);
        }
    }

    public static final void documentsByCategory(String category, EditAction sheetActions, c7.f0_2 navController,
            m0.m_2 composer, int changed) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-976308942);
        g1_2 reload = com.bumptech.glide.d_2.M(getViewModel().reload, composerImpl);
        p3_2 documentsState = com.bumptech.glide.d_2.M(getViewModel().documents.asFlow(), composerImpl);
        composerImpl.a0(-492369756);
        Object remembered = composerImpl.P();
        pi.b_2 empty = m0.l_2.a;
        List documents = null;
        if (remembered == empty) {
            remembered = com.bumptech.glide.d_2.J(null, s3_2.a);
            composerImpl.m0(remembered);
        }
        composerImpl.t(false);
        g1_2 selectedDocument = (g1_2) remembered;
        RepositoryDataState value = (RepositoryDataState) documentsState.getValue();
        if (value != null) {
            documents = (List) value.getData();
        }
        composerImpl.a0(233808555);
        if (documents != null) {
            List filtered;
            // Matching uses the same localized featured label that documentCategoriesSheet
            // inserts. Both must use the same string resource.
            if (fp.a_2.k(category, nh.c1_2.U(R.string.featured, composerImpl))) {
                ArrayList matching = new ArrayList<>();
                for (Object item : (Iterable) documents) {
                    if (((Document) item).is_top()) {
                        matching.add(item);
                    }
                }
                filtered = vo.r_2.x0(matching);
            } else {
                ArrayList matching = new ArrayList<>();
                for (Object item : (Iterable) documents) {
                    if (fp.a_2.k(((Document) item).getCategory(), category)) {
                        matching.add(item);
                    }
                }
                filtered = vo.r_2.x0(matching);
            }
            ActionSheetsKt.showActionSheet("DOCUMENTS", sheetActions, null, null,
                    rp.a0_2.B(composerImpl, 1225530785,
                            new DialogContentLambda(changed, 1, category, filtered, selectedDocument, reload)),
                    composerImpl, changed & 0x70 | 0x6000, 12);
        }
        composerImpl.t(false);
        Document selected = (Document) selectedDocument.getValue();
        // openDocument is composed for as long as a document stays selected. The action passed as
        // onOpened is rebuilt only when the selection state object changes.
        if (selected != null) {
            composerImpl.a0(1157296644);
            boolean stateChanged = composerImpl.g(selectedDocument);
            Object rememberedAction = composerImpl.P();
            Object onOpened = stateChanged || rememberedAction == empty
                    ? ComposeUtils.rememberClearAction(selectedDocument, 9, composerImpl) : rememberedAction;
            composerImpl.t(false);
            openDocument(selected, navController, (gp.a_2) onOpened, composerImpl, 72, 0);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ComposeRenderLambda(changed, 13, category, sheetActions, navController);
        }
    }

    public static final void featuredDocuments(EditAction sheetActions, c7.f0_2 navController, m0.m_2 composer,
            int changed) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-615937069);
        g1_2 reload = com.bumptech.glide.d_2.M(getViewModel().reload, composerImpl);
        p3_2 documentsState = com.bumptech.glide.d_2.M(getViewModel().documents.asFlow(), composerImpl);
        composerImpl.a0(-492369756);
        Object remembered = composerImpl.P();
        pi.b_2 empty = m0.l_2.a;
        List documents = null;
        if (remembered == empty) {
            remembered = com.bumptech.glide.d_2.J(null, s3_2.a);
            composerImpl.m0(remembered);
        }
        composerImpl.t(false);
        g1_2 selectedDocument = (g1_2) remembered;
        RepositoryDataState value = (RepositoryDataState) documentsState.getValue();
        if (value != null) {
            documents = (List) value.getData();
        }
        composerImpl.a0(1456076614);
        if (documents != null) {
            ArrayList matching = new ArrayList<>();
            for (Object item : (Iterable) documents) {
                if (((Document) item).is_top()) {
                    matching.add(item);
                }
            }
            List featured = vo.r_2.x0(matching);
            ActionSheetsKt.showActionSheet("DOCUMENTS", sheetActions, null, null,
                    rp.a0_2.B(composerImpl, -1078382268, new SectionRenderer(featured, selectedDocument, reload)),
                    composerImpl, changed << 3 & 0x70 | 0x6000, 12);
        }
        composerImpl.t(false);
        Document selected = (Document) selectedDocument.getValue();
        if (selected != null) {
            composerImpl.a0(1157296644);
            boolean stateChanged = composerImpl.g(selectedDocument);
            Object rememberedAction = composerImpl.P();
            Object onOpened = stateChanged || rememberedAction == empty
                    ? ComposeUtils.rememberClearAction(selectedDocument, 10, composerImpl) : rememberedAction;
            composerImpl.t(false);
            openDocument(selected, navController, (gp.a_2) onOpened, composerImpl, 72, 0);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new GridItemInfo(sheetActions, navController, changed, 0);
        }
    }

    public static final void usefulInformationSheet(gp.e_2 scanCallback, m0.m_2 composer, int changed) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(1795940183);
        if ((((changed & 0xe) == 0 ? (composerImpl.i(scanCallback) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.G()) {
            composerImpl.U();
        } else {
            p3_2 profileState = com.bumptech.glide.d_2.M(LogOutScreenKt.getSharedMainViewModel().profileInfo.asFlow(),
                    composerImpl);
            p3_2 usefulInfoState = com.bumptech.glide.d_2.M(getViewModel().usefulInformation.asFlow(), composerImpl);
            RepositoryDataState profileValue = (RepositoryDataState) profileState.getValue();
            if (profileValue != null) {
                ProfileInfo info = (ProfileInfo) profileValue.getData();
                // Renders only with logistics permission during the "before" phase. Otherwise
                // nothing is shown and the clearing step below does not run.
                if (info != null && info.hasEventLogisticsPermission() && fp.a_2.k(EventDefaults.phase, "before")) {
                    composerImpl.a0(-492369756);
                    Object remembered = composerImpl.P();
                    if (remembered == m0.l_2.a) {
                        // Expansion starts collapsed and is created only on the first pass.
                        remembered = com.bumptech.glide.d_2.J(Boolean.FALSE, s3_2.a);
                        composerImpl.m0(remembered);
                    }
                    composerImpl.t(false);
                    g1_2 expanded = (g1_2) remembered;
                    RepositoryDataState usefulInfoValue = (RepositoryDataState) usefulInfoState.getValue();
                    List usefulInfos;
                    if (usefulInfoValue != null) {
                        List data = (List) usefulInfoValue.getData();
                        if (data != null) {
                            ArrayList forMobile = new ArrayList<>();
                            for (Object item : (Iterable) data) {
                                UsefulInfo usefulInfo = (UsefulInfo) item;
                                Iterable platforms = (Iterable) ol.m_2.T(new String[]{"all", "mobile"});
                                String targetedPlatform = usefulInfo.getTargetedPlatform();
                                String platform;
                                if (targetedPlatform != null) {
                                    // Lowercasing with Locale.ROOT keeps the match against "all"
                                    // and "mobile" independent of device language. For example,
                                    // "MOBILE" still becomes "mobile" under a Turkish locale,
                                    // where the default locale would produce a dotless i.
                                    platform = targetedPlatform.toLowerCase(Locale.ROOT);
                                } else {
                                    platform = null;
                                }
                                if (vo.r_2.w0(platforms, platform)) {
                                    forMobile.add(item);
                                }
                            }
                            List sorted;
                            usefulInfos = sorted = vo.r_2.b1(forMobile, new u1.p_2(17));
                            // If filtering leaves nothing, the section is hidden instead of shown
                            // empty.
                            if (((Collection) sorted).isEmpty()) {
                                usefulInfos = null;
                            }
                        } else {
                            usefulInfos = null;
                        }
                    } else {
                        usefulInfos = null;
                    }
                    composerImpl.a0(-563327850);
                    if (usefulInfos != null) {
                        // Only the first four entries are shown until the list is expanded
                        List shown = !((Boolean) expanded.getValue()).booleanValue()
                                ? vo.r_2.d1((Iterable) usefulInfos, 4) : usefulInfos;
                        ActionSheetsKt.showTitledSheet(nh.c1_2.U(R.string.useful_information, composerImpl),
                                androidx.compose.foundation.layout.a_2.s(z0.o_2.b, 20, 10), null, null, null, null,
                                rp.a0_2.B(composerImpl, -505929255,
                                        new TopicsScreenKt(shown, usefulInfos, expanded, scanCallback, 4)),
                                composerImpl, 1572912, 60);
                    }
                    composerImpl.t(false);
                    m0.s_2.c(null, new ClearUsefulInformationCoroutine(2, null), composerImpl);
                }
            }
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ScanLambda(scanCallback, changed, 4);
        }
    }

    /**
     * Never returns null. If the field was never assigned, this throws instead, which happens
     * whenever a sheet composes before HomeScreen.
     */
    public static final MainViewModel getViewModel() {
        MainViewModel current = viewModel;
        if (current == null) {
            fp.a_2.l0("viewModel");
            throw null;
        }
        return current;
    }

    public static final void navigateToFilter(c7.f0_2 navController, FilterModel filterModel) {
        fp.a_2.u(navController, "navController");
        // A null filter, or one whose JSON conversion throws, leaves navigation unchanged. The
        // exception is dropped.
        if (filterModel != null) {
            String encoded;
            try {
                // The JSON is percent-encoded so it fits in the route as a single segment.
                encoded = Uri.encode(filterModel.toJson());
            } catch (Exception e) {
                int code = ContactErrorLog.DEFAULT_CODE;
                encoded = null;
            }
            if (encoded != null) {
                c7.r_2.o(navController, new SecondPageRoute(encoded, 2).getPath(), null, 6);
            }
        }
    }
}
