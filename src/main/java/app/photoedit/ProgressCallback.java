/*
 * Receives percent progress updates from a task, then its final return code.
 */
package app.photoedit;

public interface ProgressCallback {
    void onFinish(int retCode);

    void onProgress(int percent);
}
