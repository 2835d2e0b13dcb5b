/*
 * STAND-IN, not part of the app: a plain device calendar (CalendarContract) content provider for
 * runs and tests, where no calendar app exists. It keeps the two tables the calendar backup
 * (app.shift.CalendarSync, BackupTask, CalendarBackupTask) reads and writes, `calendars` and
 * `events`, in an in-memory SQLite database that starts empty; a test or run adds its calendars
 * with an insert into CalendarContract.Calendars.CONTENT_URI. Register it under
 * CalendarContract.AUTHORITY, e.g. `Robolectric.buildContentProvider(StandInCalendarProvider::class.java)
 * .create(CalendarContract.AUTHORITY)`. A projection column that is not one of the table's columns
 * is answered with null values; the row id column is `_id`. It syncs nothing (no accounts, no server).
 */
package stub.calendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

class StandInCalendarProvider : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_displayName TEXT, " +
                "account_name TEXT, account_type TEXT, calendar_access_level INTEGER, visible INTEGER DEFAULT 1)"
        )
        db.execSQL(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT, " +
                "description TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER, eventTimezone TEXT, " +
                "availability INTEGER, accessLevel INTEGER, hasAlarm INTEGER, deleted INTEGER DEFAULT 0)"
        )
        return true
    }

    /** The table of content://com.android.calendar/<table>[/<id>]. */
    private fun table(uri: Uri): String = when (uri.pathSegments.firstOrNull()) {
        "calendars" -> "calendars"
        "events" -> "events"
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    /** The selection, narrowed to the row of an .../<id> URI. */
    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> {
        if (uri.pathSegments.size < 2) return selection to args
        val id = ContentUris.parseId(uri).toString()
        val sel = "_id = ?" + (if (selection.isNullOrBlank()) "" else " AND ($selection)")
        return sel to arrayOf(id) + (args ?: emptyArray())
    }

    private fun columns(table: String): List<String> =
        db.rawQuery("PRAGMA table_info($table)", null).use { c -> List(c.count) { c.moveToNext(); c.getString(1) } }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?,
    ): Cursor {
        val table = table(uri)
        val known = columns(table)
        val asked = projection ?: known.toTypedArray()
        val (sel, args) = where(uri, selection, selectionArgs)
        val out = MatrixCursor(asked)
        db.query(table, known.toTypedArray(), sel, args, null, null, sortOrder).use { c ->
            while (c.moveToNext()) {
                out.addRow(asked.map { name ->
                    val i = known.indexOf(name)
                    if (i < 0 || c.isNull(i)) null
                    else if (c.getType(i) == Cursor.FIELD_TYPE_INTEGER) c.getLong(i) else c.getString(i)
                })
            }
        }
        return out
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insertOrThrow(table(uri), null, values ?: ContentValues())
        return ContentUris.withAppendedId(Uri.parse("content://${uri.authority}/${table(uri)}"), id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (sel, args) = where(uri, selection, selectionArgs)
        return db.update(table(uri), values ?: ContentValues(), sel, args)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (sel, args) = where(uri, selection, selectionArgs)
        return db.delete(table(uri), sel, args)
    }

    override fun getType(uri: Uri): String? = null
}
