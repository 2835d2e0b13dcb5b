package alarm

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.norratec.mesai.sistem.AlarmServisi
import java.time.LocalDate

/**
 * AlarmServisi'ni verilen eylemle başlatır: "baslat", "dene", "ertele", "kapat".
 * Tarih yoksa servis çalan alarmın tarihini kullanır.
 */
fun sendAlarmAction(ctx: Context, action: String, date: LocalDate? = null) {
    val intent = Intent(ctx, AlarmServisi::class.java).setAction(action)
    if (date != null) intent.putExtra("tarih", date.toString())
    // The service publishes its foreground notification before it reads the action.
    ContextCompat.startForegroundService(ctx, intent)
}

/** [date] alarmını çaldırır; [preview] ise deneme alarmı ("dene"). */
fun startAlarmService(ctx: Context, date: LocalDate, preview: Boolean) =
    sendAlarmAction(ctx, if (preview) "dene" else "baslat", date)
