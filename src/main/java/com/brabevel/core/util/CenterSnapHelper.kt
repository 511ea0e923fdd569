package com.brabevel.core.util

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps the item nearest to the middle of the list into the middle.
 */
class CenterSnapHelper : LinearSnapHelper()
