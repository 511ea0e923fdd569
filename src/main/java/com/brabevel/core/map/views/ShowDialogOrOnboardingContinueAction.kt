package com.brabevel.core.map.views

import kotlin.Function0 as Action

internal class ShowDialogOrOnboardingContinueAction(
        private val fragment: PTRMapWidgetFragment
) : Action<Unit> {
    override fun invoke() {
        // Leaves isFirstLaunch unchanged, unlike the accept and decline actions.
        fragment.handleOnBoardingStages(false)
        fragment.markMyCarPendingTaskHandler.runPendingOperations()
    }
}
