/*
 * Same arity and toString behaviour as ArityLambda, built on ContinuationRoot, with arity and
 * toString final so subclasses cannot override them.
 */
package app.lambda

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambdaBase(final override val arity: Int, completion: Continuation<Any?>?) : ContinuationRoot(completion), FunctionBase<Any?> {

    final override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
