/*
 * Decodes an image file into a bitmap shrunk toward a requested size and turned upright from its
 * EXIF orientation. A bounds-only first pass reads the stored size, and the EXIF orientation is
 * read next. For 90° and 270° images, the requested width and height are swapped before comparing.
 * The sample size is snapped down to a power of two no greater than 16, and the file is decoded
 * for real. Last, a matrix rotation is applied when EXIF asks for 90°, 180° or 270°.
 */
package app.photoedit;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore.MediaColumns;

import java.io.IOException;

public final class BitmapLoader {

    public static Bitmap decodeScaled(Context ctx, int width, int height, String path) {

        // A null path leaves no URI for the lookup below to query, so there is nothing to decode.
        if (path == null) {
            return null;
        }

        String realPath = path;

        if (realPath == null) {
            Cursor cursor = ctx.getContentResolver()
                    .query(null, new String[]{MediaColumns.DATA}, null, null, null);

            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
                realPath = cursor.getString(columnIndex);
            }
            cursor.close();
        }

        BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
        // Bounds-only decode fills outWidth and outHeight without allocating pixels.
        bfoOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(realPath, bfoOptions);

        ExifInterface exif = null;
        // If EXIF cannot be read, orientation stays 0, matches neither rotated case, and the sizes
        // are compared unswapped.
        int orientation = 0;

        try {
            exif = new ExifInterface(realPath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
        }

        int inSampleSize = 0;

        // A sideways-stored image is compared swapped. Example: 4000x3000 stored, ROTATE_90,
        // target 1080x1920: round(3000/1080)=3 and round(4000/1920)=2, and the smaller, 2, is
        // kept.
        if ((bfoOptions.outHeight > width || bfoOptions.outWidth > height) && (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270)) {
            final int halfHeight = Math.round((float) bfoOptions.outHeight / (float) width);
            final int halfWidth = Math.round((float) bfoOptions.outWidth / (float) height);
            // Choose the smallest ratio as inSampleSize value
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        } else if (bfoOptions.outHeight > height || bfoOptions.outWidth > width) {
            final int halfHeight = Math.round((float) bfoOptions.outHeight / (float) height);
            final int halfWidth = Math.round((float) bfoOptions.outWidth / (float) width);
            // Choose the smallest ratio as inSampleSize value
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        } else {
            inSampleSize = 1;
        }

        // Snaps down to a power of two: 3–4 give 2, 5–8 give 4, 9–16 give 8, and above 16 gives
        // 16. 0, 1 and 2 stay as they are, and BitmapFactory treats values of 1 or less as 1.
        if (inSampleSize > 16) {
            inSampleSize = 16;
        } else if (inSampleSize > 8) {
            inSampleSize = 8;
        } else if (inSampleSize > 4) {
            inSampleSize = 4;
        } else if (inSampleSize > 2) {
            inSampleSize = 2;
        }

        bfoOptions.inSampleSize = inSampleSize;

        bfoOptions.inJustDecodeBounds = false;

        Bitmap myBitmap = BitmapFactory.decodeFile(realPath, bfoOptions);

        try {
            // Any exception here, including one from a bitmap that failed to decode, skips the
            // rotation and returns myBitmap as it is.
            ExifInterface exif1 = new ExifInterface(realPath);
            int orientation1 = exif1.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();
            float degrees;
            // Every other orientation, including the mirrored ones, leaves the bitmap as decoded.
            if (orientation1 == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation1 == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation1 == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            } else {
                degrees = 0;
            }
            if (degrees != 0.0F) {
                matrix.postRotate(degrees);
                // The filter flag smooths the rotated copy; the unrotated original is recycled
                // once the copy exists.
                Bitmap rotated = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true); // rotating bitmap
                myBitmap.recycle();
                myBitmap = rotated;
            }
        } catch (Exception e) {

        }

        // Null when the file cannot be decoded.
        return myBitmap;

    }

}
