package com.galnotro.forumevents

import keyslib.PeltedorKeys

/**
 * Loads the same library as Mixpanel, and a repeated load does nothing.
 */
object PeltedorTokenUtils {
    init {
        PeltedorKeys.loadLibrary()
    }

    fun getProdPeltedorHomeToken(): String = PeltedorKeys.getProdPeltedorHomeToken()

    fun getProdPeltedorPartnersToken(): String = PeltedorKeys.getProdPeltedorPartnersToken()
}
