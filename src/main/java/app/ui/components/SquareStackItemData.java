/*
 * An immutable pair of an image URL and a placeholder string, with equality, hashing and the text
 * form over both fields.
 */
package app.ui.components;

public final class SquareStackItemData {
    public final String url;
    public final String placeHolder;

    /**
     * Supplies an empty placeholder when only the URL is known.
     */
    public SquareStackItemData(String url) {
        this(url, "");
    }

    public SquareStackItemData(String url, String placeHolder) {
        // A null for either argument throws here through Kotlin's checkNotNullParameter, so
        // hashCode can use both fields without checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placeHolder, "placeHolder");
        this.url = url;
        this.placeHolder = placeHolder;
    }

    public final String getPlaceHolder() {
        return this.placeHolder;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SquareStackItemData)) return false;
        SquareStackItemData o = (SquareStackItemData) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, o.url)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.placeHolder, o.placeHolder)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, url "a" (hash 97) with placeholder "b" (hash 98) hashes to 97*31+98 = 3105.
        return this.placeHolder.hashCode() + this.url.hashCode() * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SquareStackItemData(url=");
        sb.append(this.url);
        sb.append(", placeHolder=");
        sb.append(this.placeHolder);
        sb.append(')');
        return sb.toString();
    }
}
