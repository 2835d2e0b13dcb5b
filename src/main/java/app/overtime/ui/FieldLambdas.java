package app.overtime.ui;

public abstract class FieldLambdas {
    public static final s0.a_2 fieldLambdaA = new s0.a_2(-947526228, OvertimeDialogs.previousMonthDefaultLabel, false);
    public static final s0.a_2 fieldLambdaB = new s0.a_2(568208661, TextLabelContent.instance, false);
    public static final s0.a_2 fieldLambdaC = new s0.a_2(294040058, LabelComposable.ReturnToToday, false);
    public static final s0.a_2 fieldLambdaD = new s0.a_2(-2042861476, LabelComposable.PastWorkDays, false);
    public static final s0.a_2 fieldLambdaE = new s0.a_2(-1337464991, LabelComposable.Clear, false);
    public static final s0.a_2 fieldLambdaF = new s0.a_2(1551929416, LabelComposable.Legend, false);
}
