/*
 * Zero-argument callback that updates a MutableState in one of two ways, chosen by mode. Modes 0
 * and 1 replace the stored list with a new ArrayList that omits the element at index, and every
 * other mode writes index itself as the new value.
 */
package app.overtime.ui;

import app.data.BreakRecord;
import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class ListRemoveAtAction implements Function0 {

   public final int mode;
   public final int index;
   public final MutableState state;

   /**
    * The two constructors differ only in whether index or state comes first; both fill the same
    * fields.
    */
   public ListRemoveAtAction(int index, MutableState state, int mode) {
      this.mode = mode;
      this.index = index;
      this.state = state;
   }

   public ListRemoveAtAction(MutableState state, int index, int mode) {
      this.mode = mode;
      this.state = state;
      this.index = index;
   }

   public Object invoke() {
      switch(this.mode) {
      case 0: {
         MutableState state = this.state;
         Iterable iterable = (Iterable)((List)state.getValue());
         ArrayList destinationList = new ArrayList<>();

         // Keeps every element except the one at index
         int itemIndex = 0;
         for (Object element : iterable) {
            int nextIndex = itemIndex + 1;
            // Reachable only after the counter wraps past Integer.MAX_VALUE elements, when indices
            // can no longer be represented.
            if (itemIndex < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            BreakRecord breakRecord = (BreakRecord) element;
            if (itemIndex != this.index) {
               destinationList.add(element);
            }
            itemIndex = nextIndex;
         }

         // A new list is stored even when index is out of range. For example, [a, b, c] with index
         // 1 gives [a, c], but index 5 gives a copy, [a, b, c].
         state.setValue(destinationList);
         break;
      }
      case 1: {
         MutableState state = this.state;
         Iterable iterable = (Iterable)((List)state.getValue());
         ArrayList destinationList = new ArrayList<>();

         // Keeps every element except the one at index
         int itemIndex = 0;
         for (Object element : iterable) {
            int nextIndex = itemIndex + 1;
            if (itemIndex < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            // Same removal as mode 0, but each element is cast to Number instead of BreakRecord.
            int breakRecord = ((Number) element).intValue();
            if (itemIndex != this.index) {
               destinationList.add(element);
            }
            itemIndex = nextIndex;
         }

         state.setValue(destinationList);
         break;
      }
      case 2:
         this.state.setValue(this.index);
         break;
      case 3:
      default:
         this.state.setValue(this.index);
      }
      return Unit.INSTANCE;
   }
}
