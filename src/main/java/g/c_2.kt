// androidx.activity result contracts under the short name the recovered code uses.
package g

import androidx.activity.result.contract.ActivityResultContracts

object c_2 {
    @JvmField val a: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
}
