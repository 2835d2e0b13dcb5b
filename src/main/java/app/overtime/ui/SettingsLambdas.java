package app.overtime.ui;

/**
 * Each holder is built once, on the first use of the class, and is shared by every screen that
 * reads it.
 */
public abstract class SettingsLambdas {
    public static final s0.a_2 settingsLambdaB = new s0.a_2(-1853057401, LabelComposable.Back, false);
    public static final s0.a_2 settingsLambdaC = new s0.a_2(-1234816400, LabelComposable.Skip, false);
    public static final s0.a_2 settingsLambdaE = new s0.a_2(-850275732, LabelComposable.MinWage, false);
    public static final s0.a_2 settingsLambdaF = new s0.a_2(-1130964398, LabelComposable.Dismiss, false);
}
