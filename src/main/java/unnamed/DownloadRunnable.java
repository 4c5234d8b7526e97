package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Main-thread task of the background download jobs, chosen by kind. Kind 17 shows the recording
 * service's error message (the stream could not be opened or read).
 */
public final class DownloadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DownloadRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                // For kind 17, target must be a Context and argument a String, or the casts throw.
                Toast.makeText((Context) target, (String) argument, Toast.LENGTH_LONG).show();
                break;
            // Any other kind does nothing.
            default:
                break;
        }
    }
}
