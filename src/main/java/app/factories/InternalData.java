/*
 * Value object pairing a non-null data string and source with optional metadata, compared and
 * hashed on all three fields.
 */
package app.factories;

import kotlin.jvm.internal.Intrinsics;

import app.network2.DataSource;

public final class InternalData {
    public final String data;
    public final InternalMetaData metaData;
    public final DataSource source;

    public InternalData(String data, DataSource dataSource, InternalMetaData internalMetaData) {
        // Both checks throw for null, so data and source are never null; metaData may be.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(dataSource, "source");
        this.data = data;
        this.source = dataSource;
        this.metaData = internalMetaData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalData)) {
            return false;
        }
        InternalData internalData = (InternalData) obj;
        String str = internalData.data;
        if (!Intrinsics.areEqual(this.data, str)) {
            return false;
        }
        // Sources are compared by reference, not with equals.
        if (this.source != internalData.source) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metaData, internalData.metaData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme: (data*31 + source)*31 + metaData, with a null
        // metaData counting as 0, so equal objects hash alike.
        int hashCode = (this.source.hashCode() + (this.data.hashCode() * 31)) * 31;
        InternalMetaData internalMetaData = this.metaData;
        return hashCode + (internalMetaData == null ? 0 : internalMetaData.hashCode());
    }

    @Override
    public String toString() {
        return "InternalData(data=" + this.data + ", source=" + this.source + ", metaData=" + this.metaData + ")";
    }
}
