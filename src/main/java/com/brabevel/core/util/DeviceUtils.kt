package com.brabevel.core.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Facts about the device the SDK reports with its data and checks before using platform features.
 */
object DeviceUtils {

    /** True from Android 8.1 on. */
    @JvmStatic
    fun hasO_MR1(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1

    /**
     * The app-scoped Android id, or an empty string when the platform gives none.
     */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * The network's, then the SIM's, then the locale's country code, upper-cased; empty when none
     * is known.
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val code = telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: telephony?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.ROOT)
    }
}
