package com.brabevel.core.map.models

/**
 * A group of view annotations (markers) on the map; its identifier names the map source and
 * symbol layer the markers are drawn with.
 */
class PTRMapViewAnnotationLayer(val identifier: String)
