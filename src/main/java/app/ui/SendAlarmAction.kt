/*
 * Forwards to alarm.sendAlarmAction, either as a plain function or as a Context extension.
 */
package app.ui

import android.content.Context

/** AlarmServisi'ne eylem gönderir ([alarm.sendAlarmAction]). */
fun sendAlarmAction(ctx: Context, action: String) = alarm.sendAlarmAction(ctx, action)

@JvmName("sendAlarmActionFrom")
fun Context.sendAlarmAction(action: String) = alarm.sendAlarmAction(this, action)
