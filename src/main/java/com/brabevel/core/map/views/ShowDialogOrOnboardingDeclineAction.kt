/*
 * Sets the shared companion isFirstLaunch flag to false, then calls handleOnBoardingStages and
 * runs the handler's pending operations.
 */
package com.brabevel.core.map.views


internal class ShowDialogOrOnboardingDeclineAction(
        private val fragment: PTRMapWidgetFragment
) : Function0<Unit> {
    override fun invoke() {
        PTRMapWidgetFragment.isFirstLaunch = false
        fragment.handleOnBoardingStages(false)
        fragment.markMyCarPendingTaskHandler.runPendingOperations()
    }
}
