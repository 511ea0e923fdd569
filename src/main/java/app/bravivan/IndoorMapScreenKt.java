package app.bravivan;

import androidx.compose.ui.platform.q1_2;

import app.actions.ActionLambda;

import app.analytics2.ScreenCallbackLambda;

import app.callbacks.RenderLambda;

import app.channel.sync.ChatLambda;

import app.compose.screens.ScreenPreview;

import app.compose3.ComposeGroupUtils;
import app.compose3.FocusCallbackLambda;
import app.compose3.ListContentLambda;

import app.events.screens.DropdownMenuLambda;

import app.formatting.WalkingTimeKt;

import app.forum.ui.PoiContentLambda;

import app.lists.SessionListLambda;

import app.media.MediaSupportUtil;

import app.ui.components.FloatingButtonsKt;

import app.ui.state.ComposeRenderLambda;

import app.ui2.ClearPoiLambda;
import app.ui2.DelegatingAction;

import app.util.StringUtils;

import com.google.android.gms.internal.measurement.g6_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.models.Building;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.poi.models.Poi;
import com.brabevel.core.site.SiteManager;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;

import ui.canvas.m0_2;

import app.scan.c1_2;
import app.scan.e1_2;
import app.scan.h1_2;
import app.scan.v8_2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.state.g1_2;
import app.state.n2_2;
import app.state.p3_2;
import app.state.r1_2;
import app.state.s3_2;
import app.state.x1_2;

import app.lambdas2.n0_2;

import app.ui.compose.i1_2;

public abstract class IndoorMapScreenKt {
    public static BraviVanViewModel braviVanViewModel;

