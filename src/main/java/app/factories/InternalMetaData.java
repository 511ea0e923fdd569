/*
 * Holds optional cache metadata, an entity tag, a cache end timestamp and a cache hash, each of
 * which may be null. InternalMetaDataSerializer calls the mask constructor, which lets through
 * only the fields present in the input. equals and hashCode cover all three fields, with two nulls
 * treated as equal.
 */
package app.factories;

import kotlin.jvm.internal.Intrinsics;

public final class InternalMetaData {
    public final Long cacheEndTs;
    public final String cacheHash;
    public final String eTag;

    /**
     * Bit 1 keeps eTag, bit 2 cacheEndTs and bit 4 cacheHash; a clear bit forces null whatever
     * value is passed, e.g. mask 5 keeps eTag and cacheHash but drops cacheEndTs.
     */
    public InternalMetaData(int mask, String eTag, Long cacheEndTs, String cacheHash) {
        if ((mask & 1) == 0) {
            this.eTag = null;
        } else {
            this.eTag = eTag;
        }
        if ((mask & 2) == 0) {
            this.cacheEndTs = null;
        } else {
            this.cacheEndTs = cacheEndTs;
        }
        if ((mask & 4) == 0) {
            this.cacheHash = null;
        } else {
            this.cacheHash = cacheHash;
        }
    }

    /**
     * The parameter order differs from the field order of the mask constructor.
     */
    public InternalMetaData(Long cacheEndTs, String eTag, String cacheHash) {
        this.eTag = eTag;
        this.cacheEndTs = cacheEndTs;
        this.cacheHash = cacheHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalMetaData)) {
            return false;
        }
        InternalMetaData internalMetaData = (InternalMetaData) obj;
        String str = internalMetaData.eTag;
        if (!Intrinsics.areEqual(this.eTag, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheEndTs, internalMetaData.cacheEndTs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheHash, internalMetaData.cacheHash)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int fieldHash;
        String str = this.eTag;
        int lastHash = 0;
        if (str == null) {
            fieldHash = 0;
        } else {
            fieldHash = str.hashCode();
        }
        // Computes ((eTag*31) + cacheEndTs)*31 + cacheHash, with each null field counting as 0.
        int firstPart = fieldHash * 31;
        Long endTs = this.cacheEndTs;
        if (endTs == null) {
            fieldHash = 0;
        } else {
            fieldHash = endTs.hashCode();
        }
        int secondPart = (firstPart + fieldHash) * 31;
        String hash = this.cacheHash;
        if (hash != null) {
            lastHash = hash.hashCode();
        }
        return secondPart + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InternalMetaData(eTag=");
        sb.append(this.eTag);
        sb.append(", cacheEndTs=");
        sb.append(this.cacheEndTs);
        sb.append(", cacheHash=");
        return sb.append(this.cacheHash).append(')').toString();
    }
}
