/*
 * Wraps a file-producing function and passes its File through only when the name check matches
 * preferences_pb. Any other name causes an IllegalStateException that names the file.
 */
package unnamed;

import java.io.File;

public final class PreferencesFileProducer extends FunctionBase implements InitializerFunction {
    final InitializerFunction produceFile;

    public PreferencesFileProducer(ProduceFileFunction produceFile) {
        super(0);
        this.produceFile = produceFile;
    }

    @Override
    public final Object invoke() {
        // The wrapped function runs again on every invoke. Its result is cast to File, so a result
        // of any other type fails with ClassCastException.
        File file = (File) this.produceFile.invoke();
        Preconditions.checkParameterNotNull(file, "<this>");
        String name = file.getName();
        Preconditions.checkNotNullMessage(name, "getName(...)");
        // The string StringsUtil.stripExtension returns for the file name is what gets compared
        // with preferences_pb.
        String extension = StringsUtil.stripExtension(name, "");
        if (extension.equals("preferences_pb")) {
            return file;
        }
        String message = "File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb";
        throw new IllegalStateException(message.toString());
    }
}
