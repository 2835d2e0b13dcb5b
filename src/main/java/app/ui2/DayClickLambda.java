package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class DayClickLambda {

    public static final ComposableLambdaInstance firstLambda;
    public static final ComposableLambdaInstance secondLambda;
    public static final ComposableLambdaInstance thirdLambda;
    public static final ComposableLambdaInstance fourthLambda;

    static {
        firstLambda = new ComposableLambdaInstance(1616269918, DialogButtonContent.firstDayContent, false);

        secondLambda = new ComposableLambdaInstance(1968131290, DialogButtonContent.secondDayContent, false);

        thirdLambda = new ComposableLambdaInstance(-1957531355, DialogButtonContent.thirdDayContent, false);

        fourthLambda = new ComposableLambdaInstance(-950536594, DialogButtonContent.fourthDayContent, false);
    }
}
