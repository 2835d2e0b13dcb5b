@file:OptIn(InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Compose runtime (androidx.compose.runtime) under the short names the recovered code uses.
package k0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

typealias p_2 = Composer
typealias z0_2<T> = androidx.compose.runtime.MutableState<T>
typealias l2_2<T> = androidx.compose.runtime.State<T>
typealias d1_2 = MutableIntState

// Composer members.
fun Composer.D(): Boolean = skipping
fun Composer.R() = skipToGroupEnd()
fun Composer.W(key: Int) = startReplaceGroup(key)
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.M(): Any? = rememberedValue()
fun Composer.g0(value: Any?) = updateRememberedValue(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.e(value: Long): Boolean = changed(value)
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun <T> Composer.k(key: CompositionLocal<T>): T = consume(key)
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.a0() = startReusableNode()
fun <T> Composer.l(factory: () -> T) = createNode(factory)
fun Composer.j0() = useNode()
val Composer.O: Boolean get() = inserting
val Composer.P: Int get() = compoundKeyHash

// The same members in the second naming found in ShiftEditorContent.
fun Composer.C(): Boolean = inserting
fun Composer.z(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.t() = endReplaceGroup()
fun Composer.s() = endNode()

/** Static runtime functions. */
object d_2 {
    /** updateChangedFlags */
    @JvmStatic fun V(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Updater.set: writes value through block when inserting or when it changed. */
    @JvmStatic fun <T, V> R(value: V, composer: Composer, block: T.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    @JvmStatic fun <T> J(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)

    @JvmStatic fun I(value: Int): MutableIntState = mutableIntStateOf(value)

    /** currentCompositeKeyHash */
    @JvmStatic fun D(composer: Composer): Int = composer.compoundKeyHash
}

/** Composer.Empty */
object l_2 {
    @JvmField val a: Any = Composer.Empty
}

object t0_2 {
    @JvmField val j: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** MutableState.value = value, as the compiled setter call. */
fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) {
    this.value = value
}
