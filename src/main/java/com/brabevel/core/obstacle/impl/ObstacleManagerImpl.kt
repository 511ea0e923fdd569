/*
 * Implements ObstacleManager by delegating to a native obstacle manager held through a
 * CppSharedPtr. Listener handling comes from NativeListenerAdvertiser, and this class supplies it
 * with native listener creation and removal.
 */
package com.brabevel.core.obstacle.impl

import com.brabevel.NativeListenerAdvertiser
import com.brabevel.core.management.models.Site
import com.brabevel.core.obstacle.ObstacleManager
import com.brabevel.core.util.CppSharedPtr

internal class ObstacleManagerImpl(
    cppObstacleManager: CppSharedPtr
) : NativeListenerAdvertiser<ObstacleManager.Listener>(cppObstacleManager), ObstacleManager {

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }

    // JNI Functions
    private external fun hasContentForSite0(nativeRef: CppSharedPtr, siteId: Int): Boolean
    override external fun createNativeListener(nativeRef: CppSharedPtr, listener: ObstacleManager.Listener): CppSharedPtr
    override external fun removeListener0(nativeRef: CppSharedPtr, listenerRef: CppSharedPtr)

    // ObstacleManager Implemented Functions
    override fun hasContentForSite(site: Site): Boolean {
        // Only the site's internalIdentifier is passed to native code, not the Site object.
        return hasContentForSite0(nativeRef, site.internalIdentifier)
    }
}
