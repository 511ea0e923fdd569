/*
 * Holds messages found before and after a point, whether more exist on each side, whether each
 * side is continuous, and the upsert results. equals, hashCode and toString each use all seven
 * fields, so results with equal lists and flags compare and hash equal.
 */
package app.channel.ops;

import checks.ParamChecks;

import format.BuilderUtils;

import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class GapCheckResult {
    public final boolean isPrevContinuous;

    public final List upsertResults;
    public final boolean nextHasMore;
    public final List nextMessages;
    public final boolean prevHasMore;
    public final List prevMessages;
    public final boolean isNextContinuous;

    /**
     * Stores the given lists directly, so later changes to those lists show through this object.
     */
    public GapCheckResult(ArrayList prevMessages, ArrayList nextMessages, boolean prevHasMore, boolean nextHasMore, ArrayList upsertResults, boolean isPrevContinuous, boolean isNextContinuous) {
        this.prevMessages = prevMessages;
        this.nextMessages = nextMessages;
        this.prevHasMore = prevHasMore;
        this.nextHasMore = nextHasMore;
        this.upsertResults = upsertResults;
        this.isPrevContinuous = isPrevContinuous;
        this.isNextContinuous = isNextContinuous;
    }


@Override
public boolean equals(Object other) {
    // The same instance skips the field-by-field comparison.
    if (this == other) {
        return true;
    }
    if (!(other instanceof GapCheckResult)) {
        return false;
    }
    GapCheckResult gapCheckResult = (GapCheckResult) other;
    // Lists go through ParamChecks.isEqual and flags through ==; all seven must match.
    return ParamChecks.isEqual(this.prevMessages, gapCheckResult.prevMessages) && ParamChecks.isEqual(this.nextMessages, gapCheckResult.nextMessages) && this.prevHasMore == gapCheckResult.prevHasMore && this.nextHasMore == gapCheckResult.nextHasMore && ParamChecks.isEqual(this.upsertResults, gapCheckResult.upsertResults) && this.isPrevContinuous == gapCheckResult.isPrevContinuous && this.isNextContinuous == gapCheckResult.isNextContinuous;
}

@Override
public int hashCode() {
    // Folds fields in a fixed order, prevMessages first, with multiplier 31, each boolean adding 1
    // or 0 before the next multiply. Example: two results differing only in isNextContinuous hash
    // exactly one apart. prevMessages is dereferenced directly, so a null previous list throws
    // NullPointerException.
    int iG = StringUtils.combineHash(this.nextMessages, this.prevMessages.hashCode() * 31, 31);
    int i3 = (iG + (this.prevHasMore ? 1 : 0)) * 31;
    int iG2 = StringUtils.combineHash(this.upsertResults, (i3 + (this.nextHasMore ? 1 : 0)) * 31, 31);
    int i6 = (iG2 + (this.isPrevContinuous ? 1 : 0)) * 31;
    return i6 + (this.isNextContinuous ? 1 : 0);
}

@Override
public String toString() {
    // Lists the fields in constructor order, ending with isNextContinuous and a closing
    // parenthesis.
    StringBuilder sbZ = new StringBuilder("GapCheckResult(prevMessages=");
    sbZ.append(this.prevMessages);
    sbZ.append(", nextMessages=");
    sbZ.append(this.nextMessages);
    sbZ.append(", prevHasMore=");
    sbZ.append(this.prevHasMore);
    sbZ.append(", nextHasMore=");
    sbZ.append(this.nextHasMore);
    sbZ.append(", upsertResults=");
    sbZ.append(this.upsertResults);
    sbZ.append(", isPrevContinuous=");
    sbZ.append(this.isPrevContinuous);
    sbZ.append(", isNextContinuous=");
    return BuilderUtils.appendAndClose(sbZ, this.isNextContinuous, ')');
}


}
