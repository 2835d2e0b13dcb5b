// Compose UI layout (androidx.compose.ui.layout) under the short names the recovered code uses.
package t1

typealias f0 = androidx.compose.ui.layout.MeasurePolicy
