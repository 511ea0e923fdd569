/*
 * Immutable pair of nudge settings and a group list, with equality and hashing based on both.
 */
package app.factories;

import com.google.android.gms.internal.measurement.g6_2;

import app.kotlin.util.Intrinsics;
import app.nudge.NudgeSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Nudge settings together with the groups that belong to them.
 */
public final class NudgeData {

    public final NudgeSettings settings;
    public final List groups;

    public NudgeData(NudgeSettings settings, ArrayList groups) {
        this.settings = settings;
        this.groups = groups;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NudgeData)) {
            return false;
        }
        NudgeData other = (NudgeData) obj;
        if (!Intrinsics.areEqual(settings, other.settings)) {
            return false;
        }
        // Groups are compared only after the settings already match.
        return Intrinsics.areEqual(this.groups, other.groups);
    }

    @Override
    public final int hashCode() {
        NudgeSettings nudgeSettings = settings;
        // Null settings contribute 0. For example, a settings hash of 2 and a groups hash of 5
        // give 2*31+5 = 67.
        int hashCode = (nudgeSettings == null ? 0 : nudgeSettings.hashCode()) * 31;
        return hashCode + groups.hashCode();
    }

    @Override
    public final String toString() {
        // The closing ')' is passed separately after the groups value.
        return g6_2.m(new StringBuilder("PeltedorNudgeData(settings=").append(settings).append(", groups="), groups, ')');
    }
}
