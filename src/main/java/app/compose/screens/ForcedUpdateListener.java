package app.compose.screens;

import app.crash.CrashReporter;
import app.install.InstallStateListener;
import app.media.AppUpdateManager;

import com.google.android.play.core.install.zza;

public final class ForcedUpdateListener implements InstallStateListener {
    public final AppUpdateManager updateManager;

    public ForcedUpdateListener(AppUpdateManager appUpdateManager) {
        this.updateManager = appUpdateManager;
    }

    @Override
    public final void onStateUpdated(zza installState) {
        AppUpdateManager appUpdateManager = this.updateManager;
        int status = installState.a;
        if (status != 4) {
            if (status != 5) {
                if (status != 11) {
                    return;
                }
                appUpdateManager.completeUpdate();
                return;
            }
            CrashReporter.getInstance().recordException(new Exception("AppUpdateFailed", new Throwable("Forced update failed with error code " + installState.d)));
            appUpdateManager.unregisterListener(this);
            return;
        }
        appUpdateManager.unregisterListener(this);
    }
}
