package h0

import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composer

/** material3 FilterChipDefaults. */
object l4_2 {
    /** filterChipColors(selectedContainerColor = ..), the other colours left to the defaults. */
    @JvmStatic
    fun a(selectedContainerColor: Long, composer: Composer): SelectableChipColors =
        composer.read { FilterChipDefaults.filterChipColors(selectedContainerColor = color(selectedContainerColor)) }
}
