package app.compose.screens;

public final class PrivacySettingsRoute extends NavRoute {
    public static final PrivacySettingsRoute PRIVACY_SETTINGS = new PrivacySettingsRoute("privacy_settings");

    public PrivacySettingsRoute(String s) {
        super(s);
    }

    @Override
    public final String getPath() {
        // The pattern has no placeholders, so the inherited route field is returned as it is.
        return this.route;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrivacySettingsRoute)) return false;
        // All instances are equal, and the constant hash below matches that.
        return true;
    }

    @Override
    public final int hashCode() {
        return -19291465;
    }

    @Override
    public final String toString() {
        return "PrivacySettings";
    }
}
