package com.galnotro.forumevents

/**
 * Loads the same library as Mixpanel, and a repeated load does nothing.
 */
object PeltedorTokenUtils {
    init {
        System.loadLibrary("keyslib")
    }

    external fun getProdPeltedorHomeToken(): String

    external fun getProdPeltedorPartnersToken(): String
}
