/*
 * Sets the shared companion isFirstLaunch flag to true, then calls handleOnBoardingStages and runs
 * the handler's pending operations.
 */
package com.brabevel.core.map.views


internal class ShowDialogOrOnboardingAcceptAction(
        private val fragment: PTRMapWidgetFragment
) : Function0<Unit> {
    override fun invoke() {
        PTRMapWidgetFragment.isFirstLaunch = true
        fragment.handleOnBoardingStages(false)
        fragment.markMyCarPendingTaskHandler.runPendingOperations()
    }
}
