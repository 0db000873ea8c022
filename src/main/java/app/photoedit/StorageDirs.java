/*
 * Builds the File paths the app uses for its folders. The public Pictures folder is created when
 * the class loads. getExternalRootPath creates the app-specific external files folder when needed.
 * The zip folder and its subfolders sit under that folder, and the temp folder sits beside the zip
 * folder. The other getters only build File objects and create nothing.
 */
package app.photoedit;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageDirs {

    private static final String FOLDER_NAME = "birdeditorheny";
    /**
     * Same folder as rootPath; created by the static block when the class loads.
     */
    public static File rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER_NAME);

    public static File getAppDir(Context ctx) {
        return new File(getExternalRootPath(ctx));
    }

    public static File getZipDir(final Context ctx) {
        return new File(getAppDir(ctx), ".tempZIP");
    }

    public static File getBackgroundDir(Context ctx) {
        return new File(getZipDir(ctx), "Temp_Background");
    }

    public static File getBoy1Dir(Context ctx) {
        return new File(getZipDir(ctx), "Boy1");
    }

    public static File getGirl1Dir(Context ctx) {
        return new File(getZipDir(ctx), "Girl1");
    }

    public static File getStickerDir(Context ctx) {
        return new File(getZipDir(ctx), "Sticker");
    }

    /**
     * 获取临时目录文件
     *
     * @return File 目录文件
     */
    public static File getTempDir(Context ctx) {
        // Not created here; callers must run mkdirs before writing into it.
        return new File(getExternalRootPath(ctx), "temp");
    }

    public static String getExternalRootPath(Context ctx) {
        // getExternalFilesDir returns null when shared storage is unavailable, so this needs
        // external storage to be mounted.
        File file = ctx.getExternalFilesDir(FOLDER_NAME);
        File dest = new File(file.getAbsolutePath());
        if (!dest.exists()) {
            dest.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String rootPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/" + FOLDER_NAME;

    static {
        // Static blocks run in source order, after rootDir and rootPath have been set.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
    }

}
