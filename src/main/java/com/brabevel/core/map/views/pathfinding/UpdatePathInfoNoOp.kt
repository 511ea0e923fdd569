/*
 * A nullable-string path-info callback that discards its argument and does nothing.
 */
package com.brabevel.core.map.views.pathfinding

object UpdatePathInfoNoOp : (String?) -> Unit by {  }
