/*
 * Shows the user's profile photo cropped into a circle, or a person icon when there is no photo.
 * Avatar reads the photo file from the app's files directory and decodes it again only when the
 * settings' photoVersion changes. The photo function hands its size and modifier to Avatar for
 * callers that pass a Composer and flags directly.
 */
package app.profile

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.ShiftStore
import java.io.File

/** The round profile photo (filesDir/profil.jpg, saved by AlarmScheduler.saveProfilePhoto). */
object ProfilePhoto {
    /** Compiled form, as StateContent's profile row calls it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun photo(size: Int, modifier: Modifier?, third: Any?, composer: Composer, changed: Int, defaults: Int) {
        // A null modifier falls back to the plain Modifier before Avatar receives it.
        val content: @Composable () -> Unit = { Avatar(size, modifier ?: Modifier) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    /** The photo in a circle of [size] dp; a person icon while there is none. Re-read when photoVersion changes. */
    @Composable
    fun Avatar(size: Int, modifier: Modifier = Modifier) {
        val context = LocalContext.current
        // Collecting the settings flow as state recomposes Avatar whenever the settings change,
        // but only photoVersion is taken from them.
        val version = ShiftStore.settingsState.collectAsState().value.photoVersion
        // Keying remember on version keeps the decoded bitmap across recompositions, and the file
        // is read again only when photoVersion changes.
        val bitmap = remember(version) {
            // A version of 0 counts as no photo even if the file exists. A missing file, or a
            // decode that returns null, also leaves bitmap null.
            File(context.filesDir, "profil.jpg").takeIf { version != 0L && it.exists() }
                ?.let { BitmapFactory.decodeFile(it.path) }?.asImageBitmap()
        }
        Box(
            modifier.size(size.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            if (bitmap != null) {
                // Crop scales the photo to fill the whole circle, trimming whatever falls outside
                // it instead of leaving empty bands.
                Image(bitmap, "Profil fotoğrafı", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                // The fallback icon has no content description.
                Icon(Icons.Filled.Person, null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
            }
        }
    }
}
