package app.businesscard;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.v1_2;

import app.actions.ActionLambda;
import app.async.CommonUtils;
import app.compose2.SessionComposables;
import app.events.screens.ActionRunner;
import app.screens.ComposableContentLambda;
import app.text.StringArgRestartLambda;
import app.text.TextComposables;
import app.theme.AppColors;
import app.theme.Dimensions;
import app.ui.ScreenScaffold;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BusinessCard;
import com.galnotro.models_library.BusinessCardBg;

import j.y2_2;

import app.scan.m2_2;
import app.scan.v8_2;
import app.scan.z3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.state.n2_2;
import app.state.p3_2;
import app.state.r1_2;
import app.state.s3_2;
import app.state.w2_2;
import app.state.x1_2;

import net.JsonUtils;

import app.ui2.q2_2;

public abstract class BusinessCardScreens {
    /**
     * Both fields are static, and in this class they are assigned only in businessCardScreen and
     * businessCardEditor. Any function that reads editViewModel before the editor has run in this
     * process takes the null branch and throws. Each field keeps the last view model it was given
     * after its screen is gone.
     */
    public static BusinessCardsViewModel accountViewModel;
    public static EditViewModel editViewModel;
    /**
     * Four equal corners of size 4, the same shape artistCard builds locally.
     */
    public static final f0.g_2 cardShape;

