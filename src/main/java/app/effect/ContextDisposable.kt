package app.effect

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import app.shift.SoundPlayer

/**
 * The onDispose of a settings screen (ActionHandler kind 16): leaving the sound settings stops a
 * preview that is still playing. [kind] 2 is the only one the app builds.
 */
class ContextDisposable(private val context: Context, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        SoundPlayer.stopPlayer()
    }
}
