/*
 * A callback that writes one fixed value, chosen by the action code, into dialogState and returns
 * Unit. The values have mixed types: Boolean, String route names, a MainTab, or null. Whoever
 * reads the state must expect the type its paired action writes. Codes are not grouped by meaning,
 * and several codes write the same value.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConfirmAction implements Function0 {
    public final MutableState dialogState;
    public final int action;

    public ConfirmAction(MutableState dialogState, int action) {
        this.action = action;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        // Her varyant duruma sabit bir deger yazar
        switch (action) {
            // Codes 0, 14, 18, 19 and 27 write TRUE; codes 1, 11, 15, 16, 17, 20, 21 and 28 write
            // FALSE.
            case 0:
                dialogState.setValue(Boolean.TRUE);
                break;
            case 1:
                dialogState.setValue(Boolean.FALSE);
                break;
            // Codes 2, 3, 4 and 22 to 26 all clear the state to null.
            case 2:
                dialogState.setValue(null);
                break;
            case 3:
                dialogState.setValue(null);
                break;
            case 4:
                dialogState.setValue(null);
                break;
            // Codes 5 and 8 both write "izinler", and codes 7 and 10 both write "profil"; codes 9,
            // 12 and 13 write "duzen", "soru" and "neden".
            case 5:
                dialogState.setValue("izinler");
                break;
            // Code 6 alone writes a MainTab, the AYARLAR tab, rather than a String or Boolean.
            case 6:
                dialogState.setValue(MainTab.AYARLAR);
                break;
            case 7:
                dialogState.setValue("profil");
                break;
            case 8:
                dialogState.setValue("izinler");
                break;
            case 9:
                dialogState.setValue("duzen");
                break;
            case 10:
                dialogState.setValue("profil");
                break;
            case 11:
                dialogState.setValue(Boolean.FALSE);
                break;
            case 12:
                dialogState.setValue("soru");
                break;
            case 13:
                dialogState.setValue("neden");
                break;
            case 14:
                dialogState.setValue(Boolean.TRUE);
                break;
            case 15:
                dialogState.setValue(Boolean.FALSE);
                break;
            case 16:
                dialogState.setValue(Boolean.FALSE);
                break;
            case 17:
                dialogState.setValue(Boolean.FALSE);
                break;
            case 18:
                dialogState.setValue(Boolean.TRUE);
                break;
            case 19:
                dialogState.setValue(Boolean.TRUE);
                break;
            case 20:
                dialogState.setValue(Boolean.FALSE);
                break;
            case 21:
                dialogState.setValue(Boolean.FALSE);
                break;
            case 22:
                dialogState.setValue(null);
                break;
            case 23:
                dialogState.setValue(null);
                break;
            case 24:
                dialogState.setValue(null);
                break;
            case 25:
                dialogState.setValue(null);
                break;
            case 26:
                dialogState.setValue(null);
                break;
            case 27:
                dialogState.setValue(Boolean.TRUE);
                break;
            case 28:
                dialogState.setValue(Boolean.FALSE);
                break;
            // Any code outside 0 to 28, negative ones included, lands here and clears the state to
            // null.
            default:
                dialogState.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
