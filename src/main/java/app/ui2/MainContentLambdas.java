package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class MainContentLambdas {

    /**
     * Reading MainContentLambda's static instances here runs MainContentLambda's static block first.
     */
    public static final ComposableLambdaInstance mainScreen = new ComposableLambdaInstance(1465601310, MainContentLambda.mainScreen, false);

    public static final ComposableLambdaInstance themedMainScreen = new ComposableLambdaInstance(-1346216766, MainContentLambda.themedMainScreen, false);
}
