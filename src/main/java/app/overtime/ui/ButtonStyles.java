package app.overtime.ui;

import s0.a_2;

/**
 * Shared a_2 values built once when the class initialises. Each pairs a fixed int key with a
 * ScreenLambdas entry and passes false.
 */
public abstract class ButtonStyles {

   public static final a_2 buttonStyleA;
   public static final a_2 buttonStyleB;
   public static final a_2 buttonStyleC;
   public static final a_2 buttonStyleD;
   public static final a_2 buttonStyleE;
   public static final a_2 buttonStyleF;
   public static final a_2 buttonStyleG;
   public static final a_2 buttonStyleH;
   public static final a_2 buttonStyleI;
   public static final a_2 buttonStyleJ;
   public static final a_2 buttonStyleK;
   public static final a_2 buttonStyleL;
   public static final a_2 buttonStyleM;
   public static final a_2 buttonStyleN;

   static {
      buttonStyleA = new a_2(1209839067, ScreenLambdas.spacerItem, false);
      buttonStyleB = new a_2(-1332157298, ScreenLambdas.confirmYesButton, false);
      buttonStyleC = new a_2(341652240, ScreenLambdas.declineButton, false);
      buttonStyleD = new a_2(-414247413, ScreenLambdas.stayedLateButton, false);
      buttonStyleE = new a_2(574973268, ScreenLambdas.editButton, false);
      buttonStyleF = new a_2(1501015527, ScreenLambdas.fullDayButton, false);
      buttonStyleG = new a_2(-229909840, ScreenLambdas.notInterestedButton, false);
      buttonStyleH = new a_2(-572118484, ScreenLambdas.notWorkingButton, false);
      buttonStyleI = new a_2(-336016876, ScreenLambdas.workTodayAnywayButton, false);
      buttonStyleJ = new a_2(-460510555, ScreenLambdas.addAlarmButton, false);
      buttonStyleK = new a_2(705596573, ScreenLambdas.undoButton, false);
      buttonStyleL = new a_2(1729165908, ScreenLambdas.deleteBreakButton, false);
      buttonStyleM = new a_2(-1832112007, ScreenLambdas.cancelEditButton, false);
      buttonStyleN = new a_2(-1977779935, ScreenLambdas.overtimeHintButton, false);
   }
}
