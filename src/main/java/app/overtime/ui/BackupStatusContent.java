package app.overtime.ui;

import android.content.Context;
import h0.f6_2;
import k0.l_2;
import k0.p_2;
import k0.z0_2;
import m5.Unit;
import n6.d_2;
import z5.Function0;
import z5.Function2;

/**
 * Button for the backup status dialog. The branch condition is the same one RestoreWarningText
 * uses to leave out its overwrite sentence.
 */
public final class BackupStatusContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final d_2 repository;
    public final Context context;
    public final z0_2 state;
    public final z0_2 onDone;

    public BackupStatusContent(int kind, boolean enabled, d_2 repository, Context context, z0_2 state, z0_2 onDone) {
        this.kind = kind;
        this.enabled = enabled;
        this.repository = repository;
        this.context = context;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.D()) {
            k0.t0_2 empty = l_2.a;
            // With a negative kind or enabled set, the StateSetterAction is made only once and
            // never rebuilt, so it keeps the first state it saw.
            if (this.kind < 0 || this.enabled) {
                composer.W(-2132362334);
                composer.W(-2132361703);
                Object remembered = composer.M();
                if (remembered == empty) {
                    StateSetterAction action = new StateSetterAction(this.state, 22);
                    composer.g0(action);
                    remembered = action;
                }
                Function0 action2 = (Function0) remembered;
                composer.q(false);
                f6_2.i(action2, null, false, null, null, null, ListTokens.listTokenT, composer, 805306374, 510);
                composer.q(false);
            } else {
                composer.W(-2132367391);
                composer.W(-2132366765);
                boolean repositoryChanged = composer.h(this.repository);
                boolean contextChanged = repositoryChanged | composer.h(this.context);
                Object rememberedAction = composer.M();
                // Rebuilt only when repository or context change. A new state or onDone alone
                // keeps the earlier BackupRetryAction.
                if (contextChanged || rememberedAction == empty) {
                    // Kind 1 selects the ActionHandler3 path of BackupRetryAction.
                    BackupRetryAction action3 = new BackupRetryAction(this.state, this.context, this.repository, this.onDone, 1);
                    composer.g0(action3);
                    rememberedAction = action3;
                }
                Function0 action4 = (Function0) rememberedAction;
                composer.q(false);
                f6_2.i(action4, null, false, null, null, null, ListTokens.listTokenS, composer, 805306368, 510);
                composer.q(false);
            }
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
