/*
 * Exposes two production tokens read from a native library, which is loaded when the object is
 * first used.
 */
package com.galnotro.forumevents

import keyslib.KeysLib

object PeltedorTokenUtils {
    init {
        KeysLib.loadLibrary()
    }

    fun getProdPeltedorHomeToken(): String = KeysLib.getProdPeltedorHomeToken()

    fun getProdPeltedorPartnersToken(): String = KeysLib.getProdPeltedorPartnersToken()
}
