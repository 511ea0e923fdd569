package com.brabevel.core.map.views

import com.brabevel.core.map.views.helper_views.PTRFragment

class PTRMapFragment : PTRFragment() {
}
