/*
 * Holds the switches and optional values that decide which parts of the map widget are shown, and
 * carries them between Android components as a Parcelable. Most switches are plain fields that
 * default to true. Quick access and first-location focus work differently: each keeps a nullable
 * override, and while it is unset the value is derived from the global configuration of the Pointr
 * singleton on every read. The companion's factories build preset instances by turning groups of
 * switches off. writeToParcel and the parcel constructor must handle the same fields in the same
 * order, since the parcel stores no field names.
 */
package com.brabevel.core.map.viewmodels

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.brabevel.core.management.Pointr

/**
 * The no-argument constructor gives the default setup: every switch is true except joystick and
 * blue dot animations, every nullable extra is null, and the onboarding configuration is a fresh
 * default instance.
 */
class PTRMapWidgetConfiguration() : Parcelable{

        var isSearchEnabled = true
        var isRouteSummaryEnabled = true
        var isRouteHeaderViewEnabled = true
        var isRouteFooterViewEnabled = true
        var isBuildingLevelSelectorEnabled = true
        var isLoadingViewEnabled = true
        var isPathFindingEnabled = true
        var isPoiDetailViewEnabled = true
        var isExitButtonShown = true
        var isJoystickEnabled: Boolean = false
        var isLocationEnabled = true

        /**
         * Null means no caller has set isQuickAccessEnabled, so the getter falls back to global
         * state. The setter takes a non-null Boolean, so once set, the override cannot go back to
         * null through the property.
         */
        private var quickAccessEnabledOverride: Boolean? = null
        var isQuickAccessEnabled: Boolean
                get() {
                        quickAccessEnabledOverride?.let { return it }
                        // With no override, the result is true only when the global
                        // search-categories flag is exactly true and the POI manager reports at
                        // least one category. If the Pointr instance or any link in the chain is
                        // null, the flag is null and the result is false. Example: a global flag
                        // of true with an empty category list gives false.
                        val isGlobalQuickAccessEnabled =  Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.isSearchCategoriesEnabled
                        // Categories are only looked up when search categories are enabled globally
                        return isGlobalQuickAccessEnabled == true && !Pointr.getPointr()?.poiManager?.getCategories().isNullOrEmpty()
                }
                set(isEnabled)  {
                        quickAccessEnabledOverride = isEnabled
                }

        /**
         * Uses the same override pattern as quickAccessEnabledOverride.
         */
        private var shouldFocusOverride: Boolean? = null
        var shouldFocusOnFirstUserLocation : Boolean
                get() {
                        shouldFocusOverride?.let { return it }

                        val isShouldFocus =  Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.shouldFocusOnFirstUserLocation
                        // Unlike quick access, a missing global value defaults to true, so with no
                        // Pointr instance the getter still returns true.
                        return isShouldFocus ?: true
                }
                set(shouldFocus)  {
                        shouldFocusOverride = shouldFocus
                }

        var isMapTrackingModeButtonEnabled = true

        var isMapTrackingModeHandlerEnabled = true

        var isAppBannerEnabled = true

        var isBlueDotAnimationsEnabled = false

        @Deprecated(message = "use GlobalConfiguration")
        var isAugmentingRealityEnabled = true


        var isToastMessagesEnabled: Boolean = true

        var onBoardingConfiguration: PTRMapOnBoardingConfiguration = PTRMapOnBoardingConfiguration()


