package app.overtime.ui;

import androidx.compose.material3.Texts;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * monthCount is shown as the month count of the found backup.
 */
public final class RestoreWarningText implements Function2 {
    public final int monthCount;
    public final boolean phoneEmpty;

    public RestoreWarningText(int monthCount, boolean phoneEmpty) {
        this.monthCount = monthCount;
        this.phoneEmpty = phoneEmpty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // A negative monthCount drops the count sentence.
            String prefix = this.monthCount >= 0 ? "Takvimde " + this.monthCount + " aylık kayıt içeren bir yedek bulundu. " : "";
            // The overwrite sentence appears only when monthCount is zero or more and phoneEmpty is false.
            Texts.text(prefix + "Geri yüklersen telefondaki ayarlar ve gün kayıtları takvimdekiyle değiştirilir." + ((this.monthCount < 0 || this.phoneEmpty) ? "" : " \"Üzerine yaz\" dersen telefondaki veri takvime yazılır."), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
