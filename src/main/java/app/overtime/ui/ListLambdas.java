/*
 * Holds seven shared ComposableLambdaInstance objects wrapping content from OvertimeDialogs and
 * LabelComposable, each under its own fixed integer key with false as the flag. All are created
 * once when the class is initialised and shared by every reader, so no caller builds its own.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class ListLambdas {
    public static final ComposableLambdaInstance listLambdaA = new ComposableLambdaInstance(-1696961750, OvertimeDialogs.previousMonthBackLabel, false);
    public static final ComposableLambdaInstance listLambdaB = new ComposableLambdaInstance(-2056690797, OvertimeDialogs.nextMonthLabel, false);
    public static final ComposableLambdaInstance listLambdaC = new ComposableLambdaInstance(-1473658435, LabelComposable.OpenPdf, false);
    public static final ComposableLambdaInstance listLambdaD = new ComposableLambdaInstance(728802205, LabelComposable.SharePdf, false);
    public static final ComposableLambdaInstance listLambdaE = new ComposableLambdaInstance(1507849670, LabelComposable.ExportCsv, false);
    public static final ComposableLambdaInstance listLambdaF = new ComposableLambdaInstance(-886984976, LabelComposable.DaysHeader, false);
    public static final ComposableLambdaInstance listLambdaG = new ComposableLambdaInstance(-211824850, LabelComposable.VerticalSpacer, false);
}