        /**
         * Rebuilds an instance from a parcel produced by writeToParcel, reading fields in exactly
         * the order they were written. Kotlin runs all property initializers before this body. The
         * nullable fields declared further down are therefore assigned here after their null
         * initializers, and they keep the parcel values.
         */
        constructor(parcel: Parcel) : this() {
                // writeToParcel stores 1 or 0, and any nonzero byte reads back as true.
                isSearchEnabled = parcel.readByte() != 0.toByte()
                isRouteSummaryEnabled = parcel.readByte() != 0.toByte()
                isRouteHeaderViewEnabled = parcel.readByte() != 0.toByte()
                isRouteFooterViewEnabled = parcel.readByte() != 0.toByte()
                isBuildingLevelSelectorEnabled = parcel.readByte() != 0.toByte()
                isLoadingViewEnabled = parcel.readByte() != 0.toByte()
                isPathFindingEnabled = parcel.readByte() != 0.toByte()
                isPoiDetailViewEnabled = parcel.readByte() != 0.toByte()
                isExitButtonShown = parcel.readByte() != 0.toByte()
                isJoystickEnabled = parcel.readByte() != 0.toByte()
                isLocationEnabled = parcel.readByte() != 0.toByte()
                isMapTrackingModeButtonEnabled = parcel.readByte() != 0.toByte()
                isAppBannerEnabled = parcel.readByte() != 0.toByte()
                // readValue returns whatever writeValue stored, including null, and the safe cast
                // turns a null or mismatched value into null.
                isNavigationHeaderThemeAccentColorEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean

                navigationHeaderUserIcon = parcel.readValue(Int::class.java.classLoader) as? Int

                navigationHeaderDestinationIcon = parcel.readValue(Int::class.java.classLoader) as? Int
                // On API 33 and up this uses the typed readParcelable overload; earlier versions
                // use the older form. Both results are cast to the non-null type.
                onBoardingConfiguration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        parcel.readParcelable(PTRMapOnBoardingConfiguration::class.java.classLoader, PTRMapOnBoardingConfiguration::class.java) as PTRMapOnBoardingConfiguration
                } else {
                        parcel.readParcelable<PTRMapOnBoardingConfiguration>(PTRMapOnBoardingConfiguration::class.java.classLoader) as PTRMapOnBoardingConfiguration
                }
                isSplashScreenEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                isOnboardingEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                isInfoButtonEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                // Read last, matching its position at the end of writeToParcel.
                isBlueDotAnimationsEnabled = parcel.readByte() != 0.toByte()


        }
        /**
         * In these nullable extras, null means not configured, and writeValue/readValue carry that
         * null through the parcel unchanged.
         */
        var isNavigationHeaderThemeAccentColorEnabled: Boolean? = null

        var navigationHeaderUserIcon: Int? = null

        var navigationHeaderDestinationIcon: Int? = null

        var isSplashScreenEnabled: Boolean? = null

        var isOnboardingEnabled: Boolean? = null

        var isInfoButtonEnabled: Boolean? = null

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<PTRMapWidgetConfiguration> {
                        override fun createFromParcel(parcel: Parcel): PTRMapWidgetConfiguration {
                                return PTRMapWidgetConfiguration(parcel)
                        }

                        override fun newArray(size: Int): Array<PTRMapWidgetConfiguration?> {
                                return arrayOfNulls(size)
                        }
                }

                @JvmStatic
                fun defaultConfiguration(): PTRMapWidgetConfiguration {
                        return PTRMapWidgetConfiguration()
                }

                @JvmStatic
                fun mapOnlyConfiguration(): PTRMapWidgetConfiguration {
                        // Keeps only the bare map. It turns off search, the route views, the level
                        // selector, the loading view, POI details and the tracking-mode button,
                        // while path finding, location and the exit button keep their defaults.
                        return PTRMapWidgetConfiguration().apply {
                                isSearchEnabled = false
                                isRouteSummaryEnabled = false
                                isBuildingLevelSelectorEnabled = false
                                isLoadingViewEnabled = false
                                isPoiDetailViewEnabled = false
                                isRouteHeaderViewEnabled = false
                                isRouteFooterViewEnabled = false
                                isMapTrackingModeButtonEnabled = false
                        }
                }

                @JvmStatic
                fun pathFindingDisabledConfiguration(): PTRMapWidgetConfiguration {
                        // Turns off path finding together with the route summary, header and
                        // footer views; search and location stay on.
                        return PTRMapWidgetConfiguration().apply {
                                isPathFindingEnabled = false
                                isRouteSummaryEnabled = false
                                isRouteHeaderViewEnabled = false
                                isRouteFooterViewEnabled = false
                        }
                }

                @JvmStatic
                fun locationDisabledConfiguration(): PTRMapWidgetConfiguration {
                        // Turns off location along with path finding, the route views and both
                        // tracking-mode switches.
                        return PTRMapWidgetConfiguration().apply {
                                isLocationEnabled = false
                                isPathFindingEnabled = false
                                isRouteSummaryEnabled = false
                                isMapTrackingModeButtonEnabled = false
                                isMapTrackingModeHandlerEnabled = false
                                isRouteHeaderViewEnabled = false
                                isRouteFooterViewEnabled = false
                        }
                }
        }

        override fun describeContents(): Int {
                // Returns 0 because no file descriptors are written.
                return 0
        }

        /**
         * The field order here is the format the parcel constructor reads back. Fields not written
         * here are isMapTrackingModeHandlerEnabled, isToastMessagesEnabled,
         * isAugmentingRealityEnabled and the two overrides. They come back at their initial
         * values, so after a round trip quick access and focus again derive from the global
         * configuration.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeByte((if (isSearchEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isRouteSummaryEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isRouteHeaderViewEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isRouteFooterViewEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isBuildingLevelSelectorEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isLoadingViewEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isPathFindingEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isPoiDetailViewEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isExitButtonShown) 1 else 0).toByte())
                parcel.writeByte((if (isJoystickEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isLocationEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isMapTrackingModeButtonEnabled) 1 else 0).toByte())
                parcel.writeByte((if (isAppBannerEnabled) 1 else 0).toByte())
                parcel.writeValue(isNavigationHeaderThemeAccentColorEnabled)
                parcel.writeValue(navigationHeaderUserIcon)
                parcel.writeValue(navigationHeaderDestinationIcon)
        // writeParcelable records the nested object's class and then lets it write its own fields,
        // passing flags through.
        parcel.writeParcelable(onBoardingConfiguration ,flags)
                parcel.writeValue(isSplashScreenEnabled)
                parcel.writeValue(isOnboardingEnabled)
                parcel.writeValue(isInfoButtonEnabled)
                parcel.writeByte((if (isBlueDotAnimationsEnabled) 1 else 0).toByte())
        }

}
