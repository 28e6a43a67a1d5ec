/*
 * Base for restricted suspend lambdas. It fixes arity at 2, and its toString uses Reflection's
 * lambda text while no completion is attached, then falls back to the parent's text.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedSuspendLambda(concreteContinuation: Continuation<Any?>?) : RestrictedCoroutineImpl(concreteContinuation), FunctionBase<Any?> {
    final override val arity: Int = 2

    final override fun toString(): String {
        if ((completion == null)) {
            return `Reflection`.renderLambdaToString(this)
        }
        return super.toString()
    }
}
