/*
 * Result of a privacy update holding two nullable flags, compared and hashed by value, with null
 * treated as a value of its own.
 */
package app.participants;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePrivacySettingResult {
    public final Boolean sessionAttendanceVisible;
    public final Boolean displayInParticipantListOverride;

    public UpdatePrivacySettingResult(Boolean sessionAttendanceVisible, Boolean displayInParticipantListOverride) {
        this.sessionAttendanceVisible = sessionAttendanceVisible;
        this.displayInParticipantListOverride = displayInParticipantListOverride;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdatePrivacySettingResult)) {
            return false;
        }
        var updatePrivacySettingResult = (UpdatePrivacySettingResult) obj;
        return Intrinsics.areEqual(this.sessionAttendanceVisible, updatePrivacySettingResult.sessionAttendanceVisible) && Intrinsics.areEqual(this.displayInParticipantListOverride, updatePrivacySettingResult.displayInParticipantListOverride);
    }

    @Override
    public final int hashCode() {
        int i = 0;
        Boolean bool = this.sessionAttendanceVisible;
        int hash = (bool != null ? bool.hashCode() : 0) * 31;
        Boolean bool2 = this.displayInParticipantListOverride;
        if (bool2 != null) {
            i = bool2.hashCode();
        }
        return hash + i;
    }

    @Override
    public final String toString() {
        return "UpdatePrivacySettingResult(sessionAttendanceVisible=" + this.sessionAttendanceVisible + ", displayInParticipantListOverride=" + this.displayInParticipantListOverride + ")";
    }
}
