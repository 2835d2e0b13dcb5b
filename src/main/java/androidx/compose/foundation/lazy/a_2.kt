// Compose foundation lazy layouts under the short name the recovered code uses.
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
