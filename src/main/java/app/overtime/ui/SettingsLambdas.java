/*
 * Holds four shared ComposableLambdaInstance objects wrapping LabelComposable content, each under
 * a fixed integer key with false as the flag; they are created once at class initialisation and
 * reused by every reader.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class SettingsLambdas {
    public static final ComposableLambdaInstance settingsLambdaB = new ComposableLambdaInstance(-1853057401, LabelComposable.Back, false);
    public static final ComposableLambdaInstance settingsLambdaC = new ComposableLambdaInstance(-1234816400, LabelComposable.Skip, false);
    public static final ComposableLambdaInstance settingsLambdaE = new ComposableLambdaInstance(-850275732, LabelComposable.MinWage, false);
    public static final ComposableLambdaInstance settingsLambdaF = new ComposableLambdaInstance(-1130964398, LabelComposable.Dismiss, false);
}
