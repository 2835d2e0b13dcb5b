package app.shift

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.p0_2
import androidx.profileinstaller.ProfileInstallerInitializer
import app.credentials.Config
import app.profile.AsyncHandler
import app.profile.Bootstrap
import app.shift2.ShiftHelper
import java.util.Random
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Startup work: the calendar backup sync, and the profile write that is delayed on the main
 * looper and then run on a single background thread.
 */
class StartupTask(private val context: Context, private val kind: Int) : Runnable {
    /**
     * Starts the chain at kind 1.
     */
    constructor(initializer: ProfileInstallerInitializer, context: Context) : this(context, 1) {

    }

    /**
     * Kind 1 posts kind 2 on the main looper, and kind 2 runs kind 3 on a background thread. Kind
     * 0 is separate from this chain.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Any exception from the permission check, the backup read or the sync is
                // swallowed.
                runCatching {
                    if (CalendarSync.hasCalendarPermission(context) && ShiftHelper.readEncryptedBackup(context) != null) CalendarSync.syncBackup(
                        context
                    )
                }
            }

            1 -> {
                val handler = if (Build.VERSION.SDK_INT >= 28) (AsyncHandler.create(Looper.getMainLooper()))
                else (Handler(Looper.getMainLooper()))
                // nextInt(1000) gives 0 to 999, so the delay is 5000 to 5999 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(
                    StartupTask(context,2),
                    (nextInt + 5000).toLong()
                )
            }

            2 -> {
                // At most one thread runs. With zero core threads and zero keep-alive, it ends as
                // soon as the queue is empty.
                ThreadPoolExecutor(
                    0,
                    1,
                    0,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                ).execute(StartupTask(context, 3))
            }

            else -> {
                val executor = Config()
                val listener: p0_2 = Bootstrap.defaultListener
                Bootstrap.write(context, executor, listener, false)
            }
        }
    }
}
