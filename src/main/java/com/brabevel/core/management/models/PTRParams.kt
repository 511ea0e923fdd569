package com.brabevel.core.management.models

import com.brabevel.core.nativecore.wrappers.Plog
import java.io.InputStream

/**
 * Map initializer params
 *
 * @property licenseKey License key
 * @property environment The target environment
 * @property logLevel The level of logs displayed
 * @constructor Create  PTRParams object
 */
class PTRParams {

    var clientIdentifier: String = ""
    var licenseKey: String = ""
    var environment: PointrEnvironment = PointrEnvironment.DEV
    var certificateInputStream: InputStream? = null
    var contentInputStream: InputStream? = null
    var logLevel: Plog.LogLevel = Plog.LogLevel.VERBOSE


    var baseUrl: String = ""
    var token: String = ""

    /**
     * Every assignment runs the native parser and overwrites token, so a token set earlier is
     * replaced.
     */
    var deepLinkUrl: String = ""
        set(value) {
            field = value
            token = PTRDeeplinkParams.parseDeepLinkParams(value).token
        }

    constructor()

    /**
     * Leaves deepLinkUrl and token empty. The token must then be set directly.
     */
    constructor(clientIdentifier: String, licenseKey: String, baseUrl: String) {
        this.baseUrl = baseUrl
        this.clientIdentifier = clientIdentifier
        this.licenseKey = licenseKey
    }

    /**
     * Initialize a map with a deep link URL
     *
     * @param deepLinkUrl Deep link URL to read the token from
     */
    constructor(deepLinkUrl: String) {
        // The setter already fills token from this URL.
        this.deepLinkUrl = deepLinkUrl
        token = PTRDeeplinkParams.parseDeepLinkParams(deepLinkUrl).token
    }
}
