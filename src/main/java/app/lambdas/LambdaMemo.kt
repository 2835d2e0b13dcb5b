// Compose runtime composable lambdas under the names the recovered code uses.
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambdas

object LambdaMemo {
    /** rememberComposableLambda(key, true, block) */
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaInstance = ComposableLambdas.remember(key, block, composer)
}
