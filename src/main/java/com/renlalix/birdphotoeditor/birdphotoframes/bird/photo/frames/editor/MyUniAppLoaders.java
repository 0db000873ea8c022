/*
 * Application class that loads the device's images from MediaStore into per-bucket lists, keeps
 * the user's selected images, and records the first launch time in preferences. onCreate publishes
 * the running object through the static instance field so other code can reach this shared state.
 * loadGalleryImages must run before getBucketImages, which reads the map that loadGalleryImages
 * creates.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;

import appbase.BaseApplication;

import gallery.GalleryImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MyUniAppLoaders extends BaseApplication
{
    public static  int maxImageWidth = 1920;
    public static String defaultText = "";
    public static MyUniAppLoaders instance;
    /**
     * Selected images in selection order; removeImageAt takes entries out and lowers their
     * selectionCount.
     */
    public final ArrayList<GalleryImage> selectedItems = new ArrayList<>();
    public int maxSelection = Integer.MAX_VALUE;
    //gallery
    public ArrayList<String> bucketIds;
    /**
     * bucketIds holds each bucket id once, in the order first seen in the newest-first query, so
     * the bucket with the most recent photo comes first; this map gives each id its images, newest
     * first.
     */
    public HashMap<String, ArrayList<GalleryImage>> imagesByBucket;
    /**
     * Set by loadGalleryImages from the first (newest) row, read before that row's GIF check.
     */
    public String currentBucketId = "";
    @SuppressLint("Range")
    public final void loadGalleryImages()
    {
        bucketIds = new ArrayList<>();
        imagesByBucket = new HashMap<>();
        String[] PROJECTION_BUCKET = { MediaStore.Images.ImageColumns.DATA,MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.ORIENTATION };
        // Rows arrive sorted by DATE_TAKEN descending, which is why every bucket list is built
        // newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION_BUCKET, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        // On an empty result both collections stay empty and currentBucketId keeps its previous
        // value.
        if (cursor.moveToFirst()) {
            int bucketColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            int idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int orientationColumn = cursor.getColumnIndex("orientation");
            currentBucketId = cursor.getString(bucketIdColumn);
            do {
                GalleryImage instance=new GalleryImage();
                instance.path = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                if (instance.path.endsWith(".gif")) {
                    // In a do-while, continue jumps to the moveToNext condition, so GIF rows are
                    // skipped without ending the loop.
                    continue;
                }
                String bucketName = cursor.getString(bucketColumn);
                String bucketId = cursor.getString(bucketIdColumn);
                if (!bucketIds.contains(bucketId)) {
                    bucketIds.add(bucketId);
                }
                ArrayList<GalleryImage> list = imagesByBucket.get(bucketId);
                if (list == null) {
                    list = new ArrayList<>();
                }
                instance.bucketName = bucketName;
                // id and orientation are read but not stored
                cursor.getLong(idColumn);
                cursor.getInt(orientationColumn);
                list.add(instance);
                imagesByBucket.put(bucketId, list);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    public final ArrayList<Object> getBucketImages(String bucketId) {
        // Returns the stored list itself, seen as ArrayList<Object> through a raw-type cast; an
        // unknown bucket gets a new empty list.
        ArrayList<GalleryImage> images = imagesByBucket.get(bucketId);
        if (images == null) {
            return new ArrayList<>();
        }
        return (ArrayList<Object>) (ArrayList) images;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is already attached when
        // DexInstaller.install receives this application.
        appbase.DexInstaller.install(this);
    }

    public final void removeImageAt(int position) {
        // Positions at or past the end are ignored; a negative position still reaches remove and
        // throws IndexOutOfBoundsException.
        if (position < selectedItems.size( ) ) {
            GalleryImage instance =selectedItems.remove(position);
        instance.selectionCount = instance.selectionCount - 1;
        }
    }
    @Override
    public final void onCreate() {
        super.onCreate();
        MyUniAppLoaders.instance=this;
        android.content.SharedPreferences settings = prefs.PreferenceProvider.getPreferences(getApplicationContext());
        // Written only when absent, so FIRST_LAUNCH keeps the epoch-millisecond time of the first
        // launch across restarts.
        if (!settings.contains("FIRST_LAUNCH")) {
            settings.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
    }
}
