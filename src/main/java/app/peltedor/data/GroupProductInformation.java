/*
 * Immutable record tying an id to a product, a product group and a story, with value equality,
 * hashing and a readable text form over all four fields, any of which may be null.
 */
package app.peltedor.data;

import kotlin.jvm.internal.Intrinsics;

public final class GroupProductInformation {
    public final String id;
    public final String productId;
    public final String productGroupId;
    public final String storyId;

    public GroupProductInformation(String id, String productId, String productGroupId, String storyId) {
        this.id = id;
        this.productId = productId;
        this.productGroupId = productGroupId;
        this.storyId = storyId;
    }

    /**
     * Compares the four fields in order; Intrinsics.areEqual counts two nulls as equal and
     * otherwise defers to equals, so the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GroupProductInformation)) return false;
        GroupProductInformation information = (GroupProductInformation) other;

        if (!Intrinsics.areEqual(id, information.id)) return false;
        if (!Intrinsics.areEqual(productId, information.productId)) return false;
        if (!Intrinsics.areEqual(productGroupId, information.productGroupId)) return false;
        if (!Intrinsics.areEqual(storyId, information.storyId)) return false;

        return true;
    }

    /**
     * Folds the four fields with multiplier 31, a null field contributing 0, so objects equal
     * under equals hash alike; all four null gives 0.
     */
    @Override
    public final int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (productId == null ? 0 : productId.hashCode());
        result = 31 * result + (productGroupId == null ? 0 : productGroupId.hashCode());
        result = 31 * result + (storyId == null ? 0 : storyId.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "GroupProductInformation(id=" + id + ", productId=" + productId + ", productGroupId="
                + productGroupId + ", storyId=" + storyId + ")";
    }
}
