/*
 * Holds a read-only map from each PointrEnvironment to a string.
 */
package com.brabevel.core.management.models

class LicenseKeyMap(val licenseKeyMap: Map<PointrEnvironment, String>)
