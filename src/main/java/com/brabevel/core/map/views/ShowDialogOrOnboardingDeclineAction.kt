package com.brabevel.core.map.views

import gp.Action

internal class ShowDialogOrOnboardingDeclineAction(
        private val fragment: PTRMapWidgetFragment
) : Action {
    override fun invoke() {
        // Clears isFirstLaunch before handling the onboarding stages, then runs the pending
        // mark-my-car operations.
        PTRMapWidgetFragment.isFirstLaunch = false
        PTRMapWidgetFragment.handleOnBoardingStages(fragment, false)
        fragment.markMyCarPendingTaskHandler.runPendingOperations()
    }
}
