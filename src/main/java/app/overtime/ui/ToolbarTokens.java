package app.overtime.ui;

import s0.a_2;

/**
 * Shared a_2 values built once when the class initialises. Each pairs a fixed int key with an
 * OvertimeDialogs label or a DialogButtonContent entry and passes false.
 */
public abstract class ToolbarTokens {

   public static final a_2 toolbarTokenA;
   public static final a_2 toolbarTokenB;
   public static final a_2 toolbarTokenC;
   public static final a_2 toolbarTokenD;
   public static final a_2 toolbarTokenE;
   public static final a_2 toolbarTokenF;
   public static final a_2 toolbarTokenG;
   public static final a_2 toolbarTokenH;
   public static final a_2 toolbarTokenI;
   public static final a_2 toolbarTokenJ;

   static {
      toolbarTokenA = new a_2(1978189016, OvertimeDialogs.unmarkedLabel, false);
      toolbarTokenB = new a_2(1759552093, OvertimeDialogs.plannedLabel, false);
      toolbarTokenC = new a_2(-1115530268, DialogButtonContent.EXIT_NOTICE, false);
      toolbarTokenD = new a_2(309127510, OvertimeDialogs.noteLabel, false);
      toolbarTokenE = new a_2(-1985540008, DialogButtonContent.RESET, false);
      toolbarTokenF = new a_2(1161431363, DialogButtonContent.CANCEL_2, false);
      toolbarTokenG = new a_2(-1281467771, DialogButtonContent.SAVE_1, false);
      toolbarTokenH = new a_2(-1248072999, DialogButtonContent.CANCEL_3, false);
      toolbarTokenI = new a_2(-803653170, DialogButtonContent.OTHER_TIME, false);
      toolbarTokenJ = new a_2(1299427642, DialogButtonContent.CANCEL_1, false);
   }
}
