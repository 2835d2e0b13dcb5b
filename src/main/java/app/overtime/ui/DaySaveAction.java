package app.overtime.ui;

import android.content.Context;
import app.data.DayRecord;
import app.data.DayStatus;
import app.data.ShiftStore;
import app.mesai.util2.ScheduleUtils;
import app.shift.AlarmScheduler;
import app.shift2.ShiftHelper;
import com.norratec.mesai.sistem.TakipServisi;
import java.time.LocalDate;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Saves the edited day, then refreshes alarms and tracking, and calls onDone last.
 */
public final class DaySaveAction implements Function0 {
    public final LocalDate date;
    public final Context context;
    public final Function0 onDone;
    public final MutableState mode;
    public final MutableState startTime;
    public final MutableState endTime;
    public final DayRecord entries;
    public final MutableState dayList;
    public final MutableState reminderState;
    public final MutableState backupState;
    public final MutableState syncState;
    public final MutableState statusState;

    public DaySaveAction(LocalDate date, Context context, Function0 onDone, MutableState mode, MutableState startTime, MutableState endTime, DayRecord entries, MutableState dayList, MutableState reminderState, MutableState backupState, MutableState syncState, MutableState statusState) {
        this.date = date;
        this.context = context;
        this.onDone = onDone;
        this.mode = mode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.entries = entries;
        this.dayList = dayList;
        this.reminderState = reminderState;
        this.backupState = backupState;
        this.syncState = syncState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        LocalDate localDate = this.date;
        Context context = this.context;
        Function0 action = this.onDone;
        MutableState state = this.mode;
        MutableState state2 = this.endTime;
        MutableState state3 = this.startTime;
        DayRecord dayRecord = this.entries;
        MutableState state4 = this.dayList;

        boolean worked = state.getValue() == DayStatus.CALISTI;
        // Both minute values are reduced mod 1440 before they are compared. If the end value is
        // not after the start value, it moves a day ahead. For example, 60 vs 1320 gives 1500, 480
        // vs 480 gives 1920, and 1320 vs 60 stays 1320.
        int countState = ShiftHelper.getCountState(state2) % 1440;
        // Shift the minute value into the next day when it does not exceed the other one
        int adjustedCount = countState <= ShiftHelper.getOffsetState(state3) % 1440 ? countState + 1440 : countState;

        // worked is true only when the mode is exactly DayStatus.CALISTI.
        ShiftStore.INSTANCE.updateRecord(localDate, new EventUpdater(worked, adjustedCount, dayRecord, state, state4, state3, this.reminderState, this.backupState, this.syncState, this.statusState));

        // Rescheduling and the tracking check run after updateRecord returns, and onDone runs only
        // after both.
        AlarmScheduler.INSTANCE.rescheduleAll(context);
        ScheduleUtils.ensureTrackingRunning(context);

        action.invoke();
        return Unit.INSTANCE;
    }
}
