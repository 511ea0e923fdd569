/*
 * Composable lambda that redraws one day's sessions for the captured date. Kind 0 calls
 * showDaySessions and every other kind calls showFilteredDaySessions. Both get the captured flags
 * with bit 0 set, and the incoming change value is ignored.
 */
package app.programme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.galnotro.models_library.Session
import java.time.LocalDate

class ScreenComposable(private val viewModel: ProgrammeViewModel, private val date: LocalDate, private val sessions: List<Session>, private val onClick: (Session) -> Unit, private val updateFlag: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, context: Int) {
        when(kind) {
            0 -> showDaySessions(viewModel, date, sessions, onClick, composer, updateChangedFlags(updateFlag or 1))
            else -> showFilteredDaySessions(viewModel, date, sessions, onClick, composer, updateChangedFlags(updateFlag or 1))
        }
        return
    }
}
