/*
 * Coroutine lambda base that exposes its arity and, when it has no completion, renders itself
 * through Reflection as a lambda.
 */
package app.lambda

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?) : ContinuationBase(completion), FunctionBase<Any?> {

    override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else super.toString()
    }
}
