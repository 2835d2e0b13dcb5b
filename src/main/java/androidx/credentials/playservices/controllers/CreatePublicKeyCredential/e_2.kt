// An ImageDecoder call (API 28) outlined under the name the recovered code uses.
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import android.graphics.ImageDecoder

object e_2 {
    /** Decode into a software bitmap, so the result can be scaled and drawn on a canvas. */
    @JvmStatic fun l(decoder: ImageDecoder) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
