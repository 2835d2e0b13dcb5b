/*
 * Wraps fourteen ScreenLambdas contents so other code can reach each one through a single static
 * field instead of creating its own wrapper. The first read of any field runs the whole static
 * block, which in turn initializes ScreenLambdas as its fields are read.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

/**
 * Shared ComposableLambdaInstance values built once when the class initialises. Each pairs a fixed int key with a
 * ScreenLambdas entry and passes false.
 */
public abstract class ButtonStyles {

   /**
    * Every field is public, static and final, so each is assigned exactly once in the static block
    * and cannot be reassigned elsewhere.
    */
   public static final ComposableLambdaInstance buttonStyleA;
   public static final ComposableLambdaInstance buttonStyleB;
   public static final ComposableLambdaInstance buttonStyleC;
   public static final ComposableLambdaInstance buttonStyleD;
   public static final ComposableLambdaInstance buttonStyleE;
   public static final ComposableLambdaInstance buttonStyleF;
   public static final ComposableLambdaInstance buttonStyleG;
   public static final ComposableLambdaInstance buttonStyleH;
   public static final ComposableLambdaInstance buttonStyleI;
   public static final ComposableLambdaInstance buttonStyleJ;
   public static final ComposableLambdaInstance buttonStyleK;
   public static final ComposableLambdaInstance buttonStyleL;
   public static final ComposableLambdaInstance buttonStyleM;
   public static final ComposableLambdaInstance buttonStyleN;

   static {
      // Reading ScreenLambdas.spacerItem here initializes ScreenLambdas first if it has not been
      // initialized yet; if that class were still mid-initialization through a cycle back to
      // ButtonStyles, the field read could still be null.
      buttonStyleA = new ComposableLambdaInstance(1209839067, ScreenLambdas.spacerItem, false);
      // Keep the keys as they are; each one differs from the other thirteen in this block.
      buttonStyleB = new ComposableLambdaInstance(-1332157298, ScreenLambdas.confirmYesButton, false);
      buttonStyleC = new ComposableLambdaInstance(341652240, ScreenLambdas.declineButton, false);
      buttonStyleD = new ComposableLambdaInstance(-414247413, ScreenLambdas.stayedLateButton, false);
      buttonStyleE = new ComposableLambdaInstance(574973268, ScreenLambdas.editButton, false);
      buttonStyleF = new ComposableLambdaInstance(1501015527, ScreenLambdas.fullDayButton, false);
      buttonStyleG = new ComposableLambdaInstance(-229909840, ScreenLambdas.notInterestedButton, false);
      buttonStyleH = new ComposableLambdaInstance(-572118484, ScreenLambdas.notWorkingButton, false);
      buttonStyleI = new ComposableLambdaInstance(-336016876, ScreenLambdas.workTodayAnywayButton, false);
      buttonStyleJ = new ComposableLambdaInstance(-460510555, ScreenLambdas.addAlarmButton, false);
      buttonStyleK = new ComposableLambdaInstance(705596573, ScreenLambdas.undoButton, false);
      buttonStyleL = new ComposableLambdaInstance(1729165908, ScreenLambdas.deleteBreakButton, false);
      buttonStyleM = new ComposableLambdaInstance(-1832112007, ScreenLambdas.cancelEditButton, false);
      buttonStyleN = new ComposableLambdaInstance(-1977779935, ScreenLambdas.overtimeHintButton, false);
   }
}
