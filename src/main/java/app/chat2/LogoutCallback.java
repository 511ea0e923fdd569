package app.chat2;

import com.google.android.gms.internal.measurement.ResultChecks;

import app.handlers.LogoutHandler;

public final class LogoutCallback implements LogoutHandler {
    @Override
    public final void onLogout() {
        ResultChecks.getPreferences().edit().clear().apply();
        // Clear removes every key, so connected is written back as false afterwards.
        ResultChecks.getPreferences().edit().putBoolean("connected", false).apply();
    }
}
