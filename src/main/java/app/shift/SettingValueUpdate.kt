/*
 * Builds a single-argument updater selected by kind. Most kinds copy Settings with payload written
 * into one field, and kind 0 merges a Google ID credential into the profile. Kinds 5 and 6 pass
 * values on to ShiftStore or a callback and return Unit. payload is cast per kind, so a wrong
 * pairing fails with ClassCastException.
 */
package app.shift

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import app.data.SoundType
import app.data.CalculationMethod
import app.data.Gender
import app.data.Employment
import app.data.PatternKind
import app.data.Settings
import app.data.ShiftStore
import app.leave.ui.InputFilterFunction

/**
 * The payload type depends on kind. obj is Settings, except for kind 5, where it is a Boolean,
 * and kind 6, where it is a String.
 */
class SettingValueUpdate(private val payload: Any?, private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                val user = payload as GoogleIdTokenCredential
                val settings = obj as Settings
                var name = settings.firstName
                if (name.isBlank()) {
                    // boş ad önce verilen addan, yoksa görünen addan doldurulur
                    name = user.givenName ?: user.displayName ?: ""
                }
                // The last name is filled from the family name only when it is blank and is
                // otherwise kept, and a null family name gives an empty string.
                var lastName = settings.lastName
                if (lastName.isBlank()) {
                    val familyName = user.familyName
                    lastName = if (familyName != null) familyName else ""
                }
                // Unlike the names, email is always overwritten with the credential's email, and
                // googleLinked is set to true.
                return settings.copy(
                    firstName = name,
                    lastName = lastName,
                    email = user.email,
                    googleLinked = true
                )
            }

            1 -> {
                val method = payload as CalculationMethod
                val settings = obj as Settings
                return settings.copy(calculationMethod = method)
            }

            2 -> {
                val mode = payload as SoundType
                val settings = obj as Settings
                return settings.copy(soundType = mode)
            }

            3 -> {
                val entryMode = payload as app.data.EntryMode
                val settings = obj as Settings
                return settings.copy(entryMode = entryMode)
            }

            4 -> {
                val item = payload as PatternKind
                val settings = obj as Settings
                // The pattern lives in the nested shiftConfig, so that object is copied with only
                // pattern changed.
                return settings.copy(
                    shiftConfig = settings.shiftConfig.copy(pattern = item)
                )
            }

            5 -> {
                val permission = payload as IzinDurum
                val granted = obj as Boolean
                // The permission and the granted flag go to ShiftStore.dispatch wrapped in
                // InputFilterFunction, and no Settings is returned here.
                ShiftStore.dispatch(InputFilterFunction(granted, permission))
                return Unit
            }

            6 -> {
                val onChange = payload as (Any?)-> Any
                val text = obj as String
                // Text longer than 24 characters is cut, so a 30-character entry reaches onChange
                // as its first 24 characters, while shorter text passes unchanged.
                onChange(text.take(24))
                return Unit
            }

            else -> {
                val choice = payload as Gender
                val settings = obj as Settings
                return settings.copy(gender = choice)
            }
        }
    }
}
