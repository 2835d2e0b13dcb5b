/*
 * Callback for a chosen minute of the day. It clears a boolean state, maps the minute onto the
 * following day for shifts that end after midnight, and forwards the result to the wrapped action.
 */
package app.overtime.ui;

import app.data.Shift;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeOffsetAdjuster implements Function1 {

   public final Function1 action;
   public final Shift range;
   public final int limit;
   public final MutableState state;

   public TimeOffsetAdjuster(Function1 action, final Shift range, final int limit, final MutableState state) {
      this.action = action;
      this.range = range;
      this.limit = limit;
      this.state = state;
   }

   public Object invoke(Object value) {
      int minute = ((Number)value).intValue();
      // The flag is cleared before the action runs, so it is already false even if the action
      // throws.
      this.state.setValue(false);
      Shift shift = this.range;
      // For shifts past midnight, a minute before the start moves to the next day if within the limit
      if (shift != null && shift.getEndMinute() > 24 * 60 && minute < this.range.getStart()) {
         int nextDayMinute = minute + 24 * 60;
         // For example, a shift starting at 1320 and ending at 1800 with minute 120 gives 1560,
         // which is used only if limit is at least 1560; the bound is inclusive.
         if (nextDayMinute <= this.limit) {
            minute = nextDayMinute;
         }
      }

      this.action.invoke(minute);
      return Unit.INSTANCE;
   }
}
