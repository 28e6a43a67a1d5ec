/*
 * Base for suspend lambdas with an arity given by the caller. Its toString uses Reflection's
 * lambda rendering until a completion continuation exists, then the inherited text.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(override val arity: Int, continuation: Continuation<Any?>?) : CoroutineImpl(continuation), FunctionBase<Any?> {
    public override fun toString(): String {
        if ((completion == null)) {
            return `Reflection`.renderLambdaToString(this)
        }
        return super.toString()
    }
}
