package com.galnotro.connectivity_library

import mq.i0_2
import mq.n0_2

public interface ProviderCallbacks {
    /**
     * Gets either a token or an error, and either one may be null.
     */
    fun onResult(token: i0_2?, ex: n0_2?)
    fun onCancel()
}
