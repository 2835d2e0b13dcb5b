package app.ui2;

import app.model.ShiftCalculator;
import app.shift2.ShiftHelper;
import app.ui.ShiftScreensKt;

import java.time.LocalDate;

/**
 * kind is fixed by whichever constructor is used. It decides how target and callback are cast in
 * invoke: kind 1 draws DayCell, kind 0 draws DayCard.
 */
public final class DayContentLambda implements z5.e_2 {
    public final Object target;   // kind 1: ShiftCalculator, kind 0: String
    public final LocalDate date;
    public final Object callback; // kind 1: secilen LocalDate, kind 0: z5.a_2
    public final int flags;
    public final boolean isFlag;
    public final z5.a_2 errorTextResource;
    public final int kind; // 0 = DayCard, 1 = DayCell

    public DayContentLambda(ShiftCalculator calculator, LocalDate date, LocalDate secilen, int flags,
                     boolean isFlag, z5.a_2 errorTextResource, int _ignored) {
        this.kind = 1;
        this.target = calculator;
        this.date = date;
        this.callback = secilen;
        this.flags = flags;
        this.isFlag = isFlag;
        this.errorTextResource = errorTextResource;
    }

    public DayContentLambda(LocalDate date, String calculator, boolean dunMi,
                     int flags, z5.a_2 errorTextResource, z5.a_2 onTarihSec, int _ignored) {
        this.kind = 0;
        this.date = date;
        this.target = calculator;
        this.isFlag = dunMi;
        this.flags = flags;
        this.errorTextResource = errorTextResource;
        this.callback = onTarihSec;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // $changed is unboxed but its value is not used. Each child call gets its own mask from
        // V(1). A non-Integer $changed throws ClassCastException.
        androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) $composer;
        ((Integer) $changed).intValue();
        if (kind == 1) {
            // These casts hold only for objects built by the constructor that matches kind. A
            // mismatch throws ClassCastException.
            ShiftCalculator calc = (ShiftCalculator) target;
            LocalDate secilen = (LocalDate) callback;
            int $dirty = k0.d_2.V(1);
            ShiftHelper.DayCell(calc, date, secilen, flags, isFlag, errorTextResource, it, $dirty);
        } else {
            String calculator = (String) target;
            kotlin.jvm.functions.Function0 onTarihSec = (kotlin.jvm.functions.Function0) callback;
            int $dirty = k0.d_2.V(1);
            ShiftScreensKt.DayCard(date, calculator, isFlag, flags, errorTextResource, onTarihSec, it, $dirty);
        }
        return m5.m_2.a;
    }
}