    static {
        f0.e_2 cornerSize = new f0.e_2(4);
        f0.g_2 defaultShape = f0.h_2.a;
        cardShape = new f0.g_2(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    /** Artist details parsed from a JSON string. */
    public static final void artistDetails(String artistJson, m0.m_2 composer, int changed) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-777477127);
        // When bits 1 to 3 of changed are clear, they are filled with 4 or 2 depending on the
        // check on artistJson. The skip branch runs only when the masked value is exactly 2 and
        // G() is true. For example, changed 0 with the check false gives 2 & 0xb = 2, while the
        // check true gives 4 & 0xb = 0, which always draws.
        if ((((changed & 0xe) == 0 ? (composerImpl.g(artistJson) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.G()) {
            composerImpl.U();
        } else {
            // The JSON is parsed anew on every pass that is not skipped, because the result is a
            // local and is not remembered.
            BusinessCardBg.Artist artist = (BusinessCardBg.Artist) new com.google.gson.k_2()
                    .g(BusinessCardBg.Artist.class, artistJson);
            q2_2 scrollState = androidx.compose.foundation.a_2.n(0, composerImpl);
            z0.o_2 modifier = z0.o_2.b;
            z0.r_2 background = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.c, f1.s_2.f,
                    f1.m0_2.a);
            float padding = 20;
            z0.r_2 columnModifier = androidx.compose.foundation.a_2.p(
                    androidx.compose.foundation.layout.a_2.r(background, padding), scrollState);
            composerImpl.a0(-483455358);
            s1.n0_2 measurePolicy = y.y_2.a(y.m_2.c, z0.b_2.m, composerImpl);
            composerImpl.a0(-1323940314);
            int compositeKeyHash = composerImpl.P;
            r1_2 localMap = composerImpl.p();
            u1.l_2.V0.getClass();
            u1.j_2 constructor = u1.k_2.b;
            u0.d_2 content = androidx.compose.ui.layout.a_2.k(columnModifier);
            boolean validApplier = composerImpl.a instanceof m0.e_2;
            String noCountry = null;
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.d0();
            if (composerImpl.O) {
                composerImpl.o(constructor);
            } else {
                composerImpl.p0();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f);
            com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e);
            u1.i_2 setCompositeKeyHash = u1.k_2.i;
            if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
                y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
            z0.r_2 cardSize = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 218);
            float cornerRadius = 12;
            z0.r_2 clipped = androidx.compose.ui.draw.a_2.b(cardSize, f0.h_2.b(cornerRadius));
            int tileMode = f1.o_2.a;
            f1.s_2[] borderColors = new f1.s_2[3];
            long firstColor = androidx.compose.ui.graphics.a_2.b(318767103);
            borderColors[0] = new f1.s_2(firstColor);
            long secondColor = androidx.compose.ui.graphics.a_2.b(872415231);
            borderColors[1] = new f1.s_2(secondColor);
            long transparent = f1.s_2.i;
            borderColors[2] = new f1.s_2(transparent);
            // The gradient ends in the transparent colour. Clipping and the border both use the
            // same corner radius of 12.
            m2_2.c(androidx.compose.foundation.a_2.h(1, clipped, ai.e_2.w(ol.m_2.T(borderColors)),
                    f0.h_2.b(cornerRadius)), null, 0L, 0.0F,
                    rp.a0_2.B(composerImpl, 700145234, new ArtistDetailsCardContent(artist)), composerImpl, 1572864, 62);
            String name;
            // Every read checks artist for null, so a null parse result still renders the layout
            // with empty text.
            if (artist == null || (name = artist.getName()) == null) {
                name = "";
            }
            b2.g0_2 nameStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).cardTitle;
            long textColor = AppColors.Marine;
            float horizontalPadding = 10;
            v8_2.b(name, androidx.compose.foundation.layout.a_2.v(modifier, horizontalPadding, padding, horizontalPadding,
                    0.0F, 8), textColor, 0L, null, null, null, 0L, null, new m2.i_2(5), 0L, 0, false, 0, 0, null,
                    nameStyle, composerImpl, 0, 0, 65016);
            // noCountry is always null, so a null artist passes null for both city and country.
            String location = y2_2.l(artist != null ? artist.getCity() : null, " ",
                    artist != null ? artist.getCountry() : noCountry);
            b2.g0_2 locationStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).caption;
            v8_2.b(location, androidx.compose.foundation.layout.a_2.v(modifier, horizontalPadding, 0.0F,
                    horizontalPadding, 0.0F, 10), textColor, 0L, null, null, null, 0L, null, new m2.i_2(5), 0L, 0,
                    false, 0, 0, null, locationStyle, composerImpl, 48, 0, 65016);
            // changed 56 with defaults 0 means the padded modifier given here is used, and 56 >> 3
            // & 0xe forwards 6 in the row branch.
            socialAccounts(artist != null ? artist.getSocialAccounts() : null,
                    androidx.compose.foundation.layout.a_2.v(modifier, 0.0F, padding, 0.0F, padding, 5), composerImpl,
                    56, 0);
            String description = artist != null ? artist.getDescription() : null;
            String descriptionText = description == null ? "" : description;
            z0.r_2 descriptionModifier = androidx.compose.foundation.layout.a_2.u(modifier, horizontalPadding,
                    horizontalPadding, horizontalPadding, horizontalPadding);
            long descriptionColor = AppColors.Slate;
            TextComposables.descriptionText(descriptionText, descriptionModifier,
                    Dimensions.getCurrentLocalRequestConfig(composerImpl).body, descriptionColor, 0, 0, 0, composerImpl,
                    0, 112);
            s.e_2.y(composerImpl, false, true, false, false);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            // The lambda captures the same artistJson and changed that this call received.
            scope.d = new StringArgRestartLambda(artistJson, changed, 4);
        }
    }

    /** Pager of the artist backgrounds with a page indicator below it. */
    public static final void patternCarousel(c7.f0_2 navController, BusinessCard card, m0.m_2 composer, int changed) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(523524831);
        EditViewModel viewModel = editViewModel;
        if (viewModel == null) {
            fp.a_2.l0("editViewModel");
            throw null;
        }
        p3_2 backgroundsState = com.bumptech.glide.d_2.M(viewModel.backgroundsState.b(), composerImpl);
        float bottomPadding = 10;
        RepositoryDataState value = (RepositoryDataState) backgroundsState.getValue();
        List backgrounds;
        ArrayList artistBackgrounds;
        // Only backgrounds with an artist reach this pager; businessCardPreview's grid takes the
        // ones without. A null state or null data leaves artistBackgrounds null, and then the
        // whole carousel is skipped.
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
        // An empty filtered list is not turned into null here, unlike in businessCardPreview. The
        // pager and the indicator row are still emitted, just with zero pages and no dots.
        if (artistBackgrounds != null) {
            c0.i0_2 pagerStateImpl = c0.l0_2.a(new c0.h0_2(artistBackgrounds, 6), composerImpl);
            z0.o_2 modifier = z0.o_2.b;
            z0.r_2 pagerModifier = androidx.compose.foundation.layout.a_2.v(modifier, 0.0F, 20, 0.0F, bottomPadding, 5);
            u0.d_2 pageContent = rp.a0_2.B(composerImpl, 1898776459,
                    new PatternPagerPageContent(artistBackgrounds, bottomPadding, pagerStateImpl, navController, card));
            c0.f0_2 pagerState = pagerStateImpl;
            List pages = artistBackgrounds;
            com.bumptech.glide.d_2.c(pagerState, pagerModifier, null, null, 0, 0.0F, null, null, false, false, null,
                    null, pageContent, composerImpl, 48, 384, 4092);
            z0.r_2 indicatorModifier = androidx.compose.foundation.layout.a_2.v(
                    androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.r(modifier, null, 3),
                            1.0F), 0.0F, 0.0F, 0.0F, 8, 7);
            y.f_2 arrangement = y.m_2.e;
            composerImpl.a0(693286680);
            s1.n0_2 measurePolicy = y.g1_2.a(arrangement, z0.b_2.j, composerImpl);
            composerImpl.a0(-1323940314);
            int compositeKeyHash = composerImpl.P;
            r1_2 localMap = composerImpl.p();
            u1.l_2.V0.getClass();
            u1.j_2 constructor = u1.k_2.b;
            u0.d_2 content = androidx.compose.ui.layout.a_2.k(indicatorModifier);
            if (!(composerImpl.a instanceof m0.e_2)) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.d0();
            if (composerImpl.O) {
                composerImpl.o(constructor);
            } else {
                composerImpl.p0();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f);
            com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e);
            u1.i_2 setCompositeKeyHash = u1.k_2.i;
            if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
                y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
            composerImpl.a0(1396953380);
            // pages holds only the artist backgrounds, so there is one dot per artist background.
            int size = pages.size();
            int index = 0;
            c0.a0_2 scrollPosition;
            // pagerState.d is read before the bound check so that scrollPosition is assigned even
            // with zero pages. The call after the loop reads it.
            while (true) {
                scrollPosition = pagerState.d;
                if (index >= size) {
                    break;
                }
                // Dot of the current page is highlighted
                long dotColor = scrollPosition.b.h() == index ? f1.s_2.c : f1.s_2.e;
                y.s_2.a(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.e(
                        androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.a_2.r(modifier, 2), f0.h_2.a),
                        dotColor, f1.m0_2.a), 16), composerImpl, 0);
                index++;
            }
            s.e_2.y(composerImpl, false, false, true, false);
            composerImpl.t(false);
            m0.s_2.c(scrollPosition.b.h(), new PatternPageChangeEffect(pages, pagerState, null), composerImpl);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new u.x_2(navController, card, changed, 24);
        }
    }

    public static final void patternItem(BusinessCardBg pattern, boolean selected, gp.e_2 onClick, m0.m_2 composer,
            int changed, int defaults) {
        fp.a_2.u(pattern, "pattern");
        fp.a_2.u(onClick, "onClick");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-204613039);
        // Bit 2 of defaults forces the item to render unselected, whatever was passed. For
        // example, defaults 2 with selected true still draws unselected.
        if ((defaults & 2) != 0) {
            selected = false;
        }
        z0.o_2 modifier = z0.o_2.b;
        z0.r_2 clickable = androidx.compose.foundation.a_2.l(modifier, false, null,
                new ActionLambda(18, onClick, pattern), 7);
        z0.i_2 center = z0.b_2.e;
        composerImpl.a0(733328855);
        s1.n0_2 measurePolicy = y.s_2.c(center, false, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 constructor = u1.k_2.b;
        u0.d_2 content = androidx.compose.ui.layout.a_2.k(clickable);
        if (!(composerImpl.a instanceof m0.e_2)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f);
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
            y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        float innerPadding = 4;
        f0.e_2 cornerSize = new f0.e_2(innerPadding);
        f0.g_2 defaultShape = f0.h_2.a;
        f0.g_2 shape = new f0.g_2(cornerSize, cornerSize, cornerSize, cornerSize);
        composerImpl.a0(-492369756);
        // The image state is created only when the slot is empty, so it persists across passes of
        // the same item.
        Object remembered = composerImpl.P();
        pi.b_2 empty = m0.l_2.a;
        if (remembered == empty) {
            remembered = com.bumptech.glide.d_2.J(o7.f_2.a, s3_2.a);
            composerImpl.m0(remembered);
        }
        composerImpl.t(false);
        m0.g1_2 imageState = (m0.g1_2) remembered;
        String imageUrl = pattern.getImageUrl();
        androidx.datastore.preferences.protobuf.h_2 contentScale = s1.k_2.a;
        z0.r_2 squareModifier = androidx.compose.foundation.layout.a_2.h(modifier, 1.0F);
        float borderWidth = 1;
        // Unselected items get the same colour value the gradient borders in this file store as
        // transparent.
        long borderColor = selected ? AppColors.Olive : f1.s_2.i;
        f0.e_2 outerCornerSize = new f0.e_2(6);
        // There are two borders of width 1. The outer one has corners of 6 in the selection
        // colour, then comes an inset of 4, then an inner Glass border with corners of 4. The
        // image is clipped to that inner shape.
        z0.r_2 imageModifier = androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.g(
                androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.a_2.g(squareModifier, borderWidth,
                        borderColor, new f0.g_2(outerCornerSize, outerCornerSize, outerCornerSize, outerCornerSize)),
                        innerPadding), borderWidth, AppColors.Glass, shape), shape);
        composerImpl.a0(1157296644);
        boolean stateChanged = composerImpl.g(imageState);
        Object rememberedCallback = composerImpl.P();
        // The state callback is rebuilt only when stateChanged is true or nothing is stored yet.
        // Otherwise the stored one is reused.
        Object onState = stateChanged || rememberedCallback == empty ? s.e_2.h(imageState, 20, composerImpl)
                : rememberedCallback;
        composerImpl.t(false);
        o7.s_2.a(imageUrl, null, imageModifier, (gp.c_2) onState, contentScale, composerImpl, 1572912, 936);
        composerImpl.a0(-323700181);
        // Loading indicator while the image is being fetched
        if ((o7.j_2) imageState.getValue() instanceof o7.h_2) {
            CommonUtils.showImageLoading(boxScope.a(modifier, center), false, composerImpl, 0, 2);
        }
        s.e_2.y(composerImpl, false, false, true, false);
        composerImpl.t(false);
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ComposableContentLambda(pattern, selected, onClick, changed, defaults, 1);
        }
    }

    /** Front side of an artist background card. */
    public static final void artistCard(BusinessCardBg element, BusinessCard businessCard, gp.a_2 onClick,
            m0.m_2 composer, int changed) {
        fp.a_2.u(element, "element");
        fp.a_2.u(businessCard, "businessCard");
        fp.a_2.u(onClick, "onClick");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-394119126);
        f0.e_2 cornerSize = new f0.e_2(4);
        f0.g_2 defaultShape = f0.h_2.a;
        f0.g_2 shape = new f0.g_2(cornerSize, cornerSize, cornerSize, cornerSize);
        // participant may be null. Then the photo, name, title, organisation logo and organisation
        // name all reach participantCard as null.
        BusinessCard.Participant participant = businessCard.getParticipant();
        z0.o_2 modifier = z0.o_2.b;
        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        composerImpl.a0(733328855);
        s1.n0_2 measurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 constructor = u1.k_2.b;
        u0.d_2 content = androidx.compose.ui.layout.a_2.k(fillMaxSize);
        // validApplier is computed once here and checked again before the nested row and column.
        boolean validApplier = composerImpl.a instanceof m0.e_2;
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        u1.i_2 setMeasurePolicy = u1.k_2.f;
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, setMeasurePolicy);
        u1.i_2 setLocalMap = u1.k_2.e;
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, setLocalMap);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
            y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        // The background URL is read twice: once for the image behind everything, and again as the
        // card's own background.
        String imageUrl = element.getImageUrl();
        androidx.datastore.preferences.protobuf.h_2 contentScale = s1.k_2.a;
        o7.s_2.a(imageUrl, null, androidx.compose.ui.draw.a_2.b(fillMaxSize, shape), null, contentScale, composerImpl,
                1572912, 952);
        // Dark overlay over the background image
        y.s_2.a(androidx.compose.foundation.a_2.e(fillMaxSize, f1.s_2.b(f1.s_2.b, 0.3F), f1.m0_2.a), composerImpl, 6);
        String photoUrl = participant != null ? participant.getPhotoUrl() : null;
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
        String backgroundUrl = element.getImageUrl();
        z0.r_2 centered = boxScope.a(modifier, z0.b_2.e);
        // The padding of 20 is applied both around the centred card and around the bottom-left row
        // with the artist label and flip icon.
        float padding = 20;
        JsonUtils.participantCard(photoUrl, fullName, title, thumbnailUrl, name, backgroundUrl,
                androidx.compose.foundation.layout.a_2.r(centered, padding), false, null, composerImpl, 12582912, 256);
        z0.r_2 rowModifier = boxScope.a(androidx.compose.foundation.layout.a_2.r(modifier, padding), z0.b_2.g);
        composerImpl.a0(693286680);
        s1.n0_2 rowPolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, composerImpl);
        composerImpl.a0(-1323940314);
        int rowKeyHash = composerImpl.P;
        r1_2 rowLocalMap = composerImpl.p();
        u0.d_2 rowContent = androidx.compose.ui.layout.a_2.k(rowModifier);
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), rowKeyHash)) {
            y2_2.v(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, rowContent, new n2_2(composerImpl), composerImpl, 2058660585);
        z0.r_2 columnModifier = y.h1_2.a(y.i1_2.a, modifier);
        composerImpl.a0(-483455358);
        s1.n0_2 columnPolicy = y.y_2.a(y.m_2.c, z0.b_2.m, composerImpl);
        composerImpl.a0(-1323940314);
        int columnKeyHash = composerImpl.P;
        r1_2 columnLocalMap = composerImpl.p();
        u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(columnModifier);
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, columnLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), columnKeyHash)) {
            y2_2.v(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, columnContent, new n2_2(composerImpl), composerImpl, 2058660585);
        String artistLabel = nh.c1_2.U(R.string.artist, composerImpl);
        b2.g0_2 labelStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).label;
        long textColor = AppColors.Bright;
        v8_2.b(artistLabel, null, textColor, 0L, null, null, null, 0L, null, new m2.i_2(5), 0L, 0, false, 0, 0, null,
                labelStyle, composerImpl, 0, 0, 65018);
        BusinessCardBg.Artist artist = element.getArtist();
        String artistName;
        // A missing artist or artist name shows an empty string under the label.
        if (artist == null || (artistName = artist.getName()) == null) {
            artistName = "";
        }
        b2.g0_2 nameStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).subtitle;
        v8_2.b(artistName, null, textColor, 0L, null, null, null, 0L, null, new m2.i_2(5), 0L, 0, false, 0, 0, null,
                nameStyle, composerImpl, 0, 0, 65018);
        s.e_2.y(composerImpl, false, true, false, false);
        // The front uses the light flip arrow and tag 23, while the back uses the dark arrow and
        // tag 24.
        i1.b_2 flipIcon = yg.b_2.z(R.drawable.ic_flip_arrow_light, composerImpl);
        composerImpl.a0(1157296644);
        // remembered is replaced only when clickChanged is true or it still equals m0.l_2.a.
        // Otherwise the same wrapper object is reused.
        boolean clickChanged = composerImpl.g(onClick);
        Object remembered = composerImpl.P();
        if (clickChanged || remembered == m0.l_2.a) {
            remembered = new u.g1_2(23, onClick);
            composerImpl.m0(remembered);
        }
        composerImpl.t(false);
        androidx.compose.foundation.a_2.c(flipIcon, null,
                androidx.compose.foundation.a_2.l(modifier, false, null, (gp.a_2) remembered, 7), null, null, 0.0F,
                null, composerImpl, 56, 120);
        s.e_2.y(composerImpl, false, true, false, false);
        x1_2 scope = y2_2.s(composerImpl, false, true, false, false);
        if (scope != null) {
            scope.d = new b0.l0_2(changed, 22, element, businessCard, onClick);
        }
    }

    /** Back side of an artist background card with the artist's details. */
    public static final void artistCardBack(c7.f0_2 navController, BusinessCardBg element, gp.a_2 onClick,
            m0.m_2 composer, int changed) {
        fp.a_2.u(element, "element");
        fp.a_2.u(onClick, "onClick");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(1736055481);
        // navController is not null-checked here; it is only handed to ViewMoreClickAction.
        z0.o_2 modifier = z0.o_2.b;
        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        composerImpl.a0(733328855);
        s1.n0_2 measurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 constructor = u1.k_2.b;
        u0.d_2 content = androidx.compose.ui.layout.a_2.k(fillMaxSize);
        boolean validApplier = composerImpl.a instanceof m0.e_2;
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        u1.i_2 setMeasurePolicy = u1.k_2.f;
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, setMeasurePolicy);
        u1.i_2 setLocalMap = u1.k_2.e;
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, setLocalMap);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
            y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
        z0.r_2 background = androidx.compose.foundation.a_2.e(fillMaxSize, f1.s_2.f, f1.m0_2.a);
        float padding = 10;
        z0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.r(background, padding);
        composerImpl.a0(-483455358);
        s1.n0_2 columnPolicy = y.y_2.a(y.m_2.c, z0.b_2.m, composerImpl);
        composerImpl.a0(-1323940314);
        int columnKeyHash = composerImpl.P;
        r1_2 columnLocalMap = composerImpl.p();
        u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(columnModifier);
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, columnLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), columnKeyHash)) {
            y2_2.v(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, columnContent, new n2_2(composerImpl), composerImpl, 2058660585);
        z0.r_2 cardSize = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 218);
        float cornerRadius = 12;
        z0.r_2 clipped = androidx.compose.ui.draw.a_2.b(cardSize, f0.h_2.b(cornerRadius));
        int tileMode = f1.o_2.a;
        f1.s_2[] borderColors = new f1.s_2[3];
        long firstColor = androidx.compose.ui.graphics.a_2.b(318767103);
        borderColors[0] = new f1.s_2(firstColor);
        long secondColor = androidx.compose.ui.graphics.a_2.b(872415231);
        borderColors[1] = new f1.s_2(secondColor);
        long transparent = f1.s_2.i;
        borderColors[2] = new f1.s_2(transparent);
        m2_2.c(androidx.compose.foundation.a_2.h(1, clipped, ai.e_2.w(ol.m_2.T(borderColors)),
                f0.h_2.b(cornerRadius)), null, 0L, 0.0F,
                rp.a0_2.B(composerImpl, -702759656, new ArtistCardBackContent(element)), composerImpl, 1572864, 62);
        // element.getArtist() is fetched and null-checked separately for the name, location,
        // description and social accounts. Any missing part shows empty on its own.
        BusinessCardBg.Artist artist = element.getArtist();
        String name;
        if (artist == null || (name = artist.getName()) == null) {
            name = "";
        }
        b2.g0_2 nameStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).cardTitle;
        long textColor = AppColors.Marine;
        v8_2.b(name, androidx.compose.foundation.layout.a_2.v(modifier, padding, 20, padding, 0.0F, 8), textColor, 0L,
                null, null, null, 0L, null, new m2.i_2(5), 0L, 0, false, 0, 0, null, nameStyle, composerImpl, 0, 0,
                65016);
        BusinessCardBg.Artist artist1 = element.getArtist();
        String city = artist1 != null ? artist1.getCity() : null;
        BusinessCardBg.Artist artist2 = element.getArtist();
        String location = y2_2.l(city, " ", artist2 != null ? artist2.getCountry() : null);
        b2.g0_2 locationStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).caption;
        v8_2.b(location, androidx.compose.foundation.layout.a_2.v(modifier, padding, 0.0F, padding, 0.0F, 10),
                textColor, 0L, null, null, null, 0L, null, new m2.i_2(5), 0L, 0, false, 0, 0, null, locationStyle,
                composerImpl, 48, 0, 65016);
        BusinessCardBg.Artist artist3 = element.getArtist();
        String description;
        if (artist3 == null || (description = artist3.getDescription()) == null) {
            description = "";
        }
        z0.r_2 descriptionModifier = androidx.compose.foundation.layout.a_2.u(modifier, padding, padding, padding,
                padding);
        b2.g0_2 descriptionStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).caption;
        v8_2.b(description, descriptionModifier, AppColors.Slate, 0L, null, null, null, 0L, null, new m2.i_2(5), 0L, 2,
                false, 2, 0, null, descriptionStyle, composerImpl, 0, 3120, 54776);
        String viewMore = nh.c1_2.U(R.string.view_more, composerImpl);
        // The view-more style starts from the caption style and overrides only what is passed
        // here.
        b2.g0_2 viewMoreStyle = b2.g0_2.a(0, 16777211, 0L, 0L, 0L, 0L, null,
                Dimensions.getCurrentLocalRequestConfig(composerImpl).caption, null, g2.d0_2.m, null);
        v8_2.b(viewMore,
                androidx.compose.foundation.a_2.l(androidx.compose.foundation.layout.a_2.v(modifier, padding, 0.0F,
                        padding, padding, 2), false, null, new ViewMoreClickAction(navController, element), 7),
                textColor, 0L, null, null, null, 0L, null, new m2.i_2(5), 0L, 0, false, 0, 0, null, viewMoreStyle,
                composerImpl, 0, 0, 65016);
        float iconSize = 44;
        z0.r_2 rowModifier = androidx.compose.foundation.layout.a_2.v(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 0.0F, padding, padding, 0.0F, 9);
        composerImpl.a0(693286680);
        s1.n0_2 rowPolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, composerImpl);
        composerImpl.a0(-1323940314);
        int rowKeyHash = composerImpl.P;
        r1_2 rowLocalMap = composerImpl.p();
        u0.d_2 rowContent = androidx.compose.ui.layout.a_2.k(rowModifier);
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), rowKeyHash)) {
            y2_2.v(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, rowContent, new n2_2(composerImpl), composerImpl, 2058660585);
        y.i1_2 rowScope = y.i1_2.a;
        BusinessCardBg.Artist artist4 = element.getArtist();
        // changed 8 and defaults 0 mean the row-scope modifier is used, and 8 >> 3 & 0xe forwards
        // 0.
        socialAccounts(artist4 != null ? artist4.getSocialAccounts() : null, y.h1_2.a(rowScope, modifier),
                composerImpl, 8, 0);
        // The spacer width equals iconSize, 44, which is also the flip icon's size.
        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.p(
                androidx.compose.foundation.layout.c_2.b, iconSize), composerImpl);
        i1.b_2 flipIcon = yg.b_2.z(R.drawable.ic_flip_arrow_dark, composerImpl);
        z0.r_2 iconModifier = androidx.compose.foundation.layout.c_2.l(modifier, iconSize);
        composerImpl.a0(1157296644);
        boolean clickChanged = composerImpl.g(onClick);
        Object remembered = composerImpl.P();
        if (clickChanged || remembered == m0.l_2.a) {
            remembered = new u.g1_2(24, onClick);
            composerImpl.m0(remembered);
        }
        composerImpl.t(false);
        androidx.compose.foundation.a_2.c(flipIcon, null,
                androidx.compose.foundation.a_2.l(iconModifier, false, null, (gp.a_2) remembered, 7), null, null,
                0.0F, null, composerImpl, 56, 120);
        s.e_2.y(composerImpl, false, true, false, false);
        s.e_2.y(composerImpl, false, true, false, false);
        x1_2 scope = y2_2.s(composerImpl, false, true, false, false);
        if (scope != null) {
            scope.d = new b0.l0_2(changed, 23, navController, element, onClick);
        }
    }

    public static final void businessCardScreen(c7.r_2 navController, String accountId, boolean canEdit,
            m0.m_2 composer, int changed) {
        fp.a_2.u(navController, "navController");
        fp.a_2.u(accountId, "accountId");
        m0.q_2 composerImpl = (m0.q_2) composer;
        // A missing owner ends in IllegalStateException before anything is drawn.
        v1_2 storeOwner = aa.p_2.e(composerImpl, 2072535707, 1729797275, composerImpl);
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        o4.b_2 extras = storeOwner instanceof androidx.lifecycle.u_2
                ? ((androidx.lifecycle.u_2) storeOwner).getDefaultViewModelCreationExtras() : o4.a_2.b;
        androidx.lifecycle.o1_2 viewModel = xe.a_2.d1(BusinessCardsViewModel.class, storeOwner, null, extras,
                composerImpl);
        composerImpl.t(false);
        // The static accountViewModel is overwritten on every pass with the view model of the
        // current owner.
        m0.g1_2 businessCardState = com.bumptech.glide.d_2.M(
                (accountViewModel = (BusinessCardsViewModel) viewModel).businessCardState.b(), composerImpl);
        ScreenScaffold.topBarScreen(navController, BusinessCardTopBar.INSTANCE, new c7.q_2(navController, 8),
                rp.a0_2.B(composerImpl, 2056211037,
                        new BusinessCardScreenContent(businessCardState, canEdit, navController)),
                composerImpl, 3128, 0);
        composerImpl.a0(-1561959616);
        // The loading animation is emitted after the scaffold, and only while the card state is
        // RepositoryDataState.Loading.
        if ((RepositoryDataState) businessCardState.getValue() instanceof RepositoryDataState.Loading) {
            CommonUtils.showLoadingAnimation(null, composerImpl, 0, 1);
        }
        composerImpl.t(false);
        composerImpl.a0(1157296644);
        boolean accountChanged = composerImpl.g(accountId);
        Object remembered = composerImpl.P();
        // LoadBusinessCardEffect captures accountId, so a new one is stored only when accountId
        // changes or the slot is empty.
        if (accountChanged || remembered == m0.l_2.a) {
            remembered = new LoadBusinessCardEffect(accountId, null);
            composerImpl.m0(remembered);
        }
        composerImpl.t(false);
        m0.s_2.c(null, (gp.e_2) remembered, composerImpl);
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new i0.e_2(navController, accountId, canEdit, changed, 4);
        }
    }

    public static final void businessCardIntro(BusinessCard businessCard, gp.c_2 onClick, m0.m_2 composer,
            int changed) {
        fp.a_2.u(businessCard, "businessCard");
        fp.a_2.u(onClick, "onClick");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-1682236584);
        composerImpl.a0(-492369756);
        Object remembered = composerImpl.P();
        pi.b_2 empty = m0.l_2.a;
        if (remembered == empty) {
            remembered = com.bumptech.glide.d_2.J(Boolean.FALSE, s3_2.a);
            composerImpl.m0(remembered);
        }
        composerImpl.t(false);
        m0.g1_2 expanded = (m0.g1_2) remembered;
        m0.p0_2 localConfiguration = androidx.compose.ui.platform.z0_2.a;
        float screenWidth = ((Configuration) composerImpl.m(localConfiguration)).screenWidthDp;
        float screenHeight = ((Configuration) composerImpl.m(localConfiguration)).screenHeightDp;
        // Preview cards are scaled down on short screens
        float cardScale = Float.compare(screenHeight, 700) < 0 ? screenHeight / 1000.0F : 0.9F;
        float cardHorizontalOffset = 30;
        z0.o_2 modifier = z0.o_2.b;
        z0.r_2 background = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.c,
                AppColors.Bright, f1.m0_2.a);
        float padding = 20;
        z0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.y(
                androidx.compose.foundation.layout.a_2.v(background, 0.0F, padding, 0.0F, 0.0F, 13)));
        composerImpl.a0(-483455358);
        y.e_2 verticalArrangement = y.m_2.c;
        z0.g_2 horizontalAlignment = z0.b_2.m;
        s1.n0_2 columnPolicy = y.y_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 constructor = u1.k_2.b;
        u0.d_2 content = androidx.compose.ui.layout.a_2.k(columnModifier);
        boolean validApplier = composerImpl.a instanceof m0.e_2;
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        u1.i_2 setMeasurePolicy = u1.k_2.f;
        com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
        u1.i_2 setLocalMap = u1.k_2.e;
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, setLocalMap);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
            y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
        y.a0_2 columnScope = y.a0_2.a;
        String heading = nh.c1_2.U(R.string.customise_my_business_card, composerImpl);
        b2.g0_2 headingStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).screenTitle;
        long headingColor = AppColors.Marine;
        v8_2.b(heading, androidx.compose.foundation.layout.a_2.u(modifier, padding, padding, padding, padding),
                headingColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle,
                composerImpl, 0, 0, 65528);
        // expanded starts false, so the left card begins a full screenWidth to the left. It moves
        // in to -30 once expanded turns true.
        float leftOffset;
        if ((Boolean) expanded.getValue()) {
            leftOffset = -cardHorizontalOffset;
        } else {
            leftOffset = -screenWidth;
        }
        p3_2 leftCardOffset = t.i_2.a(leftOffset, t.e_2.u(1000, 0, null, 6), "leftCard", composerImpl, 432, 8);
        // The right card mirrors this with +30 or +screenWidth. A further 100 is added where the
        // value is used, so the expanded right card rests at 130.
        p3_2 rightCardOffset = t.i_2.a(((Boolean) expanded.getValue()).booleanValue() ? cardHorizontalOffset
                : screenWidth, t.e_2.u(1000, 0, null, 6), "rightCard", composerImpl, 432, 8);
        z0.r_2 boxModifier = y.z_2.a(columnScope, modifier, 1.0F);
        z0.i_2 center = z0.b_2.e;
        composerImpl.a0(733328855);
        s1.n0_2 boxPolicy = y.s_2.c(center, false, composerImpl);
        composerImpl.a0(-1323940314);
        int boxKeyHash = composerImpl.P;
        r1_2 boxLocalMap = composerImpl.p();
        u0.d_2 boxContent = androidx.compose.ui.layout.a_2.k(boxModifier);
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, boxLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), boxKeyHash)) {
            y2_2.v(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, boxContent, new n2_2(composerImpl), composerImpl, 2058660585);
        // Both preview cards use bundled drawables and fixed sample text. The caller's
        // businessCard is not drawn here; it only reaches the start button's CardClickAction.
        JsonUtils.participantCardPreview(R.drawable.jt_profile_pic, "Sam Example", "Chief Connection Officer",
                R.drawable.wef_org_img, "Example Organization", "pattern_blue",
                androidx.compose.ui.draw.a_2.i(androidx.compose.foundation.layout.a_2.e(
                        androidx.compose.ui.draw.a_2.h(modifier, -15.0F), ((n2.e_2) leftCardOffset.getValue()).a, -40),
                        cardScale, cardScale), true, null, composerImpl, 12804528, 256);
        JsonUtils.participantCardPreview(R.drawable.jt_profile_pic, "Sam Example", "Chief Connection Officer",
                R.drawable.wef_org_img, "Example Organization", "pattern_paint_brush",
                androidx.compose.ui.draw.a_2.i(androidx.compose.foundation.layout.a_2.e(
                        androidx.compose.ui.draw.a_2.h(modifier, 10.0F),
                        ((n2.e_2) rightCardOffset.getValue()).a + 100, 40), cardScale, cardScale), true, null,
                composerImpl, 12804528, 256);
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        b2.c_2 builder = new b2.c_2();
        long charcoal;
        int artStyle = builder.e(new b2.y_2(charcoal = AppColors.Charcoal, 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, 65534));
        // Each index returned by builder.e goes back to builder.d in a finally block before the
        // next segment starts. This gives "Art ", "x" and " Forum" separate styles even if
        // appending throws. Only the middle "x" uses Blossom and size 20.
        try {
            builder.c("Art ");
        } finally {
            builder.d(artStyle);
        }
        int crossStyle = builder.e(new b2.y_2(AppColors.Blossom, ze.e_2.z(20), null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, 65532));
        try {
            builder.c("x");
        } finally {
            builder.d(crossStyle);
        }
        int forumStyle = builder.e(new b2.y_2(charcoal, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                null, null, 65534));
        try {
            builder.c(" Forum");
        } finally {
            builder.d(forumStyle);
        }
        b2.e_2 artTitle = builder.f();
        z0.r_2 textColumnModifier = androidx.compose.foundation.a_2.p(androidx.compose.foundation.layout.a_2.t(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), padding, 0.0F, 2),
                androidx.compose.foundation.a_2.n(1, composerImpl));
        composerImpl.a0(-483455358);
        s1.n0_2 textColumnPolicy = y.y_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.a0(-1323940314);
        int textColumnKeyHash = composerImpl.P;
        r1_2 textColumnLocalMap = composerImpl.p();
        u0.d_2 textColumnContent = androidx.compose.ui.layout.a_2.k(textColumnModifier);
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, textColumnPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, textColumnLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), textColumnKeyHash)) {
            y2_2.v(textColumnKeyHash, composerImpl, textColumnKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, textColumnContent, new n2_2(composerImpl), composerImpl, 2058660585);
        v8_2.c(artTitle, null, charcoal, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                Dimensions.getCurrentLocalRequestConfig(composerImpl).headline, composerImpl, 0, 0, 131066);
        String introDescription = nh.c1_2.U(R.string.my_business_card_intro_description, composerImpl);
        b2.g0_2 bodyStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).body;
        long descriptionColor = AppColors.Slate;
        v8_2.b(introDescription, androidx.compose.foundation.layout.a_2.v(modifier, 0.0F, padding, 0.0F, 0.0F, 13),
                descriptionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                composerImpl, 48, 0, 65528);
        s.e_2.y(composerImpl, false, true, false, false);
        SessionComposables.primaryButton(nh.c1_2.U(R.string.start_customising, composerImpl), true,
                androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F),
                        padding, 27),
                new CardClickAction(onClick, businessCard, 1), composerImpl, 432, 0);
        s.e_2.y(composerImpl, false, true, false, false);
        composerImpl.a0(1157296644);
        boolean expandedChanged = composerImpl.g(expanded);
        Object rememberedEffect = composerImpl.P();
        if (expandedChanged || rememberedEffect == empty) {
            // expanded is handed only to DelayedFlagSetter, and nothing else in this function
            // writes it. The cards therefore stay off to the sides until that effect changes it.
            rememberedEffect = new DelayedFlagSetter(expanded, null);
            composerImpl.m0(rememberedEffect);
        }
        composerImpl.t(false);
        m0.s_2.c(null, (gp.e_2) rememberedEffect, composerImpl);
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new u.x_2(businessCard, onClick, changed, 25);
        }
    }

    public static final void businessCardEditor(BusinessCard businessCard, String accountId, String selectedPattern,
            c7.f0_2 navController, m0.m_2 composer, int changed) {
        fp.a_2.u(businessCard, "businessCard");
        fp.a_2.u(accountId, "accountId");
        m0.q_2 composerImpl = (m0.q_2) composer;
        v1_2 storeOwner = aa.p_2.e(composerImpl, 379719888, 1729797275, composerImpl);
        if (storeOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        o4.b_2 extras = storeOwner instanceof androidx.lifecycle.u_2
                ? ((androidx.lifecycle.u_2) storeOwner).getDefaultViewModelCreationExtras() : o4.a_2.b;
        androidx.lifecycle.o1_2 viewModel = xe.a_2.d1(EditViewModel.class, storeOwner, null, extras, composerImpl);
        composerImpl.t(false);
        // This must happen before patternCarousel and businessCardPreview are called further down,
        // because both read the static field and throw when it is null.
        editViewModel = (EditViewModel) viewModel;
        Context context = (Context) composerImpl.m(androidx.compose.ui.platform.z0_2.b);
        Object rememberedScope = s.e_2.j(composerImpl, 773894976, -492369756);
        pi.b_2 empty = m0.l_2.a;
        Object scopeHolder = rememberedScope == empty ? s.e_2.r(m0.s_2.j(composerImpl), composerImpl)
                : rememberedScope;
        composerImpl.t(false);
        rp.z_2 coroutineScope = ((m0.d0_2) scopeHolder).a;
        composerImpl.t(false);
        // The index of selectedTab drives both the highlighted tab and the branch that picks the
        // carousel or the preview.
        m0.e1_2 selectedTab = (m0.e1_2) yg.b_2.E(new Object[0], null, PlaceholderAction.defaultAction, composerImpl,
                6);
        // The list is rebuilt on every pass, and its order alone decides which index means which
        // tab.
        ArrayList tabs = new ArrayList<>();
        EditViewModel viewModel1 = editViewModel;
        if (viewModel1 == null) {
            fp.a_2.l0("editViewModel");
            throw null;
        }
        p3_2 backgroundsState = com.bumptech.glide.d_2.M(viewModel1.backgroundsState.b(), composerImpl);
        EditViewModel viewModel2 = editViewModel;
        if (viewModel2 == null) {
            fp.a_2.l0("editViewModel");
            throw null;
        }
        p3_2 updateState = com.bumptech.glide.d_2.M(viewModel2.updateState.b(), composerImpl);
        composerImpl.a0(-492369756);
        Object rememberedUpdated = composerImpl.P();
        if (rememberedUpdated == empty) {
            rememberedUpdated = com.bumptech.glide.d_2.J(Boolean.FALSE, s3_2.a);
            composerImpl.m0(rememberedUpdated);
        }
        composerImpl.t(false);
        m0.g1_2 updated = (m0.g1_2) rememberedUpdated;
        RepositoryDataState value = (RepositoryDataState) backgroundsState.getValue();
        List backgrounds;
        if (value != null) {
            backgrounds = (List) value.getData();
        } else {
            backgrounds = null;
        }
        composerImpl.a0(428322949);
        // This block has three outcomes. If backgrounds is null, tabs stays empty. If the list is
        // non-null but has no background with an artist (an empty list included), only the
        // patterns tab is added. If at least one background has an artist, the art tab is added
        // and then the patterns tab.
        tabsBuilt: {
            if (backgrounds != null) {
                Iterable iterable = (Iterable) backgrounds;
                noArtist: {
                    // An empty collection skips the scan and falls through to the patterns-only
                    // branch after this block.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator iterator = iterable.iterator();
                        // The scan stops at the first background whose artist is non-null. Running
                        // out of elements breaks to the patterns-only branch instead.
                        do {
                            if (!iterator.hasNext()) {
                                break noArtist;
                            }
                        } while (((BusinessCardBg) iterator.next()).getArtist() == null);
                        // At least one background has an artist: show both tabs
                        composerImpl.a0(-284784741);
                        uo.h_2 artTab = new uo.h_2("Art x Forum", "artXforumButton");
                        composerImpl.a0(1157296644);
                        boolean tabChanged = composerImpl.g(selectedTab);
                        Object artAction = composerImpl.P();
                        if (tabChanged || artAction == empty) {
                            artAction = new ActionRunner(selectedTab, 3);
                            composerImpl.m0(artAction);
                        }
                        composerImpl.t(false);
                        tabs.add(new uo.h_2(artTab, artAction));
                        uo.h_2 patternsTab = new uo.h_2("Patterns", "patternsButton");
                        composerImpl.a0(1157296644);
                        boolean tabChanged1 = composerImpl.g(selectedTab);
                        Object patternsAction = composerImpl.P();
                        if (tabChanged1 || patternsAction == empty) {
                            // Here the patterns tab gets ActionRunner tag 4, but tag 5 when it is
                            // the only tab. Keep both in step with the index tests that choose
                            // what to draw.
                            patternsAction = new ActionRunner(selectedTab, 4);
                            composerImpl.m0(patternsAction);
                        }
                        composerImpl.t(false);
                        tabs.add(new uo.h_2(patternsTab, patternsAction));
                        composerImpl.t(false);
                        break tabsBuilt;
                    }
                }
                composerImpl.a0(-284784532);
                uo.h_2 patternsTab = new uo.h_2("Patterns", "patternsButton");
                composerImpl.a0(1157296644);
                boolean tabChanged = composerImpl.g(selectedTab);
                Object patternsAction = composerImpl.P();
                if (tabChanged || patternsAction == empty) {
                    patternsAction = new ActionRunner(selectedTab, 5);
                    composerImpl.m0(patternsAction);
                }
                composerImpl.t(false);
                tabs.add(new uo.h_2(patternsTab, patternsAction));
                composerImpl.t(false);
            }
        }
        composerImpl.t(false);
        z0.o_2 modifier = z0.o_2.b;
        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        z0.r_2 background = androidx.compose.foundation.a_2.e(fillMaxSize, AppColors.Bright, f1.m0_2.a);
        float padding = 20;
        z0.r_2 boxModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.y(
                androidx.compose.foundation.layout.a_2.t(background, 0.0F, padding, 1)));
        composerImpl.a0(733328855);
        s1.n0_2 boxPolicy = y.s_2.c(z0.b_2.a, false, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 constructor = u1.k_2.b;
        u0.d_2 content = androidx.compose.ui.layout.a_2.k(boxModifier);
        boolean validApplier = composerImpl.a instanceof m0.e_2;
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        u1.i_2 setMeasurePolicy = u1.k_2.f;
        com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, setMeasurePolicy);
        u1.i_2 setLocalMap = u1.k_2.e;
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, setLocalMap);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
            y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
        // The confirm button is aligned inside this box, so it stays below the column content
        // rather than inside it.
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        composerImpl.a0(-483455358);
        s1.n0_2 columnPolicy = y.y_2.a(y.m_2.c, z0.b_2.m, composerImpl);
        composerImpl.a0(-1323940314);
        int columnKeyHash = composerImpl.P;
        r1_2 columnLocalMap = composerImpl.p();
        u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(fillMaxSize);
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, columnLocalMap, setLocalMap);
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), columnKeyHash)) {
            y2_2.v(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, columnContent, new n2_2(composerImpl), composerImpl, 2058660585);
        String heading = nh.c1_2.U(R.string.customise_my_business_card, composerImpl);
        z0.r_2 headingModifier = androidx.compose.foundation.layout.a_2.v(modifier, padding, padding, 0.0F, 15, 4);
        b2.g0_2 headingStyle = Dimensions.getCurrentLocalRequestConfig(composerImpl).screenTitle;
        v8_2.b(heading, headingModifier, AppColors.Marine, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, headingStyle, composerImpl, 48, 0, 65528);
        // The same state is read twice, once for the tab row and once for the branch below, so
        // both see one index per pass.
        w2_2 tabState = (w2_2) selectedTab;
        int selectedIndex = tabState.h();
        z0.r_2 tabsModifier = androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.a_2.v(
                modifier, 0.0F, 10, 0.0F, 0.0F, 13), padding, 0.0F, 2);
        uo.h_2[] tabArray = (uo.h_2[]) tabs.toArray(new uo.h_2[0]);
        // The tab array is copied once more and passed as varargs. The tab row gets the same
        // selectedIndex read from tabState.
        com.bumptech.glide.c_2.c(Arrays.copyOf(tabArray, tabArray.length), tabsModifier, selectedIndex, 0.0F,
                composerImpl, 56, 8);
        int currentIndex = tabState.h();
        // The artist tab, when present, comes before the patterns tab
        if (currentIndex == tabs.size() - 2) {
            composerImpl.a0(-10782484);
            patternCarousel(navController, businessCard, composerImpl, 72);
            composerImpl.t(false);
        } else if (currentIndex == tabs.size() - 1) {
            composerImpl.a0(-10782330);
            businessCardPreview(businessCard, composerImpl, 8);
            composerImpl.t(false);
        } else {
            composerImpl.a0(-10782231);
            composerImpl.t(false);
        }
        s.e_2.y(composerImpl, false, true, false, false);
        String confirm = nh.c1_2.U(R.string.confirm, composerImpl);
        z0.r_2 confirmModifier = boxScope.a(androidx.compose.foundation.layout.a_2.v(
                androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.t(modifier, padding,
                        0.0F, 2), 1.0F), 0.0F, 0.0F, 0.0F, 12, 7), z0.b_2.h);
        composerImpl.a0(1157296644);
        boolean accountChanged = composerImpl.g(accountId);
        Object confirmAction = composerImpl.P();
        // EditFieldUpdater captures accountId. The stored one is replaced only when the check on
        // accountId reports a change or the slot still holds m0.l_2.a.
        if (accountChanged || confirmAction == empty) {
            confirmAction = new EditFieldUpdater(accountId);
            composerImpl.m0(confirmAction);
        }
        composerImpl.t(false);
        SessionComposables.primaryButton(confirm, false, confirmModifier, (gp.a_2) confirmAction, composerImpl, 0, 2);
        RepositoryDataState updateValue = (RepositoryDataState) updateState.getValue();
        Boolean updateResult;
        if (updateValue != null) {
            updateResult = (Boolean) updateValue.getData();
        } else {
            updateResult = null;
        }
        composerImpl.a0(-284783071);
        // Any non-null result sets updated to true, whether it succeeded or failed. Only a false
        // result also shows a short toast (duration 0 is Toast.LENGTH_SHORT).
        if (updateResult != null) {
            boolean succeeded = updateResult;
            // This runs on every pass while updateState holds a non-null result, not only once
            // when it arrives.
            updated.setValue(Boolean.TRUE);
            if (!succeeded) {
                Toast.makeText(context, nh.c1_2.U(R.string.could_not_update_business_card, composerImpl), 0).show();
            }
        }
        composerImpl.t(false);
        composerImpl.a0(428324967);
        // The loading animation is emitted on top only while the update is
        // RepositoryDataState.Loading.
        if ((RepositoryDataState) updateState.getValue() instanceof RepositoryDataState.Loading) {
            CommonUtils.showLoadingAnimation(null, composerImpl, 0, 1);
        }
        s.e_2.y(composerImpl, false, false, true, false);
        composerImpl.t(false);
        m0.s_2.c(((Boolean) updated.getValue()).booleanValue(),
                new ResetFlagEffect(coroutineScope, updated, navController, null), composerImpl);
        composerImpl.a0(1157296644);
        boolean patternChanged = composerImpl.g(selectedPattern);
        Object patternEffect = composerImpl.P();
        // Same rule for selectedPattern: a new EditValueEffect is created only when it changes or
        // nothing is stored yet.
        if (patternChanged || patternEffect == empty) {
            patternEffect = new EditValueEffect(selectedPattern, null);
            composerImpl.m0(patternEffect);
        }
        composerImpl.t(false);
        m0.s_2.c(null, (gp.e_2) patternEffect, composerImpl);
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new u0.b_2(changed, 8, businessCard, accountId, selectedPattern, navController);
        }
    }

    /** Preview of the business card with a grid of the patterns to choose from. */
    public static final void businessCardPreview(BusinessCard businessCard, m0.m_2 composer, int changed) {
        fp.a_2.u(businessCard, "businessCard");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-1670477499);
        EditViewModel viewModel = editViewModel;
        if (viewModel == null) {
            fp.a_2.l0("editViewModel");
            throw null;
        }
        p3_2 backgroundsState = com.bumptech.glide.d_2.M(viewModel.backgroundsState.b(), composerImpl);
        BusinessCard.Participant participant = businessCard.getParticipant();
        composerImpl.a0(-492369756);
        Object remembered = composerImpl.P();
        // The pair is built only when the slot is empty, from the participant's background name
        // and URL, and both parts are null when participant is null. A later change to
        // businessCard's participant does not reset the selection.
        if (remembered == m0.l_2.a) {
            // Both the background name and the URL come from the participant; a null participant
            // makes the starting selection a pair of nulls.
            String background = participant != null ? participant.getBusinessCardBackground() : null;
            String backgroundUrl = participant != null ? participant.getBusinessCardBackgroundUrl() : null;
            remembered = com.bumptech.glide.d_2.J(new uo.h_2(background, backgroundUrl), s3_2.a);
            composerImpl.m0(remembered);
        }
        composerImpl.t(false);
        m0.g1_2 selectedBackground = (m0.g1_2) remembered;
        z0.o_2 modifier = z0.o_2.b;
        float padding = 20;
        z0.r_2 boxModifier = androidx.compose.foundation.layout.a_2.u(modifier, padding, padding, padding, 40);
        composerImpl.a0(733328855);
        s1.n0_2 boxPolicy = y.s_2.c(z0.b_2.a, false, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 constructor = u1.k_2.b;
        u0.d_2 content = androidx.compose.ui.layout.a_2.k(boxModifier);
        if (!(composerImpl.a instanceof m0.e_2)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(constructor);
        } else {
            composerImpl.p0();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, u1.k_2.f);
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e);
        u1.i_2 setCompositeKeyHash = u1.k_2.i;
        if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
            y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
        // This preview passes the participant's thumbnail URL as the photo, where artistCard
        // passes getPhotoUrl().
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
        // The card shows only the URL half of the selected pair. The grid below receives the same
        // selectedBackground state.
        JsonUtils.participantCard(photoUrl, fullName, title, thumbnailUrl, name,
                (String) ((uo.h_2) selectedBackground.getValue()).b, null, false, null, composerImpl, 0, 448);
        s.e_2.y(composerImpl, false, true, false, false);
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
                    // This keeps only backgrounds without an artist, the exact complement of
                    // patternCarousel's filter.
                    if (((BusinessCardBg) candidate).getArtist() == null) {
                        patterns.add(element);
                    }
                }
                // An empty result is handled like missing data, so no grid is emitted at all.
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
            a0.a_2 gridCells = new a0.a_2(5);
            // The same spacing of 10 is used between rows and between columns.
            float spacing = 10;
            y.h_2 verticalSpacing = y.m_2.i(spacing);
            y.h_2 horizontalSpacing = y.m_2.i(spacing);
            rp.a0_2.k(gridCells, androidx.compose.foundation.layout.a_2.t(modifier, padding, 0.0F, 2), null, null,
                    false, horizontalSpacing, verticalSpacing, null, false,
                    new a0.a0_2(patterns, selectedBackground, 5), composerImpl, 1769520, 412);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new t.n0_2(changed, 15, businessCard);
        }
    }

    public static final void socialAccountIcon(BusinessCardBg.Artist.SocialAccount smAccount, m0.m_2 composer,
            int changed) {
        fp.a_2.u(smAccount, "smAccount");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-235210662);
        Context context = (Context) composerImpl.m(androidx.compose.ui.platform.z0_2.b);
        float padding = 10;
        float iconSize = 44;
        String socialMedia = smAccount.getSocialMedia();
        String network;
        if (socialMedia != null) {
            // Locale.ROOT keeps the match independent of the device language. Under a Turkish
            // locale, "LINKEDIN" would lowercase to a dotless i and miss its case below.
            network = socialMedia.toLowerCase(Locale.ROOT);
            fp.a_2.t(network, "toLowerCase(...)");
        } else {
            network = null;
        }
        // Icon and content description for the known networks
        uo.h_2 iconAndLabel;
        resolved: {
            if (network != null) {
                // The match is exact after lowercasing. Surrounding spaces or any other spelling
                // fall through to default.
                switch (network) {
                    case "youtube":
                        {
                            Integer icon = R.drawable.icon_24_social_youtube;
                            Integer label = R.string.youtube;
                            iconAndLabel = new uo.h_2(icon, label);
                            break resolved;
                        }
                    case "twitter":
                        {
                            Integer icon = R.drawable.icon_24_social_twitter;
                            Integer label = R.string.twitter;
                            iconAndLabel = new uo.h_2(icon, label);
                            break resolved;
                        }
                    case "tiktok":
                        {
                            Integer icon = R.drawable.icon_24_social_tiktok;
                            Integer label = R.string.tiktok;
                            iconAndLabel = new uo.h_2(icon, label);
                            break resolved;
                        }
                    case "instagram":
                        {
                            Integer icon = R.drawable.icon_24_social_instagram;
                            Integer label = R.string.instagram;
                            iconAndLabel = new uo.h_2(icon, label);
                            break resolved;
                        }
                    case "facebook":
                        {
                            Integer icon = R.drawable.icon_24_social_facebook;
                            Integer label = R.string.facebook;
                            iconAndLabel = new uo.h_2(icon, label);
                            break resolved;
                        }
                    case "linkedin":
                        {
                            Integer icon = R.drawable.icon_24_social_linkedin;
                            Integer label = R.string.linkedin;
                            iconAndLabel = new uo.h_2(icon, label);
                            break resolved;
                        }
                    default:
                        break;
                }
            }
            // This is reached both from default and from a null network. With both halves null
            // nothing is drawn, but the restart lambda at the end is still registered.
            iconAndLabel = new uo.h_2(null, null);
        }
        Integer iconRes = (Integer) iconAndLabel.a;
        Integer labelRes = (Integer) iconAndLabel.b;
        // Both the icon and the label must resolve; a known network always supplies both.
        if (iconRes != null && labelRes != null) {
            z0.o_2 modifier = z0.o_2.b;
            z0.r_2 boxModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.a_2.t(modifier, padding, 0.0F, 2), iconSize), AppColors.Mist,
                    f0.h_2.a);
            composerImpl.a0(733328855);
            s1.n0_2 boxPolicy = y.s_2.c(z0.b_2.a, false, composerImpl);
            composerImpl.a0(-1323940314);
            int compositeKeyHash = composerImpl.P;
            r1_2 localMap = composerImpl.p();
            u1.l_2.V0.getClass();
            u1.j_2 constructor = u1.k_2.b;
            u0.d_2 content = androidx.compose.ui.layout.a_2.k(boxModifier);
            if (!(composerImpl.a instanceof m0.e_2)) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.d0();
            if (composerImpl.O) {
                composerImpl.o(constructor);
            } else {
                composerImpl.p0();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, u1.k_2.f);
            com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e);
            u1.i_2 setCompositeKeyHash = u1.k_2.i;
            if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
                y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            y2_2.w(0, content, new n2_2(composerImpl), composerImpl, 2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            z3_2.a(yg.b_2.z(iconRes, composerImpl), nh.c1_2.U(labelRes, composerImpl),
                    androidx.compose.foundation.a_2.l(boxScope.a(modifier, z0.b_2.e), false, null,
                            new SocialAccountClickAction(smAccount, context), 7),
                    AppColors.Charcoal, composerImpl, 8, 0);
            s.e_2.y(composerImpl, false, true, false, false);
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new SocialAccountIconRestart(smAccount, changed);
        }
    }

    public static final void socialAccounts(List accounts, z0.r_2 modifier, m0.m_2 composer, int changed,
            int defaults) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-291937503);
        z0.r_2 actualModifier;
        // When bit 2 of defaults is set, the caller's modifier is ignored. The restart lambda
        // stores actualModifier, so a re-run keeps the resolved value.
        if ((defaults & 2) != 0) {
            actualModifier = z0.o_2.b;
        } else {
            actualModifier = modifier;
        }
        // A null or empty list draws nothing, but the restart lambda is still registered.
        if (accounts != null && !((Collection) accounts).isEmpty()) {
            // More than four accounts are laid out in a column
            if (accounts.size() > 4) {
                // Exactly four accounts still go in the row. From five on, the column spaces items
                // 16 apart, carries actualModifier itself and gives the inner list no modifier.
                composerImpl.a0(847601043);
                y.h_2 spacing = y.m_2.i(16);
                z0.g_2 alignment = z0.b_2.n;
                composerImpl.a0(-483455358);
                s1.n0_2 columnPolicy = y.y_2.a(spacing, alignment, composerImpl);
                composerImpl.a0(-1323940314);
                int compositeKeyHash = composerImpl.P;
                r1_2 localMap = composerImpl.p();
                u1.l_2.V0.getClass();
                u1.j_2 constructor = u1.k_2.b;
                u0.d_2 content = androidx.compose.ui.layout.a_2.k(actualModifier);
                // This always comes out as 6, whatever changed holds. The inner part can only
                // occupy bits 4 to 6. The shift by 9 moves those to bits 13 to 15, and the mask
                // 0x1c00 keeps only bits 10 to 12, so nothing survives except the final "| 6".
                int contentChanged = ((changed >> 3 & 0xe | 0x1b0) << 3 & 0x70) << 9 & 0x1c00 | 6;
                if (!(composerImpl.a instanceof m0.e_2)) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                composerImpl.d0();
                if (composerImpl.O) {
                    composerImpl.o(constructor);
                } else {
                    composerImpl.p0();
                }
                com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, u1.k_2.f);
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e);
                u1.i_2 setCompositeKeyHash = u1.k_2.i;
                if (composerImpl.O || !fp.a_2.k(composerImpl.P(), compositeKeyHash)) {
                    y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
                }
                // Because contentChanged is always 6, the value passed here is 6 >> 3 & 0x70,
                // which is 0 on every call.
                content.invoke(new n2_2(composerImpl), composerImpl, Integer.valueOf(contentChanged >> 3 & 0x70));
                composerImpl.a0(2058660585);
                com.bumptech.glide.d_2.e(null, null, null, false, null, null, null, false,
                        new SocialAccountsColumnContent(accounts), composerImpl, 0, 255);
                s.e_2.y(composerImpl, false, true, false, false);
                composerImpl.t(false);
            } else {
                composerImpl.a0(847601330);
                // The row receives changed >> 3 & 0xe. For example, changed 56 gives 7 masked to
                // 6, and changed 8 gives 0.
                com.bumptech.glide.d_2.e(actualModifier, null, null, false, null, null, null, false,
                        new SocialAccountsRowContent(accounts), composerImpl, changed >> 3 & 0xe, 254);
                composerImpl.t(false);
            }
        }
        x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new SocialAccountsRestart(accounts, actualModifier, changed, defaults);
        }
    }
}
