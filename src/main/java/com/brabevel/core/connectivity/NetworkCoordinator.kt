/*
 * Links the native network coordinator to the platform connectivity advertiser. Construction gives
 * the native side a new NetworkService. start registers this object as the advertiser's listener
 * and stop detaches it. An atomic flag turns repeated start or stop calls into logged no-ops. Each
 * connectivity change reported to this listener is forwarded to the native coordinator as a
 * has-internet flag.
 */
package com.brabevel.core.connectivity

import com.brabevel.NetworkConnectivityAdvertiser
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.CppSharedPtr
import java.util.concurrent.atomic.AtomicBoolean

internal class NetworkCoordinator(private val cppNetworkCoordinator: CppSharedPtr, private val networkProxy: NetworkConnectivityAdvertiser) : NetworkProxy.Listener {

    /**
     * compareAndSet lets start act only on the false-to-true transition and stop only on the
     * reverse. A second start without a stop changes nothing.
     */
    private val started = AtomicBoolean(false)

    init {
        val networkService = NetworkService()
        setNetworkService0(cppNetworkCoordinator, networkService.cppSharedPtr)
    }

    @Synchronized
    fun start() {
        if (!started.compareAndSet(false, true)) {
            Plog.v("${NetworkCoordinator::class.java} is already started")
            return
        }

        networkProxy.startListening(this)
    }

    @Synchronized
    fun stop() {
        if (!started.compareAndSet(true, false)) {
            Plog.v("${NetworkCoordinator::class.java} is already stopped")
            return
        }

        networkProxy.detachListener(this)
    }

    /**
     * The flag passes straight through to native code without checking started, so the native side
     * sees every reported change.
     */
    override fun onConnectionStateChange(isNetworkAvailable: Boolean) {
        Plog.v("Connection state change. New isNetworkAvailable = $isNetworkAvailable")
        setHasInternet0(cppNetworkCoordinator, isNetworkAvailable)
    }

    /**
     * Sets the C++ network service for wrapping communication
     *
     * @param cppNetworkService shared pointer to the network service
     */
    private external fun setNetworkService0(cppNetworkCoordinator: CppSharedPtr, cppNetworkService: CppSharedPtr)

    /**
     * Sets if internet connection is available or not.
     *
     * @param hasInternet flag to indicate while internet is available
     */
    private external fun setHasInternet0(cppNetworkCoordinator: CppSharedPtr, hasInternet: Boolean)

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }
}
