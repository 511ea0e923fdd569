/*
 * Immutable bundle of a participant, its optional profile info and its social media list, with
 * equals, hashCode and toString built from all three fields in that order.
 */
package app.participants;

import com.galnotro.models_library.Participant;
import com.galnotro.models_library.ProfileInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MyProfileData {
    public final Participant participant;
    public final ProfileInfo profileInfo;
    public final List socialMedias;

    public MyProfileData(Participant participant, ProfileInfo profileInfo, List socialMedias) {
        this.participant = participant;
        this.profileInfo = profileInfo;
        this.socialMedias = socialMedias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyProfileData)) {
            return false;
        }
        MyProfileData myProfileData = (MyProfileData) other;
        // Each field goes through Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals.
        if (!Intrinsics.areEqual(this.participant, myProfileData.participant) || !Intrinsics.areEqual(this.profileInfo, myProfileData.profileInfo) || !Intrinsics.areEqual(this.socialMedias, myProfileData.socialMedias)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // participant and socialMedias are dereferenced, so both must be non-null; a null
        // profileInfo adds 0. For participant hash p, no profile info and an empty list (hash 1)
        // the result is (p*31+0)*31+1 = 961p+1.
        int hashCode = this.participant.hashCode() * 31;
        ProfileInfo profileInfo = this.profileInfo;
        return this.socialMedias.hashCode() + ((hashCode + (profileInfo == null ? 0 : profileInfo.hashCode())) * 31);
    }

    @Override
    public String toString() {
        Participant participant = this.participant;
        ProfileInfo profileInfo = this.profileInfo;
        List list = this.socialMedias;
        StringBuilder sb = new StringBuilder();
        sb.append("MyProfileData(participant=");
        sb.append(participant);
        sb.append(", profileInfo=");
        sb.append(profileInfo);
        sb.append(", socialMedias=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
