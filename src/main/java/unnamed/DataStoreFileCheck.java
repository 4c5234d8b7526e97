/*
 * Produces the file for a data store and records its absolute path in the static activeFiles set
 * shared by all instances, rejecting a second claim on the same path with an
 * IllegalStateException. invoke() first asks the factory's produceFile function for the File and
 * then registers the path while holding activeFilesLock.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreFileCheck extends FunctionBase implements InitializerFunction {
    final DataStoreFactory factory;

    public DataStoreFileCheck(DataStoreFactory dataStoreInstance) {
        super(0);
        this.factory = dataStoreInstance;
    }

    @Override
    public final Object invoke() {
        File file = (File) this.factory.produceFile.invoke();
        String absolutePath = file.getAbsolutePath();
        // The contains check and the add run in one synchronized block, so two threads cannot both
        // find the path absent and both register it.
        synchronized (DataStoreFactory.activeFilesLock) {
            Set activeFiles = DataStoreFactory.activeFiles;
            if (activeFiles.contains(absolutePath)) {
                throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
            }
            activeFiles.add(absolutePath);
        }
        return file;
    }
}
