/*
 * Holds the single sessionSfid value of a bilateral creation response.
 */
package com.galnotro.models_library

class CreateBilateralResponse(val sessionSfid: String) {
}
