/*
 * Calls handleOnBoardingStages and runs the pending operations, leaving the shared isFirstLaunch
 * flag unchanged.
 */
package com.brabevel.core.map.views


internal class ShowDialogOrOnboardingContinueAction(
        private val fragment: PTRMapWidgetFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.handleOnBoardingStages(false)
        fragment.markMyCarPendingTaskHandler.runPendingOperations()
    }
}
