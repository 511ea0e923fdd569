package com.brabevel.core.map.views

import kotlin.Function0 as Action

internal class ShowDialogOrOnboardingDeclineAction(
        private val fragment: PTRMapWidgetFragment
) : Action<Unit> {
    override fun invoke() {
        // Clears isFirstLaunch before handling the onboarding stages, then runs the pending
        // mark-my-car operations.
        PTRMapWidgetFragment.isFirstLaunch = false
        fragment.handleOnBoardingStages(false)
        fragment.markMyCarPendingTaskHandler.runPendingOperations()
    }
}
