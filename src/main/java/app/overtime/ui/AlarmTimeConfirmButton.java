/*
 * The body of the alarm dialog's confirm button, called by Compose with a Composer and its change
 * flags. It stores one AlarmSaveAction in the composer's remembered slot and reuses it across
 * recompositions, rebuilding it only when an input it tracks changes. The stored action becomes
 * the text button's click.
 */
package app.overtime.ui;

import android.content.Context;
import androidx.compose.material3.Buttons;
import androidx.compose.material3.TimePickerState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.time.LocalDate;
import java.time.LocalDateTime;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdas;

/**
 * Dialog body. It caches an AlarmSaveAction click handler and shows it with an EntryDialogLabel
 * built from the same date-time.
 */
public final class AlarmTimeConfirmButton implements Function2 {
    /**
     * These fields go to AlarmSaveAction in order. dateTime is its existing alarm, and null means
     * a new alarm labelled "Ekle". enabled is singleDay, onClick is onDone, and state is the
     * every-workday toggle.
     */
    public final TimePickerState timePickerState;
    public final LocalDateTime dateTime;
    public final Context context;
    public final LocalDate date;
    public final boolean enabled;
    public final Function0 onClick;
    public final MutableState state;

    public AlarmTimeConfirmButton(TimePickerState timePickerState, LocalDateTime dateTime, Context context, LocalDate date, boolean enabled, Function0 onClick, MutableState state) {
        this.timePickerState = timePickerState;
        this.dateTime = dateTime;
        this.context = context;
        this.date = date;
        this.enabled = enabled;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2 and the composer is skipping, nothing changed and the
        // group is skipped.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(1099419609);
            // Non-short-circuit | makes every changed check run, not only those before the first
            // true.
            boolean pickerChanged = composer.changedInstance(this.timePickerState) | composer.changedInstance(this.dateTime);
            boolean contextChanged = pickerChanged | composer.changedInstance(this.context);
            // state is not part of this check. A new state alone keeps the cached handler, which
            // still holds the earlier state.
            boolean dateChanged = contextChanged | composer.changedInstance(this.date) | composer.changed(this.enabled);
            boolean anyChanged = dateChanged | composer.changed(this.onClick);
            Object remembered = composer.rememberedValue();
            // The handler is rebuilt when a tracked input changed or when rememberedValue() returns the Composer.Companion.getEmpty()
            // marker.
            if (anyChanged || remembered == Composer.Companion.getEmpty()) {
                AlarmSaveAction clickHandler = new AlarmSaveAction(this.timePickerState, this.dateTime, this.context, this.date, this.enabled, this.onClick, this.state);
                composer.updateRememberedValue(clickHandler);
                remembered = clickHandler;
            }
            // The slot holds the handler stored above, either reused or just rebuilt.
            Function0 action = (Function0) remembered;
            composer.endReplaceGroup();
            // The label lambda is cached under its own key and shows "Ekle" or "Kaydet" depending
            // on dateTime.
            Buttons.textButton(action, null, false, null, null, null, ComposableLambdas.remember(1311970643, new EntryDialogLabel(this.dateTime, 0), composer), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        // Both branches return Unit, as Function2 requires a result.
        return Unit.INSTANCE;
    }
}
