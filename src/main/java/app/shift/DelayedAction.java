package app.shift;

import android.view.MotionEvent;

import androidx.lifecycle.e0;

import com.norratec.mesai.sistem.TakipServisi;

import app.api.ClientConnection;
import app.api.ConnectionTask;
import app.api.client.ApiClient;
import app.api.status.ResultStatus;
import app.compose.TouchHostView;
import app.fragment.DialogHost;
import app.fragment.Page;
import app.fragment.PageManager;

/**
 * One Runnable for several posted actions; kind selects the action and fixes the type target is
 * cast to, so a mismatched pair throws ClassCastException.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TakipServisi service = (TakipServisi) this.target;
                service.refreshNotification();
                // Reposts itself, refreshing the notification every 60000 ms (one minute) until
                // its callbacks are removed from the handler.
                service.handler.postDelayed(this, 60000L);
                return;
            case 1:
                ((ClientConnection) this.target).process();
                return;
            case 2:
                e0 owner = (e0) this.target;
                ApiClient client = ((ClientConnection) owner.f).client;
                // The message is the client's class name followed by the sign-out reason.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 3:
                ((ConnectionTask) this.target).callbacks.onResult(new ResultStatus(4));
                return;
            case 4:
                DialogHost dialogHost = (DialogHost) this.target;
                dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                return;
            case 5:
                Page page = (Page) this.target;
                // Acts only when state already exists; getClass() throws NullPointerException if
                // ensureState returned null.
                if (page.state != null) {
                    page.ensureState().getClass();
                    return;
                }
                return;
            case 6:
                ((PageManager) this.target).executePending(true);
                return;
            default:
                TouchHostView view = (TouchHostView) this.target;
                // Drops any pending copy of this runnable so at most one resend stays queued.
                view.removeCallbacks(this);
                MotionEvent motionEvent = view.lastMotionEvent;
                if (motionEvent != null) {
                    // Resend the last event unless the pointer was released (or a mouse left the view).
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    boolean resend;
                    if (isMouse) {
                        // A mouse stops resending on hover exit (10) as well as on up (1).
                        resend = actionMasked != 10 && actionMasked != 1;
                    } else {
                        resend = actionMasked != 1;
                    }
                    if (resend) {
                        // Hover enter or hover move (9, 7) is resent as hover move (7); anything
                        // else is resent as a move (2).
                        int action = actionMasked != 7 && actionMasked != 9 ? 2 : 7;
                        view.dispatchSyntheticEvent(motionEvent, action, view.lastEventTime, false);
                    }
                    return;
                }
                return;
        }
    }
}
