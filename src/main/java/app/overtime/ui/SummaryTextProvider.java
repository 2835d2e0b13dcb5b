package app.overtime.ui;

/**
 * Produces the initial text value for one Settings2 field. Mode picks the field, and any mode
 * above 2 means weeklyContractHours.
 */
public final class SummaryTextProvider implements z5.Function0 {
    public final int mode;
    public final androidx.compose.runtime.State state;

    /**
     * The argument is a MutableState but only read access is used. Its value must be a non-null
     * Settings2.
     */
    public SummaryTextProvider(androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return k0.d_2.J(app.leave.ui.FormComponents.formatDecimalText(((app.data.Settings2) state.getValue()).getHourlyWage()), k0.t0_2.j);
            case 1: {
                Integer year = ((app.data.Settings2) state.getValue()).getBirthYear();
                String text;
                // A missing birth year becomes empty text rather than "null". Integer.toString
                // never returns null, so only the year check matters.
                if ((year != null) && (text = year.toString()) != null) {
                } else {
                    text = "";
                }
                return k0.d_2.J(text, k0.t0_2.j);
            }
            case 2:
                return k0.d_2.J(app.leave.ui.FormComponents.formatDecimalText(((app.data.Settings2) state.getValue()).getGrossMonthly()), k0.t0_2.j);
            default:
                return k0.d_2.J(app.leave.ui.FormComponents.formatDecimalText(((app.data.Settings2) state.getValue()).getWeeklyContractHours()), k0.t0_2.j);
        }
    }
}
