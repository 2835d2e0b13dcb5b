package h0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** material3 TopAppBar. */
@OptIn(ExperimentalMaterial3Api::class)
object w_2 {
    /**
     * TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors) in
     * compiled form. The call carries no default mask; its null / 0 arguments stand for the
     * defaults (a 0 expanded height would hide the bar).
     */
    @JvmStatic
    fun b(
        title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
        windowInsets: Any?, colors: Any?, composer: Composer, changed: Int,
    ) {
        composer.emit {
            TopAppBar(
                title = slot(title)!!,
                modifier = modifier ?: Modifier,
                navigationIcon = slot(navigationIcon) ?: {},
                actions = if (actions == null) ({}) else rowSlot(actions),
                expandedHeight = if (expandedHeight > 0f) expandedHeight.dp else TopAppBarDefaults.TopAppBarExpandedHeight,
                windowInsets = windowInsets as WindowInsets? ?: TopAppBarDefaults.windowInsets,
                colors = colors as TopAppBarColors? ?: TopAppBarDefaults.topAppBarColors(),
            )
        }
    }
}
