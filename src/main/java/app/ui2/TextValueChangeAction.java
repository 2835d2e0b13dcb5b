package app.ui2;

public abstract class TextValueChangeAction {

    /**
     * Reading PreviewLambda's static instances here runs PreviewLambda's static block first.
     */
    public static final s0.a_2 firstLambda = new s0.a_2(1465601310, PreviewLambda.firstInstance, false);

    public static final s0.a_2 secondLambda = new s0.a_2(-1346216766, PreviewLambda.secondInstance, false);
}
