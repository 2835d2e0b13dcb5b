// Compose runtime under the names the recovered code uses.
package app.runtime

import androidx.compose.runtime.Composer

typealias UiComposer = Composer
typealias MutableIntState = androidx.compose.runtime.MutableIntState

/** Composer.skipping */
fun Composer.isSkipping(): Boolean = skipping

/** Composer.skipToGroupEnd() */
fun Composer.skipGroup() = skipToGroupEnd()

/** MutableIntState.intValue */
fun androidx.compose.runtime.MutableIntState.intValue(): Int = intValue
