package styleables;

import java.io.File;

public final class FileUtils {
    /** Deletes the file or directory at path, with everything under it. */
    public static void delete(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getPath());
            }
        }
        file.delete();
    }
}
