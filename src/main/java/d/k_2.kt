// androidx.activity result launchers under the short names the recovered code uses.
package d

import androidx.activity.result.ActivityResultLauncher

/** An activity result launcher: wraps the launcher given by rememberLauncherForActivityResult. */
class k_2(@JvmField val launcher: ActivityResultLauncher<*>) {
    /** launch(input); a PickVisualMediaRequest given as f.h_2 is built first. */
    @Suppress("UNCHECKED_CAST")
    fun m0(input: Any?) {
        (launcher as ActivityResultLauncher<Any?>).launch(if (input is f.h_2) input.b() else input)
    }
}
