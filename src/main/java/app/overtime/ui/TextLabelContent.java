/*
 * Draws a fixed label picked by kind: kind 0 shows the keyboardArrowRightIcon with the content
 * description "Sonraki ay", and any other kind shows a fixed text. Both branches skip redrawing
 * when the changed flags and composer say nothing changed.
 */
package app.overtime.ui;

import app.mesai.util.MesaiUtils;
import androidx.compose.material3.Texts;
import androidx.compose.material3.IconComposables;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelContent implements Function2 {
    /**
     * Shared kind-0 instance, so callers wanting the arrow icon need not build one.
     */
    public static final TextLabelContent instance = new TextLabelContent(0);
    public final int kind;

    public TextLabelContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Low two bits equal to 2 with a skipping composer mean no input changed, so the
                // branch keeps its previous output.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    IconComposables.icon(MesaiUtils.keyboardArrowRightIcon(), "Sonraki ay", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    Texts.text("İş yeri (firma) adı", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
