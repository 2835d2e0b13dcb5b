package app.ui2;

public abstract class ButtonSet {

    public static final s0.a_2 firstLambda;
    public static final s0.a_2 secondLambda;
    public static final s0.a_2 thirdLambda;
    public static final s0.a_2 fourthLambda;
    public static final s0.a_2 fifthLambda;

    static {
        firstLambda = new s0.a_2(-954819156, DialogButtonContent.backTextButton, false);

        secondLambda = new s0.a_2(-519063613, DialogButtonContent.confirmWorkingButton, false);

        thirdLambda = new s0.a_2(1949777652, DialogButtonContent.yesWorkingButton, false);

        fourthLambda = new s0.a_2(848455758, DialogButtonContent.noWorkingButton, false);

        fifthLambda = new s0.a_2(-653264861, DialogButtonContent.laterButton, false);
    }
}
