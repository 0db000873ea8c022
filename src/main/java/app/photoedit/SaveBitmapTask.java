package app.photoedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * Trims transparent borders, writes a PNG into the temp dir and reports the path. The activity
 * must implement SaveResultListener, or the constructor's cast throws.
 */
public final class SaveBitmapTask extends AsyncTask<Void, Void, Void> {

    public SaveResultListener listener;
    public ProgressHelper progress;
    public String savedPath;
    public boolean saved;
    public Bitmap bitmap;
    /**
     * Each task's own, so no activity is kept alive after its task is gone.
     */
    public Activity activity;

    public SaveBitmapTask(Activity activity, Bitmap b) {
        this.activity = activity;
        this.bitmap = b;
        listener = (SaveResultListener) activity;
    }

    @Override
    public void onPreExecute() {
        progress = new ProgressHelper(activity);
        progress.setMessage("Set Effect...");
        progress.show();
        super.onPreExecute();
    }

    @SuppressLint("ShowToast")
    @Override
    public void onPostExecute(Void aFloat) {
        if (null != progress) {
            progress.dismiss();
        }
        // The listener is called on both outcomes. On failure, savedPath still holds the target
        // path if it was set before writing began.
        if (saved) {
            listener.onSaved(savedPath);
        } else {
            listener.onSaved(savedPath);
            Toast.makeText(activity, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(aFloat);
    }

    @Override
    public Void doInBackground(Void... voids) {
        final Bitmap bitmap = this.bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Minimums start at the full size and maximums at 0, so the first opaque pixel tightens
        // all four. Example: opaque columns 10..20 give leftMin 10, rightMax 20, clipWidth 11.
        int leftMin = w;
        int rightMax = 0;
        int topMin = h;
        int botoomMax = 0;

        // Find the bounds of the non-transparent pixels
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                int pixel = bitmap.getPixel(i, j);
                if (pixel != Color.TRANSPARENT) {
                    if (topMin > j) {
                        topMin = j;
                    }
                    if (botoomMax < j) {
                        botoomMax = j;
                    }
                    if (leftMin > i) {
                        leftMin = i;
                    }
                    if (rightMax < i) {
                        rightMax = i;
                    }
                }
            }
        }
        int clipWidth = rightMax - leftMin + 1;
        int clipHeight = botoomMax - topMin + 1;

        Bitmap clipBitmap;
        // A fully transparent bitmap leaves rightMax - leftMin + 1 at most 0, and then the bitmap
        // is kept uncropped.
        if (clipWidth > 0 && clipHeight > 0) {
            clipBitmap = Bitmap.createBitmap(bitmap, leftMin, topMin, clipWidth, clipHeight);
        } else {
            clipBitmap = bitmap;
        }

        this.bitmap = clipBitmap;
        //Saving File

        File temp = StorageDirs.getTempDir(activity);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        String fileName = "temp_" + Calendar.getInstance().getTimeInMillis();

        if (!temp.exists()) {
            temp.mkdirs();
        }
        File file = new File(temp, fileName + "." + ".png");
        savedPath = file.getAbsolutePath();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect. compress is false if writing
            // fails.
            saved = this.bitmap.compress(CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            saved = false;
            e.printStackTrace();
        }
        // When no cropping happened, this is the bitmap passed in, so the caller must not draw it
        // after the task runs.
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        return null;
    }
}
