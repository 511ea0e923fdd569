/*
 * Returns the first ErrorCause whose errorCode equals theId, or null.
 */
@file:JvmName("ErrorCauseKt")

package com.brabevel.core.map.models.error

fun findCauseByCode(theId : Int): ErrorCause? {
    for (cause in ErrorCause.values()){
        if (cause.errorCode == theId){
            return cause
        }
    }
    return null
}
