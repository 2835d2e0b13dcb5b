/*
 * Plays one looping raw sound at a time on the alarm audio stream and keeps the active MediaPlayer
 * in shared state, so each playRaw first stops the previous one. A main-looper handler posts a
 * TaskRunner 6 seconds after playback starts, and stopPlayer cancels it. SOUNDS, breakStart and
 * breakEnd describe the bundled bells by id, title, description and raw resource.
 */
package app.shift

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.norratec.mesai.R

object SoundPlayer {
  @JvmStatic
  fun stopPlayer() {
    // Removing every pending callback keeps a TaskRunner posted for an earlier play from running
    // after stop.
    handler.removeCallbacksAndMessages(null)
    player?.let { p ->
      runCatching { p.stop() }
      runCatching { p.release() }
    }
    player = null
  }

  fun playRaw(ctx: Context, resId: Int) {
    stopPlayer()
    // Failures such as a missing resource are swallowed, and player stays null because it is
    // assigned only after start succeeds.
    runCatching {
      var p = MediaPlayer()
      p.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
      var afd = ctx.resources.openRawResourceFd(resId)
      // use closes the AssetFileDescriptor once the source is set; offset and length pick the
      // resource's slice of the package file.
      afd.use { p.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
      p.isLooping = true
      p.prepare()
      p.start()
      player = p
      handler.postDelayed(TaskRunner(), 6000L)
    }
  }

  val handler = Handler(Looper.getMainLooper())

  var player: MediaPlayer? = null

  val SOUNDS: List<BellEntry> = listOf(
  BellEntry("zil", "Mesai Sabahı", "Yükselen marimba", R.raw.zil),
  BellEntry("zil_gunes", "Gün Doğumu", "Yumuşak akor ve çanlar", R.raw.zil_gunes),
  BellEntry("zil_kus", "Kuş Cıvıltısı", "Sabah kuşları", R.raw.zil_kus),
  BellEntry("zil_klasik", "Klasik Zil", "Mekanik çalar saat", R.raw.zil_klasik),
  BellEntry("zil_dijital", "Dijital", "Kısa bipler", R.raw.zil_dijital))

  val breakStart: BellEntry = BellEntry("mola_cay", "Çay Bardağı", "Mola başladı", R.raw.mola_cay)

  val breakEnd: BellEntry = BellEntry("mola_bitti", "İşe Dönüş", "Mola bitti", R.raw.mola_bitti)
}
