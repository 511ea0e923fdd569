/*
 * A LocalTime callback whose invoke ignores its argument entirely.
 */
package app.timepicker

import java.time.LocalTime

object LocalTimeLambda:Function1<LocalTime, Unit> {
    override fun invoke(time: LocalTime){
    }
}
