/*
 * Mutable holder for a filter value with its photo URL, document count text and color, all
 * nullable.
 */
package com.galnotro.models_library

class PossibleValueFilterObject{

    var value: String? = null
    var photoUrl: String? = null
    var docCount: String? = null
    var color: String? = null

}
