/*
 * Holds eleven shared ComposableLambdaInstance objects wrapping content from OvertimeDialogs and
 * LabelComposable, each under its own fixed integer key with false as the flag. They are built
 * once when the class is initialised, and every reader gets the same instance rather than a new
 * one.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class MainScreenLambdas {
    public static final ComposableLambdaInstance mainLambdaA = new ComposableLambdaInstance(-1517260377, OvertimeDialogs.profileTitle, false);
    public static final ComposableLambdaInstance mainLambdaB = new ComposableLambdaInstance(-895133144, OvertimeDialogs.backButtonC, false);
    public static final ComposableLambdaInstance mainLambdaC = new ComposableLambdaInstance(1216092617, LabelComposable.PickPhoto, false);
    public static final ComposableLambdaInstance mainLambdaD = new ComposableLambdaInstance(507931662, LabelComposable.DismissSized, false);
    public static final ComposableLambdaInstance mainLambdaE = new ComposableLambdaInstance(1427851537, LabelComposable.Disconnect, false);
    /**
     * mainLambdaF through mainLambdaJ all wrap OvertimeDialogs members in one run; the others
     * after mainLambdaB wrap LabelComposable members.
     */
    public static final ComposableLambdaInstance mainLambdaF = new ComposableLambdaInstance(258886541, OvertimeDialogs.firstNameLabel, false);
    public static final ComposableLambdaInstance mainLambdaG = new ComposableLambdaInstance(-507040074, OvertimeDialogs.lastNameLabel, false);
    public static final ComposableLambdaInstance mainLambdaH = new ComposableLambdaInstance(-193051919, OvertimeDialogs.positionLabel, false);
    public static final ComposableLambdaInstance mainLambdaI = new ComposableLambdaInstance(1209652698, OvertimeDialogs.phoneLabel, false);
    public static final ComposableLambdaInstance mainLambdaJ = new ComposableLambdaInstance(550586617, OvertimeDialogs.emailLabel, false);
    public static final ComposableLambdaInstance mainLambdaK = new ComposableLambdaInstance(-1678454599, LabelComposable.Save, false);
}
