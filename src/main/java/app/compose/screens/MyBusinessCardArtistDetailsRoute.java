package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.RouteBuilder;

/**
 * @noinspection ALL
 */
public final class MyBusinessCardArtistDetailsRoute extends NavRoute {
    /**
     * Non-null; it is used as a path segment and in hashCode.
     */
    public final String artist;

    public MyBusinessCardArtistDetailsRoute(String artist) {
        // Pattern with a path placeholder; getPath substitutes the artist value.
        super("my_business_card_artist_details/{artist}");
        Intrinsics.checkNotNullParameter(artist, "artist");
        this.artist = artist;
    }

    @Override
    public final String getPath() {
        // The artist value becomes the single path argument after the base segment.
        return RouteBuilder.buildRoute("my_business_card_artist_details", new String[]{this.artist}, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MyBusinessCardArtistDetailsRoute)) return false;
        // Equality depends on the artist value only.
        return Intrinsics.areEqual(this.artist, ((MyBusinessCardArtistDetailsRoute) obj).artist);
    }

    public final int hashCode() {
        // Based on artist alone, matching equals.
        return this.artist.hashCode();
    }

    public final String toString() {
        return "MyBusinessCardArtistDetails(artist=" + this.artist + ")";
    }
}
