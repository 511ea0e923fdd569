package app.participants;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import app.businesscard.BusinessCardsViewModel;
import app.cards.BusinessCardLayoutKt;
import app.compose.screens.MasqueradeAsRoute;
import app.compose.screens.MyDetailsRoute;
import app.compose.screens.NavigationCallbacks;
import app.compose.screens.NotificationsSettingsRoute;
import app.compose.screens.PrivacySettingsRoute;
import app.context.ContextProvider;
import app.core.ContactErrorLog;
import app.scaffold.ScreenScaffold;
import app.screens.ComposableScreenLambda;
import app.session.ui.SessionComposablesKt;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.App;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BusinessCard;
import com.galnotro.models_library.Participant;

import app.scan.v8_2;

import java.util.List;

import app.state.s3_2;

/**
 * The two static view models are assigned by MyProfile and read by ProfileContent and
 * getMyProfileViewModel. MyProfile must therefore compose before either of those is used.
 */
public abstract class MyProfileScreen {
    public static FollowedParticipantsViewModel ProfileScreen;
    public static BusinessCardsViewModel businessCardsViewModel;

    public static final void MyProfile(c7.f0_2 navController, String userId, String extraArgument, m0.m_2 composer, int changed) {
        fp.a_2.u(navController, "navController");
        fp.a_2.u(userId, "userId");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-1302242746);
        composerImpl.a0(1157296644);
        // The effect object is cached in the composition. It is rebuilt only when userId differs
        // from the last composition or the slot is still empty.
        boolean userIdChanged = composerImpl.g(userId);
        Object initEffect = composerImpl.P();
        pi.b_2 emptyMarker = m0.l_2.a;
        if (userIdChanged || initEffect == emptyMarker) {
            initEffect = new ProfileInitEffect(userId, null);
            composerImpl.m0(initEffect);
        }
        composerImpl.t(false);
        m0.s_2.c(null, (gp.e_2) initEffect, composerImpl);
        composerImpl.a0(1729797275);
        androidx.lifecycle.v1_2 storeOwner = p4.b_2.a(composerImpl);
        // Without a store owner in scope no view model can be obtained, so composing this screen
        // outside one throws IllegalStateException.
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // An owner that supplies its own default creation extras has them passed through. Any
        // other owner falls back to o4.a_2.b.
        o4.b_2 extras = storeOwner instanceof androidx.lifecycle.u_2
                ? ((androidx.lifecycle.u_2) storeOwner).getDefaultViewModelCreationExtras() : o4.a_2.b;
        androidx.lifecycle.o1_2 profileModel = xe.a_2.d1(FollowedParticipantsViewModel.class, storeOwner, null, extras, composerImpl);
        composerImpl.t(false);
        // The static field is overwritten on every composition. extraArgument and userId are then
        // written onto it each time, so the latest arguments always win.
        ProfileScreen = (FollowedParticipantsViewModel) profileModel;
        getMyProfileViewModel().extraArgument = extraArgument;
        getMyProfileViewModel().userId = userId;
        composerImpl.a0(1729797275);
        // This repeats the lookup above for the cards view model, and it also throws without a
        // store owner.
        androidx.lifecycle.v1_2 cardsStoreOwner = p4.b_2.a(composerImpl);
        if (cardsStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        o4.b_2 cardsExtras = cardsStoreOwner instanceof androidx.lifecycle.u_2
                ? ((androidx.lifecycle.u_2) cardsStoreOwner).getDefaultViewModelCreationExtras() : o4.a_2.b;
        androidx.lifecycle.o1_2 cardsModel = xe.a_2.d1(BusinessCardsViewModel.class, cardsStoreOwner, null, cardsExtras, composerImpl);
        composerImpl.t(false);
        businessCardsViewModel = (BusinessCardsViewModel) cardsModel;
        Context context = (Context) composerImpl.m(androidx.compose.ui.platform.z0_2.b);
        m0.g1_2 profileState = com.bumptech.glide.d_2.L(getMyProfileViewModel().profileState.b(), null, composerImpl);
        m0.g1_2 profileData = nh.c1_2.u(getMyProfileViewModel().profileData, composerImpl);
        m0.g1_2 updateState = com.bumptech.glide.d_2.M(getMyProfileViewModel().updateState.b(), composerImpl);
        composerImpl.a0(-492369756);
        Object showLoaderValue = composerImpl.P();
        // This value is not keyed on userId. It is created once, starts at false, and is kept
        // across later userId changes.
        if (showLoaderValue == emptyMarker) {
            showLoaderValue = com.bumptech.glide.d_2.J(Boolean.FALSE, s3_2.a);
            composerImpl.m0(showLoaderValue);
        }
        composerImpl.t(false);
        m0.g1_2 showLoader = (m0.g1_2) showLoaderValue;
        l3_2.z((View) composerImpl.m(androidx.compose.ui.platform.z0_2.f), true, composerImpl, 56);
        ScreenScaffold.Content(navController, ScreenComposables.headerComposable, null,
                rp.a0_2.B(composerImpl, -1752942840, new SearchScreenContent(navController, showLoader, profileData, userId, context, updateState, profileState)), composerImpl, 3128,
                4);
        composerImpl.a0(1157296644);
        boolean userIdChanged2 = composerImpl.g(userId);
        Object userEffect = composerImpl.P();
        // The second cached effect follows the same rebuild rule as the first.
        if (userIdChanged2 || userEffect == emptyMarker) {
            userEffect = new UserChangedEffect(userId, null);
            composerImpl.m0(userEffect);
        }
        composerImpl.t(false);
        // Unlike the first effect, which passes null, this one passes userId as its first
        // argument.
        m0.s_2.c(userId, (gp.e_2) userEffect, composerImpl);
        m0.x1_2 endRestartGroup = composerImpl.x();
        if (endRestartGroup != null) {
            // Recomposing this scope replays MyProfile with the same four arguments.
            endRestartGroup.d = new ComposableScreenLambda(navController, userId, extraArgument, changed, 1);
        }
    }

