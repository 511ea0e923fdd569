package app.startup

import android.content.Context

/**
 * No-op lambda that satisfies `Function1<Context, Unit>`.
 */
object ContextInitializer : (Context) -> Unit {
    /**
     * Ignores the given context, so calling it has no side effects.
     */
    override fun invoke(context: Context) {
        // No-op
    }
}
