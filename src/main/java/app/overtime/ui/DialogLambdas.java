package app.overtime.ui;

/**
 * Each holder is built once, on the first use of the class, and every caller shares that instance.
 */
public abstract class DialogLambdas {
    public static final s0.a_2 dialogLambdaA = new s0.a_2(-661722125, OvertimeDialogs.reliabilitySettingsTitle, false);
    public static final s0.a_2 dialogLambdaB = new s0.a_2(202094644, OvertimeDialogs.backButtonB, false);
    public static final s0.a_2 dialogLambdaC = new s0.a_2(-117469374, DialogButtonContent.BATTERY_NOTICE, false);
    public static final s0.a_2 dialogLambdaD = new s0.a_2(1257194463, DialogButtonContent.TEST_ALARM, false);
    public static final s0.a_2 dialogLambdaE = new s0.a_2(-499946049, LabelComposable.ShowQuestion, false);
}
