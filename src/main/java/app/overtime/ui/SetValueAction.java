/*
 * Stores a captured app.shift.Calendar into a MutableState when invoked and returns Unit.
 */
package app.overtime.ui;

import app.shift.Calendar;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {

   public final int mode;
   public final Calendar source;
   public final MutableState state;

   public SetValueAction(final Calendar source, final MutableState state, int mode) {
      this.mode = mode;
      this.source = source;
      this.state = state;
   }

   @Override
   public Object invoke() {
      // Whatever mode holds, the state ends up holding the same source reference.
      switch (this.mode) {
         case 0: {
            MutableState state = this.state;
            Calendar source = this.source;
            state.setValue(source);
            break;
         }
         default: {
            MutableState state = this.state;
            Calendar source = this.source;
            state.setValue(source);
         }
      }

      return Unit.INSTANCE;
   }
}
