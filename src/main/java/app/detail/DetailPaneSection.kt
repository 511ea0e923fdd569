/*
 * Stores one set of arguments for l3_2.g and repeats that call whenever it is invoked as a
 * parameterless composable.
 */
package app.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.l3_2
import java.time.LocalDate

/**
 * Re-invokes the detail header composable [l3_2.g] with the arguments
 * it captured.
 */
internal class DetailPaneSection(
    private val title: String,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val enabled: Boolean,
    private val subtitle: String,
    private val description: String,
    private val weight: Float,
    private val modifier: Modifier,
    private val onToggle: Function2<Any?, Any?, Unit>,
    private val onClick: Function2<Any?, Any?, Unit>,
    private val content: () -> Unit,
    private val flags: Int,
    private val sizeA: Int,
    private val sizeB: Int,
) {
    @Composable
    operator fun invoke() {
        // Eleven values go in positionally, title through content in constructor order, so
        // reordering fields or parameters breaks the call.
        l3_2.g(
            title, startDate, endDate, enabled, subtitle, description,
            weight, modifier, onToggle, onClick, content,
        )
    }
}
