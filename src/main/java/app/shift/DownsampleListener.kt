package app.shift

import android.graphics.ImageDecoder

/** Büyük resimleri kod çözme sırasında yaklaşık 1200 piksele küçültür. */
class DownsampleListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(d: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        val max = Math.max(info.size.width, info.size.height)
        // Integer division means a 3000 px longest side gives sample size 2 (about 1500 px).
        // Anything under 2400 px stays at 1.
        if (max > 1200) d.setTargetSampleSize(max / 1200)
        // A software bitmap, so the result can be scaled and drawn on a canvas.
        d.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
