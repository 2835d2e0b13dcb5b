package app.layout

import android.text.Layout

object TextAlignments {
    /**
     * Looked up by name, so a missing constant falls back to ALIGN_NORMAL.
     */
    val alignLeft: Layout.Alignment = Layout.Alignment.values().firstOrNull { it.name == "ALIGN_LEFT" } ?: Layout.Alignment.ALIGN_NORMAL
    val alignRight: Layout.Alignment = Layout.Alignment.values().firstOrNull { it.name == "ALIGN_RIGHT" } ?: Layout.Alignment.ALIGN_NORMAL
}
