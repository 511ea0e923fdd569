/*
 * A building filter that never restricts; it always yields null.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.management.models.Building

internal object NoBuildingFilter : () -> Building? {

    override fun invoke(): Building? = null
}