    /**
     * Builds the profile column: header with an edit button, business card, bottom bar, menu
     * entries, logout, version line and privacy policy link. MyProfile must have set
     * businessCardsViewModel first.
     */
    public static final void ProfileContent(c7.f0_2 navController, Participant participant, y.z0_2 applierActivity, gp.c_2 onNavigate, m0.m_2 applierContainer, int i) {
        m0.q_2 composerImpl = (m0.q_2) applierContainer;
        composerImpl.b0(-959285207);
        composerImpl.a0(773894976);
        composerImpl.a0(-492369756);
        Object obj = composerImpl.P();
        pi.b_2 emptyMarker = m0.l_2.a;
        // The holder is created only while the slot is empty, so later compositions reuse the
        // stored scope holder.
        Object scopeHolder = obj == emptyMarker ? s.e_2.r(m0.s_2.j(composerImpl), composerImpl) : obj;
        composerImpl.t(false);
        rp.z_2 coroutineScope = ((m0.d0_2) scopeHolder).a;
        composerImpl.t(false);
        BusinessCardsViewModel cardsViewModel = businessCardsViewModel;
        // This fails when MyProfile has not run before this composable.
        if (cardsViewModel == null) {
            fp.a_2.l0("businessCardsViewModel");
            throw null;
        }
        RepositoryDataState state = (RepositoryDataState) j.y2_2.h(cardsViewModel.cardState, composerImpl);
        BusinessCard card;
        // A missing state and a state without data both leave card null. Every card-derived field
        // below then becomes null.
        if (state != null) {
            card = (BusinessCard) state.getData();
        } else {
            card = null;
        }
        z0.o_2 companion = z0.o_2.b;
        z0.r_2 columnModifier = androidx.compose.foundation.a_2.p(androidx.compose.foundation.layout.c_2.e(companion, 1.0F),
                androidx.compose.foundation.a_2.n(1, composerImpl));
        composerImpl.a0(-483455358);
        s1.n0_2 measurePolicies = y.y_2.a(y.m_2.c, z0.b_2.m, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        m0.r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 nodeConstructor = u1.k_2.b;
        u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(columnModifier);
        boolean hasApplier = composerImpl.a instanceof m0.e_2;
        // The column, the header row, the edit box and the logout row all need this applier type,
        // and each one throws without it.
        if (!hasApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.p0();
        }
        u1.i_2 setMeasurePolicy = u1.k_2.f;
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicies, setMeasurePolicy);
        u1.i_2 setLocalMap = u1.k_2.e;
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, setLocalMap);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        // The write is skipped when the stored hash already equals compositeKeyHash, unless O is
        // set.
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
            j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        j.y2_2.w(0, columnContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
        // 20 is the horizontal padding shared by almost every row below. f2 = 16 is the vertical
        // padding used by the menu rows.
        float f = 20;
        z0.r_2 modifier = androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.v(companion,
                0.0F, f, 0.0F, 0.0F, 13), 1.0F), f, 0.0F, 2);
        composerImpl.a0(693286680);
        s1.n0_2 rowPolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, composerImpl);
        composerImpl.a0(-1323940314);
        int rowKeyHash = composerImpl.P;
        m0.r1_2 rowLocalMap = composerImpl.p();
        u0.d_2 rowContent = androidx.compose.ui.layout.a_2.k(modifier);
        if (!hasApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), rowKeyHash)) {
            j.y2_2.v(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash);
        }
        j.y2_2.w(0, rowContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
        y.i1_2 rowScope = y.i1_2.a;
        String title = nh.c1_2.U(R.string.my_profile, composerImpl);
        long titleColor = pg.b_2.o(composerImpl).p;
        b2.g0_2 titleStyle = pg.b_2.w(composerImpl).d;
        v8_2.b(title, y.h1_2.a(rowScope, companion), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0,
                65528);
        z0.r_2 editModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.a_2.e(companion, pg.b_2.o(composerImpl).d,
                f0.h_2.a(100)), f, 6);
        composerImpl.a0(1157296644);
        // Each click handler is cached per onNavigate, so a new onNavigate yields a new handler.
        // The first argument is 4 here and 5 to 8 for the entries below, one value per entry.
        boolean editChanged = composerImpl.g(onNavigate);
        Object rememberedValue3 = composerImpl.P();
        if (editChanged || rememberedValue3 == emptyMarker) {
            rememberedValue3 = new u1.e1_2(4, onNavigate);
            composerImpl.m0(rememberedValue3);
        }
        composerImpl.t(false);
        z0.r_2 modifier2 = androidx.compose.foundation.a_2.l(editModifier, false, null, (gp.a_2) rememberedValue3, 7);
        composerImpl.a0(733328855);
        s1.n0_2 boxPolicy = y.s_2.c(z0.b_2.a, false, composerImpl);
        composerImpl.a0(-1323940314);
        int boxKeyHash = composerImpl.P;
        m0.r1_2 boxLocalMap = composerImpl.p();
        u0.d_2 boxContent = androidx.compose.ui.layout.a_2.k(modifier2);
        if (!hasApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, boxLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), boxKeyHash)) {
            j.y2_2.v(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash);
        }
        j.y2_2.w(0, boxContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
        v8_2.b(nh.c1_2.U(R.string.edit, composerImpl), null, pg.b_2.o(composerImpl).u, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, pg.b_2.w(composerImpl).m, composerImpl, 0, 0, 65530);
        s.e_2.y(composerImpl, false, true, false, false);
        s.e_2.y(composerImpl, false, true, false, false);
        // A null participant renders a card with empty fields instead of failing.
        String fullName = participant != null ? participant.getFullName() : null;
        String jobTitle = participant != null ? participant.getPositionTitle() : null;
        String location = participant != null ? participant.getPrimaryPositionCountry() : null;
        String organizationName = participant != null ? participant.getOrganizationName() : null;
        String photoUrl = participant != null ? participant.getPhotoUrl() : null;
        BusinessCard.Participant cardParticipant;
        String wefBcBgPath;
        // Background, email and phone come from the card's participant. Each stays null when
        // either the card or its participant is missing.
        if (card != null && (cardParticipant = card.getParticipant()) != null) {
            wefBcBgPath = cardParticipant.getBusinessCardBackgroundUrl();
        } else {
            wefBcBgPath = null;
        }
        List artistImageUrl = card != null ? card.socialMedia() : null;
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
        BusinessCardLayoutKt.SelectedCard(fullName, jobTitle, location, organizationName, photoUrl, wefBcBgPath, artistImageUrl, emailAddress, phoneNumber,
                androidx.compose.foundation.layout.a_2.r(companion, f), null, null, card != null ? card.artist() : null,
                new NavigationCallbacks(navController, 15), null, composerImpl, 807403520, 0, 19456);
        ProfileBottomBarKt.ProfileBottomBar(navController, null, composerImpl, 8, 2);
        composerImpl.a0(1615327695);
        CurrentUserManagement.INSTANCE.getClass();
        User currentUser = CurrentUserManagement.loadCurrentUser();
        // The masquerade entry is shown only for a loaded user flagged as super admin. A null user
        // hides it.
        if (currentUser != null && currentUser.getSuperAdmin()) {
            z0.r_2 masqueradeModifier = androidx.compose.foundation.layout.a_2.s(companion, f, 16);
            Integer num = R.drawable.icon24_switch_user;
            String masqueradeText = nh.c1_2.U(R.string.masquerade_as, composerImpl);
            u0.d_2 toggleIcon = ScreenComposables.toggleComposable;
            composerImpl.a0(1157296644);
            boolean masqueradeChanged = composerImpl.g(onNavigate);
            Object rememberedValue5 = composerImpl.P();
            if (masqueradeChanged || rememberedValue5 == emptyMarker) {
                rememberedValue5 = new u1.e1_2(5, onNavigate);
                composerImpl.m0(rememberedValue5);
            }
            composerImpl.t(false);
            com.bumptech.glide.c_2.B(masqueradeModifier, num, masqueradeText, null, null, 0L, null, toggleIcon, (gp.a_2) rememberedValue5, composerImpl, 12582918, 120);
            SessionComposablesKt.SessionDivider(androidx.compose.foundation.layout.a_2.v(companion, f, 0.0F, 0.0F, 0.0F, 14), composerImpl, 6, 0);
        }
        composerImpl.t(false);
        User parentUser = CurrentUserManagement.loadParentUser();
        composerImpl.a0(1615328340);
        // This entry appears only while a parent user is loaded.
        if (parentUser != null) {
            // The label is the localized prefix, a single space, then the parent's full name, for
            // example prefix + " " + "<name>".
            String returnMsg = j.y2_2.l(nh.c1_2.U(R.string.log_back_in_as, composerImpl), " ", parentUser.getFullName());
            z0.r_2 returnModifier = androidx.compose.foundation.layout.a_2.s(companion, f, 16);
            Integer num2 = R.drawable.icon24_remove_user;
            u0.d_2 icon = ScreenComposables.footerComposable;
            // NavigateAction takes index 1 here, 2 for the logout row and 0 for the privacy policy
            // link. Each one pairs onNavigate with the scope remembered above.
            NavigateAction navigateAction = new NavigateAction(onNavigate, coroutineScope, 1);
            com.bumptech.glide.c_2.B(returnModifier, num2, returnMsg, null, null, 0L, null, icon, navigateAction, composerImpl, 12582918, 120);
            SessionComposablesKt.SessionDivider(androidx.compose.foundation.layout.a_2.v(companion, f, 0.0F, 0.0F, 0.0F, 14), composerImpl, 6, 0);
        }
        composerImpl.t(false);
        float f2 = 16;
        z0.r_2 privacySettingsModifier = androidx.compose.foundation.layout.a_2.s(companion, f, f2);
        Integer num3 = R.drawable.icon_20_lock;
        String privacySettingsText = nh.c1_2.U(R.string.privacy_settings, composerImpl);
        u0.d_2 contentSlotOnClick = ScreenComposables.dialogComposable;
        composerImpl.a0(1157296644);
        boolean privacyChanged = composerImpl.g(onNavigate);
        Object rememberedValue7 = composerImpl.P();
        if (privacyChanged || rememberedValue7 == emptyMarker) {
            rememberedValue7 = new u1.e1_2(6, onNavigate);
            composerImpl.m0(rememberedValue7);
        }
        composerImpl.t(false);
        com.bumptech.glide.c_2.B(privacySettingsModifier, num3, privacySettingsText, null, null, 0L, null, contentSlotOnClick, (gp.a_2) rememberedValue7, composerImpl, 12582918, 120);
        SessionComposablesKt.SessionDivider(androidx.compose.foundation.layout.a_2.v(companion, f, 0.0F, 0.0F, 0.0F, 14), composerImpl, 6, 0);
        z0.r_2 notificationsModifier = androidx.compose.foundation.layout.a_2.s(companion, f, f2);
        Integer num4 = R.drawable.icon_24_bell;
        String notificationsText = nh.c1_2.U(R.string.notifications, composerImpl);
        u0.d_2 contentSlotOnClick2 = ScreenComposables.listComposable;
        composerImpl.a0(1157296644);
        boolean notificationsChanged = composerImpl.g(onNavigate);
        Object rememberedValue8 = composerImpl.P();
        if (notificationsChanged || rememberedValue8 == emptyMarker) {
            rememberedValue8 = new u1.e1_2(7, onNavigate);
            composerImpl.m0(rememberedValue8);
        }
        composerImpl.t(false);
        com.bumptech.glide.c_2.B(notificationsModifier, num4, notificationsText, null, null, 0L, null, contentSlotOnClick2, (gp.a_2) rememberedValue8, composerImpl, 12582918, 120);
        SessionComposablesKt.SessionDivider(androidx.compose.foundation.layout.a_2.v(companion, f, 0.0F, 0.0F, 0.0F, 14), composerImpl, 6, 0);
        z0.r_2 footerModifier = androidx.compose.foundation.layout.a_2.s(companion, f, f2);
        Integer num5 = R.drawable.icon_24_message;
        String feedbackText = nh.c1_2.U(R.string.feedback_on_this_app, composerImpl);
        u0.d_2 contentSlotOnClick3 = ScreenComposables.buttonComposable;
        composerImpl.a0(1157296644);
        boolean feedbackChanged = composerImpl.g(onNavigate);
        Object rememberedValue9 = composerImpl.P();
        if (feedbackChanged || rememberedValue9 == emptyMarker) {
            rememberedValue9 = new u1.e1_2(8, onNavigate);
            composerImpl.m0(rememberedValue9);
        }
        composerImpl.t(false);
        com.bumptech.glide.c_2.B(footerModifier, num5, feedbackText, null, null, 0L, null, contentSlotOnClick3, (gp.a_2) rememberedValue9, composerImpl, 12582918, 120);
        SessionComposablesKt.SessionDivider(androidx.compose.foundation.layout.a_2.v(companion, f, 0.0F, 0.0F, 0.0F, 14), composerImpl, 6, 0);
        z0.r_2 footerModifier2 = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.a_2.l(companion, false, null,
                new NavigateAction(onNavigate, coroutineScope, 2), 7), f, f2);
        y.h_2 logoutSpacing = y.m_2.i(12);
        z0.h_2 logoutAlignment = z0.b_2.k;
        composerImpl.a0(693286680);
        s1.n0_2 logoutPolicy = y.g1_2.a(logoutSpacing, logoutAlignment, composerImpl);
        composerImpl.a0(-1323940314);
        int logoutKeyHash = composerImpl.P;
        m0.r1_2 logoutLocalMap = composerImpl.p();
        u0.d_2 logoutContent = androidx.compose.ui.layout.a_2.k(footerModifier2);
        if (!hasApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, logoutPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, logoutLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), logoutKeyHash)) {
            j.y2_2.v(logoutKeyHash, composerImpl, logoutKeyHash, setCompositeKeyHash);
        }
        j.y2_2.w(0, logoutContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
        androidx.compose.foundation.a_2.c(yg.b_2.z(R.drawable.icon_24_logout, composerImpl), null, null, null, null, 0.0F, null,
                composerImpl, 56, 124);
        v8_2.b(nh.c1_2.U(R.string.log_out, composerImpl), null, pg.b_2.o(composerImpl).d, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, pg.b_2.w(composerImpl).u, composerImpl, 0, 0, 65530);
        s.e_2.y(composerImpl, false, true, false, false);
        String versionName;
        // Any exception while reading package info leaves versionName null and hides the version
        // line instead of breaking the screen. This includes the NameNotFoundException that
        // getPackageInfo can throw.
        try {
            App app = App.instance;
            PackageManager packageManager = ContextProvider.getApp().getPackageManager();
            // A null package manager also yields no version.
            PackageInfo packageInfo = packageManager != null ? packageManager.getPackageInfo(ContextProvider.getApp().getPackageName(), 0) : null;
            versionName = packageInfo != null ? packageInfo.versionName : null;
        } catch (Exception e) {
            int logLevel = ContactErrorLog.logLevel;
            versionName = null;
        }
        composerImpl.a0(1615331116);
        // Only a non-null name is shown, formatted into the version string as its single argument.
        if (versionName != null) {
            v8_2.b(nh.c1_2.V(R.string.version, new Object[]{versionName}, composerImpl),
                    androidx.compose.foundation.layout.a_2.s(companion, f, f2), pg.b_2.o(composerImpl).r, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, pg.b_2.w(composerImpl).h, composerImpl, 48, 0, 65528);
        }
        composerImpl.t(false);
        v8_2.b(nh.c1_2.U(R.string.privacy_policy, composerImpl),
                androidx.compose.foundation.a_2.l(androidx.compose.foundation.layout.a_2.s(companion, f, f2), false, null,
                new NavigateAction(onNavigate, coroutineScope, 0), 7), pg.b_2.o(composerImpl).r, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                pg.b_2.w(composerImpl).h, composerImpl, 0, 0, 65528);
        // Recomposing this scope replays ProfileContent with the same arguments.
        m0.x1_2 endRestartGroup = j.y2_2.s(composerImpl, false, true, false, false);
        if (endRestartGroup != null) {
            endRestartGroup.d = new u0.b_2(i, 7, navController, participant, applierActivity, onNavigate);
        }
    }

    /**
     * Returns the view model stored by MyProfile. It throws instead of returning null when
     * MyProfile has not composed yet.
     */
    public static final FollowedParticipantsViewModel getMyProfileViewModel() {
        FollowedParticipantsViewModel followedParticipantsViewModel = ProfileScreen;
        if (followedParticipantsViewModel == null) {
            fp.a_2.l0("myProfileViewModel");
            throw null;
        }
        return followedParticipantsViewModel;
    }

    // Navigates, opens a link or launches a coroutine for the chosen menu entry.
    public static final void handleMenuAction(Destination destination, gp.c_2 applierActivity, rp.z_2 privacySettingsState) {
        // Dispatch depends on the declaration order of Destination's constants, so reordering them
        // changes which action each entry triggers. Ordinals above 7 do nothing.
        switch (destination.ordinal()) {
            case 0:
                applierActivity.invoke(new MyDetailsRoute(false).getPath());
                return;
            case 1:
                applierActivity.invoke(PrivacySettingsRoute.PRIVACY_SETTINGS.path);
                return;
            case 2:
                applierActivity.invoke(MasqueradeAsRoute.MASQUERADE_AS.path);
                return;
            case 3:
                // Without a scope the logout coroutine is not launched, and the call returns
                // without doing anything.
                if (privacySettingsState != null) {
                    rp.a0_2.N(privacySettingsState, null, 0, new LogOutCoroutine(2, null), 3);
                }
                return;
            case 4:
                applierActivity.invoke(NotificationsSettingsRoute.notificationsSettings.path);
                return;
            case 5:
                App app = App.instance;
                ContactErrorLog.openUrl(ContextProvider.getApp(), "https://links.example/EventsAppFeedback");
                return;
            case 6:
                // The same rule applies to the remove-user coroutine.
                if (privacySettingsState != null) {
                    rp.a0_2.N(privacySettingsState, null, 0, new RemoveUserSuspend(2, null), 3);
                }
                return;
            case 7:
                App app2 = App.instance;
                App context = ContextProvider.getApp();
                // The link is read from resources on each call, so it follows the app's current
                // configuration.
                String string = ContextProvider.getApp().getString(R.string.privacy_policy_url);
                fp.a_2.t(string, "getString(...)");
                ContactErrorLog.openUrl(context, string);
                return;
            default:
                return;
        }
    }
}
