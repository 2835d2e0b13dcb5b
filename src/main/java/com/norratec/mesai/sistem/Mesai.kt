package com.norratec.mesai.sistem

import app.data.DayRecord
import app.data.SnoozeState
import app.shift.ModelUpdater
import java.time.LocalDate

/** Anlık durumda işaretlenen mesai hâli: bitiş sorusu soruldu (TAKIP), fazla mesaide (AKTIF). */
enum class Mesai { TAKIP, AKTIF }

/** [m] hâlini [d] günü için anlık duruma yazar. */
fun mesaiEdit(s: SnoozeState, m: Mesai, d: LocalDate): SnoozeState = when (m) {
    Mesai.TAKIP -> s.copy(finishDate = d)
    Mesai.AKTIF -> s.copy(overtimeDate = d)
}

/** Soruyu [minutes] dakika susturur ([ModelUpdater] tür 0). */
fun ertele(s: SnoozeState, minutes: Int): SnoozeState = ModelUpdater(minutes, 0).invoke(s) as SnoozeState

/** Gün kaydına [f] değişikliğini uygular. */
fun patchRecord(r: DayRecord, f: (DayRecord) -> DayRecord): DayRecord = f(r)

