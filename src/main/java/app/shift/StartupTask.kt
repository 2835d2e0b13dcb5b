/*
 * Runs startup work as a Runnable chosen by kind. Kind 0 syncs the calendar backup only when
 * calendar permission is present and an encrypted backup can be read, and runCatching swallows any
 * exception the check or the sync throws.
 */
package app.shift

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import java.util.Random
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Startup work: the calendar backup sync.
 */
class StartupTask(private val context: Context, private val kind: Int) : Runnable {
    constructor(initializer: ProfileInstallerInitializer, context: Context) : this(context, 1) {

    }

    override fun run() {
        when (kind) {
            0 -> {
                runCatching {
                    if (CalendarSync.hasCalendarPermission(context) && ShiftHelper.readEncryptedBackup(context) != null) CalendarSync.syncBackup(
                        context
                    )
                }
            }
        }
    }
}
