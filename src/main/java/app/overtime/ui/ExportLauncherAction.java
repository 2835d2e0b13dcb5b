/*
 * Starts a file-picking or file-creating activity through a registered ActivityResultLauncher.
 * Each mode builds a different launch argument.
 */
package app.overtime.ui;

import java.time.LocalDate;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Starts a file picker. Mode picks the argument type given to launch, and it must match what the
 * launcher was registered for.
 */
public final class ExportLauncherAction implements Function0 {
    public final int mode;
    public final ActivityResultLauncher launcher;

    public ExportLauncherAction(ActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The name is built from the current local date, which LocalDate.toString renders
                // as yyyy-MM-dd. It is passed as a single String, the input form
                // ActivityResultContracts.CreateDocument takes.
                String fileName = "mesai-defterim-yedek-" + LocalDate.now() + ".json";
                launcher.launch(fileName);
                break;
            }
            case 1: {
                String[] mimeTypes = new String[]{"application/json", "*/*"};
                launcher.launch(mimeTypes);
                break;
            }
            case 2: {
                // The request limits the picker to images only.
                PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                launcher.launch(request);
                break;
            }
            // Every mode above 2, and any negative mode, launches the same image-only request as
            // mode 2.
            default: {
                PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                launcher.launch(request);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
