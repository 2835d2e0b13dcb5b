// Compose runtime composable lambdas (androidx.compose.runtime.internal) under the short names
// the recovered code uses.
package s0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.FunctionBase

/**
 * A composable lambda: composableLambdaInstance(key, tracked, block). block is a Function2
 * (Composer, Int), Function3 (scope, Composer, Int) or wider. Pass it where a composable lambda
 * is wanted: it is a ComposableLambda, so `content as @Composable () -> Unit` (or the scoped
 * form) runs block. Its arity is block's, so Kotlin casts to the function type of that arity pass.
 */
class a_2 internal constructor(val lambda: ComposableLambda, override val arity: Int) : ComposableLambda by lambda, FunctionBase<Any?> {
    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, block), arityOf(block))

    override fun equals(other: Any?): Boolean = other is a_2 && other.lambda === lambda

    override fun hashCode(): Int = lambda.hashCode()

    companion object {
        /** The number of parameters of block, composer and changed flags included. */
        internal fun arityOf(block: Any): Int = when (block) {
            is FunctionBase<*> -> block.arity
            is Function5<*, *, *, *, *, *> -> 5
            is Function4<*, *, *, *, *> -> 4
            is Function3<*, *, *, *> -> 3
            else -> 2
        }
    }
}

object f_2 {
    /** rememberComposableLambda(key, true, block): remembered in composer's current group. */
    @JvmStatic fun b(key: Int, block: Any, composer: Composer): a_2 = a_2(composableLambda(composer, key, true, block), a_2.arityOf(block))
}
