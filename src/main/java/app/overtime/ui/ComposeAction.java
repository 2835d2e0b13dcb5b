/*
 * Wraps one call to ShiftScreens.ShiftCardsSection as a Function2 over a Composer. The constructor
 * captures the calculator, day entry, time, three callbacks and a flags value, and each invoke
 * replays the call with exactly those values and returns Unit.
 */
package app.overtime.ui;

import app.model.DayEntry;
import app.model.ShiftCalculator;
import app.ui.ShiftScreens;
import androidx.compose.runtime.Composer;
import java.time.LocalDateTime;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeAction implements Function2 {

   public final ShiftCalculator calc;
   public final DayEntry spec;
   public final LocalDateTime time;
   public final Function1 actionOne;
   public final Function1 actionTwo;
   public final Function1 actionThree;
   /**
    * Holds the constructor's last int, which is the base for the flags passed on every invoke.
    */
   public final int flags;

   public ComposeAction(ShiftCalculator calc, DayEntry spec, LocalDateTime time, Function1 actionOne, Function1 actionTwo, Function1 actionThree, int changedValueId) {
      this.calc = calc;
      this.spec = spec;
      this.time = time;
      this.actionOne = actionOne;
      this.actionTwo = actionTwo;
      this.actionThree = actionThree;
      this.flags = changedValueId;
   }

   /**
    * The second argument is not read; only the stored flags feed updateChangedFlags.
    */
   public Object invoke(Object composer, Object changed) {
      Composer composerInstance = (Composer)composer;
      // Bit 0 is forced on before updateChangedFlags. For example, 6 becomes 7, and 7 stays 7.
      int key = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      ShiftScreens.ShiftCardsSection(calc, spec, time, actionOne, actionTwo, actionThree, composerInstance, key);
      return Unit.INSTANCE;
   }
}
