/*
 * A no-argument callback whose action code either builds and returns a fresh Compose snapshot
 * state or runs one side effect and returns Unit. Each state-building call creates a new object,
 * so keeping it across calls is up to the caller.
 */
package app.ui2;

import app.data.ShiftStore;
import app.model.ScheduleTemplateFunction;
import app.overtime.ui.UiActionHandler;
import app.shift.SoundPlayer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class DismissLambda implements Function0 {
    public final int action;

    public DismissLambda(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit done = Unit.INSTANCE;
        switch (action) {
            // Codes 0, 1, 6, 7, 8, 11, 12 and any unlisted code return new states starting at
            // BUGUN, null, int 0, false, false, 0L, false and 0L.
            case 0: return SnapshotStateKt.mutableStateOf(MainTab.BUGUN, SnapshotStateKt.structuralEqualityPolicy());
            case 1: return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            // Code 2 does nothing; like code 3, it breaks out to return Unit.
            case 2: {
                break;
            }
            case 3: {
                SoundPlayer.stopPlayer();
                break;
            }
            case 4: {
                // Codes 4, 5 and 10 pass ScheduleTemplateFunction built with 27, 26 and 19 to
                // updateSettings; code 9 passes UiActionHandler built with 5.
                ShiftStore.INSTANCE.updateSettings(new ScheduleTemplateFunction(27));
                return done;
            }
            case 5: {
                ShiftStore.INSTANCE.updateSettings(new ScheduleTemplateFunction(26));
                return done;
            }
            case 6: return SnapshotIntStateKt.mutableIntStateOf(0);
            case 7:
            case 8: {
                return SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 9: {
                ShiftStore.INSTANCE.updateSettings(new UiActionHandler(5));
                return done;
            }
            case 10: {
                ShiftStore.INSTANCE.updateSettings(new ScheduleTemplateFunction(19));
                return done;
            }
            case 11: return SnapshotStateKt.mutableStateOf(0L, SnapshotStateKt.structuralEqualityPolicy());
            case 12: return SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
            default: return SnapshotStateKt.mutableStateOf(0L, SnapshotStateKt.structuralEqualityPolicy());
        }
        return done;
    }
}
