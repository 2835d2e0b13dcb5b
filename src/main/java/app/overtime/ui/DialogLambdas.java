/*
 * Holds five shared ComposableLambdaInstance objects, each wrapping a content object from
 * OvertimeDialogs, DialogButtonContent or LabelComposable under a fixed integer key with false as
 * the flag. They are built once when the class is initialised, and every reader gets the same
 * instances.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class DialogLambdas {
    public static final ComposableLambdaInstance dialogLambdaA = new ComposableLambdaInstance(-661722125, OvertimeDialogs.reliabilitySettingsTitle, false);
    public static final ComposableLambdaInstance dialogLambdaB = new ComposableLambdaInstance(202094644, OvertimeDialogs.backButtonB, false);
    public static final ComposableLambdaInstance dialogLambdaC = new ComposableLambdaInstance(-117469374, DialogButtonContent.BATTERY_NOTICE, false);
    public static final ComposableLambdaInstance dialogLambdaD = new ComposableLambdaInstance(1257194463, DialogButtonContent.TEST_ALARM, false);
    public static final ComposableLambdaInstance dialogLambdaE = new ComposableLambdaInstance(-499946049, LabelComposable.ShowQuestion, false);
}
