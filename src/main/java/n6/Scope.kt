// kotlinx.coroutines under the short names the recovered code uses.
package n6

typealias d_2 = kotlinx.coroutines.CoroutineScope
