/*
 * Runs once inside a coroutine to report a finished backup or restore. invoke makes a fresh copy
 * through create and runs invokeSuspend on it; invokeSuspend rethrows a failed resume, builds the
 * message from the stored result and shows it as a long Toast. When the result is not a failure,
 * the restore path also asks AlarmScheduler.sharedInstance to reschedule all alarms. There is no
 * suspension point, so invokeSuspend either returns Unit or throws and never reports itself as
 * suspended.
 */
package app.overtime.ui;

import android.content.Context;
import android.widget.Toast;
import app.mesai.util2.ScheduleUtils;
import app.shift.AlarmScheduler;
import java.io.Serializable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import app.helpers.ComposeNodeHelpers;

/**
 * Coroutine body that shows a long Toast with the result. Kind 0 reports a backup, and every other
 * kind reports a restore. The result holds either a count or a Result.Failure.
 */
public final class BackupResultToastJob extends SuspendLambda implements Function2<Object, Object, Object> {

   public final int kind;
   public final Context context;
   public final Serializable result;

   public BackupResultToastJob(Context context, Serializable result, Continuation completion, int kindId) {
      super(2, completion);
      this.kind = kindId;
      this.context = context;
      this.result = result;
   }

   /**
    * Copies context and result into a new instance bound to completion. Kind 0 is kept, and any
    * other kind is normalised to 1, which takes the same restore path.
    */
   public final Continuation create(Object value, Continuation completion) {
      switch (kind) {
         case 0:
            return new BackupResultToastJob(this.context, this.result, completion, 0);
         default:
            return new BackupResultToastJob(this.context, this.result, completion, 1);
      }
   }

   public final Object invoke(Object value, Object completion) {
      switch (this.kind) {
         case 0:
            return ((BackupResultToastJob) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((BackupResultToastJob) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   public final Object invokeSuspend(Object value) {
      switch (this.kind) {
         case 0: {
            // Rethrows if the coroutine was resumed with a failure, before any Toast is shown.
            kotlin.ResultKt.throwOnFailure(value);
            Serializable result = this.result;
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            // A success result must be a Number. For example, 5 yields the backup text with 5
            // between its two fixed parts, while a Failure uses its exception's message instead.
            String message = error == null ? ComposeNodeHelpers.concat("Yedeklendi (", ((Number) result).intValue(), " değişiklik)") :
                    ComposeNodeHelpers.concatMessage("Yedeklenemedi: ", error.getMessage());
            Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
         }
      }

      kotlin.ResultKt.throwOnFailure(value);
      Serializable serializable = this.result;
      Throwable error = serializable instanceof Result.Failure ? ((Result.Failure) serializable).exception : null;
      String message;
      if (error == null) {
         message = ((Number)serializable).intValue() + " gün kaydı geri yüklendi";
      } else {
         message = ComposeNodeHelpers.concatMessage("Geri yüklenemedi: ", error.getMessage());
      }

      Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
      // Alarms are rescheduled only after a successful restore
      if (!(serializable instanceof Result.Failure)) {
         AlarmScheduler.sharedInstance.rescheduleAll(this.context);
      }

      return Unit.INSTANCE;
   }
}
