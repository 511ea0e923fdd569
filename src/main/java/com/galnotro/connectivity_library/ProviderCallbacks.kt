package com.galnotro.connectivity_library

import okhttp3.Request
import okhttp3.Response

public interface ProviderCallbacks {
    /**
     * Gets a request and its non-2xx response.
     */
    fun onResult(request: Request, error: Response)
    fun onCancel()
}
