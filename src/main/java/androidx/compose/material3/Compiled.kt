package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/*
 * Helpers shared by the material3 calls in compiled form (Texts, Buttons ...). Such a call hands over the
 * Composer, the changed flags and a default mask; the function runs the real material3
 * composable with that Composer (a composable lambda cast to (Composer, Int) -> Unit and invoked).
 * A parameter whose bit is set in the default mask takes the material3 default.
 */

/** True when the default mask marks parameter [index] as not given. */
internal fun Int.defaulted(index: Int): Boolean = (this shr index) and 1 != 0

/** Runs [body] as composable content in [composer]. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.emit(body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit)(this, 1)
}

/** Reads a value that only a composable can compute (theme defaults) in [composer]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.read(body: @Composable () -> T): T = (body as (Composer, Int) -> T)(this, 0)

/** A content slot in compiled form: a (Composer, Int) function (a ComposableLambda or a lambda class). */
internal fun slot(content: Any?): (@Composable () -> Unit)? =
    if (content == null) null else { { Slots.invoke(content, currentComposer, 0) } }

/** A RowScope content slot in compiled form: a (scope, Composer, Int) function. */
internal fun rowSlot(content: Any?): @Composable RowScope.() -> Unit =
    { Slots.invoke(content, this, currentComposer, 0) }

/** A click handler in compiled form. */
internal fun click(onClick: Function0<*>): () -> Unit = { onClick.invoke() }

/** A colour in compiled form is the packed value of Color. */
internal fun color(packed: Long): Color = Color(packed.toULong())

/** A TextUnit in compiled form is its packed value: the unit type in bits 32..39, the float below. */
internal fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> value.sp
        0x2_0000_0000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** TextAlign arrives boxed or as its int value (Left 1, Right 2, Center 3, Justify 4, Start 5, End 6). */
internal fun textAlign(value: Any?): TextAlign? = when (value) {
    is TextAlign -> value
    is Int -> when (value) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> null
    }
    else -> null
}

/** TextOverflow as its int value (Clip 1, Ellipsis 2, Visible 3). */
internal fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}
