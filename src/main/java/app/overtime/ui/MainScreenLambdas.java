package app.overtime.ui;

/**
 * Each holder is built once, on the first use of the class. A change to any lambda it wraps
 * reaches every screen that reads the holder.
 */
public abstract class MainScreenLambdas {
    public static final s0.a_2 mainLambdaA = new s0.a_2(-1517260377, OvertimeDialogs.profileTitle, false);
    public static final s0.a_2 mainLambdaB = new s0.a_2(-895133144, OvertimeDialogs.backButtonC, false);
    public static final s0.a_2 mainLambdaC = new s0.a_2(1216092617, LabelComposable.PickPhoto, false);
    public static final s0.a_2 mainLambdaD = new s0.a_2(507931662, LabelComposable.DismissSized, false);
    public static final s0.a_2 mainLambdaE = new s0.a_2(1427851537, LabelComposable.Disconnect, false);
    public static final s0.a_2 mainLambdaF = new s0.a_2(258886541, OvertimeDialogs.firstNameLabel, false);
    public static final s0.a_2 mainLambdaG = new s0.a_2(-507040074, OvertimeDialogs.lastNameLabel, false);
    public static final s0.a_2 mainLambdaH = new s0.a_2(-193051919, OvertimeDialogs.positionLabel, false);
    public static final s0.a_2 mainLambdaI = new s0.a_2(1209652698, OvertimeDialogs.phoneLabel, false);
    public static final s0.a_2 mainLambdaJ = new s0.a_2(550586617, OvertimeDialogs.emailLabel, false);
    public static final s0.a_2 mainLambdaK = new s0.a_2(-1678454599, LabelComposable.Save, false);
}
