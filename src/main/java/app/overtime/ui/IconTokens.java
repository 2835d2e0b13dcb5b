/*
 * Gives fifteen composable contents a shared ComposableLambdaInstance each, so callers reach them
 * as static fields. Touching any field runs the whole static block, which in turn loads
 * OvertimeDialogs, ScreenLambdas and DialogButtonContent as their fields are first read.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

/**
 * Shared ComposableLambdaInstance values built once when the class initialises. Their content comes from
 * OvertimeDialogs, ScreenLambdas and DialogButtonContent, and each passes its own fixed int key
 * and false.
 */
public abstract class IconTokens {

   /**
    * The letter suffixes follow only the order of creation; the content each field holds is set by
    * its assignment below.
    */
   public static final ComposableLambdaInstance iconTokenA;
   public static final ComposableLambdaInstance iconTokenB;
   public static final ComposableLambdaInstance iconTokenC;
   public static final ComposableLambdaInstance iconTokenD;
   public static final ComposableLambdaInstance iconTokenE;
   public static final ComposableLambdaInstance iconTokenF;
   public static final ComposableLambdaInstance iconTokenG;
   public static final ComposableLambdaInstance iconTokenH;
   public static final ComposableLambdaInstance iconTokenI;
   public static final ComposableLambdaInstance iconTokenJ;
   public static final ComposableLambdaInstance iconTokenK;
   public static final ComposableLambdaInstance iconTokenL;
   public static final ComposableLambdaInstance iconTokenM;
   public static final ComposableLambdaInstance iconTokenN;
   public static final ComposableLambdaInstance iconTokenO;

   static {
      // All fifteen keys differ from one another; keep each key paired with its content when
      // editing.
      iconTokenA = new ComposableLambdaInstance(-1728547373, OvertimeDialogs.workScheduleTitle, false);
      iconTokenB = new ComposableLambdaInstance(1132432020, OvertimeDialogs.backButtonA, false);
      iconTokenC = new ComposableLambdaInstance(-1188751198, ScreenLambdas.scheduleSectionContent, false);
      iconTokenD = new ComposableLambdaInstance(1853440468, ScreenLambdas.addDayButton, false);
      iconTokenE = new ComposableLambdaInstance(218891133, ScreenLambdas.removeDayButton, false);
      // DialogButtonContent entries are mixed in among the ScreenLambdas ones; the source class
      // does not change how each wrapper is built.
      iconTokenF = new ComposableLambdaInstance(-468417093, DialogButtonContent.ADD_SHIFT, false);
      iconTokenG = new ComposableLambdaInstance(1570987934, OvertimeDialogs.shiftNameLabel, false);
      iconTokenH = new ComposableLambdaInstance(-112064165, DialogButtonContent.AUTOMATIC, false);
      iconTokenI = new ComposableLambdaInstance(1496957883, DialogButtonContent.DELETE, false);
      iconTokenJ = new ComposableLambdaInstance(-299470847, ScreenLambdas.addBreakButton, false);
      iconTokenK = new ComposableLambdaInstance(2073248846, ScreenLambdas.deleteRowButton, false);
      iconTokenL = new ComposableLambdaInstance(-1686541905, ScreenLambdas.addAlarmLaterButton, false);
      iconTokenM = new ComposableLambdaInstance(-642505672, ScreenLambdas.deleteDayButton, false);
      iconTokenN = new ComposableLambdaInstance(1238125266, ScreenLambdas.cancelDialogButton, false);
      // Last assignment. The class finishes initializing only after all fifteen succeed, and an
      // exception on any line leaves IconTokens unusable.
      iconTokenO = new ComposableLambdaInstance(-975072048, ScreenLambdas.saveButton, false);
   }
}
