/*
 * Sets up the typography defaults: a composition local, and a static CustomTypographyV2 passed
 * twenty-one g0_2 styles. Every style uses AppTypography.akkuraFontFamily, the same string
 * literal, e_2.z(0), 0L, 0L and the same trailing int. The styles differ only in the number passed
 * to e_2.z and in which d0_2 constant they use (n, m or j). AppTypography.akkuraFontFamily is also
 * passed as defaultFontFamily, so it must be a v_2. Changing the family means editing twenty-two
 * places.
 */
package ui.theme;

import b2.g0_2;

import g2.d0_2;

import app.state.q3_2;

import app.theme.AppTypography;

import ze.e_2;

/**
 * The class has only static members and is abstract, so it is never instantiated; its fields are
 * read through the class name.
 */
public abstract class TypographyDefaults {
    /**
     * Seeded from EventViewModelFactory.defaultTypography, not from DefaultTypography below. The
     * two are separate fields, and this one is initialized first because it comes first in the
     * class.
     */
    public static final q3_2 LocalTypography = new q3_2(EventViewModelFactory.defaultTypography);

    /**
     * Styles map to constructor parameters by position, as the e_2.z value and d0_2 constant:
     * titleLarge 40 n, titleMedium 30 n, titleRegularBlack 24 n, titleRegularBold 24 m,
     * titleRegular 24 j, titleSmallBold 16 m, titleSmall 16 j, subtitleBold 20 m, subtitleRegular
     * 20 j, bodyBold 16 m, bodyRegular 16 j, bodySmall 14 j, buttonBold 16 m, buttonRegular 16 j,
     * statusBold 12 m, statusMedium 14 m, statusRegular 12 m, statusSmall 10 m, statusSuperSmall 8
     * m, listLabel 20 j, tabBarLabel 12 m.
     */
    public static final CustomTypographyV2 DefaultTypography = new CustomTypographyV2(
            AppTypography.akkuraFontFamily,
            new g0_2(
                    0L,
                    e_2.z(40),
                    d0_2.n,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L, e_2.z(30),
                    d0_2.n,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(24),
                    d0_2.n,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(24),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(24),
                    d0_2.j,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(16),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(16),
                    d0_2.j,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(20),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(20),
                    d0_2.j,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(16),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(16),
                    d0_2.j,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(14),
                    d0_2.j,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(16),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(16),
                    d0_2.j,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(12),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(14),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(12),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(10),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(8),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(20),
                    d0_2.j,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            ),
            new g0_2(
                    0L,
                    e_2.z(12),
                    d0_2.m,
                    AppTypography.akkuraFontFamily,
                    "salt=0, ss01=0, ss02=0, calt=0",
                    e_2.z(0),
                    0L,
                    16776985
            )
    );
}
