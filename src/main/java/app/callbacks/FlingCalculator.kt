/*
 * Projects a fling per vector dimension: a returns where each component comes to rest from its
 * start value and velocity, and b returns the velocity at a play time. On its first call each
 * method copies initialValue into its own vector, then overwrites and returns that same vector on
 * every later call.
 */
package app.callbacks

/** Applies a float decay spec to every dimension of an animation vector. */
class d2_2(@JvmField val a: f0_2) {
    lateinit var valueVector: t_2
    lateinit var velocityVector: t_2
    lateinit var targetVector: t_2

    fun a(initialValue: t_2, initialVelocity: t_2): t_2 {
        if (!::targetVector.isInitialized) {
            targetVector = initialValue.c()
        }
        for (i in 0 until targetVector.b()) {
            val value = initialValue.a(i)
            val velocity = initialVelocity.a(i)
            val calculator = (a as s.m1_2).a
            val deceleration = calculator.b(velocity)
            val inflection = s.d1_2.a
            val magnitude = calculator.a * calculator.b
            // Distance is magnitude times e raised to inflection/(inflection-1) times
            // calculator.b(velocity); it is then given the sign of the velocity and added to the
            // start value.
            val distance = (Math.exp(inflection / (inflection - 1.0) * deceleration) * magnitude).toFloat()
            targetVector.e(Math.signum(velocity) * distance + value, i)
        }
        return targetVector
    }

    fun b(playTimeNanos: Long, initialValue: t_2, initialVelocity: t_2): t_2 {
        if (!::velocityVector.isInitialized) {
            velocityVector = initialValue.c()
        }
        for (i in 0 until velocityVector.b()) {
            initialValue.a(i)
            val velocity = initialVelocity.a(i)
            val spec = a as s.m1_2
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo = spec.a.a(velocity)
            val duration = flingInfo.c
            // Play time in milliseconds as a fraction of the duration; a non-positive duration
            // gives 1.
            val splinePosition = s.b_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
            velocityVector.e(Math.signum(flingInfo.a) * splinePosition.b * flingInfo.b / duration * 1000.0f, i)
        }
        return velocityVector
    }
}
