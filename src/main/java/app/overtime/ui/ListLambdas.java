package app.overtime.ui;

/**
 * Each holder is built once, on the first use of the class, and every caller shares that instance.
 */
public abstract class ListLambdas {
    public static final s0.a_2 listLambdaA = new s0.a_2(-1696961750, OvertimeDialogs.previousMonthBackLabel, false);
    public static final s0.a_2 listLambdaB = new s0.a_2(-2056690797, OvertimeDialogs.nextMonthLabel, false);
    public static final s0.a_2 listLambdaC = new s0.a_2(-1473658435, LabelComposable.OpenPdf, false);
    public static final s0.a_2 listLambdaD = new s0.a_2(728802205, LabelComposable.SharePdf, false);
    public static final s0.a_2 listLambdaE = new s0.a_2(1507849670, LabelComposable.ExportCsv, false);
    public static final s0.a_2 listLambdaF = new s0.a_2(-886984976, LabelComposable.DaysHeader, false);
    public static final s0.a_2 listLambdaG = new s0.a_2(-211824850, LabelComposable.VerticalSpacer, false);
}
