/*
 * Mutable record of a condition tied to a group, a story and an interactive element, together with
 * a rule and a disabled flag. Equality, hashing and toString cover the five identifying fields but
 * not isDisabled, so toggling the flag leaves an instance equal to its undisabled copy and in the
 * same hash bucket.
 */
package app.peltedor.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lang.Checks;
import strings.StringUtils;
import support.DataClassSupport;

public final class StoryCondition {

    /**
     * Peltedor Group Id
     */
    public String groupId;

    public String storyId;

    public String interactiveId;

    /**
     * Rule Object
     */
    public Rule rule;

    public String interactiveType;

    public boolean isDisabled = false;

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof StoryCondition)) return false;

        StoryCondition that = (StoryCondition) other;
        if (!Checks.areEqual(groupId, that.groupId)) return false;
        if (!Checks.areEqual(storyId, that.storyId)) return false;
        if (!Checks.areEqual(interactiveId, that.interactiveId)) return false;
        if (!Checks.areEqual(rule, that.rule)) return false;
        if (!Checks.areEqual(interactiveType, that.interactiveType)) return false;

        return true;
    }

    /**
     * Hashes groupId, rule and interactiveType directly and routes storyId and interactiveId
     * through DataClassSupport.mixHash, multiplying by 31 between steps. The fields are public and
     * mutable, so changing one after the instance is put in a hash set breaks lookup.
     */
    @Override
    public final int hashCode() {
        int result = groupId.hashCode() * 31;
        result = DataClassSupport.mixHash(storyId, result, 31);
        result = DataClassSupport.mixHash(interactiveId, result, 31);
        result = (rule.hashCode() + result) * 31;
        return interactiveType.hashCode() + result;
    }

    @NotNull
    @Override
    public final String toString() {
        return StringUtils.closeToString(new StringBuilder("StoryCondition(groupId=").append(groupId)
                .append(", storyId=").append(storyId).append(", interactiveId=").append(interactiveId)
                .append(", rule=").append(rule).append(", interactiveType="), interactiveType, ')');
    }
}
