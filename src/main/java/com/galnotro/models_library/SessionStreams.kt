package com.galnotro.models_library

/**
 * class object of SessionStreams
 */

class SessionStreams(
        // String
        val source: String? = null, // The source of the webcast
        val status: String? = null, // Status of the webcast
        val assets: List<Asset>? = null,
        val thumbnail: String? = null // The URL of the webcast's thumbnail
) {

    /**
     * Both fields are optional, so an asset may arrive without a playUrl.
     */
    class Asset(
            // String
            val name: String? = null, // The name of the webcast
            val playUrl: String? = null // The play URL of the webcast asset
    )
}
