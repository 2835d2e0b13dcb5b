/*
 * Supplies composable contents drawn from DialogButtonContent and OvertimeDialogs as shared static
 * ComposableLambdaInstance fields. The static block creates twenty-five wrappers, and three more
 * fields are plain aliases. Those aliases point at the very same objects as listTokenH, listTokenI
 * and listTokenJ, so either name yields one instance and a reference comparison between them is
 * true. The first access to any field runs the whole block, which also initializes the two source
 * classes.
 */
package app.overtime.ui;

import androidx.compose.runtime.internal.ComposableLambdaInstance;

/**
 * Twenty-five shared ComposableLambdaInstance values built once in the static block. Their content comes from
 * DialogButtonContent and OvertimeDialogs, and each field gets its own fixed int key and false.
 */
public abstract class ListTokens {

   /**
    * The letters follow the order of creation in the static block; cancel and save variants are
    * interleaved rather than grouped.
    */
   public static final ComposableLambdaInstance listTokenA;
   public static final ComposableLambdaInstance listTokenB;
   public static final ComposableLambdaInstance listTokenC;
   public static final ComposableLambdaInstance listTokenD;
   public static final ComposableLambdaInstance listTokenE;
   public static final ComposableLambdaInstance listTokenF;
   public static final ComposableLambdaInstance listTokenG;
   public static final ComposableLambdaInstance listTokenH;
   public static final ComposableLambdaInstance listTokenI;
   public static final ComposableLambdaInstance listTokenJ;
   public static final ComposableLambdaInstance listTokenK;
   public static final ComposableLambdaInstance listTokenL;
   public static final ComposableLambdaInstance listTokenM;
   public static final ComposableLambdaInstance listTokenN;
   public static final ComposableLambdaInstance listTokenO;
   public static final ComposableLambdaInstance listTokenP;
   public static final ComposableLambdaInstance listTokenQ;
   public static final ComposableLambdaInstance listTokenR;
   public static final ComposableLambdaInstance listTokenS;
   public static final ComposableLambdaInstance listTokenT;
   public static final ComposableLambdaInstance listTokenU;
   public static final ComposableLambdaInstance listTokenV;
   public static final ComposableLambdaInstance listTokenW;
   public static final ComposableLambdaInstance listTokenX;
   public static final ComposableLambdaInstance listTokenY;
   // The "Yeni işe başladım" form (JobFormContent) reads its labels under these names.
   public static final ComposableLambdaInstance firmLabel;
   /**
    * Aliases listTokenI, which wraps DialogButtonContent.CANCEL_9.
    */
   public static final ComposableLambdaInstance cancelLabel;
   /**
    * Aliases listTokenJ, which wraps DialogButtonContent.SAVE_2.
    */
   public static final ComposableLambdaInstance saveLabel;

   static {
      // All twenty-five keys differ from one another; each key stays paired with the content on
      // its own line.
      listTokenA = new ComposableLambdaInstance(-1651489267, DialogButtonContent.CHANGE_FROM_DATE, false);
      listTokenB = new ComposableLambdaInstance(-1563078611, DialogButtonContent.NEW_SHIFT_START, false);
      listTokenC = new ComposableLambdaInstance(389787184, DialogButtonContent.SAVE_4, false);
      listTokenD = new ComposableLambdaInstance(-892385102, DialogButtonContent.CANCEL_7, false);
      listTokenE = new ComposableLambdaInstance(-1450988784, DialogButtonContent.SAVE_5, false);
      listTokenF = new ComposableLambdaInstance(712627790, DialogButtonContent.CANCEL_8, false);
      // From here, OvertimeDialogs labels are mixed in with DialogButtonContent entries; reading
      // either class here initializes it if needed.
      listTokenG = new ComposableLambdaInstance(1670653417, OvertimeDialogs.changedWhenLabel, false);
      listTokenH = new ComposableLambdaInstance(1609764642, OvertimeDialogs.newCompanyNameLabel, false);
      listTokenI = new ComposableLambdaInstance(-1715132570, DialogButtonContent.CANCEL_9, false);
      listTokenJ = new ComposableLambdaInstance(921164456, DialogButtonContent.SAVE_2, false);
      listTokenK = new ComposableLambdaInstance(1120034047, DialogButtonContent.SAVE_3, false);
      listTokenL = new ComposableLambdaInstance(496752445, DialogButtonContent.CANCEL_4, false);
      listTokenM = new ComposableLambdaInstance(258747480, OvertimeDialogs.pastPeriodFixText, false);
      listTokenN = new ComposableLambdaInstance(1519592679, OvertimeDialogs.companyNameLabel, false);
      // If any assignment throws, the class fails to initialize and every later access to
      // ListTokens fails as well.
      listTokenO = new ComposableLambdaInstance(-2042556142, DialogButtonContent.BACKUP_NOW, false);
      listTokenP = new ComposableLambdaInstance(1341506354, DialogButtonContent.RESTORE_1, false);
      listTokenQ = new ComposableLambdaInstance(2076782553, DialogButtonContent.DISABLE_BACKUP, false);
      listTokenR = new ComposableLambdaInstance(-284912641, DialogButtonContent.RESTORE_2, false);
      listTokenS = new ComposableLambdaInstance(-1051545278, DialogButtonContent.OVERWRITE, false);
      listTokenT = new ComposableLambdaInstance(512422169, DialogButtonContent.CANCEL_5, false);
      listTokenU = new ComposableLambdaInstance(2015140056, OvertimeDialogs.backupFallbackLabel, false);
      listTokenV = new ComposableLambdaInstance(340869181, OvertimeDialogs.backupPasswordLabel, false);
      listTokenW = new ComposableLambdaInstance(-1476231884, OvertimeDialogs.passwordRepeatLabel, false);
      listTokenX = new ComposableLambdaInstance(-1136193159, DialogButtonContent.CANCEL_6, false);
      listTokenY = new ComposableLambdaInstance(-983466249, DialogButtonContent.SETUP, false);
      firmLabel = listTokenH;
      cancelLabel = listTokenI;
      saveLabel = listTokenJ;
   }
}