    public static final void IndoorMapContent(BraviVanViewModel viewModel, gp.e_2 composable, rp.z_2 scope, m0.m_2 composer, int i) {
        fp.a_2.u(viewModel, "viewModel");
        fp.a_2.u(composable, "composable");
        fp.a_2.u(scope, "scope");
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(1618654237);
        // The static is overwritten on every composition of this screen. If a second
        // IndoorMapContent composes with another view model, every other composable here switches
        // to that one.
        IndoorMapScreenKt.braviVanViewModel = viewModel;
        p3_2 collectAsState = com.bumptech.glide.d_2.M(getBraviVanViewModel().pointrReady, impl);
        g1_2 collectAsState2 = com.bumptech.glide.d_2.M(getBraviVanViewModel().mapPage, impl);
        g1_2 collectAsState3 = com.bumptech.glide.d_2.M(getBraviVanViewModel().poiTypeCategories, impl);
        g1_2 collectAsState4 = com.bumptech.glide.d_2.M(getBraviVanViewModel().selectedPoi, impl);
        p3_2 collectAsState5 = com.bumptech.glide.d_2.M(getBraviVanViewModel().roomPois, impl);
        h1_2 bottomSheetState = c1_2.e(impl);
        e1_2 scaffoldState = c1_2.d(bottomSheetState, impl, 2);

        impl.a0(-492369756);
        Object rememberedValue = impl.P();
        // The same sentinel object is compared against in each remember block below. A freshly
        // created value is stored only when the read-back slot still holds it.
        pi.b_2 lock = m0.l_2.a;
        if (rememberedValue == lock) {
            rememberedValue = com.bumptech.glide.d_2.J(Boolean.FALSE, s3_2.a);
            impl.m0(rememberedValue);
        }
        impl.t(false);
        g1_2 writableState = (g1_2) rememberedValue;

        impl.a0(-492369756);
        Object rememberedValue2 = impl.P();
        if (rememberedValue2 == lock) {
            rememberedValue2 = new d1.k_2();
            impl.m0(rememberedValue2);
        }
        impl.t(false);
        d1.k_2 focusRequester = (d1.k_2) rememberedValue2;
        d1.e_2 focusManager = (d1.e_2) impl.m(q1_2.f);
        g1_2 writableState2 = (g1_2) yg.b_2.E(new Object[0], null, InitialStateSupplier.EMPTY_ENTRY, impl, 6);
        g1_2 collectAsState6 = com.bumptech.glide.d_2.M(getBraviVanViewModel().searchResults, impl);

        z0.r_2 fillModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.c);
        z0.i_2 center = z0.b_2.i;
        impl.a0(733328855);
        n0_2 boxMeasure = y.s_2.c(center, false, impl);
        impl.a0(-1323940314);
        int compoundKeyHash = impl.P;
        r1_2 screenLocals = impl.p();
        u1.l_2.V0.getClass();
        u1.j_2 constructor = u1.k_2.b;
        u0.d_2 modifierComposable = androidx.compose.ui.layout.a_2.k(fillModifier);
        if (!(impl.a instanceof m0.e_2)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        impl.d0();
        if (impl.O) {
            impl.o(constructor);
        } else {
            impl.p0();
        }
        com.bumptech.glide.c_2.Q1(impl, boxMeasure, u1.k_2.f);
        com.bumptech.glide.c_2.Q1(impl, screenLocals, u1.k_2.e);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        if (impl.O || !fp.a_2.k(impl.P(), compoundKeyHash)) {
            StringUtils.updateNode(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash);
        }
        StringUtils.invokeContent(0, modifierComposable, new n2_2(impl), impl, 2058660585);

        // The sheet peeks at collapsedSheetHeight (280) only while pointrReady is not TRUE and
        // roomPois holds no POI. Once Pointr is ready or a room POI is set, the peek height drops
        // to 0. A null pointrReady counts as not ready here.
        float sheetHeight = !fp.a_2.k((Boolean) collectAsState.getValue(), Boolean.TRUE) && (Poi) collectAsState5.getValue() == null ? collapsedSheetHeight : 0;

        float cornerRadius = 12;
        // Only the two top corners are rounded, at 12, so the sheet's lower edge sits flush with
        // the screen.
        f0.g_2 shape = f0.h_2.c(cornerRadius, cornerRadius, 0.0F, 0.0F, 12);
        c1_2.a(rp.a0_2.B(impl, 606287784, new ContentLambda(collectAsState2, writableState2, writableState, scope, viewModel, bottomSheetState, focusManager, collectAsState6, collectAsState3, collectAsState4)), null,
                scaffoldState, null, null, null, 0, false, shape, 0.0F, 0L, 0L, sheetHeight, 0L, 0L,
                rp.a0_2.B(impl, 1036999313, new DropdownMenuLambda(i, 1, composable)), impl, 6, 196608, 28410);
        BottomSheetHost(bottomSheetState, impl, 0);
        LevelSelectorHeader(bottomSheetState, impl, 0);
        impl.t(false);
        impl.t(true);
        impl.t(false);
        impl.t(false);
        // The date effect is launched last, after the whole layout has been emitted. It receives
        // the view model passed in, not the static copy.
        LaunchUserDateEffect(viewModel, impl, 8);
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new ComposeRenderLambda(i, 15, viewModel, composable, scope);
        }
    }

    /**
     * This composable draws nothing of its own. It only launches LoadStateCollector with the sheet
     * state and a local flag, and relaunches it when either changes identity.
     */
    public static final void BottomSheetHost(h1_2 bottomSheetState, m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(580915147);
        if ((((i & 0xe) == 0 ? (impl.g(bottomSheetState) ? 4 : 2) | i : i) & 0xb) == 2 && impl.G()) {
            impl.U();
        } else {
            impl.a0(-492369756);
            Object rememberedValue = impl.P();
            pi.b_2 lock = m0.l_2.a;
            if (rememberedValue == lock) {
                rememberedValue = com.bumptech.glide.d_2.J(Boolean.FALSE, s3_2.a);
                impl.m0(rememberedValue);
            }
            impl.t(false);
            g1_2 writableState = (g1_2) rememberedValue;

            impl.a0(511388516);
            boolean changed = impl.g(bottomSheetState) | impl.g(writableState);
            Object rememberedValue2 = impl.P();
            if (changed || rememberedValue2 == lock) {
                rememberedValue2 = new LoadStateCollector(bottomSheetState, writableState, null);
                impl.m0(rememberedValue2);
            }
            impl.t(false);
            m0.s_2.c(bottomSheetState, (gp.e_2) rememberedValue2, impl);
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new ScreenRenderLambda(bottomSheetState, i, 0);
        }
    }

    public static final float collapsedSheetHeight = 280;
    /**
     * 280 + 16 = 296. This value must stay derived from collapsedSheetHeight so the header keeps
     * its 16 offset whenever the collapsed height changes.
     */
    public static final float expandedSheetHeight = collapsedSheetHeight + 16;

    public static final void LevelSelectorHeader(h1_2 bottomSheetState, m0.m_2 composer, int i) {
        fp.a_2.u(bottomSheetState, "bottomSheetState");
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(1263576410);

        if ((((i & 0xe) == 0 ? (impl.g(bottomSheetState) ? 4 : 2) | i : i) & 0xb) == 2 && impl.G()) {
            impl.U();
        } else {
            impl.a0(-492369756);
            Object rememberedValue = impl.P();
            pi.b_2 lock = m0.l_2.a;
            if (rememberedValue == lock) {
                rememberedValue = com.bumptech.glide.d_2.J(Boolean.FALSE, s3_2.a);
                impl.m0(rememberedValue);
            }
            impl.t(false);
            g1_2 collectAsState2 = (g1_2) rememberedValue;

            impl.a0(511388516);
            boolean changed = impl.g(bottomSheetState) | impl.g(collectAsState2);
            Object rememberedValue2 = impl.P();
            Object noValue = null;
            if (changed || rememberedValue2 == lock) {
                rememberedValue2 = new SuspendLoadLambda(bottomSheetState, collectAsState2, null);
                impl.m0(rememberedValue2);
            }
            impl.t(false);
            m0.s_2.c(bottomSheetState, (gp.e_2) rememberedValue2, impl);

            // This flag belongs to LevelSelectorHeader alone. The flag in BottomSheetHost is a
            // separate instance. Only SuspendLoadLambda receives this one, so any change to the
            // header's visibility has to come through that lambda.
            if (!(Boolean) collectAsState2.getValue()) {
                p3_2 collectAsState = com.bumptech.glide.d_2.M(getBraviVanViewModel().roomPois, impl);
                p3_2 collectAsState3 = com.bumptech.glide.d_2.M(getBraviVanViewModel().pointrReady, impl);
                f0.g_2 zeroCornerShape = f0.h_2.a;
                // The header shows only when all three hold: the page is not SEARCH_ACTIVE, no
                // room POI is set, and pointrReady is exactly FALSE. Unlike the sheet height
                // above, a null pointrReady hides the header.
                if ((MapPage) com.bumptech.glide.d_2.M(getBraviVanViewModel().mapPage, impl).getValue() != MapPage.SEARCH_ACTIVE
                        && (Poi) collectAsState.getValue() == null && fp.a_2.k((Boolean) collectAsState3.getValue(), Boolean.FALSE)) {
                    p3_2 collectAsState4 = com.bumptech.glide.d_2.M(getBraviVanViewModel().hasLocationPermission, impl);
                    p3_2 collectAsState5 = com.bumptech.glide.d_2.M(getBraviVanViewModel().mapSwitchState, impl);
                    z0.o_2 modifierCompanion = z0.o_2.b;
                    z0.r_2 sheetContentModifier = androidx.compose.foundation.layout.a_2.v(modifierCompanion, 0.0F, 0.0F, 16, expandedSheetHeight, 3);

                    z0.i_2 alignmentCompanion = z0.b_2.i;
                    impl.a0(733328855);
                    n0_2 measurePolicy = y.s_2.c(alignmentCompanion, false, impl);
                    impl.a0(-1323940314);
                    int hashCode = impl.P;
                    r1_2 compositionLocalMap = impl.p();
                    u1.l_2.V0.getClass();
                    u1.j_2 composeUiNodeFactory = u1.k_2.b;
                    u0.d_2 composableLambda = androidx.compose.ui.layout.a_2.k(sheetContentModifier);
                    if (!(impl.a instanceof m0.e_2)) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    impl.d0();
                    if (impl.O) {
                        impl.o(composeUiNodeFactory);
                    } else {
                        impl.p0();
                    }
                    com.bumptech.glide.c_2.Q1(impl, measurePolicy, u1.k_2.f);
                    com.bumptech.glide.c_2.Q1(impl, compositionLocalMap, u1.k_2.e);
                    u1.i_2 composeNodeSetter = u1.k_2.i;
                    if (impl.O || !fp.a_2.k(impl.P(), hashCode)) {
                        StringUtils.updateNode(hashCode, impl, hashCode, composeNodeSetter);
                    }
                    StringUtils.invokeContent(0, composableLambda, new n2_2(impl), impl, 2058660585);

                    // With location permission the user gets the full level list of the building.
                    // Without it, only a single button labelled with the current level is shown.
                    if (fp.a_2.k((Boolean) collectAsState4.getValue(), Boolean.TRUE)) {
                        impl.a0(1763786691);
                        BraviVanViewModel currentViewModel = getBraviVanViewModel();
                        // Levels of the site's first building; any failure yields no list
                        Object levels;
                        try {
                            Pointr pointr = Pointr.getPointr();
                            if (pointr != null) {
                                // Any Pointr state other than RUNNING is treated as if Pointr were
                                // absent, so no levels are read from an SDK that is still starting
                                // or already stopped.
                                if (pointr.getState() != Pointr.State.RUNNING) {
                                    pointr = null;
                                }
                                String siteId;
                                SiteManager siteManager;
                                Site site;
                                List<Building> buildings;
                                Building building;
                                // Each link in this chain may be null: site id, site manager,
                                // site, building list, first building. Any null ends in an empty
                                // result instead of an exception.
                                if (pointr != null && (siteId = currentViewModel.siteId) != null
                                        && (siteManager = pointr.getSiteManager()) != null
                                        && (site = siteManager.getSite(siteId)) != null
                                        && (buildings = site.getBuildings()) != null
                                        && (building = (Building) vo.r_2.F0(buildings)) != null) {
                                    levels = building.getLevels();
                                } else {
                                    levels = null;
                                }
                            } else {
                                levels = null;
                            }
                        } catch (Throwable e) {
                            levels = l3_2.M(e);
                        }
                        List list = (List) (!(levels instanceof uo.i_2) ? levels : noValue);
                        // If the lookup failed or found nothing, the list is skipped entirely. The
                        // surrounding box is still emitted.
                        if (list != null) {
                            com.bumptech.glide.d_2.d(androidx.compose.foundation.a_2.e(modifierCompanion, MediaSupportUtil.colors(impl).u, m0_2.a),
                                    null, null, false, y.m_2.i(0), null, null, false, new ListContentLambda(list, 24), impl, 24576,
                                    238);
                        }
                        impl.t(false);
                    } else {
                        impl.a0(1763787742);
                        Level currentLevel = (Level) collectAsState5.getValue();
                        // If mapSwitchState has no level yet, the label falls back to the default
                        // level of the site's first building. The lookup uses the same RUNNING and
                        // null rules as the level list above.
                        if (currentLevel == null) {
                            BraviVanViewModel currentViewModel = getBraviVanViewModel();
                            // Default level of the site's first building; any failure yields none
                            Object defaultLevel;
                            try {
                                Pointr pointr = Pointr.getPointr();
                                if (pointr != null) {
                                    if (pointr.getState() != Pointr.State.RUNNING) {
                                        pointr = null;
                                    }
                                    String siteId;
                                    SiteManager siteManager;
                                    Site site;
                                    List<Building> buildings;
                                    Building building;
                                    if (pointr != null && (siteId = currentViewModel.siteId) != null
                                            && (siteManager = pointr.getSiteManager()) != null
                                            && (site = siteManager.getSite(siteId)) != null
                                            && (buildings = site.getBuildings()) != null
                                            && (building = (Building) vo.r_2.F0(buildings)) != null) {
                                        defaultLevel = building.getDefaultLevel();
                                    } else {
                                        defaultLevel = null;
                                    }
                                } else {
                                    defaultLevel = null;
                                }
                            } catch (Throwable e) {
                                defaultLevel = l3_2.M(e);
                            }
                            currentLevel = (Level) (!(defaultLevel instanceof uo.i_2) ? defaultLevel : noValue);
                        }
                        String shortTitle;
                        // With no level from either source, the button still renders, but with an
                        // empty label.
                        if (currentLevel == null || (shortTitle = currentLevel.getShortTitle()) == null) {
                            shortTitle = "";
                        }
                        // Tapping the level button always goes through
                        // InitialStateSupplier.LEVEL_CLICK. The label does not change what the
                        // click does.
                        FloatingButtonsKt.SettingsItem(shortTitle, false, true, InitialStateSupplier.LEVEL_CLICK, impl, 3504, 0);
                        impl.t(false);
                    }
                    ComposeGroupUtils.endGroups(impl, false, true, false, false);
                }
            }
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new ScreenRenderLambda(bottomSheetState, i, 1);
        }
    }

    public static final void SearchScreenContent(MapPage mapPage, String searchQuery, boolean searchActive, gp.c_2 onFocusChanged, gp.a_2 onClearSearch, gp.c_2 onQueryChange, List list, PoiCategory2 poiCategory2, Poi poi, gp.a_2 onClearSelectedPoi, m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(1094573541);
        z0.o_2 modifierCompanion = z0.o_2.b;
        z0.r_2 backgroundModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.c, MediaSupportUtil.colors(impl).u, m0_2.a);
        float f = 16;
        z0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.u(backgroundModifier, f, 0, f, f);
        y.e_2 verticalArrangement = y.m_2.c;
        z0.g_2 horizontalAlignment = z0.b_2.n;
        impl.a0(-483455358);
        n0_2 columnMeasurePolicy = y.y_2.a(verticalArrangement, horizontalAlignment, impl);
        impl.a0(-1323940314);
        int hash = impl.P;
        r1_2 locals = impl.p();
        u1.l_2.V0.getClass();
        u1.j_2 composeUiNodeFactory = u1.k_2.b;
        u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(paddedModifier);
        if (!(impl.a instanceof m0.e_2)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        impl.d0();
        if (impl.O) {
            impl.o(composeUiNodeFactory);
        } else {
            impl.p0();
        }
        com.bumptech.glide.c_2.Q1(impl, columnMeasurePolicy, u1.k_2.f);
        com.bumptech.glide.c_2.Q1(impl, locals, u1.k_2.e);
        u1.i_2 composeNodeSetter = u1.k_2.i;
        if (impl.O || !fp.a_2.k(impl.P(), hash)) {
            StringUtils.updateNode(hash, impl, hash, composeNodeSetter);
        }
        StringUtils.invokeContent(0, columnContent, new n2_2(impl), impl, 2058660585);
        DragHandle(impl, 0);
        impl.a0(-1893592279);
        // The search field appears only on SEARCH_ACTIVE and CATEGORIES. All other pages show just
        // the drag handle and the page body.
        if (mapPage == MapPage.SEARCH_ACTIVE || mapPage == MapPage.CATEGORIES) {
            String stringResource = nh.c1_2.U(R.string.where_to, impl);
            z0.r_2 focusModifier = androidx.compose.ui.focus.a_2.j(modifierCompanion, new d1.k_2());
            impl.a0(1157296644);
            boolean changed = impl.g(onFocusChanged);
            Object rememberedValue = impl.P();
            if (changed || rememberedValue == m0.l_2.a) {
                rememberedValue = new FocusCallbackLambda(13, onFocusChanged);
                impl.m0(rememberedValue);
            }
            impl.t(false);
            com.bumptech.glide.c_2.Y(searchQuery, stringResource, androidx.compose.ui.focus.a_2.t(focusModifier, (gp.c_2) rememberedValue), searchActive, onClearSearch, onQueryChange, impl,
                    i >> 3 & 0xe | i << 3 & 0x1c00 | i & 0xe000 | i & 0x70000, 0);
        }
        impl.t(false);
        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10), impl);
        // A null mapPage maps to -1 and falls through to the empty branch. The remaining branches
        // depend on the order in MapPageMappings, so reordering MapPage constants must keep that
        // table in step.
        int ordinal = mapPage == null ? -1 : MapPageMappings.$SwitchMap$app$bravivan$MapPage[mapPage.ordinal()];
        if (ordinal == 1) {
            impl.a0(-1893591518);
            ShimmerPlaceholder(impl, 0);
            impl.t(false);
        } else if (ordinal == 2) {
            impl.a0(-1893591440);
            CategoryHeader(poiCategory2, impl, i >> 21 & 0xe);
            impl.t(false);
        } else if (ordinal == 3) {
            impl.a0(-1893591341);
            SearchResultsCount(list, impl, 8);
            impl.t(false);
        } else if (ordinal == 4) {
            impl.a0(-1893591252);
            // The category derived from the POI itself takes priority. The category passed in is
            // used only when categoryOf returns null.
            PoiCategory2 currentCategory = getBraviVanViewModel().categoryOf(poi);
            if (currentCategory == null) {
                currentCategory = poiCategory2;
            }
            SelectedPoiSheet(currentCategory, poi, onClearSelectedPoi, impl, i >> 21 & 0x380 | 0x40);
            impl.t(false);
        } else {
            impl.a0(-1893591062);
            impl.t(false);
        }
        x1_2 endRestartGroup = StringUtils.endNodeResult(impl, false, true, false, false);
        if (endRestartGroup != null) {
            endRestartGroup.d = new SearchScreenLambda(mapPage, searchQuery, searchActive, onFocusChanged, onClearSearch, onQueryChange, list, poiCategory2, poi, onClearSelectedPoi, i);
        }
    }

    public static final void CategoryHeader(PoiCategory2 poiCategory2, m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(1964592406);
        if ((((i & 0xe) == 0 ? (impl.g(poiCategory2) ? 4 : 2) | i : i) & 0xb) == 2 && impl.G()) {
            impl.U();
        } else if (poiCategory2 != null) {
            // Both the count suffix and the non-session list use this single lookup, so they
            // always agree.
            List pois = getBraviVanViewModel().poisInCategory(poiCategory2);
            z0.h_2 verticalCenter = z0.b_2.k;
            z0.o_2 modifier = z0.o_2.b;
            float rowPadding = 10;
            z0.r_2 rowModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, rowPadding, 1);
            n0_2 rowMeasurePolicy = g6_2.o(rowPadding, impl, 693286680, verticalCenter, impl);
            impl.a0(-1323940314);
            int i2 = impl.P;
            r1_2 compositionLocalMap = impl.p();
            u1.l_2.V0.getClass();
            u1.j_2 composeUiNodeFactory = u1.k_2.b;
            u0.d_2 composableLambda = androidx.compose.ui.layout.a_2.k(rowModifier);
            boolean validApplier = impl.a instanceof m0.e_2;
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            impl.d0();
            if (impl.O) {
                impl.o(composeUiNodeFactory);
            } else {
                impl.p0();
            }
            u1.i_2 setMeasurePolicy = u1.k_2.f;
            com.bumptech.glide.c_2.Q1(impl, rowMeasurePolicy, setMeasurePolicy);
            u1.i_2 setLocals = u1.k_2.e;
            com.bumptech.glide.c_2.Q1(impl, compositionLocalMap, setLocals);
            u1.i_2 composeNodeSetter = u1.k_2.i;
            if (impl.O || !fp.a_2.k(impl.P(), i2)) {
                StringUtils.updateNode(i2, impl, i2, composeNodeSetter);
            }
            StringUtils.invokeContent(0, composableLambda, new n2_2(impl), impl, 2058660585);
            i1_2 rowScope = i1_2.a;
            int iconResource = poiCategory2.iconResource();
            impl.a0(-1653109021);
            i1.b_2 icon = yg.b_2.z(iconResource, impl);
            z0.r_2 iconModifier = androidx.compose.foundation.layout.c_2.l(modifier, 24);
            androidx.datastore.preferences.protobuf.h_2 contentScale = s1.k_2.d;
            int blendMode = f1.t_2.b;
            androidx.compose.foundation.a_2.c(icon, "content description", iconModifier, null, contentScale, 0.0F, ai.e_2.v(MediaSupportUtil.colors(impl).p),
                    impl, 25016, 40);
            impl.t(false);
            z0.r_2 weightedModifier = y.h1_2.a(rowScope, modifier);
            float horizontalSpacing = 16;
            z0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.t(weightedModifier, horizontalSpacing, 0.0F, 2);
            impl.a0(-483455358);
            y.e_2 verticalArrangement = y.m_2.c;
            z0.g_2 alignment = z0.b_2.m;
            n0_2 columnMeasure = y.y_2.a(verticalArrangement, alignment, impl);
            impl.a0(-1323940314);
            int i3 = impl.P;
            r1_2 locals = impl.p();
            u0.d_2 columnModifierComposable = androidx.compose.ui.layout.a_2.k(columnModifier);
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            impl.d0();
            if (impl.O) {
                impl.o(composeUiNodeFactory);
            } else {
                impl.p0();
            }
            com.bumptech.glide.c_2.Q1(impl, columnMeasure, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(impl, locals, setLocals);
            if (impl.O || !fp.a_2.k(impl.P(), i3)) {
                StringUtils.updateNode(i3, impl, i3, composeNodeSetter);
            }
            StringUtils.invokeContent(0, columnModifierComposable, new n2_2(impl), impl, 2058660585);
            String categoryId = poiCategory2.id;
            String categoryText;
            // The "my_sessions" category gets no count suffix. Its entries come from SessionsList
            // below, not from poisInCategory, so the count of pois would not match what is listed.
            if (fp.a_2.k(categoryId, "my_sessions")) {
                categoryText = "";
            } else {
                categoryText = StringUtils.wrapCount("(", pois.size(), ")");
            }
            v8_2.b(StringUtils.joinWithSpace(poiCategory2.displayName(), " ", categoryText), null, MediaSupportUtil.colors(impl).p, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
                    0, null, MediaSupportUtil.typography(impl).e, impl, 0, 3120, 55290);
            ComposeGroupUtils.endGroups(impl, false, true, false, false);
            impl.a0(-483455358);
            n0_2 columnMeasure2 = y.y_2.a(verticalArrangement, alignment, impl);
            impl.a0(-1323940314);
            int i4 = impl.P;
            r1_2 compositionLocalMap2 = impl.p();
            u0.d_2 composableLambda2 = androidx.compose.ui.layout.a_2.k(modifier);
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            impl.d0();
            if (impl.O) {
                impl.o(composeUiNodeFactory);
            } else {
                impl.p0();
            }
            com.bumptech.glide.c_2.Q1(impl, columnMeasure2, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(impl, compositionLocalMap2, setLocals);
            if (impl.O || !fp.a_2.k(impl.P(), i4)) {
                StringUtils.updateNode(i4, impl, i4, composeNodeSetter);
            }
            StringUtils.invokeContent(0, composableLambda2, new n2_2(impl), impl, 2058660585);
            // This cross clears the chosen category through InitialStateSupplier.CLEAR_SELECTION,
            // not through a callback from the caller.
            androidx.compose.foundation.a_2.c(yg.b_2.z(R.drawable.icon_24_cross, impl), null,
                    androidx.compose.foundation.a_2.l(androidx.compose.foundation.layout.c_2.l(modifier, 30), false, null,
                    InitialStateSupplier.CLEAR_SELECTION, 7), null, null, 0.0F, null, impl, 56, 120);
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 14), impl);
            impl.t(false);
            impl.t(true);
            ComposeGroupUtils.endGroups(impl, false, false, false, true);
            impl.t(false);
            impl.t(false);
            // This must test the same id as the count suffix above. Otherwise the header count and
            // the list shown below it would describe different sources.
            if (fp.a_2.k(categoryId, "my_sessions")) {
                impl.a0(1675431043);
                // Session clicks and direction requests here use the fixed handlers in
                // BraviVanListLambda. The category does not affect them.
                SessionsList(BraviVanListLambda.onMySessionClicked, BraviVanListLambda.onMySessionDirections, impl, 54);
                impl.t(false);
            } else {
                impl.a0(1675431267);
                com.bumptech.glide.d_2.d(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), null, null, false,
                        y.m_2.i(horizontalSpacing), null, null, false, new ScreenCallbackLambda(7, pois, poiCategory2), impl, 24582, 238);
                impl.t(false);
            }
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new RenderLambda(i, 13, poiCategory2);
        }
    }

    public static final void ShimmerPlaceholder(m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(944334105);
        if (i == 0 && impl.G()) {
            impl.U();
        } else {
            a0.a_2 columns = new a0.a_2(4);
            float spacingAmount = 12;
            y.h_2 arrangementVertical = y.m_2.i(spacingAmount);
            y.h_2 itemArrangementHorizontal = y.m_2.i(8);
            rp.a0_2.k(columns, androidx.compose.foundation.layout.a_2.s(z0.o_2.b, 16, spacingAmount), null, null, false, itemArrangementHorizontal, arrangementVertical, null,
                    false, BraviVanListLambda.shimmerItems, impl, 807075888, 412);
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new ScreenPreview(i, 5);
        }
    }

    public static final void WalkingTimeLabel(Poi poi, gp.c_2 onClick, m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(-616494973);
        getBraviVanViewModel();
        // The label needs three things: device location enabled, a known position, and a
        // travel-time estimate. If any is missing, nothing is drawn.
        if (BraviVanViewModel.isLocationEnabled() && getBraviVanViewModel().isPositionAvailable()) {
            getBraviVanViewModel();
            Number travelTime = BraviVanViewModel.estimateTravelTime(poi);
            if (travelTime != null) {
                // intValue truncates toward zero, so an estimate of 4.7 is shown as 4 minutes.
                int minutes = travelTime.intValue();
                long primaryColor = MediaSupportUtil.colors(impl).u;
                long secondaryColor = MediaSupportUtil.colors(impl).e;
                String label = WalkingTimeKt.walkingTimeText(minutes, impl);
                // A null text from walkingTimeText still yields a tappable item, with an empty
                // label.
                FloatingButtonsKt.IconTextItem(R.drawable.walking_man, primaryColor, secondaryColor, label == null ? "" : label, new WalkingTimeClickLambda(onClick, poi, 0), impl, 0, 0);
            }
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new PoiBinderLambda(poi, onClick, i, 0);
        }
    }

    public static final void PoiCard(Poi poi, PoiCategory2 poiCategory2, boolean showImage, boolean hideWalkingTime, m0.m_2 composer, int i, int defaults) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(2015906610);
        Integer zero = 0;
        // Bit 4 of defaults resets showImage, and bit 8 resets hideWalkingTime, to false whatever
        // the caller passed. For example, SelectedPoiSheet passes 8, so its walking time always
        // shows.
        if ((defaults & 4) != 0) {
            showImage = false;
        }
        if ((defaults & 8) != 0) {
            hideWalkingTime = false;
        }
        // A null POI draws nothing. Callers such as SelectedPoiSheet may pass one.
        if (poi != null) {
            i1.b_2 placeholder = yg.b_2.z(2131231498, impl);
            Number categoryIcon;
            if (poiCategory2 != null) {
                categoryIcon = poiCategory2.iconResource();
            } else {
                categoryIcon = null;
            }
            impl.a0(-1931052163);
            // The category icon replaces the generic placeholder. The result serves as both the
            // loading and the error image for the remote picture.
            if (categoryIcon != null) {
                placeholder = yg.b_2.z(categoryIcon.intValue(), impl);
            }
            impl.t(false);
            z0.o_2 modifier = z0.o_2.b;
            z0.r_2 cardModifier = androidx.compose.foundation.a_2.l(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.e(modifier,
                    1.0F), MediaSupportUtil.colors(impl).u, m0_2.a), true, null, new ActionLambda(16, poi, poi), 6);

            impl.a0(693286680);
            n0_2 rowMeasurePolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, impl);
            impl.a0(-1323940314);
            int j = impl.P;
            r1_2 locals = impl.p();
            u1.l_2.V0.getClass();
            u1.j_2 composeUiNodeFactory = u1.k_2.b;
            u0.d_2 rowContent = androidx.compose.ui.layout.a_2.k(cardModifier);
            boolean validApplier = impl.a instanceof m0.e_2;
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            impl.d0();
            if (impl.O) {
                impl.o(composeUiNodeFactory);
            } else {
                impl.p0();
            }
            u1.i_2 setMeasurePolicy = u1.k_2.f;
            com.bumptech.glide.c_2.Q1(impl, rowMeasurePolicy, setMeasurePolicy);
            u1.i_2 setLocals = u1.k_2.e;
            com.bumptech.glide.c_2.Q1(impl, locals, setLocals);
            u1.i_2 setCompositeKeyHash = u1.k_2.i;
            if (impl.O || !fp.a_2.k(impl.P(), j)) {
                StringUtils.updateNode(j, impl, j, setCompositeKeyHash);
            }
            ComposeGroupUtils.invokeNodeContent(impl, rowContent, impl, zero, 2058660585);

            z0.r_2 columnModifierWithAlign = androidx.compose.foundation.layout.a_2.v(y.h1_2.a(i1_2.a, modifier), 0.0F, 0.0F, 16, 0.0F, 11);
            float smallSpacing = 4;
            y.h_2 verticalArrangement = y.m_2.i(smallSpacing);
            impl.a0(-483455358);
            n0_2 columnMeasurePolicy = y.y_2.a(verticalArrangement, z0.b_2.m, impl);
            impl.a0(-1323940314);
            int i2b = impl.P;
            r1_2 columnLocals = impl.p();
            u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(columnModifierWithAlign);
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            impl.d0();
            if (impl.O) {
                impl.o(composeUiNodeFactory);
            } else {
                impl.p0();
            }
            com.bumptech.glide.c_2.Q1(impl, columnMeasurePolicy, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(impl, columnLocals, setLocals);
            if (impl.O || !fp.a_2.k(impl.P(), i2b)) {
                StringUtils.updateNode(i2b, impl, i2b, setCompositeKeyHash);
            }
            ComposeGroupUtils.invokeNodeContent(impl, columnContent, impl, zero, 2058660585);

            z0.h_2 verticalCenter = z0.b_2.k;
            float rowSpacing = 12;
            n0_2 rowMp = g6_2.o(rowSpacing, impl, 693286680, verticalCenter, impl);
            impl.a0(-1323940314);
            int i3b = impl.P;
            r1_2 locals2 = impl.p();
            u0.d_2 titleRowContent = androidx.compose.ui.layout.a_2.k(modifier);
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            impl.d0();
            if (impl.O) {
                impl.o(composeUiNodeFactory);
            } else {
                impl.p0();
            }
            com.bumptech.glide.c_2.Q1(impl, rowMp, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(impl, locals2, setLocals);
            if (impl.O || !fp.a_2.k(impl.P(), i3b)) {
                StringUtils.updateNode(i3b, impl, i3b, setCompositeKeyHash);
            }
            ComposeGroupUtils.invokeNodeContent(impl, titleRowContent, impl, zero, 2058660585);
            impl.a0(-1177580464);
            if (showImage) {
                List<String> imageUrls = poi.getImageUrls();
                String imageUrl;
                // Prefers the first entry of getImageUrls and falls back to getImageUrl when the
                // list is missing or yields nothing.
                if (imageUrls == null || (imageUrl = (String) vo.r_2.F0(imageUrls)) == null) {
                    imageUrl = poi.getImageUrl();
                }
                List<String> sizeImageUrls = poi.getImageUrls();
                // Size and corner radius look only at getImageUrls. A POI whose picture comes from
                // getImageUrl alone is drawn at 24 with corner 12. One with a list image is drawn
                // at 60 with corner 4.
                float imageSize = (sizeImageUrls != null ? (String) vo.r_2.F0(sizeImageUrls) : null) != null ? 60 : 24;
                List<String> cornerImageUrls = poi.getImageUrls();
                float cornerRadius = (cornerImageUrls != null ? (String) vo.r_2.F0(cornerImageUrls) : null) == null ? rowSpacing : smallSpacing;
                androidx.compose.foundation.a_2.c(o7.s_2.k(imageUrl, placeholder, placeholder, impl, 576), null,
                        androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.c_2.l(modifier, imageSize), f0.h_2.b(cornerRadius)),
                        null, s1.k_2.a, 0.0F, null, impl, 24624, 104);
            }
            impl.t(false);
            b2.g0_2 titleStyle;
            if (showImage) {
                impl.a0(-1177579733);
                titleStyle = MediaSupportUtil.typography(impl).e;
            } else {
                impl.a0(-1177579676);
                titleStyle = MediaSupportUtil.typography(impl).g;
            }
            impl.t(false);
            String name = poi.getName();
            v8_2.b(name == null ? "" : name, null, MediaSupportUtil.colors(impl).p, 0L, null, null, null, 0L, null, null, 0L, 2, false,
                    1, 0, null, titleStyle, impl, 0, 3120, 55290);
            impl.t(false);
            impl.t(true);
            impl.t(false);
            impl.t(false);
            ArrayList<String> locationParts = new ArrayList<>();
            // This expects getLocation() to be non-null for every POI passed in, since it is read
            // without a check.
            Building building = poi.getLocation().getBuilding();
            if (building != null) {
                String title = building.getTitle();
                if (title != null) {
                    locationParts.add(title);
                }
            }
            Level level = poi.getLocation().getLevel();
            if (level != null) {
                String shortTitle = level.getShortTitle();
                if (shortTitle != null) {
                    locationParts.add(shortTitle);
                }
            }
            // Missing parts are left out rather than shown as blanks. A building "Hall A" on level
            // "L2" gives "Hall A, L2", a POI with only a level gives "L2", and with neither the
            // line is empty.
            v8_2.b(vo.r_2.M0(locationParts, ", ", null, null, null, 62), null, MediaSupportUtil.colors(impl).p, 0L, null, null, null, 0L, null,
                    null, 0L, 2, false, 1, 0, null, MediaSupportUtil.typography(impl).l, impl, 0, 3120, 55290);
            ComposeGroupUtils.endGroups(impl, false, true, false, false);
            impl.a0(-1931050108);
            if (!hideWalkingTime) {
                WalkingTimeLabel(poi, new PoiWalkingTimeClickLambda(poi, 0), impl, 8);
            }
            ComposeGroupUtils.endGroups(impl, false, false, true, false);
            impl.t(false);
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new PoiContentLambda(poi, poiCategory2, showImage, hideWalkingTime, i, defaults);
        }
    }

    public static final void SearchResultsCount(List list, m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(-1964118485);

        z0.o_2 modifier = z0.o_2.b;
        impl.a0(-483455358);
        n0_2 columnMeasurePolicy = y.y_2.a(y.m_2.c, z0.b_2.m, impl);
        impl.a0(-1323940314);
        int i2 = impl.P;
        r1_2 locals = impl.p();
        u1.l_2.V0.getClass();
        u1.j_2 composeUiNodeFactory = u1.k_2.b;
        u0.d_2 columnModifierComposable = androidx.compose.ui.layout.a_2.k(modifier);

        if (!(impl.a instanceof m0.e_2)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        impl.d0();
        if (impl.O) {
            impl.o(composeUiNodeFactory);
        } else {
            impl.p0();
        }
        com.bumptech.glide.c_2.Q1(impl, columnMeasurePolicy, u1.k_2.f);
        com.bumptech.glide.c_2.Q1(impl, locals, u1.k_2.e);
        u1.i_2 composeNodeSetter = u1.k_2.i;
        if (impl.O || !fp.a_2.k(impl.P(), i2)) {
            StringUtils.updateNode(i2, impl, i2, composeNodeSetter);
        }
        StringUtils.invokeContent(0, columnModifierComposable, new n2_2(impl), impl, 2058660585);

        // A null list is reported as "0 results" and no list is drawn. An empty, non-null list
        // shows the same count with an empty list.
        String size = (list != null ? list.size() : 0) + " results";

        float padding16 = 16;
        v8_2.b(size, androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, padding16, 1), MediaSupportUtil.colors(impl).p, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, MediaSupportUtil.typography(impl).j, impl, 48, 0, 65528);

        impl.a0(1270627808);
        if (list != null) {
            com.bumptech.glide.d_2.d(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), null, null, false, y.m_2.i(padding16),
                    null, null, false, new ListContentLambda(list, 26), impl, 24582, 238);
        }
        ComposeGroupUtils.endGroups(impl, false, false, true, false);
        impl.t(false);

        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new SearchResultsLambda(list, i, 0);
        }
    }

    public static final void EventDatesList(Poi poi, gp.c_2 onSessionClicked, m0.m_2 composer, int i) {
        fp.a_2.u(onSessionClicked, "onSessionClicked");
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(1863410230);
        if ((((i & 0x70) == 0 ? (impl.i(onSessionClicked) ? 32 : 16) | i : i) & 0x51) == 16 && impl.G()) {
            impl.U();
        } else {
            p3_2 collectAsState = com.bumptech.glide.d_2.M(getBraviVanViewModel().pendingEvents.asStateFlow(), impl);
            // The pattern gives a two-digit day, abbreviated month and four-digit year in the
            // device's default locale.
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("dd MMM yyyy");

            // Dates are listed only when pendingEvents is HaveData with a non-empty list. Loading,
            // other states and empty data all render nothing.
            if ((RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.HaveData) {
                RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsState.getValue();
                List list;
                if (repositoryDataState != null) {
                    list = (List) repositoryDataState.getData();
                } else {
                    list = null;
                }
                if (list != null && !((Collection) list).isEmpty()) {
                    com.bumptech.glide.d_2.d(androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.e(z0.o_2.b,
                            1.0F), 0.0F, 16, 1), null, null, false, null, null, null, false,
                            new ChatLambda(list, ofPattern, onSessionClicked, 15), impl, 6, 254);
                }
            }
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new PoiBinderLambda(poi, onSessionClicked, i, 1);
        }
    }

    public static final void LaunchUserDateEffect(BraviVanViewModel viewModel, m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(-1269920001);

        // SimpleDateFormat uses the device's default time zone. The date can therefore differ from
        // the day in viewModel.timeZone, which is sent alongside it.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentLocalDate;
        try {
            // keeps the checked ParseException catch valid
            if (false) {
                throw (ParseException) null;
            }
            currentLocalDate = format.format(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
            currentLocalDate = null;
        }

        CurrentUserManagement.INSTANCE.getClass();
        User user = CurrentUserManagement.loadCurrentUser();
        String userID;
        // With no signed-in user, or a user without an id, an empty id is sent rather than
        // skipping the call.
        if (user == null || (userID = user.getUserId()) == null) {
            userID = "";
        }
        String timeZone = viewModel.timeZone;
        // A view model with no time zone reports "UTC".
        String userTimeZone = timeZone == null ? "UTC" : timeZone;

        // currentLocalDate is handed over together with the coroutine. A new calendar day observed
        // on recomposition therefore comes with a new value.
        if (currentLocalDate != null) {
            m0.s_2.c(currentLocalDate, new PoiEventSendCoroutine(viewModel, userID, currentLocalDate, userTimeZone, null), impl);
        }

        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new RenderLambda(i, 14, viewModel);
        }
    }

    public static final void SelectedPoiWalkingTime(String poiId, gp.c_2 onClick, m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(-1934542754);

        int i2;
        if ((i & 0xe) == 0) {
            i2 = (impl.g(poiId) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((((i & 0x70) == 0 ? i2 | (impl.i(onClick) ? 32 : 16) : i2) & 0x5b) == 18 && impl.G()) {
            impl.U();
        } else {
            getBraviVanViewModel();
            // The POI is looked up by id only after the location checks pass. A null id, or an id
            // findPoi does not know, renders nothing.
            if (BraviVanViewModel.isLocationEnabled() && getBraviVanViewModel().isPositionAvailable() && poiId != null) {
                Poi poi = getBraviVanViewModel().findPoi(poiId);
                if (poi != null) {
                    getBraviVanViewModel();
                    Number travelTime = BraviVanViewModel.estimateTravelTime(poi);
                    if (travelTime != null) {
                        int minutes = travelTime.intValue();
                        long primaryColor = MediaSupportUtil.colors(impl).u;
                        long secondaryColor = MediaSupportUtil.colors(impl).e;
                        String description = WalkingTimeKt.walkingTimeText(minutes, impl);
                        FloatingButtonsKt.IconTextItem(R.drawable.walking_man, primaryColor, secondaryColor, description == null ? "" : description, new WalkingTimeClickLambda(onClick, poi, 1), impl, 0, 0);
                    }
                }
            }
        }

        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new DelegatingAction(poiId, onClick, i, 20);
        }
    }

    public static final void DragHandle(m0.m_2 composer, int i) {
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(697418502);

        if (i == 0 && impl.G()) {
            impl.U();
        } else {
            i1.b_2 painter = yg.b_2.z(R.drawable.drag_bottom_sheet, impl);

            z0.o_2 modifier = z0.o_2.b;
            z0.r_2 size = androidx.compose.foundation.layout.c_2.p(modifier, 40);
            z0.r_2 padding = androidx.compose.foundation.layout.a_2.v(size, 0.0F, 6, 0.0F, 16, 5);

            androidx.compose.foundation.a_2.c(painter, null, padding, null, null, 0.0F, null, impl, 440, 120);
        }

        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new ScreenPreview(i, 6);
        }
    }

    public static final void SessionsList(gp.c_2 onSessionClicked, gp.c_2 onDirectionsButtonClick, m0.m_2 composer, int i) {
        fp.a_2.u(onSessionClicked, "onSessionClicked");
        fp.a_2.u(onDirectionsButtonClick, "onDirectionsButtonClick");
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(-720114820);
        int i2;
        if ((i & 0xe) == 0) {
            i2 = (impl.i(onSessionClicked) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        int i3 = (i & 0x70) == 0 ? i2 | (impl.i(onDirectionsButtonClick) ? 32 : 16) : i2;
        if ((i3 & 0x5b) == 18 && impl.G()) {
            impl.U();
        } else {
            Object rememberedValue = ComposeGroupUtils.startRememberGroup(impl, 773894976, -492369756);
            Object scopeHolder = rememberedValue == m0.l_2.a ? ComposeGroupUtils.rememberScope(m0.s_2.j(impl), impl) : rememberedValue;
            impl.t(false);
            ((m0.d0_2) scopeHolder).getClass();
            impl.t(false);
            p3_2 sessionsState = com.bumptech.glide.d_2.M(getBraviVanViewModel().mySessions.getDataState(), impl);
            // Loading and NoDataAvailable each get their own empty-state message. Any other state
            // falls through to the data branch.
            if ((RepositoryDataState) sessionsState.getValue() instanceof RepositoryDataState.Loading) {
                impl.a0(844086910);
                com.bumptech.glide.c_2.m(null, R.drawable.programme_empty_state, nh.c1_2.U(R.string.loading, impl), null,
                        0L, impl, 0, 25);
                impl.t(false);
            } else if ((RepositoryDataState) sessionsState.getValue() instanceof RepositoryDataState.NoDataAvailable) {
                impl.a0(844087112);
                com.bumptech.glide.c_2.m(null, R.drawable.programme_empty_state,
                        nh.c1_2.U(R.string.no_sessions_to_display, impl), null, 0L, impl, 0, 25);
                impl.t(false);
            } else {
                impl.a0(844087292);
                RepositoryDataState value = (RepositoryDataState) sessionsState.getValue();
                List list = value != null ? (List) value.getData() : null;
                // A null data list draws nothing at all. An empty list shows the same "no
                // sessions" state as NoDataAvailable.
                if (list != null) {
                    if (list.isEmpty()) {
                        impl.a0(1076494230);
                        com.bumptech.glide.c_2.m(null, R.drawable.programme_empty_state,
                                nh.c1_2.U(R.string.no_sessions_to_display, impl), null, 0L, impl, 0, 25);
                        impl.t(false);
                    } else {
                        impl.a0(1076494441);
                        com.bumptech.glide.d_2.d(androidx.compose.foundation.layout.c_2.e(z0.o_2.b, 1.0F), null, null,
                                false, null, null, null, false, new SessionListLambda(i3, 6, list, onSessionClicked, onDirectionsButtonClick), impl, 6, 254);
                        impl.t(false);
                    }
                }
                impl.t(false);
            }
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new DelegatingAction(onSessionClicked, onDirectionsButtonClick, i);
        }
    }

    public static final void SelectedPoiSheet(PoiCategory2 poiCategory2, Poi poi, gp.a_2 onClearSelectedPoi, m0.m_2 composer, int i) {
        fp.a_2.u(onClearSelectedPoi, "onClearSelectedPoi");
        m0.q_2 impl = (m0.q_2) composer;
        impl.b0(814685770);
        impl.a0(693286680);
        z0.o_2 modifier = z0.o_2.b;
        n0_2 rowMeasurePolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, impl);
        impl.a0(-1323940314);
        int hash = impl.P;
        r1_2 locals = impl.p();
        u1.l_2.V0.getClass();
        u1.j_2 composeUiNodeFactory = u1.k_2.b;
        u0.d_2 rowContent = androidx.compose.ui.layout.a_2.k(modifier);
        if (!(impl.a instanceof m0.e_2)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        impl.d0();
        if (impl.O) {
            impl.o(composeUiNodeFactory);
        } else {
            impl.p0();
        }
        com.bumptech.glide.c_2.Q1(impl, rowMeasurePolicy, u1.k_2.f);
        com.bumptech.glide.c_2.Q1(impl, locals, u1.k_2.e);
        u1.i_2 composeNodeSetter = u1.k_2.i;
        if (impl.O || !fp.a_2.k(impl.P(), hash)) {
            StringUtils.updateNode(hash, impl, hash, composeNodeSetter);
        }
        StringUtils.invokeContent(0, rowContent, new n2_2(impl), impl, 2058660585);
        // This weighted spacer takes the free width of the row and pushes the close icon to the
        // trailing edge.
        androidx.compose.foundation.layout.a_2.d(y.h1_2.a(i1_2.a, modifier), impl);
        i1.b_2 closeIcon = yg.b_2.z(R.drawable.icon_24_cross, impl);
        z0.r_2 closeModifier = androidx.compose.foundation.layout.c_2.l(modifier, 30);
        impl.a0(1157296644);
        boolean changed = impl.g(onClearSelectedPoi);
        Object rememberedValue = impl.P();
        if (changed || rememberedValue == m0.l_2.a) {
            rememberedValue = new ClearPoiLambda(22, onClearSelectedPoi);
            impl.m0(rememberedValue);
        }
        impl.t(false);
        androidx.compose.foundation.a_2.c(closeIcon, null, androidx.compose.foundation.a_2.l(closeModifier, false, null, (gp.a_2) rememberedValue, 7),
                null, null, 0.0F, null, impl, 56, 120);
        ComposeGroupUtils.endGroups(impl, false, true, false, false);
        // showImage is forced on here, and defaults bit 8 resets hideWalkingTime to false. The
        // selected POI always shows its picture and walking time.
        PoiCard(poi, poiCategory2, true, false, impl, i << 3 & 0x70 | 0x188, 8);
        // The event dates need a POI. The card above handles a null POI on its own by drawing
        // nothing.
        if (poi != null) {
            // Session taps from the POI sheet go to BraviVanListLambda.onPoiSessionClicked,
            // separate from the handlers used by the "my_sessions" list.
            EventDatesList(poi, BraviVanListLambda.onPoiSessionClicked, impl, 56);
        }
        x1_2 restart = impl.x();
        if (restart != null) {
            restart.d = new ComposeRenderLambda(i, 16, poiCategory2, poi, onClearSelectedPoi);
        }
    }

    /**
     * Every composable in this file reads the view model through this static, so IndoorMapContent
     * must have composed at least once before any of them runs. Before that the field is null and
     * this getter throws instead of returning null.
     */
    public static final BraviVanViewModel getBraviVanViewModel() {
        BraviVanViewModel current = IndoorMapScreenKt.braviVanViewModel;
        if (current == null) {
            fp.a_2.l0("braviVanViewModel");
            throw null;
        }
        return current;
    }
}
