package h0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 Icon. */
object q4_2 {
    /** Icon(imageVector, contentDescription, modifier, tint) in compiled form. */
    @JvmStatic
    fun b(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) {
        composer.emit {
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = if (default.defaulted(2)) Modifier else modifier ?: Modifier,
                tint = if (default.defaulted(3)) LocalContentColor.current else color(tint),
            )
        }
    }
}
