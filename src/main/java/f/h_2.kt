// androidx.activity PickVisualMediaRequest under the short name the recovered code uses.
package f

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** A PickVisualMediaRequest for media type a. */
class h_2 {
    @JvmField var a: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo

    fun b(): PickVisualMediaRequest = PickVisualMediaRequest(a)
}
