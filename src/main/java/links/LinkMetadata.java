/*
 * Value object for link preview data. Title and url must be non-null for hashing, description and
 * imageUrl may be null, and equality and hashing cover all four fields.
 */
package links;

import kotlin.jvm.internal.Intrinsics;

public final class LinkMetadata {
    public final String description;
    public final String imageUrl;
    public final String title;
    public final String url;

    public LinkMetadata(String title, String description, String imageUrl, String url) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    /**
     * Folds title, description, imageUrl and url with multiplier 31, counting a null description
     * or imageUrl as 0. Example: hashes t, null, null, u give 29791t + u. A null title or url
     * throws.
     */
    public int hashCode() {
        int descriptionHash;
        int result = this.title.hashCode() * 31;
        String description = this.description;
        int imageUrlHash = 0;
        if (description != null) {
            descriptionHash = description.hashCode();
        } else {
            descriptionHash = 0;
        }
        int result2 = (result + descriptionHash) * 31;
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            imageUrlHash = imageUrl.hashCode();
        }
        return ((result2 + imageUrlHash) * 31) + this.url.hashCode();
    }

    public String toString() {
        return "LinkMetadata(title=" + this.title + ", description=" + this.description + ", imageUrl=" + this.imageUrl + ", url=" + this.url + ")";
    }

    /**
     * Compares fields null-safely, so instances with null descriptions are equal when everything
     * else matches. This agrees with hashCode, which maps those nulls to 0.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkMetadata)) {
            return false;
        }
        LinkMetadata linkMetadata = (LinkMetadata) obj;
        if (!Intrinsics.areEqual(this.title, linkMetadata.title) || !Intrinsics.areEqual(this.description, linkMetadata.description) || !Intrinsics.areEqual(this.imageUrl, linkMetadata.imageUrl) || !Intrinsics.areEqual(this.url, linkMetadata.url)) {
            return false;
        }
        return true;
    }
}
