/*
 * Base deep link action; subclasses fix type, and url starts empty.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

abstract class PTRDeepLinkAction {
    abstract var type: PTRDeepLinkActionType
    var url: String = ""
}
