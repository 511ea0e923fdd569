package com.brabevel.core.map.views

import gp.Action

internal class ShowDialogOrOnboardingContinueAction(
        private val fragment: PTRMapWidgetFragment
) : Action {
    override fun invoke() {
        // Leaves isFirstLaunch unchanged, unlike the accept and decline actions.
        PTRMapWidgetFragment.handleOnBoardingStages(fragment, false)
        fragment.markMyCarPendingTaskHandler.runPendingOperations()
    }
}
