package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class TextValueChangeAction {

    /**
     * Reading PreviewLambda's static instances here runs PreviewLambda's static block first.
     */
    public static final ComposableLambdaInstance firstLambda = new ComposableLambdaInstance(1465601310, PreviewLambda.firstInstance, false);

    public static final ComposableLambdaInstance secondLambda = new ComposableLambdaInstance(-1346216766, PreviewLambda.secondInstance, false);
}
