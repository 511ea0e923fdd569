/*
 * Another empty argument-less action that does nothing when it is invoked.
 */
package com.brabevel.core.map.views.pathfinding

object NoOpActionSecond : (() -> Unit) by {  }
