package unnamed;

import java.io.File;

public abstract class FileNameUtils extends ModelBase {
    public static String getFileNameWithoutExtension(File file) {
        String fileName = file.getName();
        Preconditions.checkNotNullExpressionValue(fileName, "getName(...)");
        // Returns the name unchanged when the helper finds no dot; otherwise returns the part
        // before the index it found.
        int dotIndex = StringsUtil.indexOf(fileName, 6, ".");
        if (dotIndex == -1) {
            return fileName;
        }
        String baseName = fileName.substring(0, dotIndex);
        Preconditions.checkNotNullExpressionValue(baseName, "substring(...)");
        return baseName;
    }
}
