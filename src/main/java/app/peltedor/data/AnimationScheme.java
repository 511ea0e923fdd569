/*
 * Holds one animation description as immutable fields: enter and exit keyframe lists, a
 * cubic-bezier list, a duration, the animated target, a direction and a name. The constructor
 * takes a presence mask along with the values and fills absent fields with defaults, so values
 * passed for absent fields are ignored and cannot make two schemes differ. equals and hashCode
 * cover all seven fields, and toString prints them in constructor order.
 */
package app.peltedor.data;

import java.util.List;

import util.Equality;

public final class AnimationScheme {
    public final List cubicBezier;
    public final AnimationDirection direction;
    public final List enterKeyFrames;
    public final List exitKeyFrames;
    public final String name;
    public final Long duration;
    public final AnimationTarget animatedBy;

    // Bits of mask tell which fields were present; absent ones take their defaults.
    public AnimationScheme(int mask, List list, List list2, List list3, Long l, AnimationTarget animationTarget, AnimationDirection animationDirection, String str) {
        // Each field owns one bit, in argument order from 1 to 64. For example, mask 9 (1 + 8)
        // keeps list and l. exitKeyFrames, cubicBezier, direction and name then become null and
        // animatedBy becomes Box, whatever was passed for them.
        this.enterKeyFrames = (mask & 1) == 0 ? null : list;
        this.exitKeyFrames = (mask & 2) == 0 ? null : list2;
        this.cubicBezier = (mask & 4) == 0 ? null : list3;
        // An absent duration becomes 600. A present one is taken as given, so a set bit with a
        // null l still leaves duration null.
        this.duration = (mask & 8) == 0 ? Long.valueOf(600L) : l;
        this.animatedBy = (mask & 16) == 0 ? AnimationTarget.Box : animationTarget;
        this.direction = (mask & 32) == 0 ? null : animationDirection;
        this.name = (mask & 64) == 0 ? null : str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimationScheme)) {
            return false;
        }
        AnimationScheme animationScheme = (AnimationScheme) obj;
        // animatedBy and direction are compared with !=, by reference, while every other field
        // goes through Equality.areEqual.
        if (!Equality.areEqual(this.enterKeyFrames, animationScheme.enterKeyFrames) || !Equality.areEqual(this.exitKeyFrames, animationScheme.exitKeyFrames) || !Equality.areEqual(this.cubicBezier, animationScheme.cubicBezier) || !Equality.areEqual(this.duration, animationScheme.duration) || this.animatedBy != animationScheme.animatedBy || this.direction != animationScheme.direction || !Equality.areEqual(this.name, animationScheme.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.enterKeyFrames;
        int i = 0;
        // Each field folds in as hash * 31 + field, in the same order as equals, with null counted
        // as 0.
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        List list2 = this.exitKeyFrames;
        int hashCode2 = (hashCode + (list2 == null ? 0 : list2.hashCode())) * 31;
        List list3 = this.cubicBezier;
        int hashCode3 = (hashCode2 + (list3 == null ? 0 : list3.hashCode())) * 31;
        Long l = this.duration;
        int hashCode4 = (hashCode3 + (l == null ? 0 : l.hashCode())) * 31;
        AnimationTarget animationTarget = this.animatedBy;
        int hashCode5 = (hashCode4 + (animationTarget == null ? 0 : animationTarget.hashCode())) * 31;
        AnimationDirection animationDirection = this.direction;
        int hashCode6 = (hashCode5 + (animationDirection == null ? 0 : animationDirection.hashCode())) * 31;
        String str = this.name;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode6 + i;
    }

    @Override
    public final String toString() {
        return "AnimationScheme(enterKeyFrames=" + this.enterKeyFrames + ", exitKeyFrames=" + this.exitKeyFrames + ", cubicBezier=" + this.cubicBezier + ", duration=" + this.duration + ", animatedBy=" + this.animatedBy + ", direction=" + this.direction + ", name=" + this.name + ")";
    }
}
