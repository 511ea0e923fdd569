/*
 * Action that opens the fragment's permissions dialog when invoked, with no checks first.
 */
package com.brabevel.core.map.views

class OnBoardingStagesAction(private val fragment: PTRMapWidgetFragment) : () -> Unit {
    override fun invoke() {
        fragment.showOnPermissionsDialog()
    }
}
