package app.overtime.ui;

import java.time.LocalDate;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Starts a file picker. Mode picks the argument type given to m0, and it must match what the
 * launcher was registered for.
 */
public final class ExportLauncherAction implements Function0 {
    public final int mode;
    public final d.k_2 launcher;

    public ExportLauncherAction(d.k_2 launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // LocalDate.toString gives yyyy-MM-dd, so a new name is produced each day and two
                // exports on the same day share the same name.
                String fileName = "mesai-defterim-yedek-" + LocalDate.now() + ".json";
                launcher.m0(fileName);
                break;
            }
            case 1: {
                String[] mimeTypes = new String[]{"application/json", "*/*"};
                launcher.m0(mimeTypes);
                break;
            }
            case 2: {
                f.h_2 request = new f.h_2();
                request.a = g.c_2.a;
                launcher.m0(request);
                break;
            }
            default: {
                f.h_2 request = new f.h_2();
                request.a = g.c_2.a;
                launcher.m0(request);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
