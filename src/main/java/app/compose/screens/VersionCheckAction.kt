/*
 * Compares the installed version code and the device SDK level with the thresholds in a fetched
 * Version, then starts the matching update path on the host. A missing threshold defaults to 0, so
 * its check fails for any non-negative version code and no update is requested. The forced
 * threshold is checked before the soft one, so a forced update takes priority.
 */
package app.compose.screens

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.galnotro.models_library.Version

class VersionCheckAction(private val host: BaseUpdateFragment) :
    Function1<Version, Unit> {
    override fun invoke(version: Version) {
        val pm: PackageManager? = host.packageManager

        if (pm != null) {
            val packageInfo: PackageInfo? = pm.getPackageInfo(host.packageName, 0)
            if (packageInfo != null) {
                val currentApplicationVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
                val currentDeviceOsVersion = Build.VERSION.SDK_INT
                // This threshold is compared with Build.VERSION.SDK_INT, an API level, and not
                // with the app version code.
                val requiredMinimumOsVersion = version.androidForumEvents?.forceUpdateOsVersion ?: 0
                val forcedUpdateAppVersion = version.androidForumEvents?.forceUpdateAppVersion ?: 0
                val softUpdateAppVersion = version.androidForumEvents?.softUpdateAppVersion ?: 0

                // Example: forced 40, soft 45, installed 42: the forced check fails and the soft
                // one passes, giving requestInAppUpdate(false). Example: installed 38, forced 40,
                // required OS 34 on an SDK 33 device gives the obsolete-OS dialog.
                if (forcedUpdateAppVersion > currentApplicationVersionCode) {
                    if (requiredMinimumOsVersion > currentDeviceOsVersion) {
                        AndroidVersionObsoleteDialogFragment().apply {
                            // Back presses and outside taps cannot close this dialog.
                            isCancelable = false
                        }.show(
                            host.supportFragmentManager,
                            null
                        )
                    } else {
                        host.requestInAppUpdate(true)
                    }
                } else if (softUpdateAppVersion > currentApplicationVersionCode) {
                    host.requestInAppUpdate(false)
                }
            }
        }
    }
}
