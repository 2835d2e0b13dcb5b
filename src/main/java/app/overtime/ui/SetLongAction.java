/*
 * Writes one fixed long, captured at construction, into a MutableState each time it is invoked.
 */
package app.overtime.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetLongAction implements Function0 {

   public final long value;
   public final MutableState state;

   public SetLongAction(final long value, final MutableState state) {
      this.value = value;
      this.state = state;
   }

   public Object invoke() {
      MutableState state = this.state;
      long value = this.value;
      // The long is boxed to a Long when stored.
      state.setValue(value);
      return Unit.INSTANCE;
   }
}
