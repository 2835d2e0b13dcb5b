package app.overtime.ui;

import android.content.Context;
import app.data.DayRecord;
import app.data.DayStatus;
import app.data.ShiftStore;
import app.mesai.util2.ScheduleUtils;
import app.shift.AlarmScheduler;
import app.shift.ShiftHelper;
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
    public final DayRecord record;
    public final MutableState shiftName;
    public final MutableState ended;
    public final MutableState breakText;
    public final MutableState note;
    public final MutableState skipAlarm;

    public DaySaveAction(LocalDate date, Context context, Function0 onDone, MutableState mode, MutableState startTime, MutableState endTime, DayRecord record, MutableState shiftName, MutableState ended, MutableState breakText, MutableState note, MutableState skipAlarm) {
        this.date = date;
        this.context = context;
        this.onDone = onDone;
        this.mode = mode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.record = record;
        this.shiftName = shiftName;
        this.ended = ended;
        this.breakText = breakText;
        this.note = note;
        this.skipAlarm = skipAlarm;
    }

    @Override
    public final Object invoke() {
        boolean worked = this.mode.getValue() == DayStatus.CALISTI;
        // Both minute values are reduced mod 1440 before they are compared. If the end value is
        // not after the start value, it moves a day ahead. For example, 60 vs 1320 gives 1500, 480
        // vs 480 gives 1920, and 1320 vs 60 stays 1320.
        int endMinute = ShiftHelper.getCountState(this.endTime) % 1440;
        // Shift the minute value into the next day when it does not exceed the other one
        int endAdjusted = endMinute <= ShiftHelper.getOffsetState(this.startTime) % 1440 ? endMinute + 1440 : endMinute;

        // worked is true only when the mode is exactly DayStatus.CALISTI.
        ShiftStore.INSTANCE.updateRecord(this.date, new EventUpdater(worked, endAdjusted, this.record, this.mode, this.shiftName, this.startTime, this.ended, this.breakText, this.note, this.skipAlarm));

        // Rescheduling and the tracking check run after updateRecord returns, and onDone runs only
        // after both.
        AlarmScheduler.INSTANCE.rescheduleAll(this.context);
        ScheduleUtils.ensureTrackingRunning(this.context);

        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
