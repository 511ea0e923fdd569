package com.galnotro.connectivity_library

import mr.b_2

class ReleaseTree : b_2() {
    /**
     * This empty override drops every message handed to h.
     */
    override fun h(message: String) {
    }
}
