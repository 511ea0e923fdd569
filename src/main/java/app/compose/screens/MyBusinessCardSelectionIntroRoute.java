package app.compose.screens;

import app.codec.SessionFormatter;
import app.common.ContextProvider;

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
        return ContextProvider.buildRoute("my_business_card_selection_intro", new String[]{this.detail}, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MyBusinessCardSelectionIntroRoute)) return false;
        // Equality depends on detail alone.
        return fp.a_2.k(this.detail, ((MyBusinessCardSelectionIntroRoute) obj).detail);
    }

    public final int hashCode() {
        // Based on detail only, consistent with equals.
        return this.detail.hashCode();
    }

    public final String toString() {
        return SessionFormatter.concat(new StringBuilder("MyBusinessCardSelectionIntro(detail="), this.detail, ")");
    }
}
