/*
 * Static helpers that each set one flag on an alarm activity: showing over the lock screen, or
 * turning the screen on.
 */
package app.ui2;

import com.norratec.mesai.ui.AlarmAktivitesi;

public abstract class AlarmWindowFlags {

    // ── Alarm penceresi flag'lari ─────────────────────────────────────────────
    public static void applyShowWhenLocked(AlarmAktivitesi aktivite) {
        aktivite.setShowWhenLocked(true);
    }

    public static void applyTurnScreenOn(AlarmAktivitesi aktivite) {
        aktivite.setTurnScreenOn(true);
    }
}
