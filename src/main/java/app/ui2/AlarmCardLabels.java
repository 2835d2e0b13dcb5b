/*
 * Builds four composable button labels from DialogButtonContent bodies once, when the class is
 * first loaded, and keeps them in static final fields that every caller shares.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class AlarmCardLabels {

    public static final ComposableLambdaInstance closeLabel;
    public static final ComposableLambdaInstance snoozeLabel;
    public static final ComposableLambdaInstance notGoingLabel;
    public static final ComposableLambdaInstance backLabel;

    static {
        // Each instance wraps one DialogButtonContent body under its own fixed integer key.
        closeLabel = new ComposableLambdaInstance(1616269918, DialogButtonContent.close, false);

        snoozeLabel = new ComposableLambdaInstance(1968131290, DialogButtonContent.snooze, false);

        notGoingLabel = new ComposableLambdaInstance(-1957531355, DialogButtonContent.notGoingToday, false);

        backLabel = new ComposableLambdaInstance(-950536594, DialogButtonContent.backDimmed, false);
    }
}
