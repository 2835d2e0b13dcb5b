package app.shift

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norratec.mesai.sistem.TakipServisi

/** Unlock = the user is back, so the service re-evaluates immediately. */
class ScreenReceiver(private val service: TakipServisi) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Unlocking prompts directly.
            Intent.ACTION_USER_PRESENT -> TakipServisi.promptIfDue(service)
            Intent.ACTION_SCREEN_ON -> {
                // screen on without a keyguard counts as unlocked
                val km = service.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                // When the keyguard is locked, screen-on alone does nothing; the prompt waits for
                // ACTION_USER_PRESENT on unlock.
                if (!km.isKeyguardLocked) TakipServisi.promptIfDue(service)
            }
        }
    }
}
