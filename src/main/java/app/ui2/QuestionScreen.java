package app.ui2;

import android.content.Context;

import app.data.Shift;
import app.model.ScheduleTemplateFunction;

import java.time.LocalDate;

import k0.z0_2;

public final class QuestionScreen implements z5.e_2 {
    public final z0_2 answerState; // AnswerValue
    public final z0_2 routeState;  // String
    public final boolean isLast;
    public final String title;
    public final Context context;
    public final LocalDate selectedDate;
    public final z0_2 notEditState;
    public final String message;
    public final z5.a_2 onTamamla;
    public final Shift theme;
    public final z0_2 raporEditState;

    public QuestionScreen(Context context, String title, String message, LocalDate selectedDate,
                          z0_2 answerState, z0_2 routeState, z0_2 notEditState, z0_2 raporEditState,
                          Shift theme, z5.a_2 onTamamla, boolean isLast) {
        this.answerState = answerState;
        this.routeState = routeState;
        this.isLast = isLast;
        this.title = title;
        this.context = context;
        this.selectedDate = selectedDate;
        this.notEditState = notEditState;
        this.message = message;
        this.onTamamla = onTamamla;
        this.theme = theme;
        this.raporEditState = raporEditState;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        k0.p_2 it = (k0.p_2) $composer;
        // When the low two bits of $changed are 2 and D() returns true, only R() runs and nothing
        // below is emitted.
        if ((((Number) $changed).intValue() & 3) == 2 && it.D()) {
            it.R();
        } else {
            z0_2 answerState = this.answerState;
            // Cevap verildiyse sonuc ekrani, yoksa mevcut rota gosterilir
            String route = (AnswerValue) answerState.getValue() != AnswerValue.YOK
                    ? "sonuc" : (String) routeState.getValue();

            it.W(-907746793);
            Object rememberedValue = it.M();
            // The callback is created only when M() yields k0.l_2.a, then stored with g0. Later
            // passes reuse that one instance instead of building a new one each time.
            if (rememberedValue == k0.l_2.a) {
                rememberedValue = new ScheduleTemplateFunction(22);
                it.g0(rememberedValue);
            }
            z5.c_2 onCevapDegisti = (z5.c_2) rememberedValue;
            it.q(false);

            // StatusContent receives the same state objects, so it works on the very values read
            // above.
            p4.a_2.a(route, null, onCevapDegisti, null, "soru", null,
                s0.f_2.b(-191729733, new StatusContent(context, title, message, selectedDate, notEditState,
                    answerState, routeState, raporEditState, theme, onTamamla, isLast), it),
                it, 1597824, 42);
        }
        return m5.m_2.a;
    }
}
