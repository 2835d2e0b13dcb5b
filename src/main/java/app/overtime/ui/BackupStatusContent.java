/*
 * Draws the action button of a backup status dialog inside composition. When the backup count is
 * negative or the phone is empty, the button gets a StateSetterAction with code 22 on the dialog
 * state and label listTokenT; otherwise it runs a BackupRetryAction of kind 1 with label
 * listTokenS. Each action is kept in the composer's remembered slot, so recomposition hands the
 * same instance to Buttons.textButton instead of building a new one.
 */
package app.overtime.ui;

import android.content.Context;
import androidx.compose.material3.Buttons;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class BackupStatusContent implements Function2 {
    public final int monthCount;
    public final boolean phoneEmpty;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState dialogState;
    public final MutableState busy;

    public BackupStatusContent(int monthCount, boolean phoneEmpty, CoroutineScope scope, Context context, MutableState dialogState, MutableState busy) {
        this.monthCount = monthCount;
        this.phoneEmpty = phoneEmpty;
        this.scope = scope;
        this.context = context;
        this.dialogState = dialogState;
        this.busy = busy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed flags equal 2 and the composer is skipping, nothing
        // is redrawn and the earlier output stays; any other flag value draws again.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            Object empty = Composer.Companion.getEmpty();
            // With a negative monthCount or phoneEmpty set, the StateSetterAction is made only once and
            // never rebuilt, so it keeps the first state it saw.
            if (this.monthCount < 0 || this.phoneEmpty) {
                composer.startReplaceGroup(-2132362334);
                composer.startReplaceGroup(-2132361703);
                Object remembered = composer.rememberedValue();
                // The sentinel from Composer.Companion.getEmpty means nothing was remembered yet,
                // as on the first composition.
                if (remembered == empty) {
                    StateSetterAction action = new StateSetterAction(this.dialogState, 22);
                    composer.updateRememberedValue(action);
                    remembered = action;
                }
                Function0 cancelAction = (Function0) remembered;
                composer.endReplaceGroup();
                Buttons.textButton(cancelAction, null, false, null, null, null, ListTokens.listTokenT, composer, 805306374, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2132367391);
                composer.startReplaceGroup(-2132366765);
                boolean scopeChanged = composer.changedInstance(this.scope);
                // The non-short-circuit | makes changedInstance run for context even when scope
                // already changed, so both comparisons are recorded on every pass.
                boolean contextChanged = scopeChanged | composer.changedInstance(this.context);
                Object rememberedAction = composer.rememberedValue();
                // Rebuilt only when scope or context change. A new state or busy alone
                // keeps the earlier BackupRetryAction.
                if (contextChanged || rememberedAction == empty) {
                    // Kind 1 selects the SettingsAction path of BackupRetryAction.
                    BackupRetryAction overwrite = new BackupRetryAction(this.dialogState, this.context, this.scope, this.busy, 1);
                    composer.updateRememberedValue(overwrite);
                    rememberedAction = overwrite;
                }
                Function0 overwriteAction = (Function0) rememberedAction;
                composer.endReplaceGroup();
                Buttons.textButton(overwriteAction, null, false, null, null, null, ListTokens.listTokenS, composer, 805306368, 510);
                composer.endReplaceGroup();
            }
        } else {
            // Jumps past this group so the button drawn earlier is kept as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
