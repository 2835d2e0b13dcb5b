/*
 * Runs a task chosen by kind. Kind 0 refreshes the TakipServisi notification and then reposts
 * itself on that service's handler.
 */
package app.shift;

import android.view.MotionEvent;

import com.norratec.mesai.sistem.TakipServisi;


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
                // Reposting this same instance repeats the refresh every 60000 ms. Other kinds do
                // nothing.
                service.handler.postDelayed(this, 60000L);
                return;
        }
    }
}
