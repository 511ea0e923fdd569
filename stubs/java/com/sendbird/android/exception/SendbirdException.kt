// Stand-in for the chat SDK's exceptions (com.sendbird.android.exception), which no registry serves.
package com.sendbird.android.exception

open class SendbirdException @JvmOverloads constructor(message: String?, val code: Int = 0) : Exception(message) {
    override fun toString(): String = "SendbirdException{code=$code, message=$message}"

    /**
     * Error codes sit on this class here; the SDK keeps them in its separate SendbirdError class.
     */
    companion object {
        const val ERR_INVALID_PARAMETER = 400100
        const val ERR_NOT_FOUND = 400201
        const val ERR_INVALID_TOKEN = 400302
        const val ERR_NOT_A_MEMBER = 900020
        const val ERR_CONNECTION_REQUIRED = 800101
        const val ERR_FILE_UPLOAD = 800260
        const val ERR_QUERY_IN_PROGRESS = 800170
    }
}

class SendbirdInvalidArgumentsException(message: String?) :
    SendbirdException(message, SendbirdException.ERR_INVALID_PARAMETER)

class SendbirdConnectionRequiredException(message: String?) :
    SendbirdException(message, SendbirdException.ERR_CONNECTION_REQUIRED)
