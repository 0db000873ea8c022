/*
 * Builds a two-pane image picker over the device's external image store, with an album list and a
 * grid holding the images of the chosen album. The constructor queries MediaStore once to make one
 * Album per display name. It then picks a starting album and runs the same
 * selectAlbum-then-loadImages sequence that a list tap runs. loadImages replaces imagePaths, which
 * ImageAdapter reads directly, and the imageLoadEnabled flag, shared by the album adapter and both
 * album listeners, decides whether album thumbnails are fetched. Tapping an image hands its path
 * back to the host activity and closes it.
 */
package com.brarerio.photo.frames.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class AlbumPicker {
    public Context context;
    public ArrayList<Album> albums;
    public AlbumAdapter albumAdapter;
    /**
     * Gates AlbumClickListener; while false, taps on the album list do nothing.
     */
    public boolean albumClickable;
    /**
     * Cleared after an album tap, and set again by any scroll-state change or by a new view
     * holder; while false, rebound album rows keep the thumbnail they already show.
     */
    public boolean imageLoadEnabled;
    /**
     * Replaced, not cleared, by each loadImages call; ImageAdapter and ImageClickListener index
     * into whichever list is current.
     */
    public ArrayList<String> imagePaths;
    public ListView albumList;
    public GridView imageGrid;
    public TextView emptyView;
    public LinearLayout rootView;
    public PickerHost listener;

    public AlbumPicker(Context context, LinearLayout view, PickerHost host) {
        this.context = context;
        new ArrayList<String>();
        this.imageLoadEnabled = true;
        this.rootView = view;
        this.listener = host;
        this.albumClickable = true;
        this.albums = new ArrayList<>();
        ContentResolver contentResolver = this.rootView.getContext().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_data", "_id", "bucket_display_name", "bucket_id"};
        // Rows come newest first, so the first row met for each album name is its newest image,
        // and that path becomes the album's thumbnail.
        Cursor imagecursor = contentResolver.query(uri, projection, null, null, "datetaken DESC");
        // Duplicates are found by display name, not bucket id, so two buckets with the same name
        // give one Album that carries the first one's bucket id.
        HashSet<String> albumNames = new HashSet<>();
        for (int i = 0; i < imagecursor.getCount(); i++) {
            Album album = new Album();
            imagecursor.moveToPosition(i);
            int albumSet = imagecursor.getColumnIndex("bucket_display_name");
            imagecursor.getColumnIndex("_id");
            album.name = imagecursor.getString(albumSet);
            int dataColumn = imagecursor.getColumnIndex("_data");
            album.path = imagecursor.getString(dataColumn);
            int bucketColumn = imagecursor.getColumnIndex("bucket_id");
            album.bucketId = imagecursor.getString(bucketColumn);
            // Only the first image of each album name is kept
            if (albumNames.add(album.name)) {
                this.albums.add(album);
            }
        }
        imagecursor.close();
        this.albumAdapter = new AlbumAdapter(this.rootView.getContext(), this.albums);
        new ArrayList<String>();
        this.albumList = (ListView)rootView.findViewById(R.id.myAlbum2);
        this.imageGrid = (GridView)rootView.findViewById(R.id.myAlbum3);
        this.emptyView = (TextView)rootView.findViewById(R.id.myAlbum4);
        this.albumList.setAdapter(this.albumAdapter);
        this.albumList.setOnScrollListener(new AlbumScrollListener());
        this.albumList.setOnItemClickListener(new AlbumClickListener());
        this.imageGrid.setOnItemClickListener(new ImageClickListener());
        // A "camera" album in any letter case wins at once and ends the scan; otherwise the
        // largest album wins, and because the test is strict a tie keeps the earlier one. For
        // counts A=5, B=9, C=7 the choice moves A then B and stays B. A -1 count from a failed
        // query never beats max, which starts at 0.
        int selected = -1;
        int max = 0;
        if (this.albums != null) {
            for (int i = 0; i < this.albums.size(); i++) {
                if (!"camera".equalsIgnoreCase(this.albums.get(i).name)) {
                    if (this.countImages(this.albums.get(i).bucketId) > max) {
                        max = this.countImages(this.albums.get(i).bucketId);
                        selected = i;
                    }
                } else {
                    // The camera album wins over the largest album seen so far
                    selected = i;
                    break;
                }
            }
        }

        // With no albums, selected stays -1 and the grid is left untouched.
        if (selected != -1 && this.albumList != null) {
            this.selectAlbum(selected);
            this.loadImages(this.albums.get(selected).bucketId);
            // selectAlbum has already posted a scroll to this row, so a second scroll to the same
            // position is queued here.
            this.albumList.post(new InitialAlbumScroller(selected));
        }


        albums.size();

    }

    /**
     * Keeps only paths whose file length is non-zero; File.length gives 0 both for missing and for
     * empty files. When nothing is kept, the empty text is shown and the grid is made INVISIBLE,
     * so it keeps its layout space.
     */
    public final void loadImages(String bucketId) {
        ContentResolver contentResolver = this.rootView.getContext().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_data", "_id"};
        String selection = "bucket_id=?";
        String[] selectionArgs = new String[]{bucketId};
        Cursor imagecursor = contentResolver.query(uri, projection, selection, selectionArgs, "datetaken DESC");
        this.imagePaths = new ArrayList();
        for (int i = 0; i < imagecursor.getCount(); i++) {
            imagecursor.moveToPosition(i);
            int dataColumn = imagecursor.getColumnIndex("_data");
            {
                File file = new File(imagecursor.getString(dataColumn));
                if (file.length() != 0)
                    this.imagePaths.add(imagecursor.getString(dataColumn));
            }
        }
        imagecursor.close();
        this.emptyView.setVisibility(View.GONE);
        this.imageGrid.setVisibility(View.VISIBLE);
        // The adapter holds no list of its own and reads imagePaths on every call, so the field
        // must be filled before this point.
        ImageAdapter imageAdapter = new ImageAdapter(this.rootView.getContext());
        this.imageGrid.setAdapter(imageAdapter);

        if (this.imagePaths != null && this.imagePaths.size() > 0) {
            // do nothing
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.imageGrid.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears every album's selected flag and then sets it on position, which must be in range or
     * get throws; an empty album list makes the call do nothing.
     */
    public final void selectAlbum(int position) {
        if (this.albums != null && this.albums.size() > 0) {
            for (int i = 0; i < this.albums.size(); ++i) {
                (this.albums.get(i)).selected = false;
            }
            (this.albums.get(position)).selected = true;
            if (this.albumAdapter != null && this.albumList != null) {
                this.albumAdapter.notifyDataSetChanged();
                this.albumList.post(new SelectedAlbumScroller(position));
            }

        }

    }


    /**
     * Returns the row count MediaStore reports for the bucket, or -1 when the query returns no
     * cursor.
     */
    public final int countImages(String bucketId) {
        int i = -1;
        ContentResolver contentResolver = this.rootView.getContext().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_data", "_id"};
        String selection = "bucket_id=?";
        String[] selectionArgs = new String[]{bucketId};
        Cursor imagecursor = contentResolver.query(uri, projection, selection, selectionArgs, "datetaken DESC");
        if (imagecursor != null) {
            i = imagecursor.getCount();
            imagecursor.close();
        }
        return i;
    }


    /**
     * Has no methods; ImageClickListener casts the host to SelectGallery, so the host must be that
     * activity.
     */
    public interface PickerHost {
    }

    /**
     * path is the newest image seen for the album and serves as its thumbnail, bucketId feeds the
     * per-album queries, and selected picks the row background.
     */
    public final class Album {
        public String name;
        public String path;
        public String bucketId;
        public boolean selected;
    }

    public final class AlbumAdapter extends BaseAdapter {
        public ArrayList<Album> albums;
        public LayoutInflater inflater;

        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.frame_i_2, null);
            }

            holder = (ViewHolder)convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.row = (LinearLayout)convertView.findViewById(R.id.myItem3);
                holder.thumbnail = (ImageView)convertView.findViewById(R.id.myItem5);
                holder.title = (TextView)convertView.findViewById(R.id.myItem6);
                // A freshly built holder turns loading back on, so a new row gets its thumbnail
                // even right after an album tap.
                imageLoadEnabled = true;
            }

            if ((this.albums.get(position)).selected) {
                holder.row.setBackgroundResource(R.drawable.app_bg_gallery);
            } else {
                holder.row.setBackgroundColor(0);
            }

            if (imageLoadEnabled) {
                Glide.with(context).load((this.albums.get(position)).path).into(holder.thumbnail);
            }

            holder.title.setText((this.albums.get(position)).name);
            convertView.setTag(holder);
            return convertView;
        }

        public final long getItemId(int position) {
            return (long)position;
        }

        public int getCount() {
            return this.albums.size();
        }

        public Object getItem(int position) {
            return this.albums.get(position);
        }

        public final class ViewHolder {
            public LinearLayout row;
            public ImageView thumbnail;
            public TextView title;
        }

        public AlbumAdapter(Context context, ArrayList<Album> albums) {
            this.inflater = LayoutInflater.from(context);
            this.albums = new ArrayList<Album>();
            // Keeps the caller's list itself, so the selected flags that selectAlbum sets on
            // AlbumPicker.albums show up after notifyDataSetChanged.
            this.albums = albums;
            this.notifyDataSetChanged();
        }
    }

    public final class AlbumScrollListener implements AbsListView.OnScrollListener {
        public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            imageLoadEnabled = true;
        }
    }

    public final class ImageAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.frame_i_1, null);
            }

            ImageView thumbnail = (ImageView)convertView.findViewById(R.id.myItem5);
            Glide.with(context).load((imagePaths.get(position))).into(thumbnail);
            return convertView;
        }

        public final long getItemId(int position) {
            return (long)position;
        }

        public Object getItem(int position) {
            return null;
        }

        public int getCount() {
            return imagePaths.size();
        }

        public ImageAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            SparseBooleanArray selection = new SparseBooleanArray();
            ArrayList<Integer> imgs = new ArrayList<>();
        }
    }

    public final class AlbumClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
            if (albumClickable) {
                selectAlbum(position);
                loadImages(albums.get(position).bucketId);
                // Cleared after selectAlbum has asked for a refresh, so album rows rebound by that
                // refresh keep their current images until the list scrolls.
                imageLoadEnabled = false;
            }

        }
    }

    public final class ImageClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
            // The launching screen receives this path under the "path" extra with RESULT_OK.
            String path = imagePaths.get(position);
            // The host is the gallery screen; it returns the picked path as its result
            Activity activity = (SelectGallery) listener;
            Intent intent = new Intent();
            intent.putExtra("path", path);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        }
    }

    /**
     * Both scrollers are posted to the list rather than run directly, so the scroll happens on a
     * later turn of the UI thread, after the pending adapter change.
     */
    public final class InitialAlbumScroller implements Runnable {
        public final int position;

        public InitialAlbumScroller(int position) {
            this.position = position;
        }

        public void run() {
            albumList.smoothScrollToPosition(this.position);
        }
    }

    public final class SelectedAlbumScroller implements Runnable {
        public final int position;

        public SelectedAlbumScroller(int position) {
            this.position = position;
        }

        public void run() {
            albumList.smoothScrollToPosition(this.position);

        }
    }






}
