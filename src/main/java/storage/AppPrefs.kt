package storage

import android.content.Context
import app.data.CryptoUtils

/**
 * The calendar backup's key on this phone: the key derived from the backup password (PBKDF2) and
 * its salt, in the preferences "mesai_kasa" ("Yedeği kapat" clears them). The password itself is
 * never stored.
 */
object AppPrefs {
    private const val PREFS = "mesai_kasa"
    private const val KEY = "anahtar"
    private const val SALT = "tuz"

    fun saveBackupKeys(ctx: Context, key: ByteArray, salt: ByteArray) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY, CryptoUtils.b64encode(key))
            .putString(SALT, CryptoUtils.b64encode(salt))
            .apply()
    }

    /** (key, salt) as [saveBackupKeys] stored them; null when no backup was set up on this phone. */
    fun readBackupKeys(ctx: Context): Pair<ByteArray, ByteArray>? {
        val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val key = prefs.getString(KEY, null) ?: return null
        val salt = prefs.getString(SALT, null) ?: return null
        return CryptoUtils.b64decode(key) to CryptoUtils.b64decode(salt)
    }
}
