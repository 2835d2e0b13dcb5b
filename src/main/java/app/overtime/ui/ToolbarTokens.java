/*
 * Holds ten composable contents as shared static ComposableLambdaInstance fields, all created
 * together the first time any of them is read. That first read also initializes OvertimeDialogs
 * and DialogButtonContent as their fields are reached.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

/**
 * Shared ComposableLambdaInstance values built once when the class initialises. Each pairs a fixed int key with an
 * OvertimeDialogs label or a DialogButtonContent entry and passes false.
 */
public abstract class ToolbarTokens {

   public static final ComposableLambdaInstance toolbarTokenA;
   public static final ComposableLambdaInstance toolbarTokenB;
   public static final ComposableLambdaInstance toolbarTokenC;
   public static final ComposableLambdaInstance toolbarTokenD;
   public static final ComposableLambdaInstance toolbarTokenE;
   public static final ComposableLambdaInstance toolbarTokenF;
   public static final ComposableLambdaInstance toolbarTokenG;
   public static final ComposableLambdaInstance toolbarTokenH;
   public static final ComposableLambdaInstance toolbarTokenI;
   public static final ComposableLambdaInstance toolbarTokenJ;

   static {
      // Each of the ten keys differs from the others; keep every key on the line with its content.
      toolbarTokenA = new ComposableLambdaInstance(1978189016, OvertimeDialogs.unmarkedLabel, false);
      toolbarTokenB = new ComposableLambdaInstance(1759552093, OvertimeDialogs.plannedLabel, false);
      // Labels and button contents are interleaved; the letter suffix reflects only the order of
      // creation.
      toolbarTokenC = new ComposableLambdaInstance(-1115530268, DialogButtonContent.EXIT_NOTICE, false);
      toolbarTokenD = new ComposableLambdaInstance(309127510, OvertimeDialogs.noteLabel, false);
      toolbarTokenE = new ComposableLambdaInstance(-1985540008, DialogButtonContent.RESET, false);
      toolbarTokenF = new ComposableLambdaInstance(1161431363, DialogButtonContent.CANCEL_2, false);
      toolbarTokenG = new ComposableLambdaInstance(-1281467771, DialogButtonContent.SAVE_1, false);
      toolbarTokenH = new ComposableLambdaInstance(-1248072999, DialogButtonContent.CANCEL_3, false);
      toolbarTokenI = new ComposableLambdaInstance(-803653170, DialogButtonContent.OTHER_TIME, false);
      // Last of the ten. An exception anywhere in this block makes ToolbarTokens fail to
      // initialize.
      toolbarTokenJ = new ComposableLambdaInstance(1299427642, DialogButtonContent.CANCEL_1, false);
   }
}
