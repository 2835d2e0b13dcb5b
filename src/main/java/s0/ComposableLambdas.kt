// Compose runtime composable lambdas (androidx.compose.runtime.internal) under the short names
// the recovered code uses.
package s0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda: composableLambdaInstance(key, tracked, block). block is a Function2
 * (Composer, Int), Function3 (scope, Composer, Int) or wider. Pass it where a composable lambda
 * is wanted: it is a ComposableLambda, so `content as @Composable () -> Unit` (or the scoped
 * form) runs block.
 */
class a_2 internal constructor(val lambda: ComposableLambda) : ComposableLambda by lambda {
    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, block))

    override fun equals(other: Any?): Boolean = other is a_2 && other.lambda === lambda

    override fun hashCode(): Int = lambda.hashCode()
}

object f_2 {
    /** rememberComposableLambda(key, true, block): remembered in composer's current group. */
    @JvmStatic fun b(key: Int, block: Any, composer: Composer): a_2 = a_2(composableLambda(composer, key, true, block))
}
