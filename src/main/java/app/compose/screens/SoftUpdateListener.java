/*
 * Reacts to install state updates for a soft update by showing snackbars on a BaseUpdateFragment.
 * The status read from the state picks the branch. Status 11 shows a message that an update was
 * downloaded, with a RESTART action bound to the update manager. Status 5 records the failure
 * through CrashReporter, shows a failure message with a RETRY action bound to the fragment, then
 * unregisters. Status 4 only unregisters, and any other status is ignored and leaves the listener
 * registered.
 */
package app.compose.screens;

import android.view.ViewGroup;

import app.click.OnClickAdapter;
import app.crash.CrashReporter;
import app.install.InstallStateListener;
import app.media.AppUpdateManager;
import app.snackbar.AppSnackbar;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.zza;
import com.galnotro.forumevents.R;

public final class SoftUpdateListener implements InstallStateListener {
    public final BaseUpdateFragment activity;
    public final AppUpdateManager updateManager;

    public SoftUpdateListener(BaseUpdateFragment baseUpdateFragment, AppUpdateManager appUpdateManager) {
        this.activity = baseUpdateFragment;
        this.updateManager = appUpdateManager;
    }

    @Override
    public final void onStateUpdated(zza installState) {
        AppUpdateManager appUpdateManager = this.updateManager;
        int status = installState.a;
        if (status != 4) {
            BaseUpdateFragment baseUpdateFragment = this.activity;
            if (status != 5) {
                if (status != 11) {
                    return;
                }
                // The snackbar is anchored to the first child of the view the fragment finds under
                // that id.
                AppSnackbar action = AppSnackbar.make(((ViewGroup) baseUpdateFragment.findViewById(16908290)).getChildAt(0), baseUpdateFragment.getString(R.string.an_update_has_just_been_downloaded));
                // The click adapter gets the manager, and the listener stays registered after this
                // branch.
                action.setAction("RESTART", new OnClickAdapter(23, appUpdateManager));
                ((SnackbarContentLayout) action.view.getChildAt(0)).getActionView().setTextColor(baseUpdateFragment.getResources().getColor(R.color.accent, baseUpdateFragment.getTheme()));
                action.show();
                return;
            }
            // The failure is recorded before the snackbar is built and before unregistering, so it
            // is logged even if showing the snackbar throws.
            CrashReporter.getInstance().recordException(new Exception("AppUpdateFailed", new Throwable("Soft update failed with error code " + installState.d)));
            AppSnackbar retry = AppSnackbar.make(((ViewGroup) baseUpdateFragment.findViewById(16908290)).getChildAt(0), baseUpdateFragment.getString(R.string.app_update_failed));
            retry.setAction("RETRY", new OnClickAdapter(24, baseUpdateFragment));
            retry.show();
            appUpdateManager.unregisterListener(this);
            return;
        }
        appUpdateManager.unregisterListener(this);
    }
}
