/*
 * Zero-argument callback that applies one fixed edit to a MutableState, picked by mode: clear it
 * to null, step a count down or up by one, flip a boolean, reset it to 0L, or store an empty set.
 */
package app.overtime.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.SetsKt;

public final class ValueUpdateAction implements Function0 {

   public final int mode;
   public final MutableState state;

   public ValueUpdateAction(final MutableState state, final int mode) {
      this.mode = mode;
      this.state = state;
   }

   public Object invoke() {
      switch(mode) {
      case 0:
         state.setValue(null);
         return Unit.INSTANCE;
      case 1: {
         MutableState counter = this.state;
         // Reads any Number but writes a Long, so an Integer 3 becomes the Long 2. Modes 4 and 5
         // repeat modes 1 and 2.
         counter.setValue(((Number)counter.getValue()).longValue() - 1L);
         return Unit.INSTANCE;
      }
      case 2: {
         MutableState counter = this.state;
         counter.setValue(((Number)counter.getValue()).longValue() + 1L);
         return Unit.INSTANCE;
      }
      case 3: {
         MutableState flag = this.state;
         // The value must be a non-null Boolean; null fails on unboxing.
         flag.setValue(((Boolean)flag.getValue()) ^ true);
         return Unit.INSTANCE;
      }
      case 4: {
         MutableState counter = this.state;
         counter.setValue(((Number)counter.getValue()).longValue() - 1L);
         return Unit.INSTANCE;
      }
      case 5: {
         MutableState counter = this.state;
         counter.setValue(((Number)counter.getValue()).longValue() + 1L);
         return Unit.INSTANCE;
      }
      case 6:
         state.setValue(0L);
         return Unit.INSTANCE;
      case 7:
         state.setValue(null);
         return Unit.INSTANCE;
      // Any mode above 7 stores an empty set.
      default:
         // Negative modes also reach this branch.
         state.setValue(SetsKt.emptySet());
         return Unit.INSTANCE;
      }
   }
}
