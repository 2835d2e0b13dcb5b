/*
 * Routes result callbacks from pickers, document choosers and setting controls to one of several
 * actions, chosen once by the constructor's kind and then applied to whatever argument invoke
 * receives. Ringtone, backup and photo results read or write through the content resolver and
 * report outcomes with toasts. Setting kinds wrap the argument in an update object for
 * ScheduleUtils.applySettings. Restoring a backup replaces ShiftStore's settings and records under
 * a lock on ShiftStore and saves both files, then refreshes alarms and starts TakipServisi. Each
 * invoke casts arg to the type its kind expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.overtime.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectScope
import app.data.EntryMode
import app.data.CalculationMethod
import app.data.ShiftStore
import app.effect.ContextDisposable
import app.mesai.util2.ScheduleUtils
import app.shift.AlarmScheduler
import app.shift.BooleanSettingUpdate
import app.shift.IntSettingUpdate
import app.shift.PhotoDecodeListener
import app.shift.RingtoneSettingUpdate
import app.shift.SettingValueUpdate
import com.norratec.mesai.sistem.TakipServisi
import org.json.JSONObject

/**
 * Result callbacks selected by [kind]: ringtone pick, backup export and import,
 * setting changes, disposal of an effect and photo pick.
 */
class ActionHandler(val context: Context, val kind: Int) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val result = arg as ActivityResult
                // Only a RESULT_OK result is acted on, so a cancelled pick leaves the ringtone
                // setting unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri =
                        result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    if (uri != null) {
                        // A failure while looking up the title is caught, so the setting is still
                        // saved, with a null name.
                        val name = runCatching { RingtoneManager.getRingtone(context, uri)?.getTitle(context) }
                            .getOrNull()
                        ScheduleUtils.applySettings(context, RingtoneSettingUpdate(uri, 3, name))
                    }
                }
                return Unit
            }
            1 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    // Any exception from opening or writing the document is caught and shown in
                    // the long toast with its message; nothing is rethrown.
                    runCatching {
                        context.contentResolver.openOutputStream(uri)?.use { stream ->
                            stream.write(ShiftStore.exportBackup().toByteArray(Charsets.UTF_8))
                        }
                        Toast.makeText(context, "Yedek kaydedildi", Toast.LENGTH_SHORT).show()
                    }.exceptionOrNull()?.let { error ->
                        Toast.makeText(context, "Kaydedilemedi: " + error.message, Toast.LENGTH_LONG).show()
                    }
                }
                return Unit
            }
            2 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    // A read failure gives null text, which skips the restore and leads to the
                    // generic toast below.
                    val text = runCatching {
                        context.contentResolver.openInputStream(uri)?.use { stream ->
                            String(stream.readBytes(), Charsets.UTF_8)
                        }
                    }.getOrNull()
                    val restored = text?.let { content ->
                        synchronized(ShiftStore) {
                            runCatching {
                                val json = JSONObject(content)
                                // A missing or different "uygulama" value rejects the file, and
                                // the thrown message becomes the toast text.
                                if (json.optString("uygulama") != "Mesai Defterim") {
                                    throw IllegalArgumentException("Bu dosya bir Mesai Defterim yede\u011fi de\u011fil.")
                                }
                                // Settings and records are both parsed before any state is
                                // assigned, so a malformed backup leaves the current data
                                // untouched. The photo version from the backup is not kept; it is
                                // reset to 0.
                                val settings = ScheduleUtils.parseSettings(json.getJSONObject("ayarlar"))
                                    .copy(photoVersion = 0L)
                                val records = ScheduleUtils.recordsFromJson(json.getJSONArray("kayitlar"))
                                ShiftStore.settingsState.value = settings
                                ShiftStore.recordsState.value = records
                                ShiftStore.writeFile("ayarlar.json", ScheduleUtils.settingsToJson(settings).toString())
                                ShiftStore.writeFile("kayitlar.json", ScheduleUtils.recordsToJson(records).toString())
                                records.size
                            }
                        }
                    }
                    // restored is null only when the file could not be read; otherwise it holds
                    // the outcome of the parse and save, with the record count on success.
                    if (restored != null && restored.isSuccess) {
                        AlarmScheduler.refresh(context)
                        TakipServisi.start(context)
                        Toast.makeText(
                            context,
                            "${restored.getOrNull()} g\u00fcn kayd\u0131 geri y\u00fcklendi",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // A failure whose exception has no message also gets the fallback text.
                        val message = restored?.exceptionOrNull()?.message ?: "Dosya okunamad\u0131"
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                }
                return Unit
            }
            // Kinds 3 to 15 each cast arg to the value type of one setting and pass it with a
            // fixed code. The result of applySettings is discarded, and invoke returns Unit at the
            // end.
            3 -> ScheduleUtils.applySettings(context, SettingValueUpdate(arg as CalculationMethod, 1))
            4 -> ScheduleUtils.applySettings(context, BooleanSettingUpdate(1, arg as Boolean))
            5 -> ScheduleUtils.applySettings(context, BooleanSettingUpdate(2, arg as Boolean))
            6 -> ScheduleUtils.applySettings(context, BooleanSettingUpdate(5, arg as Boolean))
            7 -> ScheduleUtils.applySettings(context, BooleanSettingUpdate(4, arg as Boolean))
            8 -> ScheduleUtils.applySettings(context, IntSettingUpdate(arg as Int, 7))
            9 -> ScheduleUtils.applySettings(context, IntSettingUpdate(arg as Int, 6))
            10 -> ScheduleUtils.applySettings(context, BooleanSettingUpdate(3, arg as Boolean))
            11 -> ScheduleUtils.applySettings(context, BooleanSettingUpdate(8, arg as Boolean))
            12 -> ScheduleUtils.applySettings(context, IntSettingUpdate(arg as Int, 8))
            13 -> ScheduleUtils.applySettings(context, SettingValueUpdate(arg as EntryMode, 3))
            14 -> ScheduleUtils.applySettings(context, BooleanSettingUpdate(6, arg as Boolean))
            15 -> ScheduleUtils.applySettings(context, BooleanSettingUpdate(7, arg as Boolean))
            16 -> {
                // The cast only checks the argument type; the returned ContextDisposable is what
                // the effect disposes.
                arg as DisposableEffectScope
                return ContextDisposable(context, 2)
            }
            else -> {
                val uri = arg as Uri?
                if (uri != null) {
                    val decoded = runCatching {
                        // From API 28, ImageDecoder with PhotoDecodeListener is used; older
                        // devices decode the stream with BitmapFactory.
                        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ImageDecoder.decodeBitmap(
                                ImageDecoder.createSource(context.contentResolver, uri),
                                PhotoDecodeListener()
                            )
                        } else {
                            context.contentResolver.openInputStream(uri).use { stream ->
                                BitmapFactory.decodeStream(stream)
                            }
                        }
                        // A null bitmap and any exception, including one from saveProfilePhoto,
                        // both end as false and bring up the short failure toast.
                        if (bitmap == null) {
                            false
                        } else {
                            AlarmScheduler.saveProfilePhoto(context, bitmap)
                            true
                        }
                    }.getOrDefault(false)
                    if (!decoded) {
                        Toast.makeText(context, "Foto\u011fraf okunamad\u0131", Toast.LENGTH_SHORT).show()
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
