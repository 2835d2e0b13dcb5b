/*
 * Bridges a compiled Icon call to material3 Icon in the caller's Composer, resolving modifier and
 * tint from the default mask.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 Icon. */
object IconComposables {
    /** Icon(imageVector, contentDescription, modifier, tint) in compiled form. */
    @JvmStatic
    fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) {
        composer.emit {
            // With bit 3 set, tint is LocalContentColor.current, read inside emit so it comes from
            // the surrounding composition; otherwise the packed Long is unpacked by color.
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = if (default.defaulted(2)) Modifier else modifier ?: Modifier,
                tint = if (default.defaulted(3)) LocalContentColor.current else color(tint),
            )
        }
    }
}
