package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class ButtonSet {

    public static final ComposableLambdaInstance firstLambda;
    public static final ComposableLambdaInstance secondLambda;
    public static final ComposableLambdaInstance thirdLambda;
    public static final ComposableLambdaInstance fourthLambda;
    public static final ComposableLambdaInstance fifthLambda;

    static {
        firstLambda = new ComposableLambdaInstance(-954819156, DialogButtonContent.backTextButton, false);

        secondLambda = new ComposableLambdaInstance(-519063613, DialogButtonContent.confirmWorkingButton, false);

        thirdLambda = new ComposableLambdaInstance(1949777652, DialogButtonContent.yesWorkingButton, false);

        fourthLambda = new ComposableLambdaInstance(848455758, DialogButtonContent.noWorkingButton, false);

        fifthLambda = new ComposableLambdaInstance(-653264861, DialogButtonContent.laterButton, false);
    }
}
