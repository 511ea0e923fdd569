/*
 * An error callback that discards its PTRBaseError argument and performs no action.
 */
package com.brabevel.core.map.views.pathfinding

import com.brabevel.core.map.models.PTRBaseError

object MarkingViewNoOpErrorFirst : (PTRBaseError) -> Unit by {  }
