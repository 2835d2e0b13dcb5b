package androidx.compose.material3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** material3 TopAppBar and its defaults. */
@OptIn(ExperimentalMaterial3Api::class)
object TopAppBars {
    /**
     * TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors) in
     * compiled form. The call carries no default mask; its null / 0 arguments stand for the
     * defaults (a 0 expanded height would hide the bar).
     */
    @JvmStatic
    fun topAppBar(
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

    /** TopAppBarDefaults.TopAppBarExpandedHeight, in dp. */
    @JvmField
    val expandedHeight: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

    /** topAppBarColors(containerColor = ..), the other colours left to the defaults (a TopAppBarColors). */
    @JvmStatic
    fun colors(containerColor: Long, composer: Composer): Any =
        composer.read { TopAppBarDefaults.topAppBarColors(containerColor = color(containerColor)) }
}
