package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.RouteBuilder;

/**
 * @noinspection ALL
 */
public final class MyBusinessCardSelectionIntroRoute extends NavRoute {
    public final String detail;

    /**
     * detail is stored without a null check; callers must pass a non-null value because hashCode
     * dereferences it.
     */
    public MyBusinessCardSelectionIntroRoute(String str) {
        super("my_business_card_selection_intro/{detail}");
        this.detail = str;
    }

    @Override
    public final String getPath() {
        // detail becomes the only path argument after the base segment.
        return RouteBuilder.buildRoute("my_business_card_selection_intro", new String[]{this.detail}, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MyBusinessCardSelectionIntroRoute)) return false;
        // Equality depends on detail alone.
        return Intrinsics.areEqual(this.detail, ((MyBusinessCardSelectionIntroRoute) obj).detail);
    }

    public final int hashCode() {
        // Based on detail only, consistent with equals.
        return this.detail.hashCode();
    }

    public final String toString() {
        return "MyBusinessCardSelectionIntro(detail=" + this.detail + ")";
    }
}
