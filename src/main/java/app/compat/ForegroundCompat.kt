/*
 * Both methods use notification id 1, so starting again reuses that one notification; @RequiresApi
 * leaves checking the SDK level and choosing the method to the caller.
 */
package app.compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.annotation.RequiresApi

/** Alarm servisini (bildirim 1) öne alır: API 34+ sistem muafiyetiyle, API 29+ medya çalma türüyle. */
object ForegroundCompat {
    @RequiresApi(34)
    fun startForegroundApi34(service: Service, notification: Notification) =
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED)

    @RequiresApi(29)
    fun startForegroundApi29(service: Service, notification: Notification) =
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
}
