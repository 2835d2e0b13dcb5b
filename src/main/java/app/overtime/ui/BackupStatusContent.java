package app.overtime.ui;

import android.content.Context;
import androidx.compose.material3.Buttons;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * Button for the backup status dialog. The branch condition is the same one RestoreWarningText
 * uses to leave out its overwrite sentence.
 */
public final class BackupStatusContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final CoroutineScope repository;
    public final Context context;
    public final MutableState state;
    public final MutableState onDone;

    public BackupStatusContent(int kind, boolean enabled, CoroutineScope repository, Context context, MutableState state, MutableState onDone) {
        this.kind = kind;
        this.enabled = enabled;
        this.repository = repository;
        this.context = context;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            Object empty = Composer.Companion.getEmpty();
            // With a negative kind or enabled set, the StateSetterAction is made only once and
            // never rebuilt, so it keeps the first state it saw.
            if (this.kind < 0 || this.enabled) {
                composer.startReplaceGroup(-2132362334);
                composer.startReplaceGroup(-2132361703);
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    StateSetterAction action = new StateSetterAction(this.state, 22);
                    composer.updateRememberedValue(action);
                    remembered = action;
                }
                Function0 action2 = (Function0) remembered;
                composer.endReplaceGroup();
                Buttons.textButton(action2, null, false, null, null, null, ListTokens.listTokenT, composer, 805306374, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2132367391);
                composer.startReplaceGroup(-2132366765);
                boolean repositoryChanged = composer.changedInstance(this.repository);
                boolean contextChanged = repositoryChanged | composer.changedInstance(this.context);
                Object rememberedAction = composer.rememberedValue();
                // Rebuilt only when repository or context change. A new state or onDone alone
                // keeps the earlier BackupRetryAction.
                if (contextChanged || rememberedAction == empty) {
                    // Kind 1 selects the SettingsAction path of BackupRetryAction.
                    BackupRetryAction action3 = new BackupRetryAction(this.state, this.context, this.repository, this.onDone, 1);
                    composer.updateRememberedValue(action3);
                    rememberedAction = action3;
                }
                Function0 action4 = (Function0) rememberedAction;
                composer.endReplaceGroup();
                Buttons.textButton(action4, null, false, null, null, null, ListTokens.listTokenS, composer, 805306368, 510);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
