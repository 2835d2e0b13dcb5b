/*
 * A callback whose action code picks one of three edits to the two Compose states it was given,
 * returning Unit each time. Action 0 closes an open sub-screen or falls back to the BUGUN tab.
 * Action 1 appends a 15-minute break after the last one. Any other code negates breakState's
 * boolean and empties timeState. Each action expects different value types in the same two fields.
 */
package app.ui2;

import app.data.BreakRecord;
import app.shift.ShiftHelper;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;


public final class Break implements Function0 {
    public final int action;
    public final MutableState breakState;
    public final MutableState timeState;

    public Break(MutableState breakState, MutableState timeState, int action) {
        this.action = action;
        this.breakState = breakState;
        this.timeState = timeState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // Acik alt ekran varsa kapat, yoksa Bugun sekmesine don
                if (breakState.getValue() != null) {
                    breakState.setValue(null);
                } else {
                    timeState.setValue(MainTab.BUGUN);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Son molanin ardindan 15 dakikalik yeni bir cay molasi ekle
                Object editBreaks = breakState.getValue();
                BreakRecord son = (BreakRecord) CollectionsKt.lastOrNull((List) editBreaks);
                // Example: a last break at 1380 gives 1380 + 240 = 1620, which floorMod wraps to
                // 180. An empty list with timeState 480 gives 480 + 60 + 60 = 600. floorMod keeps
                // every start within 0 to 1439.
                int baslangic = son != null ? son.getStart() :
                    ((Number) timeState.getValue()).intValue() + 60;
                Object editBreaksValue = breakState.getValue();
                int offset = 60;
                if (!((List) editBreaksValue).isEmpty()) offset = 240;
                int baslangic2 = Math.floorMod(baslangic + offset, 1440);
                List yeni = CollectionsKt.plus((List) breakState.getValue(),
                    new BreakRecord("Çay molası", baslangic2, 15, false, true));
                breakState.setValue(yeni);
                return Unit.INSTANCE;
            }
            default: {
                // Durumu tersine cevir ve listeyi bosalt
                breakState.setValue(!ShiftHelper.booleanValue(breakState));
                timeState.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            }
        }
    }
}
