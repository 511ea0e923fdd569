/*
 * Listens to Play Core install state updates for a forced update and acts on three status codes:
 * 11 calls completeUpdate on the manager, 5 reports a failure to Firebase Crashlytics with the
 * install error code and unregisters, and 4 only unregisters. Any other status is ignored, so the
 * listener stays registered through other states.
 */
package app.compose.screens;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.play.core.install.InstallState;

public final class ForcedUpdateListener implements InstallStateUpdatedListener {
    public final AppUpdateManager updateManager;

    public ForcedUpdateListener(AppUpdateManager appUpdateManager) {
        this.updateManager = appUpdateManager;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        AppUpdateManager appUpdateManager = this.updateManager;
        int status = installState.installStatus();
        if (status != 4) {
            if (status != 5) {
                if (status != 11) {
                    return;
                }
                // The listener stays registered after completeUpdate, so later status values still
                // reach it.
                appUpdateManager.completeUpdate();
                return;
            }
            // The error code goes into the cause's message; code 3, for example, gives "Forced
            // update failed with error code 3".
            FirebaseCrashlytics.getInstance().recordException(new Exception("AppUpdateFailed", new Throwable("Forced update failed with error code " + installState.installErrorCode())));
            appUpdateManager.unregisterListener(this);
            return;
        }
        appUpdateManager.unregisterListener(this);
    }
}
