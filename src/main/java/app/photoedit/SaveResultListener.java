package app.photoedit;

/** Told the path of the file that SaveBitmapTask wrote. */
public interface SaveResultListener {
    void onSaved(String path);
}
