/*
 * Result handler for a batch add: on success every marker in the list is stored under its id in
 * fragment.annotations, and on failure the message is ignored.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRMapViewMarker

class AddAnnotationsResultCallback(
    private val list: ArrayList<PTRMapViewMarker>,
    private val fragment: PTRMapFragment
) : (Boolean, String) -> Unit {

    override operator fun invoke(success: Boolean, message: String) {
        if (success) {
            list.forEach {
                fragment.annotations[it.id] = it
            }
        }
    }
}
