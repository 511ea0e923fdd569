/*
 * Holds two nullable string arrays, one for successes and one for failures.
 */
package com.galnotro.models_library

class SendbirdCreatedOrNotUsers {
    var success: Array<String>? = null
    var failure: Array<String>? = null
}
