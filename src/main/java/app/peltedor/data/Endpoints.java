/*
 * Holds four fixed URL templates as final strings, three with a {token} placeholder and one with a
 * {story_id} placeholder, and builds equals, hashCode and toString from exactly those four values.
 * Every field is set from a literal, so every instance carries the same values.
 */
package app.peltedor.data;

public final class Endpoints {
    /**
     * The {token} and {story_id} parts stay as literal text here; nothing in this class fills them
     * in.
     */
    public final String peltedorListEndpoint = "https://api.peltedor.io/sdk/v3.3/stories/{token}";
    public final String peltedorAnalyticsEndpoint = "https://trk.peltedor.io/traffic/{token}";
    public final String peltedorProductEndpoint = "https://api.peltedor.io/products/sdk/v3.3/{token}";
    public final String shareUrl = "https://open.peltedor.io/share/v2/{story_id}";

    public Endpoints() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Endpoints)) {
            return false;
        }

        Endpoints endpoints = (Endpoints) other;
        // Compares the four strings with Kotlin's null-safe Intrinsics.areEqual. All instances
        // share the same literals, so any two Endpoints objects compare equal and hash alike.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.peltedorListEndpoint, endpoints.peltedorListEndpoint) && kotlin.jvm.internal.Intrinsics.areEqual(this.peltedorAnalyticsEndpoint, endpoints.peltedorAnalyticsEndpoint) && kotlin.jvm.internal.Intrinsics.areEqual(this.peltedorProductEndpoint, endpoints.peltedorProductEndpoint) && kotlin.jvm.internal.Intrinsics.areEqual(this.shareUrl, endpoints.shareUrl);
    }

    @Override
    public int hashCode() {
        int result = this.peltedorListEndpoint.hashCode();
        result = result * 31 + this.peltedorAnalyticsEndpoint.hashCode();
        result = result * 31 + this.peltedorProductEndpoint.hashCode();
        result = result * 31 + this.shareUrl.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // The label printed is EndpointConstants, not the class name.
        return new StringBuilder().append("EndpointConstants(peltedorListEndpoint=").append(this.peltedorListEndpoint).append(", peltedorAnalyticsEndpoint=").append(this.peltedorAnalyticsEndpoint).append(", peltedorProductEndpoint=").append(this.peltedorProductEndpoint).append(", shareUrl=").append(this.shareUrl).append(')').toString();
    }
}
