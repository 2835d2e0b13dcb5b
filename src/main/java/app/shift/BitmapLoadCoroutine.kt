package app.shift

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Downloads the profile photo in a 400 px size and hands it to [helper]; failures end up in the
 * returned result instead of being thrown.
 */
suspend fun loadBitmap(input: Uri,helper: AlarmScheduler, host: Activity) = runCatching {
    // Only a trailing suffix such as "=s96" or "=s96-c" is rewritten; a URL without one is fetched
    // unchanged.
    val url = Pattern.compile("=s\\d+(-c)?\$").matcher(input.toString()).replaceAll("=s400-c") // smaller/faster thumbnail
    val bmp = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    // decodeStream gives null for data it cannot decode, and in that case nothing is saved.
    bmp?.let { helper.saveProfilePhoto(host, it) }
}

