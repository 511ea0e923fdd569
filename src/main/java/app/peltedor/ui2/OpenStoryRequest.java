/*
 * Value object holding a request to open a story: group id, optional story id, play mode and an
 * internal-call flag, with field-wise equality, hashing and a readable text form.
 */
package app.peltedor.ui2;

import com.appsamurai.peltedor.PlayMode;

import app.kotlin.util.Intrinsics;

public final class OpenStoryRequest {
    public final String storyGroupId;
    public final String storyId;
    public final PlayMode play;
    public final boolean internalCall;

    public OpenStoryRequest(String storyGroupId, String storyId, PlayMode play, boolean internalCall) {
        // storyGroupId and play must be non-null, while storyId may be null; equals and hashCode
        // both handle the null storyId.
        Intrinsics.checkNotNullParameter(storyGroupId, "storyGroupId");
        Intrinsics.checkNotNullParameter(play, "play");
        this.storyGroupId = storyGroupId;
        this.storyId = storyId;
        this.play = play;
        this.internalCall = internalCall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenStoryRequest)) {
            return false;
        }
        OpenStoryRequest openStoryRequest = (OpenStoryRequest) obj;
        if (!Intrinsics.areEqual(this.storyGroupId, openStoryRequest.storyGroupId) || !Intrinsics.areEqual(this.storyId, openStoryRequest.storyId) || this.play != openStoryRequest.play || this.internalCall != openStoryRequest.internalCall) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in the order used by equals with multiplier 31: ((groupHash*31 +
        // storyHash)*31 + playHash)*31 + flag, where a null storyId counts as 0 and internalCall
        // adds 1 or 0.
        int hashCode = this.storyGroupId.hashCode() * 31;
        String str = this.storyId;
        return (this.internalCall ? 1 : 0) + ((this.play.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        return "OpenStoryRequest(storyGroupId=" + this.storyGroupId + ", storyId=" + this.storyId + ", play=" + this.play + ", internalCall=" + this.internalCall + ')';
    }
}
