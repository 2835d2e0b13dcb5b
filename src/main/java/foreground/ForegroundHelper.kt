package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.annotation.RequiresApi

/** Takip servisini (bildirim 2) API 34+ için tür vererek öne alır. */
object ForegroundHelper {
    @RequiresApi(34)
    fun startForegroundCompat(service: Service, notification: Notification) =
        service.startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
}
