/*
 * Runs one of four Firebase background jobs, chosen by an integer code, so one Callable class can
 * be handed to an executor for each. The target must be of the type its code expects, or call()
 * throws ClassCastException.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public final int method;

    public final Object target;

    public CallableTask(int method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException, IOException {
        // Codes 0 to 2 select the storage read, the FirebaseInstallations helper and the default
        // lookup. Any other code, negative ones included, runs the UserMetadata helper.
        switch (this.method) {
            case 0:
                return ((ConfigStorageClient) this.target).read();
            case 1:
                return FirebaseInstallations.a((FirebaseInstallations) this.target);
            case 2:
                return ((RemoteConfigComponent) this.target).getDefault();
            default:
                return UserMetadata.a((UserMetadata) this.target);
        }
    }


}
