/*
 * Round-trip test for the store's files. It writes non-default settings, two day records and the
 * live snooze state, then keeps those values as the expected result. It then clears the in-memory
 * states and the private loaded flag and loads again from disk. Finally it compares each part and
 * also parses the export's settings and records sections back.
 */
package app.data

import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The three store files (ayarlar, kayitlar, anlik) survive a save and a fresh load. */
@RunWith(RobolectricTestRunner::class)
class ShiftStoreJsonTest {

    @Test fun savedStateLoadsBack() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        ShiftStore.load(ctx)
        val day = LocalDate.of(2026, 3, 2)
        // 1320 to 360 is 22:00 to 06:00, a shift that crosses midnight. Its nested lists of alarms
        // and breaks check that list fields are serialized too.
        val night = Shift("v2", "Gece", 0xFF123456, 1320, 360, 30, alarmMinutes = 1245, breakStart = 120,
            extraAlarms = listOf(1200), mealBreaks = listOf(BreakRecord("Çay", 60, 15, true, true)), overtimeMinutes = 60)
        // hourlyWage is set to null so that a null field is also checked to survive the round
        // trip.
        ShiftStore.updateSetting {
            it.copy(setupDone = true, firstName = "Ayşe", gender = Gender.KADIN, grossMonthly = 30000.0,
                hourlyWage = null, shifts = it.shifts + night, overtimeMethod = CalculationMethod.HAFTALIK,
                layout = WorkPattern(PatternKind.DONGU, it.layout.weekly, listOf("v1", null, "v2"), day),
                history = listOf(it.toCalculation(day.minusDays(1))), manuallyApproved = setOf("pil"))
        }
        // The end of 370 (06:10) is smaller than the start of 1325 (22:05), so the record spans
        // midnight.
        ShiftStore.updateRecord(day) { it.copy(statusCode = DayStatus.CALISTI, shiftId = "v2", start = 1325, end = 370, note = "geç", extraAlarms = listOf(300)) }
        ShiftStore.updateRecord(day.plusDays(1)) { it.copy(statusCode = DayStatus.RAPOR, pause = 45) }
        ShiftStore.updateLiveStatus { it.copy(snoozeTime = 123456789L, snoozeDate = day, muteUntilMillis = 5L, lastQuestionTime = 42L, overtimeDate = day) }
        // These snapshots, taken after every update, are the expected values for the reload.
        val settings = ShiftStore.settings
        val records = ShiftStore.records
        val live = ShiftStore.liveStatus

        // Forget the memory state and read the files again.
        ShiftStore.settingsState.value = Settings()
        ShiftStore.recordsState.value = emptyMap()
        ShiftStore.liveState.value = SnoozeState()
        // The private loaded flag is cleared through reflection so that the next load treats the
        // store as not yet loaded and reads the files.
        ShiftStore::class.java.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(ShiftStore, false)
        ShiftStore.load(ctx)

        assertEquals(settings, ShiftStore.settings)
        assertEquals(records, ShiftStore.records)
        assertEquals(live, ShiftStore.liveStatus)
        // The backup export reads back the same way the import does.
        val export = JSONObject(ShiftStore.exportJson())
        // Only the settings and records are checked from the export; the live snooze state is not.
        assertEquals(settings, StoreJson.parseSettings(export.getJSONObject("ayarlar")))
        assertEquals(records, StoreJson.parseRecords(export.getJSONArray("kayitlar")))
    }
}
