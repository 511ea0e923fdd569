package com.brabevel.core.map.models

/**
 * Dialog style: classic, or stepped with a list of step values.
 */
sealed class PTRUIDialogType() {

    object Classic: PTRUIDialogType()

    class Step(
        val steps: List<Int>
    ): PTRUIDialogType()
}
