// Kotlin function types under the names the recovered code uses.
package app.functions

/** kotlin.jvm.functions.Function3: the body of a composable lambda (scope, composer, changed). */
typealias ButtonContent = (Any?, Any?, Any?) -> Unit

/** kotlin.jvm.functions.Function1 */
typealias Action2 = (Any?) -> Any?
