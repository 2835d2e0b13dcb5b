// Compose runtime composable lambdas in the compiled form their callers use.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.FunctionBase

/**
 * A composable lambda: composableLambdaInstance(key, tracked, block). block is a Function2
 * (Composer, Int), Function3 (scope, Composer, Int) or wider. Pass it where a composable lambda
 * is wanted: it is a ComposableLambda, so `content as @Composable () -> Unit` (or the scoped
 * form) runs block. Its arity is block's, so Kotlin casts to the function type of that arity pass.
 */
class ComposableLambdaInstance internal constructor(val lambda: ComposableLambda, override val arity: Int) : ComposableLambda by lambda, FunctionBase<Any?> {
    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, block), arityOf(block))

    override fun equals(other: Any?): Boolean = other is ComposableLambdaInstance && other.lambda === lambda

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

object ComposableLambdas {
    /** rememberComposableLambda(key, true, block): remembered in composer's current group. */
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaInstance =
        ComposableLambdaInstance(composableLambda(composer, key, true, block), ComposableLambdaInstance.arityOf(block))
}
