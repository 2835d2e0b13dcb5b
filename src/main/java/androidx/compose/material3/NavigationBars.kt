/*
 * Bridges compiled NavigationBar and NavigationBarItem calls to material3. With no default mask,
 * sentinel values select the defaults: a 0 content colour, 0 tonal elevation, and null insets,
 * colors or modifier. The bar's content runs as a RowScope slot, and each item is emitted inside
 * the RowScope the caller passes.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * material3 NavigationBar and NavigationBarItem. Both calls carry no default mask; their
 * null / 0 / false arguments stand for the defaults (changed flags mark none of them as given).
 */
object NavigationBars {
    /** NavigationBar(modifier, containerColor, contentColor, tonalElevation, windowInsets, content). */
    @JvmStatic
    fun navigationBar(
        modifier: Modifier?, containerColor: Long, contentColor: Long, tonalElevation: Float, windowInsets: Any?,
        content: Any?, composer: Composer, changed: Int,
    ) {
        composer.emit {
            // The container colour is always used as given; it is computed first because a 0
            // contentColor is derived from it through contentColorFor.
            val container = color(containerColor)
            // Tonal elevation 0f maps to NavigationBarDefaults.Elevation, so an explicit zero
            // elevation cannot be requested here.
            NavigationBar(
                modifier = modifier ?: Modifier,
                containerColor = container,
                contentColor = if (contentColor == 0L) contentColorFor(container) else color(contentColor),
                tonalElevation = if (tonalElevation == 0f) NavigationBarDefaults.Elevation else tonalElevation.dp,
                windowInsets = windowInsets as WindowInsets? ?: NavigationBarDefaults.windowInsets,
                content = rowSlot(content),
            )
        }
    }

    /** RowScope.NavigationBarItem(selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, colors). */
    @JvmStatic
    fun navigationBarItem(
        rowScope: RowScope, selected: Boolean, onClick: Function0<*>, icon: Any?, modifier: Modifier?, enabled: Boolean,
        label: Any?, alwaysShowLabel: Boolean, colors: Any?, composer: Composer, changed: Int,
    ) {
        composer.emit {
            // NavigationBarItem is a RowScope extension, so the caller's scope becomes the
            // receiver.
            with(rowScope) {
                // icon must be non-null or slot's null makes !! throw; a null label shows no
                // label, and null colors fall back to NavigationBarItemDefaults.colors().
                NavigationBarItem(
                    selected = selected,
                    onClick = click(onClick),
                    icon = slot(icon)!!,
                    modifier = modifier ?: Modifier,
                    label = slot(label),
                    colors = colors as NavigationBarItemColors? ?: NavigationBarItemDefaults.colors(),
                )
            }
        }
    }
}
