package app.participants;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import auth.AuthTokenStore;

import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.MasqueradeUserResponse;

import app.scan.v8_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.state.p3_2;

/**
 * Compose screen for choosing a user to masquerade as. The static viewModel is null until
 * MasqueradeContent first runs and is set again on every composition.
 */
public abstract class MasqueradeScreen {
  public static MasqueradeViewModel viewModel;

  /**
   * changed is the Compose change bitmask. It is passed back unchanged when the restart scope
   * reruns this function.
   */
  public static final void MasqueradeContent(c7.f0_2 navController, ViewModelStoreOwner viewModelStoreOwner, gp.a_2 onMasqueradedSuccess, m0.m_2 composer, int changed) {
    Intrinsics.checkNotNullParameter(navController, "navController");
    Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
    Intrinsics.checkNotNullParameter(onMasqueradedSuccess, "onMasqueradedSuccess");
    m0.q_2 composerImpl = (m0.q_2) composer;
    composerImpl.b0(-1946019072);
    composerImpl.a0(1729797275);
    CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    ViewModel createdViewModel = xe.a_2.d1(MasqueradeViewModel.class, viewModelStoreOwner, null, defaultViewModelCreationExtras, composerImpl);
    composerImpl.t(false);
    // The instance comes from the owner's store, so recompositions get the same view model. The
    // null checks on the field below only guard a read before it is set.
    MasqueradeViewModel masqueradeViewModel = viewModel = (MasqueradeViewModel) createdViewModel;
    String str = AuthTokenStore.token;
    if (str == null) {
        // With no stored token, the view model gets an empty string rather than null.
        str = "";
    }
    masqueradeViewModel.token = str;
    User user = CurrentUserManagement.loadCurrentUser();
    // With no current user, the view model's earlier user value is left unchanged.
    if (user != null) {
        MasqueradeViewModel currentViewModel = viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        currentViewModel.user = user;
    }
    Context context = (Context) composerImpl.m(androidx.compose.ui.platform.z0_2.b);
    MasqueradeViewModel masqueradeViewModel2 = viewModel;
    if (masqueradeViewModel2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
    p3_2 collectAsState = com.bumptech.glide.d_2.M(masqueradeViewModel2.refreshFlow.b(), composerImpl);
    m0.g1_2 queryState = (m0.g1_2) yg.b_2.E(new Object[0], null, MasqueradeDefaults.queryStateFactory, composerImpl, 6);
    z.g0_2 listState = z.j0_2.a(composerImpl);
    MasqueradeViewModel masqueradeViewModel3 = viewModel;
    if (masqueradeViewModel3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
    m0.g1_2 collectAsState2 = com.bumptech.glide.d_2.M(masqueradeViewModel3.updateFlow.b(), composerImpl);
    composerImpl.a0(-492369756);
    Object nextSlot = composerImpl.P();
    pi.b_2 emptySlot = m0.l_2.a;
    // Built only when the slot is still empty, then remembered. Later recompositions reuse the
    // stored state instead of deriving it again.
    if (nextSlot == emptySlot) {
        nextSlot = com.bumptech.glide.d_2.q(new z.p_2(collectAsState2, 11));
        composerImpl.m0(nextSlot);
    }
    composerImpl.t(false);
    p3_2 valueState = (p3_2) nextSlot;
    z0.o_2 companion = z0.o_2.b;
    // Paddings in dp: 16 around the column and on the sides, 8 for the smaller gaps below.
    float largePadding = 16;
    z0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.t(companion, 0.0F, largePadding, 1);
    composerImpl.a0(-483455358);
    y.e_2 verticalArrangement = y.m_2.c;
    z0.g_2 horizontalAlignment = z0.b_2.m;
    s1.n0_2 columnMeasurePolicy = y.y_2.a(verticalArrangement, horizontalAlignment, composerImpl);
    composerImpl.a0(-1323940314);
    int compositeKeyHash = composerImpl.P;
    m0.r1_2 currentCompositionLocalMap = composerImpl.p();
    u1.j_2 composeUiNodeFactory = u1.k_2.b;
    u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(columnModifier);
    boolean hasApplier = composerImpl.a instanceof m0.e_2;
    if (!hasApplier) {
        com.bumptech.glide.d_2.F();
        throw null;
    }
    composerImpl.d0();
    if (composerImpl.O) {
        composerImpl.o(composeUiNodeFactory);
    } else {
        composerImpl.p0();
    }
    u1.i_2 setMeasurePolicy = u1.k_2.f;
    com.bumptech.glide.c_2.Q1(composerImpl, columnMeasurePolicy, setMeasurePolicy);
    u1.i_2 setCompositionLocalMap = u1.k_2.e;
    com.bumptech.glide.c_2.Q1(composerImpl, currentCompositionLocalMap, setCompositionLocalMap);
    u1.i_2 setCompositeKeyHash = u1.k_2.i;
    // The key hash is rewritten only while inserting nodes or when the stored hash differs from
    // the current one.
    if (composerImpl.O || !Intrinsics.areEqual(composerImpl.P(), compositeKeyHash)) {
        j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
    }
    j.y2_2.w(0, columnContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
    z0.r_2 boxModifier = androidx.compose.foundation.layout.a_2.t(companion, largePadding, 0.0F, 2);
    composerImpl.a0(733328855);
    s1.n0_2 boxMeasurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl);
    composerImpl.a0(-1323940314);
    int boxKeyHash = composerImpl.P;
    m0.r1_2 currentCompositionLocalMap2 = composerImpl.p();
    u0.d_2 boxContent = androidx.compose.ui.layout.a_2.k(boxModifier);
    if (!hasApplier) {
        com.bumptech.glide.d_2.F();
        throw null;
    }
    composerImpl.d0();
    if (composerImpl.O) {
        composerImpl.o(composeUiNodeFactory);
    } else {
        composerImpl.p0();
    }
    com.bumptech.glide.c_2.Q1(composerImpl, boxMeasurePolicy, setMeasurePolicy);
    com.bumptech.glide.c_2.Q1(composerImpl, currentCompositionLocalMap2, setCompositionLocalMap);
    if (composerImpl.O || !Intrinsics.areEqual(composerImpl.P(), boxKeyHash)) {
        j.y2_2.v(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash);
    }
    j.y2_2.w(0, boxContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
    String title = nh.c1_2.U(R.string.masquerade_as, composerImpl);
    long titleColor = jo.b_2.Y;
    z0.r_2 fullWidthModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
    float smallPadding = 8;
    z0.r_2 titleModifier = androidx.compose.foundation.layout.a_2.v(fullWidthModifier, 0.0F, 0.0F, 0.0F, smallPadding, 7);
    b2.g0_2 textStyle2 = pg.b_2.v(composerImpl).D;
    v8_2.b(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, new m2.i_2(3), 0L, 0, false, 0, 0, null, textStyle2, composerImpl, 48, 0,
            65016);
    s.e_2.y(composerImpl, false, true, false, false);
    z0.r_2 searchColumnModifier = androidx.compose.foundation.layout.a_2.t(companion, largePadding, 0.0F, 2);
    composerImpl.a0(-483455358);
    s1.n0_2 searchMeasurePolicy = y.y_2.a(verticalArrangement, horizontalAlignment, composerImpl);
    composerImpl.a0(-1323940314);
    int searchKeyHash = composerImpl.P;
    m0.r1_2 currentCompositionLocalMap3 = composerImpl.p();
    u0.d_2 searchContent = androidx.compose.ui.layout.a_2.k(searchColumnModifier);
    if (!hasApplier) {
        com.bumptech.glide.d_2.F();
        throw null;
    }
    composerImpl.d0();
    if (composerImpl.O) {
        composerImpl.o(composeUiNodeFactory);
    } else {
        composerImpl.p0();
    }
    com.bumptech.glide.c_2.Q1(composerImpl, searchMeasurePolicy, setMeasurePolicy);
    com.bumptech.glide.c_2.Q1(composerImpl, currentCompositionLocalMap3, setCompositionLocalMap);
    if (composerImpl.O || !Intrinsics.areEqual(composerImpl.P(), searchKeyHash)) {
        j.y2_2.v(searchKeyHash, composerImpl, searchKeyHash, setCompositeKeyHash);
    }
    j.y2_2.w(0, searchContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
    String searchLabel = nh.c1_2.U(R.string.search_delegates, composerImpl);
    z0.r_2 searchBarModifier = androidx.compose.foundation.layout.a_2.v(companion, 0.0F, smallPadding, 0.0F, smallPadding, 5);
    composerImpl.a0(511388516);
    // The updater is rebuilt when the query state or the list state instance changes. Otherwise
    // the one in the slot is reused.
    boolean stateChanged = composerImpl.g(queryState) | composerImpl.g(listState);
    Object nextSlot2 = composerImpl.P();
    if (stateChanged || nextSlot2 == emptySlot) {
        nextSlot2 = new QueryUpdater(listState, queryState, null);
        composerImpl.m0(nextSlot2);
    }
    composerImpl.t(false);
    com.bumptech.glide.c_2.X(searchLabel, searchBarModifier, (Function2) nextSlot2, new SearchResultsContent(collectAsState2, valueState, listState), composerImpl, 560, 0);
    s.e_2.y(composerImpl, false, true, false, false);
    s.e_2.y(composerImpl, false, true, false, false);
    composerImpl.a0(1579814218);
    RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsState.getValue();
    // Only a state that carries a response can start a sign-in. A null state or null data skips
    // this block.
    if ((repositoryDataState != null ? (MasqueradeUserResponse) repositoryDataState.getData() : null) != null) {
        RepositoryDataState repositoryDataState2 = (RepositoryDataState) collectAsState.getValue();
        MasqueradeUserResponse masqueradeUserResponse;
        String idToken;
        if (repositoryDataState2 != null && (masqueradeUserResponse = (MasqueradeUserResponse) repositoryDataState2.getData()) != null) {
            idToken = masqueradeUserResponse.getId_token();
        } else {
            idToken = null;
        }
        // Sign in as the chosen user only when no masquerade session is active yet
        if (idToken != null && CurrentUserManagement.getMasqueradeSession() == null) {
            rp.a0_2.c0(new MasqueradeLogin(idToken, navController, onMasqueradedSuccess, null));
        } else if ((RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.NoDataAvailable) {
            m0.s_2.c(null, new ShowToastEffect(context, R.string.an_error_has_occured, null), composerImpl);
        }
    }
    composerImpl.t(false);
    composerImpl.a0(1579815665);
    // The loading check is separate from the error toasts, so each state is evaluated again on
    // every recomposition.
    if ((RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.Loading) {
        bg.a_2.c(null, composerImpl, 0, 1);
    }
    composerImpl.t(false);
    // GotError and NoDataAvailable both show the same generic error message.
    if ((RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.GotError
            || (RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.NoDataAvailable) {
        m0.s_2.c(null, new ShowErrorToastEffect(context, R.string.an_error_has_occured, null), composerImpl);
    }
    m0.x1_2 restartScope = composerImpl.x();
    if (restartScope != null) {
        // The restart scope captures the same arguments, so Compose can rerun just this function
        // with the same changed bits.
        restartScope.d = new b0.l0_2(changed, 17, navController, viewModelStoreOwner, onMasqueradedSuccess);
    }
  }
}
