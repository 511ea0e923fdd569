/*
 * Holds two int tables, filled once in the static initializer, that turn an enum constant's
 * ordinal into a small case number. The environment table maps DEV, INTERNAL, QA, PREPROD and PROD
 * to 1 through 5, and the state table maps four Pointr.State failure constants to 1 through 4. A
 * switch can index a table with ordinal() and branch on the number it reads. Constants that are
 * not listed keep the array default of 0.
 */
package com.brabevel.core.management;

import com.brabevel.core.management.models.PointrEnvironment;

// Lookup tables that map enum ordinals to switch case indexes.
abstract class EnvironmentStateSwitchMaps {
    /**
     * Sized by PointrEnvironment.values().length so every ordinal is a valid index; for example,
     * reading at DEV.ordinal() gives 1 and reading at PROD.ordinal() gives 5.
     */
    static final int[] $SwitchMap$com$brabevel$core$management$models$PointrEnvironment = new int[PointrEnvironment.values().length];
    /**
     * Assigned inside the static block after the environment entries; any Pointr.State other than
     * the four listed reads back as 0.
     */
    static final int[] $SwitchMap$com$brabevel$core$management$Pointr$State;

    static {
        // Each store has its own try, so a NoSuchFieldError for one missing constant leaves only
        // that entry at 0 and the later entries are still filled.
        try {
            $SwitchMap$com$brabevel$core$management$models$PointrEnvironment[PointrEnvironment.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevel$core$management$models$PointrEnvironment[PointrEnvironment.INTERNAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevel$core$management$models$PointrEnvironment[PointrEnvironment.QA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevel$core$management$models$PointrEnvironment[PointrEnvironment.PREPROD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevel$core$management$models$PointrEnvironment[PointrEnvironment.PROD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brabevel$core$management$Pointr$State = new int[Pointr.State.values().length];
        try {
            $SwitchMap$com$brabevel$core$management$Pointr$State[Pointr.State.FAILED_VALIDATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevel$core$management$Pointr$State[Pointr.State.FAILED_REGISTRATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevel$core$management$Pointr$State[Pointr.State.NO_INTERNET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevel$core$management$Pointr$State[Pointr.State.FAILED_INVALID_DEEPLINK_URL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
