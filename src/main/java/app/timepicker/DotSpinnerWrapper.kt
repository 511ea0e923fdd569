package app.timepicker

import androidx.compose.runtime.Composable
import spinner.DotSpinner

class DotSpinnerWrapper (
    private val progressAt: (Int) -> Any?,
    private val outerCount: Int,
    private val innerCount: Int,
    private val activeIndex: (Any?) -> Unit,
    private val count: Int,
    private val theme: ColorTheme,
    private val colorAt: (Int) -> Any?,
    private val overlayContent: (Any?) -> Unit,
    private val onFinished: () -> Unit,
    // Changed and default flags of the restarted call are passed on by the Compose compiler.
    changed: Int,
    defaults: Int,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passes the constructor values to DotSpinner on every invocation. To change them, create
        // a new wrapper.
        DotSpinner(
            progressAt, outerCount, innerCount, activeIndex, count, theme, colorAt, overlayContent, onFinished,
        )
    }
}
