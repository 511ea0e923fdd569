/*
 * Shared log prefix string and two language lists with q weights.
 */
package com.galnotro.connectivity_library

const val MasqueradeLogString = "AAAAAAAAAAAB"
const val EN = "en;q=1.0,en;q=0.8"
private const val ZH_CN = "zh-hans;q=1.0,en;q=0.8"
