package app.overtime.ui;

import androidx.compose.material3.Texts;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind is shown as the month count of the found backup.
 */
public final class RestoreWarningText implements Function2 {
    public final int kind;
    public final boolean enabled;

    public RestoreWarningText(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // A negative kind drops the count sentence.
            String prefix = this.kind >= 0 ? "Takvimde " + this.kind + " aylık kayıt içeren bir yedek bulundu. " : "";
            // The overwrite sentence appears only when kind is zero or more and enabled is false.
            Texts.text(prefix + "Geri yüklersen telefondaki ayarlar ve gün kayıtları takvimdekiyle değiştirilir." + ((this.kind < 0 || this.enabled) ? "" : " \"Üzerine yaz\" dersen telefondaki veri takvime yazılır."), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
