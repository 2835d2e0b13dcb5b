package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

/**
 * Shared ComposableLambdaInstance values built once when the class initialises. Each pairs a fixed int key with content
 * from ScreenLambdas or OvertimeDialogs and passes false.
 */
public abstract class MenuEntries {

   public static final ComposableLambdaInstance menuEntryA;
   public static final ComposableLambdaInstance menuEntryB;
   public static final ComposableLambdaInstance menuEntryC;
   public static final ComposableLambdaInstance menuEntryD;
   public static final ComposableLambdaInstance menuEntryE;
   public static final ComposableLambdaInstance menuEntryF;
   public static final ComposableLambdaInstance menuEntryG;
   public static final ComposableLambdaInstance menuEntryH;
   public static final ComposableLambdaInstance menuEntryI;
   public static final ComposableLambdaInstance menuEntryJ;

   static {
      menuEntryA = new ComposableLambdaInstance(547632441, ScreenLambdas.playButton, false);
      menuEntryB = new ComposableLambdaInstance(919958003, ScreenLambdas.startButton, false);
      menuEntryC = new ComposableLambdaInstance(1006902314, ScreenLambdas.doneButton, false);
      menuEntryD = new ComposableLambdaInstance(-1127508437, ScreenLambdas.stopIcon, false);
      menuEntryE = new ComposableLambdaInstance(1836692212, ScreenLambdas.retryAlarmButton, false);
      menuEntryF = new ComposableLambdaInstance(-1571884795, OvertimeDialogs.deleteAllRecordsLabel, false);
      menuEntryG = new ComposableLambdaInstance(-1116971688, ScreenLambdas.deleteAlarmButton, false);
      menuEntryH = new ComposableLambdaInstance(1560555158, ScreenLambdas.cancelButton, false);
      menuEntryI = new ComposableLambdaInstance(1495276849, OvertimeDialogs.deleteAllConfirmText, false);
      menuEntryJ = new ComposableLambdaInstance(-1460927024, OvertimeDialogs.deleteAllWarningText, false);
   }

   /** StateContent kind 2's name for the dialog's "Vazgeç" label. */
   public static final ComposableLambdaInstance icon = menuEntryH;

   /** WorkHistoryContent's name for the red "Sil" that confirms deleting all records. */
   public static final ComposableLambdaInstance contextActionLabel = menuEntryG;
}
