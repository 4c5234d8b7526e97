package unnamed;

import java.io.File;

public abstract class FileNameUtils extends ModelBase {
    public static String getFileNameWithoutExtension(File file) {
        String fileName = file.getName();
        Preconditions.checkNotNullExpressionValue(fileName, "getName(...)");
        // Returns the name unchanged when it has no dot; otherwise returns the part before the
        // last dot, so only the extension is dropped.
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex == -1) {
            return fileName;
        }
        String baseName = fileName.substring(0, dotIndex);
        Preconditions.checkNotNullExpressionValue(baseName, "substring(...)");
        return baseName;
    }
}
