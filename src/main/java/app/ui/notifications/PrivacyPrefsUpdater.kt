/*
 * Turns (type, value) callbacks into immutable updates of a PrivacyPrefs held in Compose state.
 * Each call copies the latest state value, or the constructor's prefs while the state is null,
 * swaps in one Boolean and writes the result back. kind picks which component changes, and type
 * matters only for kind 0. Because each call reads state.value first, successive toggles build on
 * one another rather than all starting again from prefs.
 */
package app.ui.notifications

import androidx.compose.runtime.MutableState
import com.galnotro.models_library.PrivacyPrefs

class PrivacyPrefsUpdater(val prefs: PrivacyPrefs, val state: MutableState<PrivacyPrefs?>, val kind: Int) : (Int, Boolean) -> Unit {
    override fun invoke(type: Int, value: Boolean) {
        this.updatePrivacyPref(type, value)
    }

    // Copies the current preferences (or the initial ones) with one flag replaced
    fun updatePrivacyPref(type: Int, value: Boolean) {
        // Example: kind 0 with type 1 while the state is null copies prefs with component3 set to
        // value. Kinds 1 and above ignore type, and each copy passes the other four components
        // through unchanged.
        val updated: PrivacyPrefs = when (this.kind) {
            0 -> {
                if (type == 0) {
                    val current = this.state.value
                    current?.copy(current.component1(), value, current.component3(), current.component4(), current.component5())
                        ?: this.prefs.copy(this.prefs.component1(), value, this.prefs.component3(), this.prefs.component4(), this.prefs.component5())
                } else {
                    val current = this.state.value
                    current?.copy(current.component1(), current.component2(), value, current.component4(), current.component5())
                        ?: this.prefs.copy(this.prefs.component1(), this.prefs.component2(), value, this.prefs.component4(), this.prefs.component5())
                }
            }
            1 -> {
                val current = this.state.value
                current?.copy(current.component1(), current.component2(), current.component3(), value, current.component5())
                    ?: this.prefs.copy(this.prefs.component1(), this.prefs.component2(), this.prefs.component3(), value, this.prefs.component5())
            }
            else -> {
                val current = this.state.value
                current?.copy(current.component1(), current.component2(), current.component3(), current.component4(), value)
                    ?: this.prefs.copy(this.prefs.component1(), this.prefs.component2(), this.prefs.component3(), this.prefs.component4(), value)
            }
        }
        // Assigning state.value lets Compose readers of this state recompose with the new prefs.
        this.state.value = updated
    }
}
