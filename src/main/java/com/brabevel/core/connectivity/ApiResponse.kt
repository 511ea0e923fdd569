/*
 * Wraps a native response object: the failure constructor and the body constructor each store the
 * shared pointer that their native factory returns.
 */
package com.brabevel.core.connectivity

import com.brabevel.core.util.CppSharedPtr

internal class ApiResponse {
    val cppResponse: CppSharedPtr

    /**
     * This is the failure form. Its statusCode defaults to -1, while the success form defaults to
     * 0.
     */
    constructor(error: String, debugError: String = "", statusCode: Int = -1) {
        cppResponse = createFailure0(error, debugError, statusCode)
    }

    constructor(body: String, statusCode: Int = 0) {
        cppResponse = createSuccess0(body, statusCode)
    }

    private external fun createFailure0(error: String, debugError: String, statusCode: Int): CppSharedPtr

    private external fun createSuccess0(body: String, statusCode: Int): CppSharedPtr

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }
}
