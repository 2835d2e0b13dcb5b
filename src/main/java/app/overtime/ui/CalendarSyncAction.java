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
import k0.z0_2;
import m5.Unit;
import z5.Function0;

/**
 * Saves the edited day, then refreshes alarms and tracking, and calls onDone last.
 */
public final class CalendarSyncAction implements Function0 {
    public final LocalDate date;
    public final Context context;
    public final Function0 onDone;
    public final z0_2 mode;
    public final z0_2 startTime;
    public final z0_2 endTime;
    public final DayRecord entries;
    public final z0_2 dayList;
    public final z0_2 reminderState;
    public final z0_2 backupState;
    public final z0_2 syncState;
    public final z0_2 statusState;

    public CalendarSyncAction(LocalDate date, Context context, Function0 onDone, z0_2 mode, z0_2 startTime, z0_2 endTime, DayRecord entries, z0_2 dayList, z0_2 reminderState, z0_2 backupState, z0_2 syncState, z0_2 statusState) {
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
        z0_2 state = this.mode;
        z0_2 state2 = this.startTime;
        z0_2 state3 = this.endTime;
        DayRecord dayRecord = this.entries;
        z0_2 state4 = this.dayList;

        boolean worked = state.getValue() == DayStatus.CALISTI;
        // Both minute values are reduced mod 1440 before they are compared. If the start value is
        // not after the end value, it moves a day ahead. For example, 60 vs 1320 gives 1500, 480
        // vs 480 gives 1920, and 1320 vs 60 stays 1320.
        int countState = ShiftHelper.getCountState(state2) % 1440;
        // Shift the minute value into the next day when it does not exceed the other one
        int adjustedCount = countState <= ShiftHelper.getOffsetState(state3) % 1440 ? countState + 1440 : countState;

        // worked is true only when the mode is exactly DayStatus.CALISTI.
        ShiftStore.INSTANCE.updateRecord(localDate, new EventUpdater(worked, adjustedCount, dayRecord, state, state4, state3, this.reminderState, this.backupState, this.syncState, this.statusState));

        // Rescheduling and the tracking check run after updateRecord returns, and onDone runs only
        // after both.
        AlarmScheduler.sharedInstance.rescheduleAll(context);
        TakipServisi service = TakipServisi.instance;
        ScheduleUtils.ensureTrackingRunning(context);

        action.invoke();
        return Unit.INSTANCE;
    }
}
