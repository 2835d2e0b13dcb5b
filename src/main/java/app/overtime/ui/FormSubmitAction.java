/*
 * Replays one ShiftScreens.ShiftDetailsCard call for a Composer, using a calculator, active shift,
 * snooze state, time and four callbacks captured at construction, and returns Unit.
 */
package app.overtime.ui;

import app.data.SnoozeState;
import app.model.ActiveShift;
import app.model.ShiftCalculator;
import app.ui.ShiftScreens;
import androidx.compose.runtime.Composer;
import java.time.LocalDateTime;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormSubmitAction implements Function2 {

   public final ShiftCalculator calc;
   public final ActiveShift active;
   public final SnoozeState snoozeState;
   public final LocalDateTime time;
   public final Function1 actionOne;
   public final Function1 actionTwo;
   public final Function1 actionThree;
   public final Function1 actionFour;

   public FormSubmitAction(
      ShiftCalculator calc,
      ActiveShift active,
      SnoozeState snoozeState,
      LocalDateTime time,
      Function1 actionOne,
      Function1 actionTwo,
      Function1 actionThree,
      Function1 actionFour,
      int changedValueId
   ) {
      this.calc = calc;
      this.active = active;
      this.snoozeState = snoozeState;
      this.time = time;
      this.actionOne = actionOne;
      this.actionTwo = actionTwo;
      this.actionThree = actionThree;
      this.actionFour = actionFour;
   }

   public Object invoke(Object composer, Object changed) {
      Composer composerInstance = (Composer)composer;
      // The flags come from a fixed constant, so every invoke passes the same value whatever the
      // second argument is.
      int key = RecomposeScopeImplKt.updateChangedFlags(12804097);
      // The four callbacks share the type Function1, so the compiler cannot catch a swap; keep
      // actionOne through actionFour in the order the constructor took them.
      ShiftScreens.ShiftDetailsCard(
         this.calc,
         this.active,
         this.snoozeState,
         this.time,
         this.actionOne,
         this.actionTwo,
         this.actionThree,
         this.actionFour,
         composerInstance,
         key
      );
      return Unit.INSTANCE;
   }
}
