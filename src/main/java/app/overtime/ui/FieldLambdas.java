/*
 * Holds six shared ComposableLambdaInstance objects, each wrapping content from OvertimeDialogs,
 * TextLabelContent or LabelComposable under a fixed integer key; they are created once at class
 * initialisation and reused by every reader.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

public abstract class FieldLambdas {
    public static final ComposableLambdaInstance fieldLambdaA = new ComposableLambdaInstance(-947526228, OvertimeDialogs.previousMonthDefaultLabel, false);
    /**
     * TextLabelContent.instance has kind 0, so this one draws the right-arrow icon.
     */
    public static final ComposableLambdaInstance fieldLambdaB = new ComposableLambdaInstance(568208661, TextLabelContent.instance, false);
    public static final ComposableLambdaInstance fieldLambdaC = new ComposableLambdaInstance(294040058, LabelComposable.ReturnToToday, false);
    public static final ComposableLambdaInstance fieldLambdaD = new ComposableLambdaInstance(-2042861476, LabelComposable.PastWorkDays, false);
    public static final ComposableLambdaInstance fieldLambdaE = new ComposableLambdaInstance(-1337464991, LabelComposable.Clear, false);
    public static final ComposableLambdaInstance fieldLambdaF = new ComposableLambdaInstance(1551929416, LabelComposable.Legend, false);
}
