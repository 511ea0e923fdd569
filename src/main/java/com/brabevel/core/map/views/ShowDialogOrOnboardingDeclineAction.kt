package com.brabevel.core.map.views

import kotlin.jvm.functions.Function0 as Action

internal class ShowDialogOrOnboardingDeclineAction(
        private val fragment: PTRMapWidgetFragment
) : Action<Unit> {
    override fun invoke() {
        // Clears isFirstLaunch before handling the onboarding stages, then runs the pending
        // mark-my-car operations.
        PTRMapWidgetFragment.isFirstLaunch = false
        PTRMapWidgetFragment.handleOnBoardingStages(fragment, false)
        fragment.markMyCarPendingTaskHandler.runPendingOperations()
    }
}
