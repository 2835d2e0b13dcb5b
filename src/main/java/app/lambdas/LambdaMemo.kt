// Compose runtime composable lambdas under the names the recovered code uses.
package app.lambdas

import androidx.compose.runtime.Composer

object LambdaMemo {
    /** rememberComposableLambda(key, true, block) */
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): s0.a_2 = s0.f_2.b(key, block, composer)
}
