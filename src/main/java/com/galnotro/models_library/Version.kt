package com.galnotro.models_library

/**
 * Version requirements per app; every field may be missing.
 */
class Version(val androidForumEvents: Requirements? = null) {
    class Requirements(
        val forceUpdateOsVersion: Int? = null, // Lowest Android SDK level the forced update runs on
        val forceUpdateAppVersion: Int? = null, // Version codes below this must update
        val softUpdateAppVersion: Int? = null // Version codes below this are offered an update
    )
}
