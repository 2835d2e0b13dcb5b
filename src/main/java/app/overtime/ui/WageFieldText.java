package app.overtime.ui;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Produces the initial text value for one Settings field. Mode picks the field, and any mode
 * above 2 means weeklyContractHours.
 */
public final class WageFieldText implements Function0 {
    public final int mode;
    public final androidx.compose.runtime.State state;

    /**
     * The argument is a MutableState but only read access is used. Its value must be a non-null
     * Settings.
     */
    public WageFieldText(androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return SnapshotStateKt.mutableStateOf(app.leave.ui.FormComponents.formatDecimalText(((app.data.Settings) state.getValue()).getHourlyWage()), SnapshotStateKt.structuralEqualityPolicy());
            case 1: {
                Integer year = ((app.data.Settings) state.getValue()).getBirthYear();
                String text;
                // A missing birth year becomes empty text rather than "null". Integer.toString
                // never returns null, so only the year check matters.
                if ((year != null) && (text = year.toString()) != null) {
                } else {
                    text = "";
                }
                return SnapshotStateKt.mutableStateOf(text, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 2:
                return SnapshotStateKt.mutableStateOf(app.leave.ui.FormComponents.formatDecimalText(((app.data.Settings) state.getValue()).getGrossMonthly()), SnapshotStateKt.structuralEqualityPolicy());
            default:
                return SnapshotStateKt.mutableStateOf(app.leave.ui.FormComponents.formatDecimalText(((app.data.Settings) state.getValue()).getWeeklyContractHours()), SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
