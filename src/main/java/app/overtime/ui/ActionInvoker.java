/*
 * Adapts one of seven composable calls to the two-argument Function2 shape. invoke takes a
 * Composer, picks a screen function by mode, casts the three stored Object fields to that
 * function's parameter types, and returns Unit. The second argument of invoke is never read; each
 * case builds its changed flags from its own constant through
 * RecomposeScopeImplKt.updateChangedFlags. The types that first, second and third must hold depend
 * wholly on mode, so a caller must pair the mode with matching values or the casts throw
 * ClassCastException when invoke runs.
 */
package app.overtime.ui;

import app.data.SnoozeState;
import app.model.ShiftCalculator;
import app.mesai.util2.ScheduleUtils;
import app.shift.ShiftHelper;
import app.ui.ShiftScreens;
import androidx.compose.runtime.Composer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionInvoker implements Function2 {

   /**
    * Selects the branch in invoke: 0 to 5 each have their own case, and any other value, negative
    * included, runs the LabeledText default.
    */
   public final int mode;
   public final Object first;
   public final Object third;
   public final Object second;

   /**
    * Always builds mode 2. The LocalDateTime, given as the second argument, is stored in third,
    * and the Function0, given third, is stored in second, which is the layout case 2 reads back.
    */
   public ActionInvoker(ShiftCalculator first, LocalDateTime third, Function0 second, int changed) {
      this.mode = 2;
      this.first = first;
      this.third = third;
      this.second = second;
   }

   /**
    * Stores the three values in argument order for any mode, so their types must match what the
    * chosen case casts them to.
    */
   public ActionInvoker(final Object first, final Object second, final Object third, int changedValueId, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public Object invoke(Object composerObject, Object changedObject) {
      switch(this.mode) {
      case 0: {
         Composer composer = (Composer)composerObject;
         // Each case passes its own fixed constant through updateChangedFlags. Keep each constant paired with
         // its call when moving cases.
         int flags = RecomposeScopeImplKt.updateChangedFlags(1);
         SnoozeState snoozeState = (SnoozeState)this.second;
         LocalDateTime time = (LocalDateTime)this.third;
         ShiftCalculator calculator = (ShiftCalculator)this.first;
         ShiftScreens.DayDetailSection(calculator, snoozeState, time, composer, flags);
         break;
      }
      case 1: {
         Composer composer = (Composer)composerObject;
         int flags = RecomposeScopeImplKt.updateChangedFlags(385);
         Function1 onChange = (Function1)this.third;
         LocalDate date = (LocalDate)this.second;
         ShiftCalculator calculator = (ShiftCalculator)this.first;
         ShiftScreens.OverviewDetails(calculator, date, onChange, composer, flags);
         break;
      }
      case 2: {
         Composer composer = (Composer)composerObject;
         int flags = RecomposeScopeImplKt.updateChangedFlags(1);
         Function0 action = (Function0)this.second;
         LocalDateTime time = (LocalDateTime)this.third;
         ShiftCalculator calculator = (ShiftCalculator)this.first;
         ShiftScreens.YearSummarySection(calculator, time, action, composer, flags);
         break;
      }
      // Unlike the other cases, the LocalDate sits in first, and the flags go first in the
      // DayEditorDialog call.
      case 3: {
         Composer composer = (Composer)composerObject;
         int flags = RecomposeScopeImplKt.updateChangedFlags(49);
         Function0 action = (Function0)this.second;
         Function1 onChange = (Function1)this.third;
         LocalDate date = (LocalDate)this.first;
         ShiftHelper.DayEditorDialog(flags, date, composer, action, onChange);
         break;
      }
      case 4: {
         Composer composer = (Composer)composerObject;
         int flags = RecomposeScopeImplKt.updateChangedFlags(3463);
         Function1 onChange = (Function1)this.third;
         String text = (String)this.first;
         Function0 action = (Function0)this.second;
         ScheduleUtils.buildActionRow(text, action, onChange, composer, flags);
         break;
      }
      case 5: {
         Composer composer = (Composer)composerObject;
         int flags = RecomposeScopeImplKt.updateChangedFlags(439);
         String thirdText = (String)this.third;
         String firstText = (String)this.first;
         String secondText = (String)this.second;
         ShiftScreens.FeatureItem(firstText, secondText, thirdText, composer, flags);
         break;
      }
      // Expects Strings in first and second and a Modifier in third.
      default: {
         Composer composer = (Composer)composerObject;
         int flags = RecomposeScopeImplKt.updateChangedFlags(7);
         Modifier modifier = (Modifier)this.third;
         String secondText = (String)this.second;
         String firstText = (String)this.first;
         ShiftHelper.LabeledText(firstText, secondText, modifier, composer, flags);
      }
      }

      return Unit.INSTANCE;
   }
}
