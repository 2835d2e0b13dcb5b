/*
 * Holds five composable button labels, created once when the class is initialised and shared by
 * every reader. Each wraps one DialogButtonContent member under its own fixed integer key, with
 * false as the last argument.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class ButtonSet {

    public static final ComposableLambdaInstance backLabel;
    public static final ComposableLambdaInstance cancelLabel;
    public static final ComposableLambdaInstance yesLabel;
    public static final ComposableLambdaInstance noLabel;
    public static final ComposableLambdaInstance laterLabel;

    static {
        backLabel = new ComposableLambdaInstance(-954819156, DialogButtonContent.back, false);

        cancelLabel = new ComposableLambdaInstance(-519063613, DialogButtonContent.cancel, false);

        // yesLabel wraps yesAtWork, not a plain yes.
        yesLabel = new ComposableLambdaInstance(1949777652, DialogButtonContent.yesAtWork, false);

        noLabel = new ComposableLambdaInstance(848455758, DialogButtonContent.no, false);

        laterLabel = new ComposableLambdaInstance(-653264861, DialogButtonContent.askLater, false);
    }
}
