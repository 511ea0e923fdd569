package com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks

/**
 * Callback the engine answers a location sharing request through.
 */
interface GetSubscribersCallback
