/*
 * Holds an optional tag and description, built from a presence mask so that absent values become
 * null, with equals, hashCode and toString over both fields.
 */
package app.peltedor.data;

import com.google.android.gms.internal.measurement.g6_2;

public final class GroupSponsoredData {
    public final String tag;
    public final String description;

    /**
     * Bit 1 of i keeps tag and bit 2 keeps description. A clear bit stores null whatever was
     * passed, so i = 2 gives a null tag and the given description.
     */
    public GroupSponsoredData(int i, String tag, String description) {
        if ((i & 1) == 0) {
            this.tag = null;
        } else {
            this.tag = tag;
        }

        if ((i & 2) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupSponsoredData)) {
            return false;
        }

        GroupSponsoredData data = (GroupSponsoredData) other;
        return fp.a_2.k(this.tag, data.tag) && fp.a_2.k(this.description, data.description);
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so an instance with both fields null hashes to 0.
        int result = this.tag == null ? 0 : this.tag.hashCode();
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return g6_2.l(new StringBuilder().append("StoryGroupSponsoredData(tag=").append(this.tag).append(", description="), this.description, ')');
    }
}
