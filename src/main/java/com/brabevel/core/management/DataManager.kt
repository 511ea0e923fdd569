package com.brabevel.core.management

import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.management.models.DataType
import com.brabevel.core.management.models.ErrorMessage
import com.brabevel.core.management.models.Site
import com.brabevel.core.util.JniAccess

/**
 * Abstraction of the Data model used by Pointr.
 */
public interface DataManager : Advertiser<DataManager.Listener> {

    /**
     * Listener interface for [DataManager].
     */
    @JniAccess(source = ["DataManagerListenerWrapper.hpp"])
    public interface Listener : PTRListener {

        /**
         * Receive callback when [DataManager] begins data management.
         */
        public fun onDataManagerStartDataManagementForSite(site: Site, isForced: Boolean) {}

        /**
         * Receive callback when [DataManager] begins processing a type of data.
         */
        public fun onDataManagerBeginProcessingDataForSite(
            site: Site,
            dataType: DataType,
            isForced: Boolean
        ) {
        }

        /**
         * Receive callback when [DataManager] stops processing a type of data.
         */
        public fun onDataManagerEndProcessingDataForSite(
            site: Site,
            dataType: DataType,
            isSuccess: Boolean,
            hasData: Boolean,
            error: List<ErrorMessage>
        ) {
        }

        /**
         * Receive callback when [DataManager] is ready for other PointrSDK modules to process informations related to the {@link Site param}.
         */
        public fun onDataManagerReadyForSite(site: Site) {}

        /**
         * Receive callback when [DataManager] completes all the data handling to each and every steps for this {@link Site param} and the informations are now ready to be used within the SDK.
         */
        public fun onDataManagerCompleteAllForSite(
            site: Site,
            isSuccess: Boolean,
            isDataReady: Boolean,
            error: List<ErrorMessage>
        ) {
        }
    }

    /**
     * Get the running state of [DataManager].
     *
     * @return true if [DataManager] is running, otherwise false.
     */
    public fun isRunning(): Boolean

    /**
     * Load the data of [site].
     */
    public fun loadDataForSite(site: Site)

    /**
     * Load the data of [site].
     *
     * @param shouldForceLoad boolean to force a reload of data
     */
    public fun loadDataForSite(site: Site, shouldForceLoad: Boolean)

    /**
     * Check if all data from [site] is processed.
     *
     * @param site [Site] of interest.
     * @return true if a [Site] has all necessary data to be used throughout the SDK.
     */
    public fun isSiteContentReady(site: Site): Boolean

    /**
     * level is nullable, so implementations must accept null as well as a level number.
     */
    public fun handleMapViewLevelChange(level: Int?)

    /**
     * The signature declares no timeout and no result. Callers cannot tell from it how long this
     * may block or whether the work succeeded.
     */
    fun waitUntilDone();
}
