/*
 * Implements GraphManager on top of a native manager handle: content checks go straight to a JNI
 * call, and listener registration goes through NativeListenerAdvertiser, with the native listener
 * wrappers created and removed here.
 */
package com.brabevel.core.graph.impl

import com.brabevel.NativeListenerAdvertiser
import com.brabevel.core.graph.GraphManager
import com.brabevel.core.management.models.Site
import com.brabevel.core.util.CppSharedPtr

internal class GraphManagerImpl(cppPoiManager: CppSharedPtr) : GraphManager,
    NativeListenerAdvertiser<GraphManager.Listener>(cppPoiManager) {

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }

    private external fun hasContentForSite0(nativeRef: CppSharedPtr, siteId: Int): Boolean


    /**
     * Passes the site's internal identifier, not the Site object, to native code.
     */
    override fun hasContentForSite(site: Site) =
        hasContentForSite0(nativeRef, site.internalIdentifier)

    override external fun createNativeListener(
        nativeRef: CppSharedPtr,
        listener: GraphManager.Listener
    ): CppSharedPtr

    override external fun removeListener0(listenerRef: CppSharedPtr, ptrListenerRef: CppSharedPtr)

}
