package app.ui2;

public abstract class DayClickLambda {

    public static final s0.a_2 firstLambda;
    public static final s0.a_2 secondLambda;
    public static final s0.a_2 thirdLambda;
    public static final s0.a_2 fourthLambda;

    static {
        firstLambda = new s0.a_2(1616269918, DialogButtonContent.firstDayContent, false);

        secondLambda = new s0.a_2(1968131290, DialogButtonContent.secondDayContent, false);

        thirdLambda = new s0.a_2(-1957531355, DialogButtonContent.thirdDayContent, false);

        fourthLambda = new s0.a_2(-950536594, DialogButtonContent.fourthDayContent, false);
    }
}
