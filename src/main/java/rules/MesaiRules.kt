package rules

import app.data.SnoozeState
import app.model.ActiveShift
import java.time.LocalDateTime

/** Mesai kuralları. */
object MesaiRules {
    /**
     * Normal süre bittikten sonra fazla mesai sürüyor mu: kullanıcı "Mesaiye kaldım" dediyse
     * ya da planlı çıkış (veya sürekli mesai bitişi) henüz gelmediyse.
     */
    fun isOvertimeActive(active: ActiveShift, live: SnoozeState): Boolean =
        live.overtimeDate == active.date || active.clockOut?.isAfter(LocalDateTime.now()) == true
}
