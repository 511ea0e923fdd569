package app.compose4

import app.compose.screens.BaseUpdateFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Answer to BaseUpdateFragment.requestInAppUpdate's update check: when Play offers an update of the
 * wanted type (immediate when forced, flexible otherwise), starts Play's update flow.
 */
class UpdateCheckCallback(
    private val appUpdateManager: AppUpdateManager,
    private val forced: Boolean,
    private val activity: BaseUpdateFragment,
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        val type = if (forced) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
            appUpdateManager.startUpdateFlowForResult(info, activity.updateLauncher, AppUpdateOptions.newBuilder(type).build())
        }
    }
}
