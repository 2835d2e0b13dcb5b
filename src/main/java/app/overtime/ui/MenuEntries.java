package app.overtime.ui;

import s0.a_2;

/**
 * Shared a_2 values built once when the class initialises. Each pairs a fixed int key with content
 * from ScreenLambdas or OvertimeDialogs and passes false.
 */
public abstract class MenuEntries {

   public static final a_2 menuEntryA;
   public static final a_2 menuEntryB;
   public static final a_2 menuEntryC;
   public static final a_2 menuEntryD;
   public static final a_2 menuEntryE;
   public static final a_2 menuEntryF;
   public static final a_2 menuEntryG;
   public static final a_2 menuEntryH;
   public static final a_2 menuEntryI;
   public static final a_2 menuEntryJ;

   static {
      menuEntryA = new a_2(547632441, ScreenLambdas.playButton, false);
      menuEntryB = new a_2(919958003, ScreenLambdas.startButton, false);
      menuEntryC = new a_2(1006902314, ScreenLambdas.doneButton, false);
      menuEntryD = new a_2(-1127508437, ScreenLambdas.stopIcon, false);
      menuEntryE = new a_2(1836692212, ScreenLambdas.retryAlarmButton, false);
      menuEntryF = new a_2(-1571884795, OvertimeDialogs.mainScreenText, false);
      menuEntryG = new a_2(-1116971688, ScreenLambdas.deleteAlarmButton, false);
      menuEntryH = new a_2(1560555158, ScreenLambdas.cancelButton, false);
      menuEntryI = new a_2(1495276849, OvertimeDialogs.deleteAllConfirmText, false);
      menuEntryJ = new a_2(-1460927024, OvertimeDialogs.exitWarningText, false);
   }

   /** ClockRowLambda kind 2's name for the dialog's "Vazgeç" label. */
   public static final a_2 icon = menuEntryH;

   /** WorkHistoryContent's name for the red "Sil" that confirms deleting all records. */
   public static final a_2 contextActionLabel = menuEntryG;
}
