/*
 * Bundles the app, device, environment and license settings into one read-only value that native
 * code reads over JNI when the core object is created.
 */
package com.brabevel.core.management.models

import com.brabevel.core.util.JniAccess

@JniAccess(
    source = ["PointrBase.cpp"],
    method = ["Java_com_brabevel_core_management_Pointr_createCppPointrObject0"]
)
/**
 * Each property is set once in the constructor without checks, so blank strings or a map lacking
 * the chosen environment reach native code unchanged.
 */
class PointrParams(
    val caBundlePath: String,
    val environment: PointrEnvironment,
    val internalFilesPath: String,
    val versionName: String,
    val deviceModel: String,
    val oS: String,
    val osVersion: String,
    val manufacturer: String,
    val deviceId: String,
    val country: String,
    val environmentLicenseKeyMap: Map<PointrEnvironment, String>,
    val baseUrl: String,
    val clientIntIdentifier: String,
    val preferredLanguage: String,
    val deepLinkToken: String,
    val appId: String
)
