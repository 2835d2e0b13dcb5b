package app.overtime.ui;

import s0.a_2;

/**
 * Shared a_2 values built once when the class initialises. Their content comes from
 * OvertimeDialogs, ScreenLambdas and DialogButtonContent, and each passes its own fixed int key
 * and false.
 */
public abstract class IconTokens {

   public static final a_2 iconTokenA;
   public static final a_2 iconTokenB;
   public static final a_2 iconTokenC;
   public static final a_2 iconTokenD;
   public static final a_2 iconTokenE;
   public static final a_2 iconTokenF;
   public static final a_2 iconTokenG;
   public static final a_2 iconTokenH;
   public static final a_2 iconTokenI;
   public static final a_2 iconTokenJ;
   public static final a_2 iconTokenK;
   public static final a_2 iconTokenL;
   public static final a_2 iconTokenM;
   public static final a_2 iconTokenN;
   public static final a_2 iconTokenO;

   static {
      iconTokenA = new a_2(-1728547373, OvertimeDialogs.workScheduleTitle, false);
      iconTokenB = new a_2(1132432020, OvertimeDialogs.backButtonA, false);
      iconTokenC = new a_2(-1188751198, ScreenLambdas.scheduleSectionContent, false);
      iconTokenD = new a_2(1853440468, ScreenLambdas.addDayButton, false);
      iconTokenE = new a_2(218891133, ScreenLambdas.removeDayButton, false);
      iconTokenF = new a_2(-468417093, DialogButtonContent.ADD_SHIFT, false);
      iconTokenG = new a_2(1570987934, OvertimeDialogs.shiftNameLabel, false);
      iconTokenH = new a_2(-112064165, DialogButtonContent.AUTOMATIC, false);
      iconTokenI = new a_2(1496957883, DialogButtonContent.DELETE, false);
      iconTokenJ = new a_2(-299470847, ScreenLambdas.addBreakButton, false);
      iconTokenK = new a_2(2073248846, ScreenLambdas.deleteRowButton, false);
      iconTokenL = new a_2(-1686541905, ScreenLambdas.addAlarmLaterButton, false);
      iconTokenM = new a_2(-642505672, ScreenLambdas.deleteDayButton, false);
      iconTokenN = new a_2(1238125266, ScreenLambdas.cancelDialogButton, false);
      iconTokenO = new a_2(-975072048, ScreenLambdas.saveButton, false);
   }
}
