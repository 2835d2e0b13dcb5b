package app.overtime.ui;

import s0.a_2;

/**
 * Twenty-five shared a_2 values built once in the static block. Their content comes from
 * DialogButtonContent and OvertimeDialogs, and each field gets its own fixed int key and false.
 */
public abstract class ListTokens {

   public static final a_2 listTokenA;
   public static final a_2 listTokenB;
   public static final a_2 listTokenC;
   public static final a_2 listTokenD;
   public static final a_2 listTokenE;
   public static final a_2 listTokenF;
   public static final a_2 listTokenG;
   public static final a_2 listTokenH;
   public static final a_2 listTokenI;
   public static final a_2 listTokenJ;
   public static final a_2 listTokenK;
   public static final a_2 listTokenL;
   public static final a_2 listTokenM;
   public static final a_2 listTokenN;
   public static final a_2 listTokenO;
   public static final a_2 listTokenP;
   public static final a_2 listTokenQ;
   public static final a_2 listTokenR;
   public static final a_2 listTokenS;
   public static final a_2 listTokenT;
   public static final a_2 listTokenU;
   public static final a_2 listTokenV;
   public static final a_2 listTokenW;
   public static final a_2 listTokenX;
   public static final a_2 listTokenY;
   // The "Yeni işe başladım" form (JobFormContent) reads its labels under these names.
   public static final a_2 firmLabel;
   public static final a_2 cancelLabel;
   public static final a_2 saveLabel;

   static {
      // Each field keeps its own literal key. Swapping keys between fields changes what those
      // fields hold, while reordering whole lines does not.
      listTokenA = new a_2(-1651489267, DialogButtonContent.CHANGE_FROM_DATE, false);
      listTokenB = new a_2(-1563078611, DialogButtonContent.NEW_SHIFT_START, false);
      listTokenC = new a_2(389787184, DialogButtonContent.SAVE_4, false);
      listTokenD = new a_2(-892385102, DialogButtonContent.CANCEL_7, false);
      listTokenE = new a_2(-1450988784, DialogButtonContent.SAVE_5, false);
      listTokenF = new a_2(712627790, DialogButtonContent.CANCEL_8, false);
      listTokenG = new a_2(1670653417, OvertimeDialogs.changedWhenLabel, false);
      listTokenH = new a_2(1609764642, OvertimeDialogs.newCompanyNameLabel, false);
      listTokenI = new a_2(-1715132570, DialogButtonContent.CANCEL_9, false);
      listTokenJ = new a_2(921164456, DialogButtonContent.SAVE_2, false);
      listTokenK = new a_2(1120034047, DialogButtonContent.SAVE_3, false);
      listTokenL = new a_2(496752445, DialogButtonContent.CANCEL_4, false);
      listTokenM = new a_2(258747480, OvertimeDialogs.pastPeriodFixText, false);
      listTokenN = new a_2(1519592679, OvertimeDialogs.companyNameLabel, false);
      listTokenO = new a_2(-2042556142, DialogButtonContent.BACKUP_NOW, false);
      listTokenP = new a_2(1341506354, DialogButtonContent.RESTORE_1, false);
      listTokenQ = new a_2(2076782553, DialogButtonContent.DISABLE_BACKUP, false);
      listTokenR = new a_2(-284912641, DialogButtonContent.RESTORE_2, false);
      listTokenS = new a_2(-1051545278, DialogButtonContent.OVERWRITE, false);
      listTokenT = new a_2(512422169, DialogButtonContent.CANCEL_5, false);
      listTokenU = new a_2(2015140056, OvertimeDialogs.backupFallbackLabel, false);
      listTokenV = new a_2(340869181, OvertimeDialogs.backupPasswordLabel, false);
      listTokenW = new a_2(-1476231884, OvertimeDialogs.passwordRepeatLabel, false);
      listTokenX = new a_2(-1136193159, DialogButtonContent.CANCEL_6, false);
      listTokenY = new a_2(-983466249, DialogButtonContent.SETUP, false);
      firmLabel = listTokenH;
      cancelLabel = listTokenI;
      saveLabel = listTokenJ;
   }
}
