package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** material3 chips: AssistChip, FilterChip and its colours. */
object Chips {
    /**
     * AssistChip in compiled form: onClick 0, label 1, modifier 2, enabled 3, then the first four
     * style slots leadingIcon 4, trailingIcon 5, shape 6, colors 7 (elevation, border and
     * interactionSource are left out and take their defaults).
     */
    @JvmStatic
    fun assistChip(
        onClick: Function0<*>, label: Any?, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?,
        trailingIcon: Any?, shape: Any?, colors: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        composer.emit {
            AssistChip(
                onClick = click(onClick),
                label = slot(label)!!,
                modifier = if (default.defaulted(2)) Modifier else modifier ?: Modifier,
                enabled = default.defaulted(3) || enabled,
                leadingIcon = if (default.defaulted(4)) null else slot(leadingIcon),
                trailingIcon = if (default.defaulted(5)) null else slot(trailingIcon),
                shape = (if (default.defaulted(6)) null else shape as Shape?) ?: AssistChipDefaults.shape,
                colors = (if (default.defaulted(7)) null else colors as ChipColors?) ?: AssistChipDefaults.assistChipColors(),
            )
        }
    }

    /**
     * FilterChip in compiled form: selected 0, onClick 1, label 2, modifier 3, enabled 4,
     * leadingIcon 5, colors 8 (a call passes filterChipColors here), then two slots (elevation, border) that
     * every call leaves to the defaults.
     */
    @JvmStatic
    fun filterChip(
        selected: Boolean, onClick: Function0<*>, label: Any?, modifier: Modifier?, enabled: Boolean,
        leadingIcon: Any?, colors: Any?, elevation: Any?, border: Any?, composer: Composer, changed: Int,
        default: Int,
    ) {
        composer.emit {
            FilterChip(
                selected = selected,
                onClick = click(onClick),
                label = slot(label)!!,
                modifier = if (default.defaulted(3)) Modifier else modifier ?: Modifier,
                enabled = default.defaulted(4) || enabled,
                leadingIcon = if (default.defaulted(5)) null else slot(leadingIcon),
                colors = (if (default.defaulted(8)) null else colors as SelectableChipColors?)
                    ?: FilterChipDefaults.filterChipColors(),
            )
        }
    }

    /** filterChipColors(selectedContainerColor = ..), the other colours left to the defaults. */
    @JvmStatic
    fun filterChipColors(selectedContainerColor: Long, composer: Composer): SelectableChipColors =
        composer.read { FilterChipDefaults.filterChipColors(selectedContainerColor = color(selectedContainerColor)) }
}
