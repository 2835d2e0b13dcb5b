/*
 * A composable body that picks a route string and animates between screens for it. When
 * answerState holds anything other than YOK, null included, the route is "sonuc"; otherwise it is
 * routeState's value. AnimatedContent receives that route as its target state, a transition spec
 * remembered once, and the label "soru". StatusContent, built from every captured field, serves as
 * the content lambda for each route.
 */
package app.ui2;

import android.content.Context;
import app.data.Shift;
import app.model.ScheduleTemplateFunction;
import java.time.LocalDate;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentKt;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.internal.ComposableLambdas;




public final class QuestionScreen implements Function2 {
    public final MutableState answerState; // AnswerValue
    public final MutableState routeState;  // String
    /**
     * Every field is forwarded to StatusContent; only answerState and routeState are also read
     * here, to pick the route.
     */
    public final boolean isTrial;
    public final String title;
    public final Context context;
    public final LocalDate selectedDate;
    public final MutableState messageState;
    public final String source;
    public final Function0 onTamamla;
    public final Shift shift;
    public final MutableState lateState;

    /**
     * The parameter order differs from the field order, so callers must pass the eleven values in
     * exactly this order.
     */
    public QuestionScreen(Context context, String title, String source, LocalDate selectedDate,
                          MutableState answerState, MutableState routeState, MutableState messageState, MutableState lateState,
                          Shift shift, Function0 onTamamla, boolean isTrial) {
        this.answerState = answerState;
        this.routeState = routeState;
        this.isTrial = isTrial;
        this.title = title;
        this.context = context;
        this.selectedDate = selectedDate;
        this.messageState = messageState;
        this.source = source;
        this.onTamamla = onTamamla;
        this.shift = shift;
        this.lateState = lateState;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) $composer;
        // When the low two bits of $changed are 2 and getSkipping() returns true, only skipToGroupEnd() runs and nothing
        // below is emitted.
        if ((((Number) $changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Cevap verildiyse sonuc ekrani, yoksa mevcut rota gosterilir
            String route = answerState.getValue() != AnswerValue.YOK
                    ? "sonuc" : (String) routeState.getValue();

            // This group brackets only the remembered transition spec; endReplaceGroup must follow
            // before AnimatedContent is emitted.
            composer.startReplaceGroup(-907746793);
            Object rememberedValue = composer.rememberedValue();
            // The callback is created only when rememberedValue() yields Composer.Companion.getEmpty(), then stored with updateRememberedValue. Later
            // passes reuse that one instance instead of building a new one each time.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                // ScheduleTemplateFunction(22) is cast to Function1 below and used as
                // AnimatedContent's transition spec.
                rememberedValue = new ScheduleTemplateFunction(22);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function1 transitionSpec = (kotlin.jvm.functions.Function1) rememberedValue;
            composer.endReplaceGroup();

            // A new route value starts an animated switch to that route's content; a repeated
            // value keeps the current content.
            AnimatedContentKt.AnimatedContent(route, null, transitionSpec, null, "soru", null,
                (Function4) ComposableLambdas.remember(-191729733, new StatusContent(context, title, source, selectedDate, messageState,
                    answerState, routeState, lateState, shift, onTamamla, isTrial), composer),
                composer, 1597824, 42);
        }
        return Unit.INSTANCE;
    }
}
